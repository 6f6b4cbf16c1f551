package com.torretix.online.core.http.util

import com.torretix.online.core.http.ApiUtils
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.utils.JwtUtils
import com.torretix.online.utils.TokenUtils
import com.torretix.online.utils.update.XHttpUpdateHttpServiceImpl
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.cache.model.CacheMode
import com.xuexiang.xhttp2.callback.SimpleCallBack
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.request.GetRequest
import com.xuexiang.xutil.net.JsonUtil
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.HashMap
import java.util.LinkedHashMap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 *
 * 网络请求实现
 */
class XHttpHttpServiceImpl : IHttpService {
    val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()


    /**
     * Each read builds a new callback that ignores success and only logs errors; it stands in when
     * a POST is given no callback.
     */
    private val callBack: ICallback
        private get() = object : ICallback() {
            override fun onSuccess(result: String) {}
        }

    override fun asyncGet(url: String, params: Map<String, Any>, callBack: ICallback) {
        asyncGet(url, params, callBack, false)
    }

    fun asyncGetCpt(url: String, params: Map<String, Any>, callBack: ICallback) {
        // Sends the JWT under X-QQE-TOKEN on every call, and passes false so the Authorization
        // header is not added as well.
        asyncGet(XHttp.i(url).params(params).headers("X-QQE-TOKEN", JwtUtils.getToken()).keepJson(true), callBack, false)
    }

    override fun asyncPost(url: String, params: Map<String, Any>, callBack: ICallback) {
        // Interface POSTs carry the token by default, while interface GETs do not.
        asyncPost(url, params, callBack, true)
    }

    /**
     * 上传文件
     * @param isMessage 是否附带 _type=message 参数
     * @param url 请求地址
     * @param key 文件参数名
     * @param file 上传的文件
     * @param callBack 回调接口
     */
    fun uploadFile(isMessage: Boolean, url: String, key: String, file: File, callBack: ICallback) {
        val postRequest = XHttp.post(XHttpUpdateHttpServiceImpl.modifyUrl(url)).keepJson(true)
        if (isMessage) {
            // Adds _type=message to the request parameters only for message uploads; the file part
            // itself is the same either way.
            postRequest.getParams().put("_type", "message")
        }
        // Upload progress is ignored, and a null body is dropped without calling back, so the
        // caller hears nothing in that case.
        postRequest.uploadFile(key, file) { _, _, _ -> }.execute(object : SimpleCallBack<String>() {
            override fun onError(e: ApiException) {
                callBack.onError(e)
            }

            override fun onSuccess(s: String?) {
                if (s != null) {
                    callBack.onSuccess(s)
                }
            }
        })
    }

    /**
     * 异步Get请求
     * @param url 请求地址
     * @param callBack 回调接口
     */
    fun asyncGet(url: String, callBack: ICallback) {
        asyncGet(url, HashMap(), callBack, false)
    }

    /**
     * 异步Post请求
     * @param url 请求地址
     * @param params 请求参数
     */
    fun asyncPost(url: String, params: Map<String, Any>) {
        // Passes no callback, so the result goes to the logging-only default callback.
        asyncPost(url, params, null, true)
    }

    /**
     * 异步Get请求
     * @param url 请求地址
     * @param callBack 回调接口
     * @param useToken 是否携带token
     */
    fun asyncGet(url: String, callBack: ICallback, useToken: Boolean) {
        asyncGet(url, HashMap(), callBack, useToken)
    }

    /**
     * 异步Post请求
     * @param url 请求地址
     * @param callBack 回调接口
     */
    fun asyncPost(url: String, callBack: ICallback) {
        asyncPost(url, null, callBack, true)
    }

    /**
     * 异步Get请求
     * @param url 请求地址
     * @param callBack 回调接口
     * @param useToken 是否携带token
     * @param cacheKey 缓存键
     * @param cacheMode 缓存模式
     * @param cacheTime 存储时间
     */
    fun asyncGet(url: String, callBack: ICallback, useToken: Boolean, cacheKey: String?, cacheMode: CacheMode?, cacheTime: Long?) {
        asyncGet(url, HashMap(), callBack, useToken, cacheKey, cacheMode, cacheTime)
    }

