package com.zalnotra.ui.live.helper;

/** Addresses of the web pages the live class shows: the room server's questionnaire and code-editor pages. */
public class TKLiveConstants {
    /** https://host of the room server the room was joined on ("" before a room is joined). */
    public static String BASE_URL = "";

    /** The questionnaire page of the form formId (number formNum) in the given mode ("write" or "preview"). */
    public static String getLiveFormUrl(String version, String mode, String formId, String formNum, String formType, String lang) {
        return BASE_URL + "/static/form_" + version + "/index.html?clientType=app&mode=" + mode + "&formId=" + formId
                + "&formNum=" + formNum + "&formType=" + formType + "&lang=" + lang;
    }
}
