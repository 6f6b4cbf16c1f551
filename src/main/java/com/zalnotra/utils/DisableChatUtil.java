package com.zalnotra.utils;

/** Whether the whole room's chat is banned now (the room's ban signal sets it, its removal clears it). */
public class DisableChatUtil {
    public static boolean isAllDisChatNew;
}
