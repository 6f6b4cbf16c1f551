/*
 * Empty implementation of Message.OnPictureOnClick that does nothing when a picture is tapped;
 * ChatDialog subclasses it to open an image preview.
 */
package com.torretix.online.widget.chat;

import com.github.norlafen.chatmessageview.model.Message;

public class MessageClick  implements Message.OnPictureOnClick{

    @Override
    public void onClick(Message message) {

    }
}
