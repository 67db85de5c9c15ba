/*
 * Runs the chat screen for the device whose serial number is stored in SharedPref. getData loads
 * chat pages into chatList, which the adapter shows. Page 1 replaces the list, and each pull-down
 * fetches the next page and puts it above. Text and voice sends both end in the callback from
 * sent(), which reloads page 1 on success. Voice runs from a button press to its release. The
 * press asks for the microphone permission and startRecord writes to one cache file. The release
 * makes sendVoice stop, read, Base64-encode and delete that file before uploading. recorder and
 * player are released in onDestroy if still held.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.Manifest;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ChatTextModel;
import com.zalrevex.miwitracker.model.DelChatLogModel;
import com.zalrevex.miwitracker.model.HomeChatRequestModel;
import com.zalrevex.miwitracker.model.HomeChatReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.VoiceUploadModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * Chat with the current watch: its history page by page (pulling down brings the earlier page),
 * a text box, hold-to-talk voice recorded with MediaRecorder and sent as Base64, and clearing the
 * history from the toolbar. Tapping a voice message plays it.
 */
public class HomeChatActivity extends XActivity implements SpringView.OnFreshListener {
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.sendBtn)
    Button sendBtn;
    @BindView(R.id.voiceBtn)
    Button voiceBtn;
    private SharedPref sp;
    private ProgressView progressView;
    private final List<HomeChatReturnModel.ItemsBean> chatList = new ArrayList<>();
    private BaseQuickAdapter<HomeChatReturnModel.ItemsBean> adapter;
    /**
     * The highest page that has returned items so far; a pull-down asks for pageNo + 1.
     */
    private int pageNo = 1;
    /**
     * True from press to release, so a permission grant that arrives after the finger is lifted
     * starts no recording.
     */
    private boolean touching;
    /**
     * Non-null only while a recording is running; the release handler uses this to decide whether
     * there is anything to send.
     */
    private MediaRecorder recorder;
    private File voiceFile;
    private long recordStart;
    private MediaPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_chat;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.HealthVC_WeChat);
    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        // Every recording overwrites this one cache file, and sendVoice deletes it after reading.
        voiceFile = new File(getCacheDir(), "voice.amr");
        springView.setListener(this);
        springView.setHeader(new DefaultHeader(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<HomeChatReturnModel.ItemsBean>(R.layout.item_home_chat, chatList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeChatReturnModel.ItemsBean item) {
                ((LinearLayout) helper.itemView).setGravity(item.FromWatch ? Gravity.START : Gravity.END);
                helper.setText(R.id.chatTimeText, item.SendTime);
                // An empty Url marks a text message; otherwise the row shows the voice label with
                // its length.
                helper.setText(R.id.chatText, item.Url.isEmpty() ? item.Content : getString(R.string.Chat_Voice, item.Long));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        TextView clearText = getToolbarRightText();
        clearText.setText(R.string.Chat_Clear);
        clearText.setVisibility(View.VISIBLE);
        clearText.setOnClickListener(v -> clearChat());
        sendBtn.setOnClickListener(v -> sendText());
        voiceBtn.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touching = true;
                getRxPermissions().request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                    if (granted && touching) {
                        startRecord();
                    }
                });
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                touching = false;
                if (recorder != null) {
                    sendVoice();
                }
            }
            // The touch is always consumed so that the button keeps receiving events up to the
            // release.
            return true;
        });
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // Only voice rows, those with a non-empty Url, react to a tap.
            if (!chatList.get(position).Url.isEmpty()) {
                play(chatList.get(position).Url);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData(1);
    }

    /** Page 1 replaces the list; a later page goes above it, oldest first. */
    private void getData(final int page) {
        HomeChatRequestModel model = new HomeChatRequestModel();
        model.Imei = sp.getString("SerialNumber", "");
        model.UserId = sp.getInt("UserId", -1);
        model.pageNo = page;
        NetApi.ChatList(model, new JsonCallback<HomeChatReturnModel>() {
            @Override
            public void onResponse(HomeChatReturnModel response, int id) {
                // Ends the pull-down animation on success and on failure alike.
                springView.onFinishFreshAndLoad();
                if (response.State != 0) {
                    progressView.failed(response.Message);
                    return;
                }
                if (page == 1) {
                    chatList.clear();
                }
                // pageNo advances only when the page had items. Example: with pageNo 2, a pull
                // asks for page 3; if it is empty pageNo stays 2, and the next pull asks for page
                // 3 again.
                if (!response.Items.isEmpty()) {
                    pageNo = page;
                }
                // The page is reversed and inserted at index 0, so a reply [c, b, a] becomes [a,
                // b, c] above the messages already shown.
                Collections.reverse(response.Items);
                chatList.addAll(0, response.Items);
                adapter.notifyDataSetChanged();
                if (page == 1 && !chatList.isEmpty()) {
                    // Only a fresh first page jumps to the newest message; an earlier page keeps
                    // the current scroll position.
                    recyclerView.scrollToPosition(chatList.size() - 1);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                springView.onFinishFreshAndLoad();
                progressView.failedNetError();
            }
        });
    }

    @Override
    public void onRefresh() {
        getData(pageNo + 1);
    }

    @Override
    public void onLoadmore() {
    }

    private void sendText() {
        String content = contentEdit.getText().toString().trim();
        // Input that is empty after trimming is refused before any request is made.
        if (content.isEmpty()) {
            progressView.failed(R.string.Chat_EmptyTips);
            return;
        }
        ChatTextModel model = new ChatTextModel();
        model.SerialNumber = sp.getString("SerialNumber", "");
        // Double quotes in the text are turned into single quotes before sending.
        model.Content = content.replace("\"", "'");
        model.ChatType = 1;
        model.Token = sp.getString("Access_Token", "");
        progressView.show();
        NetApi.SendChatText(model, sent());
    }

    private void startRecord() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(voiceFile.getPath());
        // If prepare or start throws, the recorder is released and nulled, so the later release of
        // the button sends nothing.
        try {
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
        }
    }

    /** Stops the recording and sends it with its length in whole seconds, rounded up. */
    private void sendVoice() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any sound was taken: the file stays empty and the service refuses it.
        }
        // The recorder is released and nulled even when stop failed, so the next press starts with
        // a new one.
        recorder.release();
        recorder = null;
        // A missing UserId falls back to -1, here and in the IdentityID built from it.
        int userId = sp.getInt("UserId", -1);
        VoiceUploadModel model = new VoiceUploadModel();
        model.SerialNumber = sp.getString("SerialNumber", "");
        // Elapsed milliseconds are rounded up to whole seconds: 1500 ms gives (1500 + 999) / 1000
        // = 2, and exactly 1000 ms gives 1.
        model.Long = (int) ((SystemClock.elapsedRealtime() - recordStart + 999) / 1000);
        model.VoiceTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // The whole recording is read into memory and sent inline as one Base64 string.
        model.Command = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(voiceFile));
        // For UserId 42 this gives "APP4201".
        model.IdentityID = "APP" + userId + "01";
        model.UserId = userId;
        model.ChatType = 1;
        model.Token = sp.getString("Access_Token", "");
        // The file is deleted once its bytes are read, before the upload has finished.
        voiceFile.delete();
        progressView.show();
        NetApi.VoiceUpload(model, sent());
    }

    /** A sent message shows once the first page is fetched again. */
    private JsonCallback<StateModel> sent() {
        return new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == 0) {
                    progressView.hide();
                    contentEdit.setText("");
                    getData(1);
                } else {
                    progressView.failed(response.Message);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        };
    }

    /** Deletes every message up to now. */
    private void clearChat() {
        DelChatLogModel model = new DelChatLogModel();
        model.Token = sp.getString("Access_Token", "");
        model.Imei = sp.getString("SerialNumber", "");
        model.UserId = sp.getInt("UserId", -1);
        // The cut-off is the phone's local time now, formatted with Locale.US so the digits stay
        // ASCII.
        model.DelTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        progressView.show();
        NetApi.DelChatLog(model, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == 0) {
                    // On success the local list is emptied and paging starts over from page 1.
                    chatList.clear();
                    pageNo = 1;
                    adapter.notifyDataSetChanged();
                    progressView.success(R.string.App_Success);
                } else {
                    progressView.failed(response.Message);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }

    private void play(String url) {
        // Any earlier player is released first, so only one message plays at a time.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            // Playback starts only once the asynchronous prepare has finished; a bad source
            // surfaces as the network-error message.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            progressView.failedNetError();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        // Frees a recorder left running if the activity is destroyed while the button is held.
        if (recorder != null) {
            recorder.release();
        }
        super.onDestroy();
    }
}
