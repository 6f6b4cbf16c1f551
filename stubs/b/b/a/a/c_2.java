// Stand-in for LocalizationActivity's (com.akexorcist:localization) LocalizationActivityDelegate under its shrunk
// name b.b.a.a.c_2. The language is the one LanguageSetting keeps; a(Context)/c(Context)/a(Resources) give the
// context or resources in it, a(g_2) adds a listener, a(Bundle) notes the language at creation, d(Context)
// recreates the activity when the language changed since.
package b.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class c_2 {
    private final Activity activity;
    private final List<g_2> listeners = new ArrayList<>();
    private Locale created;

    public c_2(Activity activity) {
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

    public Context a(Context base) {
        Locale locale = language(base);
        if (locale == null || locale.equals(base.getResources().getConfiguration().getLocales().get(0))) return base;
        return base.createConfigurationContext(withLocale(base.getResources().getConfiguration(), locale));
    }

    public Context c(Context applicationContext) {
        return a(applicationContext);
    }

    public Resources a(Resources resources) {
        if (activity.getBaseContext() == null) return resources;
        Locale locale = language(activity);
        if (locale == null || locale.equals(resources.getConfiguration().getLocales().get(0))) return resources;
        return new Resources(resources.getAssets(), resources.getDisplayMetrics(), withLocale(resources.getConfiguration(), locale));
    }

    public void a(g_2 listener) {
        listeners.add(listener);
    }

    public void a(Bundle savedInstanceState) {
        created = language(activity);
    }

    public void d(Context context) {
        Locale now = language(context);
        if (now == null || now.equals(created)) return;
        for (g_2 l : listeners) l.f();
        created = now;
        activity.recreate();
        for (g_2 l : listeners) l.g();
    }
}
