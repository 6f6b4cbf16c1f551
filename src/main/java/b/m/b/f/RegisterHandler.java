/*
 * Drives Act_Register: the constructor fills its recycler with the reg_forms strings, gives the
 * picker an empty list and shows the main form. sendCode and register send forms through post,
 * whose replies come back on the main thread and are judged by LoginPresenter.answer; the success
 * action runs only when answer returns an object.
 */
package b.m.b.f;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import b.m.b.g.ToastUtils;

import com.google.gson.JsonObject;
import com.main.online.view.activity.Act_Register;
import com.torretix.online.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 注册：先列出注册方式并显示普通表单；提交时按显示着的表单交给后台（昵称各表单共用）——验证码表单走 public/v1
 * 的邮箱验证码注册，其余走 api/app/1/register。成功后提示并回到登录页，失败时提示服务器给的原因
 */
public class RegisterHandler {

    private static final OkHttpClient client = new OkHttpClient();
    private final Act_Register activity;
    /**
     * OkHttp calls back off the main thread, so results are posted through this handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public RegisterHandler(Act_Register activity) {
        this.activity = activity;
        activity.setupRecycler(Arrays.asList(activity.getResources().getStringArray(R.array.reg_forms)));
        activity.setupPickerList(new ArrayList<>());
        activity.showMainForm();
    }

    public void onAgeClick() {
        activity.onAgeClick();
    }

    public void sendCode() {
        // This reads the shared phone_account view, the same one the default form uses.
        String email = activity.binding.cnForm.accountInput.getText().toString().trim();
        post("public/v1/register/email_code/send", new FormBody.Builder().add("email", email),
                json -> ToastUtils.showToast(R.string.reg_code_sent));
    }

    public void register() {
        // The nickname always comes from emailForm.nameInput, whichever form is shown.
        FormBody.Builder form = new FormBody.Builder().add("nickname", text(activity.binding.emailForm.nameInput));
        String path = "api/app/1/register";
        // The code form is checked first; for example, with it hidden and emailInput visible,
        // email and passwd go to api/app/1/register, and with both hidden the phone form adds
        // mobile too.
        if (activity.binding.cnForm.formLayout.getVisibility() == View.VISIBLE) {
            path = "public/v1/register/student/register";
            form.add("email", text(activity.binding.cnForm.accountInput)).add("passwd", text(activity.binding.cnForm.passwordInput))
                    .add("code", text(activity.binding.cnForm.codeInput));
        } else if (activity.binding.emailForm.emailInput.getVisibility() == View.VISIBLE) {
            form.add("email", text(activity.binding.emailForm.emailInput)).add("passwd", text(activity.binding.emailForm.passwordInput));
        } else {
            form.add("email", text(activity.binding.phoneForm.accountInput)).add("mobile", text(activity.binding.phoneForm.phoneInput))
                    .add("passwd", text(activity.binding.phoneForm.passwordInput));
        }
        post(path, form, json -> {
            ToastUtils.showToast(R.string.reg_done);
            // finish closes the registration screen after the success toast.
            activity.finish();
        });
    }

    private static String text(android.widget.TextView view) {
        // Trims every value, passwords included.
        return view.getText().toString().trim();
    }

    private void post(String path, FormBody.Builder form, Consumer<JsonObject> done) {
        // Paths are appended to LoginPresenter.apiUrl, so changing it moves both screens.
        Request request = new Request.Builder().url(LoginPresenter.apiUrl + path).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure passes a null body, leaving answer to pick the toast.
                main.post(() -> onResult(null, done));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                main.post(() -> onResult(body, done));
            }
        });
    }

    private void onResult(String body, Consumer<JsonObject> done) {
        JsonObject json = LoginPresenter.answer(body);
        if (json != null) {
            done.accept(json);
        }
    }
}
