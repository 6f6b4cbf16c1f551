/*
 * Parcelable creator for BeanLanguage.SiteLanguagesBean: a Parcel is read by that class's own
 * constructor, and newArray returns an array of the requested size holding nulls.
 */
package b.m.b.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.main.online.bean.BeanLanguage;

public class SiteLanguagesBeanCreator implements Parcelable.Creator<BeanLanguage.SiteLanguagesBean> {

    @Override
    public BeanLanguage.SiteLanguagesBean createFromParcel(Parcel source) {
        return new BeanLanguage.SiteLanguagesBean(source);
    }

    @Override
    public BeanLanguage.SiteLanguagesBean[] newArray(int size) {
        return new BeanLanguage.SiteLanguagesBean[size];
    }
}
