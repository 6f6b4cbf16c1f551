/*
 * Parcelable creator for BeanLanguage, reading through its Parcel constructor and returning typed
 * arrays of nulls from newArray.
 */
package b.m.b.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.main.online.bean.BeanLanguage;

public class BeanLanguageCreator implements Parcelable.Creator<BeanLanguage> {

    @Override
    public BeanLanguage createFromParcel(Parcel source) {
        return new BeanLanguage(source);
    }

    @Override
    public BeanLanguage[] newArray(int size) {
        return new BeanLanguage[size];
    }
}
