/*
 * Gson-mapped login response carrying a success flag, a service name and the logged-in student
 * record, whose fields include ids, names, a token and several page URLs. The whole object can
 * travel through a Parcel. The outer part writes success, then the service name, then the student
 * as a nested Parcelable. The student writes its eleven fields in a fixed sequence that its Parcel
 * constructor reads back.
 */
package com.main.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import b.m.b.c.BaseBean;
import b.m.b.c.BeanLoginCreator;
import b.m.b.c.StudentBeanCreator;

public class BeanLogin  extends BaseBean implements Parcelable {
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

    public StudentBean getStudent() {
        return student;
    }


    @SerializedName("student")
    public StudentBean student;

    /**
     * Student record returned by login. Some fields have getters, while others, such as loginPage,
     * name and siteId, are reached only through the public fields.
     */
    public static class StudentBean implements Parcelable {

        @SerializedName("domain")
        public String domain;
        @SerializedName("email")
        public String email;
        @SerializedName("id")
        public int id;
        @SerializedName("login_mobile_page")
        public String loginMobilePage;
        @SerializedName("login_page")
        public String loginPage;
        @SerializedName("name")
        public String name;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("site_id")
        public int siteId;
        @SerializedName("token")
        public String token;
        @SerializedName("url")
        public String url;
        @SerializedName("url_mobile")
        public String urlMobile;

        public String getDomain() {
            return domain;
        }

        public String getEmail() {
            return email;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getToken() {
            return token;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlMobile() {
            return urlMobile;
        }



        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eleven values, two of them ints (id and siteId) among the strings. The Parcel
         * constructor must read the same types in the same order, or every later field receives
         * the wrong value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.domain);
            dest.writeString(this.email);
            dest.writeInt(this.id);
            dest.writeString(this.loginMobilePage);
            dest.writeString(this.loginPage);
            dest.writeString(this.name);
            dest.writeString(this.nickname);
            dest.writeInt(this.siteId);
            dest.writeString(this.token);
            dest.writeString(this.url);
            dest.writeString(this.urlMobile);
        }

        public StudentBean() {
        }

        public StudentBean(Parcel in) {
            this.domain = in.readString();
            this.email = in.readString();
            this.id = in.readInt();
            this.loginMobilePage = in.readString();
            this.loginPage = in.readString();
            this.name = in.readString();
            this.nickname = in.readString();
            this.siteId = in.readInt();
            this.token = in.readString();
            this.url = in.readString();
            this.urlMobile = in.readString();
        }

        public static final Creator<StudentBean> CREATOR = new StudentBeanCreator();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Success, then serviceName, then student is the order the Parcel constructor expects. flags
     * is passed on to the nested student write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.success);
        dest.writeString(this.serviceName);
        dest.writeParcelable(this.student, flags);
    }

    public BeanLogin() {
    }

    public BeanLogin(Parcel in) {
        this.success=in.readInt();
        this.serviceName = in.readString();
        // The StudentBean class loader lets readParcelable resolve the nested type when rebuilding
        // the student.
        this.student = in.readParcelable(StudentBean.class.getClassLoader());
    }

    public static final Creator<BeanLogin> CREATOR = new BeanLoginCreator();
}
