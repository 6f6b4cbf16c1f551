/*
 * Parcelable creator for BeanBanner: createFromParcel uses its Parcel constructor, and newArray
 * returns an array of nulls.
 */
package b.m.b.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.main.online.bean.BeanBanner;

public class BeanBannerCreator implements Parcelable.Creator<BeanBanner> {

    @Override
    public BeanBanner createFromParcel(Parcel source) {
        return new BeanBanner(source);
    }

    @Override
    public BeanBanner[] newArray(int size) {
        return new BeanBanner[size];
    }
}
