/*
 * Routes the activity's base context, application context and resources through a
 * LocalizationActivityDelegate so the chosen locale applies. It also registers itself for
 * locale-change callbacks, which it leaves empty.
 */
package com.main.online.view.absActivity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class LocalizationActivity extends AppCompatActivity implements OnLocaleChangedListener {

    public LocalizationActivityDelegate localeDelegate = new LocalizationActivityDelegate(this);

    /**
     * Wrapping the base context here, before any resource lookup, makes the locale apply from the
     * very start of the activity.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(localeDelegate.attachBaseContext(newBase));
    }

    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        return localeDelegate.getApplicationContext(context);
    }

    /**
     * Every call also runs the AutoSizeCompat density conversion on the localized resources.
     * getLocalizedResources below skips that step for screens that must avoid it.
     */
    @Override
    public Resources getResources() {
        Resources resources = localeDelegate.getResources(super.getResources());
        AutoSizeCompat.autoConvertDensityOfGlobal((resources));
        return resources;
    }

    public Resources getLocalizedResources() {
        return localeDelegate.getResources(super.getResources());
    }

    /**
     * The listener and the delegate are set up before super.onCreate so locale handling is in
     * place before the activity builds its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        localeDelegate.addOnLocaleChangedListener(this);
        localeDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        localeDelegate.onResume(this);
    }

    @Override
    public void onBeforeLocaleChanged() {
        // Nothing implemented
    }

    @Override
    public void onAfterLocaleChanged() {
        // Nothing implemented
    }
}
