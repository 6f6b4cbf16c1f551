// Stand-in for LocalizationActivity's (com.akexorcist:localization, not on Maven Central) LocalizationActivityDelegate.
// The language is the one LanguageSetting keeps; attachBaseContext/getApplicationContext/getResources give the
// context or resources in it, addOnLocaleChangedListener adds a listener, onCreate notes the language at creation,
// onResume recreates the activity when the language changed since.
package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationActivityDelegate {
    private final Activity activity;
    private final List<OnLocaleChangedListener> listeners = new ArrayList<>();
    private Locale created;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    private static Locale language(Context context) {
        String tag = context.getSharedPreferences("localization", Context.MODE_PRIVATE).getString("language", null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    private static Configuration withLocale(Configuration from, Locale locale) {
        Configuration conf = new Configuration(from);
        conf.setLocale(locale);
        return conf;
    }

    public Context attachBaseContext(Context base) {
        Locale locale = language(base);
        if (locale == null || locale.equals(base.getResources().getConfiguration().getLocales().get(0))) return base;
        return base.createConfigurationContext(withLocale(base.getResources().getConfiguration(), locale));
    }

    public Context getApplicationContext(Context applicationContext) {
        return attachBaseContext(applicationContext);
    }

    public Resources getResources(Resources resources) {
        if (activity.getBaseContext() == null) return resources;
        Locale locale = language(activity);
        if (locale == null || locale.equals(resources.getConfiguration().getLocales().get(0))) return resources;
        return new Resources(resources.getAssets(), resources.getDisplayMetrics(), withLocale(resources.getConfiguration(), locale));
    }

    public void addOnLocaleChangedListener(OnLocaleChangedListener listener) {
        listeners.add(listener);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = language(activity);
    }

    public void onResume(Context context) {
        Locale now = language(context);
        if (now == null || now.equals(created)) return;
        for (OnLocaleChangedListener l : listeners) l.onBeforeLocaleChanged();
        created = now;
        activity.recreate();
        for (OnLocaleChangedListener l : listeners) l.onAfterLocaleChanged();
    }
}
