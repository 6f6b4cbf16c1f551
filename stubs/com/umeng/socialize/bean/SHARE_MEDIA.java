// Stand-in for the UMeng share SDK's (com.umeng.umsdk:share-core) SHARE_MEDIA platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    FACEBOOK, FACEBOOK_MESSAGER, TWITTER, WHATSAPP, LINE, MORE;

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}
