// Stand-in for MultiLanguages (com.github.getActivity:MultiLanguages, JitPack only): getAppLanguage,
// getSystemLanguage, setAppLanguage, clearAppLanguage and getLanguageString. The chosen Locale is kept in the app's preferences and applied to the Context's configuration.
package com.hjq.language;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public final class MultiLanguages {
    private static final String PREFS = "language_setting";

    private MultiLanguages() {
    }

    public static Locale getAppLanguage() {
        Context app = ActivityThread.currentApplication();
        String tag = app == null ? null : prefs(app).getString("tag", null);
        return tag == null ? getSystemLanguage() : Locale.forLanguageTag(tag);
    }

    public static Locale getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static boolean setAppLanguage(Context context, Locale locale) {
        if (locale == null) return false;
        boolean changed = !locale.equals(current(context));
        prefs(context).edit().putString("tag", locale.toLanguageTag()).apply();
        apply(context, locale);
        return changed;
    }

    public static boolean clearAppLanguage(Context context) {
        prefs(context).edit().remove("tag").apply();
        Locale system = getSystemLanguage();
        boolean changed = !system.equals(current(context));
        apply(context, system);
        return changed;
    }

    public static String getLanguageString(Context context, Locale locale, int id) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config).getResources().getString(id);
    }

    private static Locale current(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        for (Context c : new Context[]{context, context.getApplicationContext()}) {
            Resources res = c.getResources();
            Configuration config = res.getConfiguration();
            config.setLocales(new LocaleList(locale));
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
