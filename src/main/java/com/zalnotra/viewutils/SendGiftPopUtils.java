package com.zalnotra.viewutils;

import java.util.ArrayList;
import java.util.List;

/** The reward picker's state that the video tiles and the member list read. */
public class SendGiftPopUtils {
    /** The icons of the reward being given; with exactly one, tiles and the member list show it instead of the cup. */
    public static List<String> trophy_icon = new ArrayList<>();
}
