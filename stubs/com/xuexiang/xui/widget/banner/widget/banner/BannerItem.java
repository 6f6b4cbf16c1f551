// Stand-in for XUI's BannerItem (com.github.xuexiangjys:XUI): one banner entry (image URL and title).
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    /** Image URL. */
    public String imgUrl;
    /** Title. */
    public String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public BannerItem setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BannerItem setTitle(String title) {
        this.title = title;
        return this;
    }
}
