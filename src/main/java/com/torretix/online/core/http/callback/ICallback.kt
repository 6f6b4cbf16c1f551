package com.torretix.online.core.http.callback

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torretix.online.utils.XToastUtils
import com.xuexiang.xhttp2.model.XHttpRequest
import com.xuexiang.xutil.common.StringUtils
import com.xuexiang.xutil.common.logger.Logger
import com.xuexiang.xutil.net.JsonUtil
import javax.security.auth.callback.Callback
import org.json.JSONException

/**
 *
 * 异步回调
 */
abstract class ICallback : Callback {

    private var mUrl: String? = null

    /**
     * @param url 请求地址
     */
    constructor(url: String?) {
        mUrl = url
    }

    /**
     * @param req 网络请求对象
     */
    constructor(req: XHttpRequest) : this(req.url)

    /**
     * Leaves mUrl null, so onError falls through to the plain error log.
     */
    constructor()

    /**
     * 对象映射
     * @param str json字符串
     * @param c   映射的类
     * @return 映射的对象
     */
    fun getIClass(str: String, c: Class<*>): Any {
        return JsonUtil.fromJson(str, c)
    }

    /**
     * 获取json
     * @param result 需要解析的json字符串
     * @return JsonObject，解析失败时返回空对象
     */
    fun getJson(result: String): JsonObject {
        // Any parse failure, including a JSON array or a bare value at the top level, yields an
        // empty object, so callers get null lookups instead of an exception.
        return try {
            JsonParser().parse(result).asJsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            JsonObject()
        }
    }

    /**
     * 判断服务返回值
     * @param result 服务返回值
     * @return 服务返回结果
     */
    fun isSuccess(result: String): Boolean {
        // A missing key and a JSON null both count as failure; only the exact string "1" counts as
        // success, so a numeric 1 passes because its string form is "1", and "true" fails.
        return if (getJson(result)["is_success"]?.isJsonNull ?: true) {
            false
        } else {
            "1" == (getJson(result)["is_success"].asString ?: 0)
        }
    }

    /**
     * 异步回调
     * @param response 网络请求返回结果
     */
    @Throws(JSONException::class)
    abstract fun onSuccess(response: String)

    /**
     * 网络错误处理
     * @param e 异常对象
     */
    open fun onError(e: Throwable) {
        // Logs at debug level with the request URL when one was given; without a URL, logs the
        // bare exception at error level.
        if (!StringUtils.isEmpty(mUrl)) {
            Logger.e("网络请求的url:$mUrl", e)
        } else {
            Logger.e(e)
        }
    }

    /**
     * 异常弹窗
     * @param result 服务返回值
     */
    fun showError(result: String) {
        // Throws if the response has no "error" field, because the lookup returns null before
        // asString is called.
        XToastUtils.toast(getJson(result)["error"].asString)
    }
}
