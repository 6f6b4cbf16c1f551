package com.zalnotra.tools;

/** The classroom UI's name for the whiteboard SDK's keyboard and dp helpers. */
public class KeyBoardUtil extends com.talmeno.utils.KeyBoardUtil {
}
