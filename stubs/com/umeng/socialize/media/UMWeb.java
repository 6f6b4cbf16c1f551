// Stand-in for the UMeng share SDK's UMWeb (a link to share).
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    final String url;
    String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
