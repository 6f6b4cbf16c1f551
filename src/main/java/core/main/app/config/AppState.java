/*
 * Holds login state in one shared instance; logout clears the stored URL and all WebView cookies.
 */
package core.main.app.config;

import android.app.Activity;
import android.content.Context;
import android.webkit.CookieManager;

/**
 * 登录状态：登录后要打开的网页地址，退出登录后回到的页面
 */
public class AppState {

    private static final AppState instance = new AppState();
    public static Class<? extends Activity> loginActivityClass;
    public String url;

    public static AppState getInstance() {
        return instance;
    }

    public static void logout(Context context) {
        instance.url = null;
        // Removal runs asynchronously, and null means no completion callback.
        CookieManager.getInstance().removeAllCookies(null);
    }
}
