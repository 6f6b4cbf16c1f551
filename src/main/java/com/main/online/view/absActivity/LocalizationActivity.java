package com.main.online.view.absActivity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import b.b.a.a.c_2;
import b.b.a.a.g_2;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class LocalizationActivity extends AppCompatActivity implements g_2 {

    public c_2 localeDelegate = new c_2(this);

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped by the locale delegate so that every resource lookup uses
        // the chosen language.
        super.attachBaseContext(localeDelegate.a(newBase));
    }

    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        return localeDelegate.c(context);
    }

    @Override
    public Resources getResources() {
        // Each call re-applies the density adaptation to the localized resources.
        Resources resources = localeDelegate.a(super.getResources());
        AutoSizeCompat.autoConvertDensityOfGlobal((resources));
        return resources;
    }

    /**
     * Gives localized resources without the density adaptation, for screens that opt out of it.
     */
    public Resources getLocalizedResources() {
        return localeDelegate.a(super.getResources());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The delegate is set up before super.onCreate so the locale is in place before any view
        // is inflated.
        localeDelegate.a((g_2) this);
        localeDelegate.a(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the delegate react on resume, for example to a language changed on another screen.
        localeDelegate.d(this);
    }

    @Override
    public void f() {
        // Nothing implemented
    }

    @Override
    public void g() {
        // Nothing implemented
    }
}
