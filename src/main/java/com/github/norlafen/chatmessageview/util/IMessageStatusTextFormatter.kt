package com.github.norlafen.chatmessageview.util

/**
 * Returns a non-null String for every status value passed in.
 */
interface IMessageStatusTextFormatter {
    /**
     * Format the message status text than shown on the chat window.
     * @param status Message status such as CHAT_STATUS_SENDING, CHAT_STATUS_SENT and so on.
     * @param compress Compress text if true
     */
    fun getStatusText(status: Int, compress: Boolean): String
}
