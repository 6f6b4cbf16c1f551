/*
 * OkHttp callback for the version check that ignores network failures and closes any response
 * without reading it.
 */
package core.main.app.web;

import androidx.annotation.NonNull;

import com.main.edudemo2.web.WebActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 版本检查的回调：只取回结果，失败时不打扰用户
 */
public class VersionCheckCallback implements Callback {

    public VersionCheckCallback(WebActivity activity) {
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Closing releases the connection to OkHttp's pool; an unclosed body would hold it.
        response.close();
    }
}
