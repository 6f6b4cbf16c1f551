package com.github.norlafen.chatmessageview.util

import android.graphics.drawable.Drawable

/**
 * Every status value passed in must map to a non-null Drawable.
 */
interface IMessageStatusIconFormatter {
    /**
     * Format [Drawable] of message status
     * @param status Message status such as CHAT_STATUS_SENDING, CHAT_STATUS_SENT and so on.
     * @param useWhite White icon color if true
     */
    fun getStatusIcon(status: Int, useWhite: Boolean): Drawable
}
