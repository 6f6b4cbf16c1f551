package com.zalnotra.tools;

import android.content.Context;

import java.util.Locale;

/** The language the phone is set to, as a tag such as "zh-CN" or "en-US". */
public class GetSystenLanguageUtil {
    public static String getSysytemLanguage(Context context) {
        return locale(context).toLanguageTag();
    }

    /** The phone's language for speech translation (e.g. "en", "zh-Hans"). */
    public static String getPhoneLanguage(Context context) {
        Locale locale = locale(context);
        if ("zh".equals(locale.getLanguage())) {
            return "TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) ? "zh-Hant" : "zh-Hans";
        }
        return locale.getLanguage();
    }

    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