    /**
     * 异步Post请求
     * @param url 请求地址
     * @param params 请求参数
     * @param callback 回调接口
     * @param useToken 是否携带token
     */
    fun asyncPost(url: String, params: Map<String, Any>?, callback: ICallback?, useToken: Boolean) {
        asyncPost(url, params, callback, useToken, null, null, null)
    }

    /**
     * 异步Get请求
     * @param url 请求地址
     * @param params 请求参数
     * @param callBack 回调接口
     * @param useToken 是否携带token
     */
    fun asyncGet(url: String, params: Map<String, Any>, callBack: ICallback, useToken: Boolean = false) {
        asyncGet(XHttp.i(url).params(params).keepJson(true) as GetRequest, callBack, useToken)
    }

    /**
     * 异步Post请求
     * @param url 请求地址
     * @param params 请求参数
     * @param callback 回调接口
     * @param useToken 是否携带token
     * @param cacheKey 缓存键
     * @param cacheMode 缓存模式
     * @param cacheTime 存储时间
     */
    fun asyncPost(url: String, params: Map<String, Any>?, callback: ICallback?, useToken: Boolean, cacheKey: String?, cacheMode: CacheMode?, cacheTime: Long?) {
        var params = params
        // Null params are sent as an empty JSON object, so the body is never missing.
        params = params ?: LinkedHashMap<String, Any>()
        val finalCallBack = callback ?: callBack
        // Without cache arguments, the request is not cached: empty key, NO_CACHE, zero lifetime.
        val key = cacheKey ?: ""
        val mode = cacheMode ?: CacheMode.NO_CACHE
        val time = cacheTime ?: 0L

        // 下面是RequestBody 方式
        val postRequest = XHttp.post(url).requestBody(RequestBody.Companion.create(
                mediaType,
                JsonUtil.b(params)))
                .upJson(JsonUtil.b(params))
                .cacheKey(key)
                .cacheMode(mode)
                .cacheTime(time)
                .keepJson(true)

        if (useToken) {
            // The header is attached only when a token is stored, otherwise the request goes out
            // without it; the header value comes from JwtUtils, not TokenUtils.
            if (TokenUtils.hasToken() && TokenUtils.getToken() != null) {
                postRequest.headers("Authorization", JwtUtils.getToken())
            }
        }
        // ApiUtils adds its own headers after the Authorization header has been set.
        ApiUtils.addHeader(postRequest).execute(object : SimpleCallBack<String>() {
            override fun onError(e: ApiException) {
                finalCallBack.onError(e)
            }

            override fun onSuccess(response: String) {
                finalCallBack.onSuccess(response)
            }
        })
    }

    /**
     * 异步Get请求
     * @param url 请求地址
     * @param params 请求参数
     * @param callBack 回调接口
     * @param useToken 是否携带token
     * @param cacheKey 缓存键
     * @param cacheMode 缓存模式
     * @param cacheTime 存储时间
     */
    fun asyncGet(url: String, params: Map<String, Any>, callBack: ICallback, useToken: Boolean = false, cacheKey: String?, cacheMode: CacheMode?, cacheTime: Long?) {
        val key = cacheKey ?: ""
        val mode = cacheMode ?: CacheMode.NO_CACHE
        val time = cacheTime ?: 0L
        // Parameters go into the query string; the cache fields fall back to no caching, the same
        // as in POST.
        val getRequest = XHttp.i(url).params(params) // 添加请求参数到url
                .cacheKey(key)
                .cacheMode(mode)
                .cacheTime(time)
                .keepJson(true)
        asyncGet(getRequest, callBack, useToken)
    }

    /**
     * 异步Get请求
     * @param getRequest 请求对象
     * @param callBack 回调接口
     * @param useToken 是否携带token
     */
    fun asyncGet(getRequest: GetRequest, callBack: ICallback, useToken: Boolean): Disposable {
        // Same token rule as POST. The Disposable is returned so callers can cancel the request.
        if (useToken) {
            if (TokenUtils.hasToken() && TokenUtils.getToken() != null) {
                getRequest.headers("Authorization", JwtUtils.getToken())
            }
        }
        return ApiUtils.addHeader(getRequest).execute(object : SimpleCallBack<String>() {
            override fun onError(e: ApiException) {
                callBack.onError(e)
            }

            override fun onSuccess(response: String) {
                callBack.onSuccess(response)
            }
        })
    }
}
