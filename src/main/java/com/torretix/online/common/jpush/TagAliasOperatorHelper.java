/*
 * Logs the outcome of JPush tag, tag check, alias and mobile number operations through one shared
 * instance. Each callback forwards to a single log step. That step reports success when the error
 * code is 0 and otherwise adds the code. It includes the operation's sequence number in both
 * cases.
 */
package com.torretix.online.common.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import com.xuexiang.xutil.common.logger.Logger;

/**
 * 处理极光推送 tag / alias / 手机号 操作的结果：记录成功或失败（错误码）
 */
public class TagAliasOperatorHelper {

    /**
     * Created eagerly with the class, and the private constructor keeps it the only instance.
     */
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    private TagAliasOperatorHelper() {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tag", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tag", jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Only the alias result puts the alias itself into the log text, for example "JPush alias
        // abc success, sequence 3".
        log("alias " + jPushMessage.getAlias(), jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("mobile number", jPushMessage);
    }

    private void log(String operation, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Logger.i("JPush " + operation + " success, sequence " + jPushMessage.getSequence());
        } else {
            Logger.i("JPush " + operation + " failed, sequence " + jPushMessage.getSequence() + ", errorCode " + jPushMessage.getErrorCode());
        }
    }
}
