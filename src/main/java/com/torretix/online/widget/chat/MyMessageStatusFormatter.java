/*
 * Gives the chat view a transparent icon and an empty text for every message status, so no send
 * state shows beside any message.
 */
package com.torretix.online.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.github.norlafen.chatmessageview.util.IMessageStatusIconFormatter;
import com.github.norlafen.chatmessageview.util.IMessageStatusTextFormatter;

/**
 * 课堂聊天记录的消息状态：记录都是已发送的历史消息，不显示状态文字和图标
 */
public class MyMessageStatusFormatter implements IMessageStatusIconFormatter, IMessageStatusTextFormatter {

    public MyMessageStatusFormatter(Context context) {
    }

    @Override
    public Drawable getStatusIcon(int status, boolean useWhite) {
        // A new transparent drawable is returned on each call, whatever status and useWhite are.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public String getStatusText(int status, boolean compress) {
        return "";
    }
}
