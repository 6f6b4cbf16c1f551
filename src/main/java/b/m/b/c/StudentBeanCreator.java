/*
 * Parcelable creator for BeanLogin.StudentBean that passes each read to the class's Parcel
 * constructor; newArray returns nulls of the requested size.
 */
package b.m.b.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.main.online.bean.BeanLogin;

public class StudentBeanCreator implements Parcelable.Creator<BeanLogin.StudentBean> {

    @Override
    public BeanLogin.StudentBean createFromParcel(Parcel source) {
        return new BeanLogin.StudentBean(source);
    }

    @Override
    public BeanLogin.StudentBean[] newArray(int size) {
        return new BeanLogin.StudentBean[size];
    }
}
