// Stand-in for Google Play Billing (com.android.billingclient, a service that can't be had here): a response code with its message.
package com.android.billingclient.api;

/**
 * A response code and message; an unset code reads 0 (OK) and an unset message reads empty.
 */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    private BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return responseCode; }

    public String getDebugMessage() { return debugMessage; }

    public static Builder newBuilder() { return new Builder(); }

    @Override
    public String toString() { return "BillingResult(" + responseCode + ", " + debugMessage + ")"; }

    public static final class Builder {
        private int code;
        private String message = "";

        public Builder setResponseCode(int c) { code = c; return this; }

        public Builder setDebugMessage(String m) { message = m; return this; }

        public BillingResult build() { return new BillingResult(code, message); }
    }
}
