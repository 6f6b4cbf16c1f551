// Stand-in for LocalizationActivity's (com.akexorcist:localization, not on Maven Central) LanguageSetting: setLanguage
// keeps the Locale in the app's preferences and makes it the default.
package com.akexorcist.localizationactivity.core;

import android.content.Context;

import java.util.Locale;

public class LanguageSetting {
    public static void setLanguage(Context context, Locale locale) {
        context.getSharedPreferences("localization", Context.MODE_PRIVATE).edit()
                .putString("language", locale.toLanguageTag()).apply();
        Locale.setDefault(locale);
    }
}
