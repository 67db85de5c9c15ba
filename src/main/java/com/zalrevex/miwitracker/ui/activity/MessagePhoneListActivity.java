/*
 * One screen works in two modes, chosen once in `init` from whether `phoneNum` is empty. With an
 * empty `phoneNum` it lists senders; otherwise it lists one sender's messages. `messageList` backs
 * the adapter and grows a page at a time. `model` carries the page number and the sender filter
 * into every fetch. `onResume` resets to page 1 and fetches, the More button moves to the next
 * page, and a successful delete resets and fetches again. `progressView` shows the wait and error
 * state of a request, while the inherited `progress` switches between the empty placeholder and
 * the content.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeleteSmsRequestModel;
import com.zalrevex.miwitracker.model.MessageListRequestModel;
import com.zalrevex.miwitracker.model.MessageListReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The messages the watch of the "SerialNumber" extra received, a page at a time. Without a
 * "PhoneNum" extra it shows one row per sender (the newest message), and tapping a row opens this
 * screen again for that sender's messages. Delete removes a sender's messages, or one message.
 */
public class MessagePhoneListActivity extends XActivity {
    /**
     * Filled in by MessagePhoneListActivity_ViewBinding before `init` uses it.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.moreBtn)
    Button moreBtn;
    private ProgressView progressView;
    private String serialNumber;
    /**
     * An empty string selects the senders' list. It is read by the row click, by the duplicate
     * filter in `getData` and by `delete`.
     */
    private String phoneNum;
    /**
     * The adapter holds this same list, so it is changed in place and followed by a notify call.
     * Pages are appended to it until something clears it.
     */
    private final List<MessageListReturnModel.ItemsBean> messageList = new ArrayList<>();
    private BaseQuickAdapter<MessageListReturnModel.ItemsBean> adapter;
    /**
     * Reused for every request. `Page` rises with More and goes back to 1 on resume and after a
     * delete. `FromPhoneNum` is set once in `init`.
     */
    private final MessageListRequestModel model = new MessageListRequestModel();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_phone_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().hasExtra("PhoneNum") ? getIntent().getStringExtra("PhoneNum") : getString(R.string.Chat_Messages);
    }

    @Override
    protected void init() {
        progressView = new ProgressView(context);
        serialNumber = getIntent().getStringExtra("SerialNumber");
        // A missing extra becomes "" rather than null, so the `isEmpty()` checks further down work
        // in both modes.
        phoneNum = getIntent().hasExtra("PhoneNum") ? getIntent().getStringExtra("PhoneNum") : "";
        model.FromPhoneNum = phoneNum;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<MessageListReturnModel.ItemsBean>(R.layout.item_message_phone_list, messageList) {
            @Override
            protected void convert(BaseViewHolder helper, final MessageListReturnModel.ItemsBean item) {
                helper.setText(R.id.phoneText, item.PhoneNum);
                helper.setText(R.id.contentText, item.Content);
                helper.setText(R.id.timeText, item.SendTime);
                // The lambda captures this row's item, so a tap deletes the row that was bound
                // here even after the list changes.
                helper.setOnClickListener(R.id.deleteBtn, v -> delete(item));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        moreBtn.setOnClickListener(v -> {
            // The next page is appended to the rows already shown rather than replacing them.
            model.Page++;
            getData();
        });
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // Only the senders' list opens a per-sender screen. On a per-sender list a row tap
            // does nothing.
            if (phoneNum.isEmpty()) {
                Router.newIntent(context)
                        .to(MessagePhoneListActivity.class)
                        .putString("SerialNumber", serialNumber)
                        .putString("PhoneNum", messageList.get(position).PhoneNum)
                        .launch();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /** Fetched from the first page whenever the screen shows, so a sender's deletions show on return. */
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first stops page 1 from being appended to rows already shown. Because
        // `initData` is empty, this is also where the first load happens.
        messageList.clear();
        model.Page = 1;
        getData();
    }

    private void getData() {
        progressView.show();
        NetApi.MessageList(serialNumber, model, new JsonCallback<MessageListReturnModel>() {
            @Override
            public void onResponse(MessageListReturnModel response, int id) {
                // A non-zero `State` means the request failed. The message is shown and the list
                // is left as it was.
                if (response.State != 0) {
                    progressView.failed(response.Message);
                    return;
                }
                progressView.hide();
                for (MessageListReturnModel.ItemsBean item : response.Items) {
                    // On the senders' list a number already present is skipped, also across pages.
                    // For example, a page bringing senders A, B, A adds A and B, and a later page
                    // with A adds nothing. On a per-sender list every item is kept.
                    if (!phoneNum.isEmpty() || !hasSender(item.PhoneNum)) {
                        messageList.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
                // The button is judged by the size of the raw page, not by how many rows were
                // kept. If `PageSize` were 20, a page of 12 items would hide More.
                moreBtn.setVisibility(response.Items.size() < model.PageSize ? View.GONE : View.VISIBLE);
                // The placeholder appears only when nothing at all has been loaded. Any row
                // switches to the content view.
                if (messageList.isEmpty()) {
                    progress.showEmpty(getDrawable(R.mipmap.data_empty), getString(R.string.App_NoData), "");
                } else {
                    progress.showContent();
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }

    /**
     * A linear scan over the loaded rows, run once for each incoming item.
     */
    private boolean hasSender(String phone) {
        for (MessageListReturnModel.ItemsBean item : messageList) {
            if (item.PhoneNum.equals(phone)) {
                return true;
            }
        }
        return false;
    }

    /** On the senders' list a row stands for all of its sender's messages. */
    private void delete(MessageListReturnModel.ItemsBean item) {
        DeleteSmsRequestModel deleteModel = new DeleteSmsRequestModel();
        // On the senders' list the request names the phone number, removing all of that sender's
        // messages. Otherwise it names the one message's `Id`.
        if (phoneNum.isEmpty()) {
            deleteModel.PhoneNum = item.PhoneNum;
        } else {
            deleteModel.Ids = String.valueOf(item.Id);
        }
        progressView.show();
        NetApi.DeleteSms(serialNumber, deleteModel, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == 0) {
                    // The list is rebuilt from page 1, so pages that had been loaded with More
                    // must be requested again.
                    messageList.clear();
                    model.Page = 1;
                    getData();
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
}
