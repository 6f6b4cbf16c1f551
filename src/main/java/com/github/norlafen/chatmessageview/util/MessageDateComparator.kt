/*
 * Orders messages ascending by the Calendar each returns from g(), using before and after, with
 * equal values giving zero.
 */
package com.github.norlafen.chatmessageview.util

import com.github.norlafen.chatmessageview.model.Message

import java.util.Comparator

internal class MessageDateComparator : Comparator<Message> {
    override fun compare(first: Message, second: Message): Int {
        return if (first.g().before(second.g())) -1 else if (first.g().after(second.g())) 1 else 0
    }

}
