package com.github.norlafen.chatmessageview.util

import java.util.Calendar

/**
 * DefaultTimeFormatter gives "HH:mm"; DateFormatter gives a date with no time.
 */
interface ITimeFormatter {
    /**
     * Format the time of message.
     */
    fun formatTime(calendar: Calendar): String
}
