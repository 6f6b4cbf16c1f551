/*
 * Gives the Sonic library its runtime, built from the passed Application, with no methods of its
 * own beyond the constructor.
 */
package app.main.online.view.base.browser;

import android.app.Application;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * Sonic 引擎用的应用环境
 */
public class BrowserSonicRuntime extends SonicRuntime {

    public BrowserSonicRuntime(Application application) {
        super(application);
    }
}
