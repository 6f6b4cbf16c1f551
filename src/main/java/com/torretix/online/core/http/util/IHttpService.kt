package com.torretix.online.core.http.util

import com.torretix.online.core.http.callback.ICallback

/**
 *
 * 网络请求接口
 */
interface IHttpService {
    /**
     * 异步get请求
     * @param url 请求地址
     * @param params 请求参数
     * @param callBack 回调
     */
    fun asyncGet(url: String, params: Map<String, Any>, callBack: ICallback)

    /**
     * 异步post请求
     * @param url 请求地址
     * @param params 请求参数
     * @param callBack 回调
     */
    fun asyncPost(url: String, params: Map<String, Any>, callBack: ICallback)
}
