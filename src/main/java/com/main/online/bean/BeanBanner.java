/*
 * Gson-mapped banner response holding a service name, a success flag and a list of banner entries,
 * each with image, title, URL and link target. Both levels can be passed through a Parcel. At the
 * outer level only the banner list crosses the parcel, and each entry writes and reads its four
 * strings in one fixed order.
 */
package com.main.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import b.m.b.c.BannersBeanCreator;
import b.m.b.c.BeanBannerCreator;
import b.m.b.c.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class BeanBanner  extends BaseBean implements  Parcelable {
    @SerializedName("service_name")
    public String serviceName;
    @SerializedName("is_success")
    public int success;
    @SerializedName("banners")
    public List<BannersBean> banners;

    @Override
    public String getServiceName() {
        return serviceName;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public int getSuccess() {
        return success;
    }


    public static class BannersBean implements Parcelable {

        @SerializedName("image_file")
        public String imageFile;


        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;

        public String getImageFile() {
            return imageFile;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match the Parcel constructor below, because strings are read back
         * by position. Reordering one side shifts every value into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imageFile);
            dest.writeString(this.linkTarget);
            dest.writeString(this.title);
            dest.writeString(this.url);
        }

        public BannersBean() {
        }

        public BannersBean(Parcel in) {
            this.imageFile = in.readString();
            this.linkTarget = in.readString();
            this.title = in.readString();
            this.url = in.readString();
        }

        public static final Creator<BannersBean> CREATOR = new BannersBeanCreator();
        @SerializedName("link_target")
        public String linkTarget;


    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the banner list is written, as a generic list, and the Parcel constructor reads back
     * just that list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.banners);
    }

    public BeanBanner() {
    }

    /**
     * readList fills an existing list, so the list is created first. The entry class loader lets
     * the items be rebuilt as BannersBean.
     */
    public BeanBanner(Parcel in) {
        this.banners = new ArrayList<BannersBean>();
        in.readList(this.banners, BannersBean.class.getClassLoader());
    }

    public static final Creator<BeanBanner> CREATOR = new BeanBannerCreator();
}
