/*
 * Keeps the signed-in user in the private "login" preferences, where a non-empty token means
 * signed in. isLoggedIn and refresh read through InitUtil.getContext, so InitUtil.init must have
 * run first.
 */
package app.lib.account.login;

import android.content.Context;
import android.content.SharedPreferences;

import app.lib.common.util.InitUtil;
import core.main.app.config.AppState;

/**
 * 登录信息：保存在 login 里；有 token 即已登录，登录后打开的网页为 url_mobile
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn() {
        return !prefs(InitUtil.getContext()).getString("token", "").isEmpty();
    }

    public static void saveLoginInfo(String token, String email, String nickname, String domain, String url, String urlMobile,
                                     int id, Context context) {
        // apply changes the in-memory preferences at once and writes to disk later, so a refresh
        // straight after this already reads the new url_mobile.
        prefs(context).edit().putString("token", token).putString("email", email).putString("nickname", nickname)
                .putString("domain", domain).putString("url", url).putString("url_mobile", urlMobile).putInt("id", id).apply();
    }

    /**
     * 让网页页面打开登录后的地址
     */
    public void refresh() {
        AppState.getInstance().url = prefs(InitUtil.getContext()).getString("url_mobile", null);
    }
}
