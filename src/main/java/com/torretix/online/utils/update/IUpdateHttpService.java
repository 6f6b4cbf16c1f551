package com.torretix.online.utils.update;

import java.util.Map;

/**
 * HTTP calls that answer with the raw response text.
 */
public interface IUpdateHttpService {

    /**
     * GET with the params in the query.
     */
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    /**
     * POST with json as the body (null sends "{}"); params, when given, go in the query.
     */
    void asyncPost(String url, String json, Map<String, Object> params, Callback callBack, boolean useToken);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }
}
