/*
 * Dynamic-parameter interceptor that edits the request map before each call. It adds a fixed
 * signature value when signing is enabled and the current time in milliseconds as timeStamp when
 * timestamps are enabled, then returns the same map.
 */
package com.torretix.online.core.http.interceptor;

import com.xuexiang.xhttp2.interceptor.BaseDynamicInterceptor;
import com.xuexiang.xutil.data.DateUtils;

import java.util.TreeMap;

public class CustomDynamicInterceptor extends BaseDynamicInterceptor<CustomDynamicInterceptor> {

    @Override
    public TreeMap<String, Object> updateDynamicParams(TreeMap<String, Object> dynamicMap) {
        //你可以在这里添加一些特定的逻辑，动态添加请求头，和请求参数，token等。
        isAccessToken();
        if (isSign()) {
            dynamicMap.put("signature", "xxx");
        }
        if (isTimeStamp()) {
            dynamicMap.put("timeStamp", DateUtils.getNowMills());
        }
        return dynamicMap;
    }
}
