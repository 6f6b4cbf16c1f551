/*
 * Formats a message time as 24-hour hours and minutes through TimeUtils.
 */
package com.github.norlafen.chatmessageview.util

import java.util.Calendar

class DefaultTimeFormatter : ITimeFormatter {
    override fun formatTime(createdAt: Calendar): String =
            TimeUtils.format2(createdAt, "HH:mm")
}
