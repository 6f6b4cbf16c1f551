package com.github.norlafen.chatmessageview.model;

import android.graphics.Bitmap;

/**
 * 聊天消息的发送者
 */
public interface IChatUser {
    String getId();

    String getName();

    Bitmap getIcon();
}
