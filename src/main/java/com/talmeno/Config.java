package com.talmeno;

/** Switches and addresses of the classroom build. */
public class Config {
    /** Loads the whiteboard page from a developer's machine instead of the page shipped in the assets (off). */
    public static boolean isWhiteBoardTest = false;
    /** The user agreement page, completed with the language and the user's details. */
    public static String AgreementURl = "https://www.example/agreement_";
    /** The licence registration (ICP) page. */
    public static String ICP_URl = "https://beian.example/";
}
