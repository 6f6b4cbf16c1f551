/*
 * One-method callback contract; implementers receive a single String per invocation.
 */
package com.pritalio.x5web.utils;

public interface WebViewJavaScriptFunction {
    /**
     * JS 调用时的回调
     */
    void onJsFunctionCalled(String function);
}
