package com.velmeren.base.net;

/**
 * 网络模块提供的接口
 */
public interface NetService {
    //返回 码
    int ERROR_RESPOSE_EXCEPTION = -1;//异常
    /**
     * Every failure in Net, network or parse, reports this code.
     */
    int ERROR_REQUEST_FAIL = -2;//请求失败
    int SUCCESS = 0;//请求成功

    /**
     * 网络请求 回调
     * @param <T>
     */
    interface Respose<T> {
        void onSuccess(int code, String url, String reason, T entity);

        /**
         * Does nothing unless overridden; only the requestPP POST path calls this overload.
         */
        default void onSuccess(int code, String url, String reason, T entity, String response){

        }
        void onError(int code, String msg);
    }
}
