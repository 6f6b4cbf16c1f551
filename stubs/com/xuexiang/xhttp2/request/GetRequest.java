// Stand-in for XHttp2's GetRequest (com.github.xuexiangjys:XHttp2): a GET with the parameters in the query.
package com.xuexiang.xhttp2.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        HttpUrl.Builder ub = resolvedUrl().newBuilder();
        for (Map.Entry<String, Object> e : params.urlParamsMap.entrySet()) {
            ub.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        return new Request.Builder().url(ub.build()).get().build();
    }
}
