/*
 * Shows a device's two-step emotional modeling status and lets the user open the questionnaire for
 * that device. The device id comes from the "Id" extra in init. checkModeling queries the server
 * from initData and again on each later resume. Its callback sets the two step labels, the tips
 * panel, the button and the progress bar from the returned state. The button passes the device id,
 * the "FromMark" extra and the progress field to QuestionnaireListActivity, which routes back here
 * after a submission.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ModelingProgressRequestModel;
import com.zalrevex.miwitracker.model.ModelingProgressReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import okhttp3.Call;

public class QuestionnaireActivity extends XActivity {

    @BindView(R.id.toCompleteSbt)
    SuperButton toCompleteSbt;
    @BindView(R.id.tips1Constraint)
    ConstraintLayout tips1Constraint;
    @BindView(R.id.tips2Constraint)
    ConstraintLayout tips2Constraint;
    @BindView(R.id.step1ProgressText)
    TextView step1ProgressText;
    @BindView(R.id.step2ProgressText)
    TextView step2ProgressText;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private boolean isFirst = true;
    /**
     * Sent as the "Progress" extra; QuestionnaireListActivity treats a value of 10 as a cue to go
     * to MainActivity instead of back here.
     */
    private int progress = 0;
    private SharedPref sp;
    /**
     * Stays -1 when the launching intent has no "Id" extra; checkModeling sends it as did.
     */
    private int deviceId = -1;

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        Intent intent = getIntent();
        this.deviceId = intent.getIntExtra("Id",-1);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        checkModeling();
    }

    @Override
    protected void initListener() {
        toCompleteSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the question list for the same device. getIntent() is read at click time,
                // so "FromMark" is whatever the current intent holds, or -1 if it is absent.
                Router.newIntent(context)
                        .putInt("Progress", progress)
                        .putInt("FromMark", getIntent().getIntExtra("FromMark", -1))
                        .putInt("Id", deviceId)
                        .to(QuestionnaireListActivity.class)
                        .launch();
            }
        });
    }

    /**
     * 查询建模进度
     */
    public void checkModeling() {
        ModelingProgressRequestModel model = new ModelingProgressRequestModel();
        model.did = deviceId;
        NetApi.GetModelingProgress(model, new JsonCallback<ModelingProgressReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(ModelingProgressReturnModel response, int id) {
                // Only a State of 200 changes the screen; any other state, and any failed call,
                // leaves the views as they were.
                if (response.State == 200) {
                    // A state of 2 marks both steps complete, so the button and the first tips
                    // panel are hidden.
                    if (response.Item.state == 2) {
                        step1ProgressText.setText(getString(R.string.EmotionalModeling_Complete));
                        step1ProgressText.setTextColor(getColor(R.color.colorPrimary));
                        toCompleteSbt.setVisibility(View.GONE);
                        step2ProgressText.setText(getString(R.string.EmotionalModeling_Complete));
                        step2ProgressText.setTextColor(getColor(R.color.colorPrimary));
                        tips1Constraint.setVisibility(View.GONE);
                    } else {
                        // This is an exact float comparison, so only a progress of exactly 1.0
                        // counts step 1 as complete; 0.99 still shows the in-progress text in
                        // yellow.
                        if (response.Item.progress == 1.0f) {
                            step1ProgressText.setText(getString(R.string.EmotionalModeling_Complete));
                            step1ProgressText.setTextColor(getColor(R.color.colorPrimary));
                        } else {
                            step1ProgressText.setText(getString(R.string.EmotionalModeling_ScheduleProgress));
                            step1ProgressText.setTextColor(getColor(R.color.color_text_yellow));
                        }

                        // The questionnaire step is pending only on a first modeling with an
                        // initial scale state of 0. In that case the button appears, disabled when
                        // the stored "IsShared" flag is true. Any other combination reports step 2
                        // as complete.
                        if (response.Item.isFirstModeling == 1 && response.Item.initScaleState == 0) {
                            toCompleteSbt.setVisibility(View.VISIBLE);
                            if(sp.getBoolean("IsShared", false)){
                                toCompleteSbt.setEnabled(false);
                            }else{
                                toCompleteSbt.setEnabled(true);
                            }
                            step2ProgressText.setText(getString(R.string.EmotionalModeling_ScheduleIncomplete));
                            step2ProgressText.setTextColor(getColor(R.color.color_text_yellow));
                            tips1Constraint.setVisibility(View.VISIBLE);
                        } else {
                            toCompleteSbt.setVisibility(View.GONE);
                            step2ProgressText.setText(getString(R.string.EmotionalModeling_Complete));
                            step2ProgressText.setTextColor(getColor(R.color.colorPrimary));
                            tips1Constraint.setVisibility(View.VISIBLE);
                        }
                    }
                    // Scales the fraction with truncation, so 0.75 gives 7 and 1.0 gives 10. This
                    // runs for every 200 response, whichever branch was taken.
                    progressBar.setProgress((int) (response.Item.progress * 10));

                }
            }
        });
    }

    /**
     * 查询问卷调查结果
     */
    public void getQuestionnaire() {
        ModelingProgressRequestModel model = new ModelingProgressRequestModel();
        Intent intent = getIntent();
        model.did = intent.getIntExtra("Id",-1);
        // Queries the scale state of the device named by the "Id" extra. An Item of 0 means the
        // questionnaire is still open, so the button and the first tips panel are shown and the
        // second panel is hidden. Any other value shows step 2 as completed, and responses other
        // than 200 are ignored.
        NetApi.GetScales(model, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(StateModel response, int id) {
                if(response.State == 200){

                    if(response.Item == 0){
                        toCompleteSbt.setVisibility(View.VISIBLE);
                        if(sp.getBoolean("IsShared", false)){
                            toCompleteSbt.setEnabled(false);
                        }
                        step2ProgressText.setText(getString(R.string.EmotionalModeling_ScheduleIncomplete));
                        step2ProgressText.setTextColor(getColor(R.color.color_text_yellow));
                        tips1Constraint.setVisibility(View.VISIBLE);
                        tips2Constraint.setVisibility(View.GONE);
                    }else{
                        toCompleteSbt.setVisibility(View.GONE);
                        step2ProgressText.setText(getString(R.string.EmotionalModeling_ScheduleCompleted));
                        step2ProgressText.setTextColor(getColor(R.color.colorPrimary));
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because initData starts the first query. Each later resume,
        // such as coming back from the question list, refreshes the status.
        if (isFirst) {
            isFirst = false;
        } else {
            checkModeling();
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.EmotionalModeling_Title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionnaire;
    }
}
