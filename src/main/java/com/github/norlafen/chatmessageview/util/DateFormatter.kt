/*
 * Formats a message time as an English abbreviated-month, day and year string.
 */
package com.github.norlafen.chatmessageview.util

import java.util.Calendar

class DateFormatter : ITimeFormatter {
    override fun formatTime(createdAt: Calendar): String {
                return TimeUtils.format2(createdAt,"MMM. dd, yyyy")
    }
}
