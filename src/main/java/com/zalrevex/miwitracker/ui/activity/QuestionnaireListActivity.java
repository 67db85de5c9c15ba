/*
 * Walks the user through a psychological questionnaire for one device, one question at a time, and
 * submits the chosen answers. getQuestionnaire loads the topics into questionList and stores the
 * server's key code in the request model. setPercent copies the current topic's options into
 * answerList, which the adapter displays. currentPosition is shared by the next and previous
 * buttons; on the last question the next button's label becomes Submit, and the click handler uses
 * that label to tell the two actions apart. After a successful submission, jumpActivity routes by
 * the "FromMark" and "Progress" extras.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.QuestionListAdapter;
import com.zalrevex.miwitracker.model.ModelingProgressRequestModel;
import com.zalrevex.miwitracker.model.PsychScalesRequestModel;
import com.zalrevex.miwitracker.model.PsychScalesReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * ClassName: QuestionnaireListActivity
 * <p>
 * Description: 问卷调查
 */
public class QuestionnaireListActivity extends XActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.percentText)
    TextView percentText;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nextSbt)
    SuperButton nextSbt;
    @BindView(R.id.previousSbt)
    SuperButton previousSbt;
    /**
     * Defaults to NORMAL_DEVICE when the intent has no "FromMark" extra; only ADD_DEVICE changes
     * where jumpActivity goes.
     */
    private int formMarker;
    private ProgressView progressView;
    /**
     * Holds the options of the current question. The adapter is built on this list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<PsychScalesReturnModel.ItemBean.TopicsBean.OptionBean> answerList = new ArrayList<>();
    /**
     * Holds all topics from the server in order; the checked states of their options are what
     * postPsychScales submits.
     */
    private List<PsychScalesReturnModel.ItemBean.TopicsBean> questionList = new ArrayList<>();
    private QuestionListAdapter questionListAdapter;
    private PsychScalesRequestModel psychScalesRequestModel = new PsychScalesRequestModel();
    /**
     * Index into questionList of the question on screen, from 0 to size-1 once the topics are
     * loaded.
     */
    private int currentPosition = 0;
    private SharedPref sp;
    private int deviceId = -1;

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        formMarker = getIntent().getIntExtra("FromMark", DeviceInfoActivity.NORMAL_DEVICE);
        deviceId = getIntent().getIntExtra("Id", -1);
        progressView = new ProgressView(context);
        // recyclerView must already be bound here, since init dereferences it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        questionListAdapter = new QuestionListAdapter(R.layout.activity_question_list_item, answerList);
        recyclerView.setAdapter(questionListAdapter);
        // The device id is sent as a string, so a missing "Id" extra becomes "-1".
        psychScalesRequestModel.setDid("" + deviceId);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getQuestionnaire();
    }

    @Override
    protected void initListener() {
        nextSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label decides the action. It reads Submit only on the last question, where a
                // click submits if an option is picked and shows a warning otherwise.
                if (nextSbt.getText().equals(getString(R.string.Submit))) {
                    if (getSelect()) {
                        postPsychScales();
                    } else {
                        progressView.failed(getString(R.string.TipsSelectAnswer));
                    }

                } else {
                    nextQuestion();
                }


            }
        });

        previousSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping back resets the label to next question, since only the last position
                // shows Submit. Reaching the first question hides the previous button.
                if (currentPosition > 0) {
                    nextSbt.setText(getString(R.string.NextQuestion));
                    currentPosition--;
                    if (currentPosition == 0) {
                        previousSbt.setVisibility(View.GONE);
                    }
                    setPercent();
                }
            }
        });
    }

    public void nextQuestion(){
        // Advances only when the current question has a checked option. With 5 questions, moving
        // from index 3 to 4 sets the label to Submit, and the previous button is shown after any
        // step forward.
        if(getSelect()){
            if(currentPosition<questionList.size()){
                currentPosition++;
                if(currentPosition>=0){
                    previousSbt.setVisibility(View.VISIBLE);
                }
                if(currentPosition == questionList.size()-1){
                    nextSbt.setText(getString(R.string.Submit));
                }
                setPercent();
            }
        }else{
            progressView.failed(getString(R.string.TipsSelectAnswer));
        }
    }

    /**
     * 提交问卷
     */
    public void postPsychScales() {
        progressView.show();
        // The answer list is rebuilt from scratch on every submission, so a retry after a failure
        // does not resend earlier entries.
        psychScalesRequestModel.getAnswer().clear();
        for (int i = 0; i < questionList.size(); i++) {
            PsychScalesRequestModel.AnswerBean answerBean = new PsychScalesRequestModel.AnswerBean();
            // Each checked option fills this question's bean with its qid, parsed from the string
            // id, and the option's number, then adds the bean. parseInt throws on a non-numeric
            // qid.
            for (int j = 0; j < questionList.get(i).getOption().size(); j++) {
                if (questionList.get(i).getOption().get(j).getIsCheck()) {
                    answerBean.setQid(Integer.parseInt(questionList.get(i).getQid()));
                    answerBean.setValue("" + questionList.get(i).getOption().get(j).getNo());
                    psychScalesRequestModel.getAnswer().add(answerBean);
                }
            }
        }
        NetApi.PsychScales(psychScalesRequestModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }

            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == 200) {
                    // Navigation waits until the success animation has ended.
                    progressView.success(getString(R.string.App_Success)).setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            jumpActivity();
                        }

                    });
                } else {
                    // A rejected submission shows the server's message as a failure, with no
                    // navigation.
                    progressView.failed(response.Message);
                }
            }

        });
    }

    private void jumpActivity() {
        // When the user arrives from adding a device, the task is cleared and MainActivity starts
        // as its new root.
        if (formMarker == DeviceInfoActivity.ADD_DEVICE) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else {
            // A "Progress" of 10 returns to MainActivity; anything else returns to the status
            // screen of the same device. CLEAR_TOP drops the activities stacked above an
            // existing instance.
            if (getIntent().getIntExtra("Progress", 0) == 10) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, QuestionnaireActivity.class);
                intent.putExtra("Id", deviceId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }


        }
    }


    public void setPercent() {
        // The guard keeps the get in range, so an empty topic list shows nothing. At index 2 of 5
        // questions, the bar reads 3 of a maximum of 5 and the text reads 3/5.
        if (currentPosition < questionList.size()) {
            progressBar.setProgress(currentPosition + 1);
            percentText.setText((currentPosition + 1) + "/" + questionList.size());
            titleText.setText(questionList.get(currentPosition).getTitle());
            answerList.clear();
            // addAll shares the option objects, so their isCheck state is the same whether read
            // through answerList or questionList.
            answerList.addAll(questionList.get(currentPosition).getOption());
            questionListAdapter.setNewData(answerList);
        }
    }


    /**
     * 判断当前信息是否有选择
     *
     * @return
     */
    public boolean getSelect() {
        // Looks only at the current question's options, not at earlier questions.
        boolean isSelect = false;
        for (PsychScalesReturnModel.ItemBean.TopicsBean.OptionBean optionBean : answerList) {
            if (optionBean.getIsCheck()) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    /**
     * 查询问卷调查
     */
    public void getQuestionnaire() {
        progressView.show();
        ModelingProgressRequestModel model = new ModelingProgressRequestModel();
        // did and duid both carry the device id.
        model.did = deviceId;
        model.duid = deviceId;
        NetApi.GetPsychScales_URL(model, new JsonCallback<PsychScalesReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }

            @Override
            public void onResponse(PsychScalesReturnModel response, int id) {
                if (response.getState() == 200) {
                    progressView.hide();
                    // The key code is kept in the request model for the later submission.
                    psychScalesRequestModel.setKeyCode(response.getItem().getKeyCode());
                    questionList.clear();
                    questionList.addAll(response.getItem().getTopics());
                    // The bar's maximum is the question count, matching the 1-based progress that
                    // setPercent sets.
                    progressBar.setMax(questionList.size());
                    setPercent();
                } else {
                    progressView.failed(response.getMessage());
                }
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.EmotionalModeling_Title);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionnaire_list;
    }
}
