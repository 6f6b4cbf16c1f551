/*
 * Holds one chat speaker's numeric id, name and icon as final fields, and hands them to the chat
 * view through its user interface, with the id turned into decimal text.
 */
package com.torretix.online.widget.chat;

import android.graphics.Bitmap;

import com.github.norlafen.chatmessageview.model.IChatUser;

/**
 * 聊天记录中的一位发言者（编号、昵称、头像）
 */
public class User implements IChatUser {
    private final int id;
    private final String name;
    private final Bitmap icon;

    public User(int id, String name, Bitmap icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    @Override
    public String getId() {
        // Example: id 42 is given as "42".
        return String.valueOf(id);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Bitmap getIcon() {
        return icon;
    }
}
