// Stand-in for the WeChat OpenSDK's (com.tencent.mm.opensdk:wechat-sdk-android) WXMediaMessage.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The content a message carries: a picture or a web page. */
    public interface IMediaObject {
    }
}
