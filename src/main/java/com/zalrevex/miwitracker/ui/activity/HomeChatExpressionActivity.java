package com.zalrevex.miwitracker.ui.activity;

/**
 * The chat screen opened for watches whose "WechatType" is 3; it chats as HomeChatActivity does
 * (its views are bound through HomeChatActivity_ViewBinding).
 */
public class HomeChatExpressionActivity extends HomeChatActivity {
}
