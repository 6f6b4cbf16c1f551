// Stand-in for the WeChat OpenSDK's SendMessageToWX (the request to share a message into a chat or the timeline).
package com.tencent.mm.opensdk.modelmsg;

public final class SendMessageToWX {
    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;
        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
