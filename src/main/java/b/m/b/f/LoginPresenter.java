/*
 * Runs login for Act_Login: login checks the inputs, shows the loading dialog and posts the form;
 * both outcomes come back to the main thread, where the dialog is hidden and, on success, onResult
 * saves the login and opens the web page. RegisterHandler reuses answer and apiUrl.
 */
package b.m.b.f;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.lib.account.login.LoginManager;
import b.m.b.g.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.main.online.bean.BeanLogin;
import com.main.online.view.activity.Act_Login;
import com.torretix.online.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录：邮箱和密码交给 api/app/1/login，成功后保存登录信息并打开网页页面，失败时提示服务器给的原因
 */
public class LoginPresenter {

    /**
     * 后台地址
     */
    public static String apiUrl = "https://www.school.example/";

    /**
     * One client for all presenters, so they share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Act_Login activity;
    /**
     * OkHttp callbacks arrive off the main thread, so UI work and toasts are posted through this
     * handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public LoginPresenter(Act_Login activity) {
        this.activity = activity;
    }

    public void login() {
        String email = activity.binding.accountInput.getText().toString().trim();
        // The email is trimmed, but the password is sent exactly as typed.
        String password = activity.binding.actionInput.getText().toString();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast(R.string.login_error_empty);
            return;
        }
        activity.showLoadingDialog();
        Request request = new Request.Builder().url(apiUrl + "api/app/1/login")
                .post(new FormBody.Builder().add("email", email).add("passwd", password).build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    activity.dismissLoadingDialog();
                    ToastUtils.showToast(R.string.WaitingForNetwork);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, and can be read only once.
                String body = response.body().string();
                main.post(() -> onResult(body));
            }
        });
    }

    /** The backend's answer when it reports success; else its error (or the network's) is toasted and null returned. */
    static JsonObject answer(String body) {
        JsonObject json;
        try {
            // A body that is not a JSON object makes parsing or getAsJsonObject throw, which ends
            // in the network toast.
            json = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            ToastUtils.showToast(R.string.WaitingForNetwork);
            return null;
        }
        // For example, {"is_success":1,...} passes; {"is_success":0,"error":"x"} toasts x; with no
        // error field, an empty message is toasted.
        if (!json.has("is_success") || json.get("is_success").getAsInt() != 1) {
            ToastUtils.showToast(json.has("error") ? json.get("error").getAsString() : "");
            return null;
        }
        return json;
    }

    private void onResult(String body) {
        activity.dismissLoadingDialog();
        JsonObject json = answer(body);
        if (json == null) {
            return;
        }
        JsonObject data = json.getAsJsonObject("data");
        BeanLogin.StudentBean student = new Gson().fromJson(data.get("student"), BeanLogin.StudentBean.class);
        // token and domain prefer the fields in data and fall back to the student's.
        String token = data.has("token") ? data.get("token").getAsString() : student.getToken();
        String domain = data.has("domain") ? data.get("domain").getAsString() : student.getDomain();
        // With no student url_mobile, the domain becomes the page; for example, domain d saves
        // url_mobile d.
        String page = TextUtils.isEmpty(student.getUrlMobile()) ? domain : student.getUrlMobile();
        LoginManager.saveLoginInfo(token, student.getEmail(), student.getNickname(), domain, student.getUrl(), page,
                student.getId(), activity);
        // This must follow saveLoginInfo so that AppState.url gets the page just saved.
        LoginManager.getInstance().refresh();
        activity.openWebPage();
    }
}
