/*
 * Parcelable creator for BeanLogin that leaves reading to the class's Parcel constructor; newArray
 * gives empty slots.
 */
package b.m.b.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.main.online.bean.BeanLogin;

public class BeanLoginCreator implements Parcelable.Creator<BeanLogin> {

    @Override
    public BeanLogin createFromParcel(Parcel source) {
        return new BeanLogin(source);
    }

    @Override
    public BeanLogin[] newArray(int size) {
        return new BeanLogin[size];
    }
}
