/*
 * Builds a UserInfoModel that carries only the user id and the one edited field, then sends it
 * through `NetApi.EditUserInfo` when Save is tapped. On success it hands the trimmed text back to
 * the caller and closes. On failure it stays open with an error shown. `titleID` is read in `init`
 * and decides both which field is sent and the toolbar text.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.UserInfoModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import okhttp3.Call;

/**
 * Edits one field of the user's account, chosen by the "title" extra (nickname, e-mail or phone),
 * starting from the "content" extra. A save sends the field and returns the new text as "content".
 */
public class PersonalInfoEditActivity extends XActivity {

    @BindView(R.id.content_edt)
    EditText contentEdt;

    private ProgressView progressView;
    /**
     * A string resource id from the "title" extra, or 0 when the extra is absent. It is compared
     * with three resource ids to choose the field.
     */
    private int titleID;

    @Override
    public void init() {
        progressView = new ProgressView(context);
        titleID = getIntent().getIntExtra("title", 0);
        contentEdt.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.save_sbt)
    public void onViewClicked(View view) {
        // Trimmed once and captured, so the text sent and the text returned to the caller are the
        // same.
        final String text = contentEdt.getText().toString().trim();
        UserInfoModel userInfoModel = new UserInfoModel();
        // -1 when no "UserId" has been stored in SharedPref.
        userInfoModel.UserId = SharedPref.getInstance(context).getInt("UserId", -1);
        // Only the chosen field is filled. If `titleID` matches none of the three ids, the request
        // is still sent without any of them.
        if (titleID == R.string.UserInfoVC_UserName) {
            userInfoModel.Username = text;
        } else if (titleID == R.string.UserInfoVC_BindingEmail) {
            userInfoModel.Email = text;
        } else if (titleID == R.string.UserInfoVC_MachineNumber) {
            userInfoModel.CellPhone = text;
        }
        progressView.show();
        NetApi.EditUserInfo(userInfoModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == 0) {
                    progressView.hide();
                    // The caller receives the trimmed text under "content", the same key this
                    // screen was started with.
                    setResult(RESULT_OK, new Intent().putExtra("content", text));
                    finish();
                } else {
                    progressView.failed(response.Message);
                }
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        // `getString` requires a real resource id, so the "title" extra must be present and hold
        // one.
        return getString(getIntent().getIntExtra("title", 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info_edit;
    }

    @Override
    public Object newP() {
        return null;
    }
}
