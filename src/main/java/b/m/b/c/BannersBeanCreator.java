/*
 * Parcelable creator that rebuilds BeanBanner.BannersBean through its Parcel constructor, which
 * fixes the read order; newArray returns an array of nulls.
 */
package b.m.b.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.main.online.bean.BeanBanner;

public class BannersBeanCreator implements Parcelable.Creator<BeanBanner.BannersBean> {

    @Override
    public BeanBanner.BannersBean createFromParcel(Parcel source) {
        return new BeanBanner.BannersBean(source);
    }

    @Override
    public BeanBanner.BannersBean[] newArray(int size) {
        return new BeanBanner.BannersBean[size];
    }
}
