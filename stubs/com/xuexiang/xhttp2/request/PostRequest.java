// Stand-in for XHttp2's PostRequest (com.github.xuexiangjys:XHttp2): a POST whose body is a given RequestBody, a JSON
// text, a multipart upload of files with the parameters, or else the parameters as a form.
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private RequestBody requestBody;
    private String json;
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest requestBody(RequestBody body) {
        requestBody = body;
        return this;
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    /**
     * This stub ignores the progress callback, whereas XHttp2 reports the file's upload progress
     * to it.
     */
    public PostRequest uploadFile(String key, File file, IProgressResponseCallBack callBack) {
        files.put(key, file);
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body = requestBody;
        if (body == null && json != null) {
            body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        }
        if (body == null && !files.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.urlParamsMap.entrySet()) {
                mb.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                mb.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(e.getValue(), MediaType.get("application/octet-stream")));
            }
            body = mb.build();
        }
        if (body == null) {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.urlParamsMap.entrySet()) {
                fb.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
            body = fb.build();
        }
        return new Request.Builder().url(resolvedUrl()).post(body).build();
    }
}
