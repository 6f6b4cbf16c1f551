// Stand-in for XUI's BannerItem (com.github.xuexiangjys:XUI): one banner entry (image URL and title); a(..) and b(..)
// are the one-letter setters the project calls.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    /** Image URL. */
    public String a;
    /** Title. */
    public String title;

    public BannerItem a(String imgUrl) {
        a = imgUrl;
        return this;
    }

    public BannerItem b(String title) {
        this.title = title;
        return this;
    }

    public String getImgUrl() {
        return a;
    }

    public void setImgUrl(String imgUrl) {
        a = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
