/*
 * Declares an internal singleton object that has no members.
 */
package com.github.norlafen.chatmessageview.util

internal object ChatBot
