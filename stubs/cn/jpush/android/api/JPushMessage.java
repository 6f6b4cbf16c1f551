// Stand-in for the JPush SDK's JPushMessage (the answer to an alias/tag operation).
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {
    private final String alias;
    private final int sequence;
    private final int errorCode;

    public JPushMessage(String alias, int sequence, int errorCode) {
        this.alias = alias;
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
