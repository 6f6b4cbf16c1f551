/*
 * Gson-mapped response listing the site languages a service offers, each entry giving a domain, a
 * language and a site id, with Parcelable support at both levels. The outer object parcels only
 * the language list as a typed list. Each entry writes and reads its three strings in the same
 * fixed order.
 */
package com.main.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import b.m.b.c.BaseBean;
import b.m.b.c.BeanLanguageCreator;
import b.m.b.c.SiteLanguagesBeanCreator;

import java.util.List;

public class BeanLanguage extends BaseBean implements Parcelable {
    @SerializedName("service_name")
    public String serviceName;
    @SerializedName("is_success")
    public int success;


    @Override
    public String getServiceName() {
        return serviceName;
    }

    public int getSuccess() {
        return success;
    }

    public List<SiteLanguagesBean> getSiteLanguages() {
        return siteLanguages;
    }



    @SerializedName("site_languages")
    public List<SiteLanguagesBean> siteLanguages;


    public static class SiteLanguagesBean implements Parcelable {

        @SerializedName("domain")
        public String domain;
        @SerializedName("language")
        public String language;
        @SerializedName("site_id")
        public String siteId;

        /**
         * Normalises the domain to end in a slash so callers can append paths directly. For
         * example "abc" becomes "abc/", while "abc/" is returned unchanged. Domain must be
         * non-null here, since endsWith is called on it.
         */
        public String getDomain() {
            if(domain.endsWith("/")){
                return domain;
            }else {
                return domain+"/";
            }
        }

        public String getLanguage() {
            return language;
        }

        public String getSiteId() {
            return siteId;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order must mirror the Parcel constructor, which reads domain, language, siteId by
         * position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.domain);
            dest.writeString(this.language);
            dest.writeString(this.siteId);
        }

        public SiteLanguagesBean() {
        }

        public SiteLanguagesBean(Parcel in) {
            this.domain = in.readString();
            this.language = in.readString();
            this.siteId = in.readString();
        }

        public static final Creator<SiteLanguagesBean> CREATOR = new SiteLanguagesBeanCreator();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList pairs with createTypedArrayList in the Parcel constructor, which rebuilds
        // each entry through SiteLanguagesBean.CREATOR.
        dest.writeTypedList(this.siteLanguages);
    }

    public BeanLanguage() {
    }

    public BeanLanguage(Parcel in) {
        this.siteLanguages = in.createTypedArrayList(SiteLanguagesBean.CREATOR);
    }

    public static final Creator<BeanLanguage> CREATOR = new BeanLanguageCreator();
}
