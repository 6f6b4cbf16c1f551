/*
 * Keeps the app's display locale in line with a language and country pair stored through SPUtils
 * under two keys. setAppLanguage applies a locale to a Context's Resources. The saved pair is
 * applied when attachBaseContext is called and, through the lifecycle callbacks, when an activity
 * is created. changeLanguage applies and stores a new pair, or clears the stored pair when both
 * inputs are empty. settingStudentLocale chooses between the device's first locale and the
 * logged-in student's locale, and also passes that choice to the localization library's
 * LanguageSetting.
 */
package com.torretix.online.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.akexorcist.localizationactivity.core.LanguageSetting;

import java.util.Locale;

public class MultiLanguageUtils {
    /**
     * The saved locale is applied only when both stored parts are non-empty. The method returns
     * the same context it was given, not a new configuration context.
     */
    public static Context attachBaseContext(Context context) {
        String language = (String) SPUtils.get(context, Constants.SP_LANGUAGE, "");
        String country = (String) SPUtils.get(context, Constants.SP_COUNTRY, "");
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
            setAppLanguage(context, new Locale(language, country));
        }
        return context;
    }

    public static void changeLanguage(Context context, String language, String country) {
        // TextUtils.isEmpty treats null as empty, so (null, null) clears the stored pair without
        // changing the current resources. If only one part is empty, a locale is built and saved
        // with that part blank. For example, ("en", "") stores country "", which attachBaseContext
        // then treats as no setting. A null part alongside a non-empty one makes the Locale
        // constructor throw, and that exception is silently swallowed.
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
            SPUtils.put(context, Constants.SP_LANGUAGE, "");
            SPUtils.put(context, Constants.SP_COUNTRY, "");
        } else {
            try {
                Locale locale = new Locale(language, country);
                setAppLanguage(context, locale);
                saveLanguageSetting(context, locale);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    public static Locale getAppLocale(Context context) {
        Locale locale;
        // On API 24 and later, the first entry of the configuration's locale list is read; older
        // versions read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }

    public class Constants {
        public static final String SP_LANGUAGE = "QQE_SP_LANGUAGE";
        public static final String SP_COUNTRY = "QQE_SP_COUNTRY";
    }

    //当前应用语言与保存的语言设置是否一致
    public static boolean isSameWithSetting(Context context) {
        // A null app locale, or any exception, counts as a match, so callers skip reapplying.
        // Otherwise, both the language and the country must equal the stored strings exactly; a
        // stored empty country never matches an app locale that has a country.
        try {
            Locale localeApp = getAppLocale(context);
            if (localeApp == null) {
                return true;
            }
            String languageApp = localeApp.getLanguage();
            String countryApp = localeApp.getCountry();

            String languageSetting = (String) SPUtils.get(context, Constants.SP_LANGUAGE, "");
            String countrySetting = (String) SPUtils.get(context, Constants.SP_COUNTRY, "");
            return languageApp.equals(languageSetting) && countryApp.equals(countrySetting);
        } catch (Exception e) {
            //ignore
        }
        return true;
    }

    public static void saveLanguageSetting(Context context, Locale locale) {
        try {
            // A locale without a country stores an empty country. Both readers of the stored pair
            // then ignore it, because they require both parts to be non-empty.
            SPUtils.put(context, Constants.SP_LANGUAGE, locale.getLanguage());
            SPUtils.put(context, Constants.SP_COUNTRY, locale.getCountry());
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Has effect only once registered on an Application. On each activity creation, it reapplies
     * the stored locale to that activity's resources, and only when a full pair is stored and
     * differs from the current locale. Every other lifecycle hook does nothing.
     */
    public static Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            //设置了语言，需要保持语言与设置一致
            String language = (String) SPUtils.get(activity, Constants.SP_LANGUAGE, "");
            String country = (String) SPUtils.get(activity, Constants.SP_COUNTRY, "");
            if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {

                if (!isSameWithSetting(activity)) {
                    setAppLanguage(activity, new Locale(language, country));
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static Locale getSysPreferredLocale() {
        Locale locale;
        // Below API 24 the JVM default locale is used; from API 24 the first entry of the default
        // LocaleList is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            locale = Locale.getDefault();
        } else {
            LocaleList localeList = LocaleList.getDefault();
            locale = localeList.get(0);
        }
        return locale;
    }

    public static void setAppLanguage(Context context, Locale locale) {
        //更新配置项
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // The context returned by createConfigurationContext is not kept, so the locale reaches
        // the existing Resources only through updateConfiguration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            config.setLocales(new LocaleList(locale));
            context.createConfigurationContext(config);
            resources.updateConfiguration(config, dm);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            resources.updateConfiguration(config, dm);
        } else {
            // Below API 17, the public locale field is set directly, because
            // Configuration.setLocale is not available there.
            config.locale = locale;
            resources.updateConfiguration(config, dm);
        }

    }


    /**
     * Applies the system's preferred locale to the application context's resources and ignores any
     * stored pair. A null context returns immediately.
     */
    public static void setConfiguration(Context context) {
        if (context == null) {
            return;
        }
        context = context.getApplicationContext();
        Locale loc = getSysPreferredLocale();
        Configuration configuration = context.getResources().getConfiguration();
        // API level 17 is JELLY_BEAN_MR1, so this branch follows the same split as setAppLanguage.
        if (Build.VERSION.SDK_INT >= 17)
            configuration.setLocale(loc);
        else {
            configuration.locale = loc;
        }

        Resources resources = context.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }


    //System Language
    public static LocaleListCompat getSystemLanguage() {
        // Reads from Resources.getSystem(), so it reflects the device setting rather than any
        // locale applied to the app's own resources.
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
    }

    public static boolean settingStudentLocale(Context context) {
        try {
            // Without a token or a logged-in student, the device's first locale is applied, and
            // then the stored pair is cleared. As a result, attachBaseContext and the lifecycle
            // callback apply nothing afterward, while LanguageSetting still receives the device
            // locale.
            if (!TokenUtils.hasToken() || SettingUtils.getLoginStudent() == null || SettingUtils.getLoginStudent().getStudent() == null) {
                Locale locale = getSystemLanguage().get(0);// 最优先的语言
                changeLanguage(context, locale.getLanguage(), locale.getCountry());//修改默认语言
                changeLanguage(context, null, null);//清空app私有化语言的配置SP。
                LanguageSetting.setLanguage(context, locale);
            } else {
                // With a logged-in student, the student's locale is applied, stored and passed to
                // LanguageSetting.
                Locale locale = SettingUtils.getStudent().getLangForLocale();
                changeLanguage(context, locale.getLanguage(), locale.getCountry());
                LanguageSetting.setLanguage(context, locale);
            }
        } catch (Exception e) {
            //ignore
        }
        // Every path returns false, including when the try block throws.
        return false;
    }
}
