/*
 * Event posted on the library bus that carries one int flag, normally one of the constants below,
 * naming which message list or action it concerns. The flag is set by the constructor and can be
 * changed later with setFlag.
 */
package com.zalrevex.miwitracker.event;

import com.xiaochao.lcrapiddeveloplibrary.event.IBus;

public class MessageUnreadEvent implements IBus.IEvent {

    private int flag = -1;
    public static final int CHAT_UNREAD = 0; //聊天消息列表

    public static final int SOS_UNREAD = 1; //SOS消息列表
    public static final int NOTIFY_UNREAD = 2; //通知消息列表

    public static final int PHOTO = 3; //图片返回列表

    public static final int JUPhoonEnd = 4; //聚合视频通话接通

    public static final int SMSMESSAGE = 5;

    public static final int WECHATRESPONE = 99; //wechat

    public MessageUnreadEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
