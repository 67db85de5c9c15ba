/*
 * Opens with the profile model and the field's current text from the intent and lets the user
 * change that text. On save it stores the text in one field of the model chosen by the title id.
 * The result then goes back to the caller or to the profile service, depending on the device type.
 * The screen closes only when the model is returned or the service accepts the save.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeviceInformationReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Edits one text field of the wearer profile ("model"); the "title" string id names the field.
 * Type 6 hands the edited model back as "Model" for DeviceInfoActivity to save; every other type is
 * saved here.
 */
public class DeviceInfoEditActivity extends XActivity {

    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.saveSbt)
    SuperButton saveSbt;

    /**
     * The whole profile is held, not only the edited field, because both the returned result and
     * the request body carry the complete model.
     */
    private DeviceInformationReturnModel model;
    private ProgressView progressView;

    @Override
    protected void init() {
        model = (DeviceInformationReturnModel) getIntent().getSerializableExtra("model");
        progressView = new ProgressView(context);
    }

    @Override
    protected void initView() {
        contentEdit.setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void initListener() {
        saveSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are dropped before saving, so "  abc " is stored as
                // "abc" and an all-blank entry becomes an empty string.
                save(contentEdit.getText().toString().trim());
            }
        });
    }

    private void save(String text) {
        // The title string id that names the toolbar also picks the field. An id outside these
        // cases changes nothing, yet the model is still returned or saved as it came.
        switch (getIntent().getIntExtra("title", 0)) {
            case R.string.UserInfoVC_UserName:
                model.Item.Nickname = text;
                break;
            case R.string.WearerVC_SIM:
                model.Item.Sim = text;
                break;
            case R.string.WearerVC_Grade:
                model.Item.Grade = text;
                break;
            case R.string.WearerVC_School:
                model.Item.School = text;
                break;
            case R.string.WearerVC_Area:
                model.Item.Address = text;
                break;
            case R.string.WearerVC_CellPhone:
                model.Item.CellPhone = text;
                break;
        }
        // A missing DeviceType reads as -1, so only an explicit 6 skips the network call here.
        if (getIntent().getIntExtra("DeviceType", -1) == 6) {
            setResult(RESULT_OK, new Intent().putExtra("Model", model));
            finish();
            return;
        }
        progressView.show();
        // The body is the whole model serialised by the shared Gson instance, so every profile
        // field is sent, not only the edited one.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        // The token comes from shared preferences under "Access_Token"; if none is stored, an
        // empty string is sent.
        Api.getGankService().savePersonProfile(SharedPref.getInstance(context).getString("Access_Token", ""), body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(this.<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        progressView.failedNetError();
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        // Only State 0 closes the screen. Any other state keeps it open and shows
                        // the service's message, so the user can try again.
                        if (stateModel.State == 0) {
                            progressView.hide();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            progressView.failed(stateModel.Message);
                        }
                    }
                });
    }

    @Override
    protected String setToolbarTitle() {
        // The caller must pass the title extra, because its default of 0 is not a valid string id
        // and getString would throw.
        return getString(getIntent().getIntExtra("title", 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}
