/*
 * Declares the typed view fields and the four bindable variables of the reserve dialog layout,
 * along with the static factories that create a binding for R.layout.dialog_show_reserve. The
 * inflate and bind overloads without a component fetch DataBindingUtil's default component and
 * pass it to the overloads that take one, which call ViewDataBinding to inflate or bind. The
 * constructor only stores the views it is given. mCrd, mRd, mStu and mVm are read through the
 * getters here but written only through the abstract setters, so a concrete subclass decides what
 * a change to each one does to the views.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.torretix.online.bean.CanReserveData;
import com.torretix.online.bean.ReserveData;
import com.torretix.online.bean.model.Student;
import com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM;
import com.xuexiang.xui.widget.alpha.XUIAlphaButton;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public abstract class DialogShowReserveBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btClose;
    @NonNull
    public final LinearLayout cancelByStaffTip;
    @NonNull
    public final XUILinearLayout layoutForTest;
    @NonNull
    public final TextView needPoints;
    @NonNull
    public final LinearLayout needReplaceTeacher;
    @NonNull
    public final TextView nowHasPoints;
    @NonNull
    public final LinearLayout nowHasPointsView;
    @NonNull
    public final LinearLayout pointsView;
    @NonNull
    public final LinearLayout reserveTipMessage;
    @NonNull
    public final TextView reserveTypeForEverydayText;
    @NonNull
    public final XUILinearLayout reserveTypeForEverydayView;
    @NonNull
    public final TextView reserveTypeForPointText;
    @NonNull
    public final XUILinearLayout reserveTypeForPointView;
    @NonNull
    public final TextView reserveTypeForTicketText;
    @NonNull
    public final XUILinearLayout reserveTypeForTicketView;
    @NonNull
    public final XUIAlphaButton sButton;
    @NonNull
    public final SwitchButton sbIos;
    @NonNull
    public final RadiusImageView teacherImage;
    @NonNull
    public final TextView ticketName;
    @NonNull
    public final TextView ticketNameTitle;
    @NonNull
    public final LinearLayout ticketView;
    @NonNull
    public final TextView tvCurriculumName;
    @NonNull
    public final TextView tvCurriculumTime;
    @NonNull
    public final TextView tvDialogTitle;
    @NonNull
    public final TextView tvLessonTime;
    @NonNull
    public final TextView tvTeacherName;
    @Bindable
    protected CanReserveData mCrd;
    @Bindable
    protected ReserveData mRd;
    @Bindable
    protected Student mStu;
    @Bindable
    protected ShowReserveDialogVM mVm;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observed fields. The
     * views arrive in alphabetical order of field name and must be passed in exactly that order,
     * because several share a type: swapping needPoints and nowHasPoints, both TextView, would
     * compile but wire the wrong views.
     */
    public DialogShowReserveBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btClose, LinearLayout cancelByStaffTip, XUILinearLayout layoutForTest, TextView needPoints, LinearLayout needReplaceTeacher, TextView nowHasPoints, LinearLayout nowHasPointsView, LinearLayout pointsView, LinearLayout reserveTipMessage, TextView reserveTypeForEverydayText, XUILinearLayout reserveTypeForEverydayView, TextView reserveTypeForPointText, XUILinearLayout reserveTypeForPointView, TextView reserveTypeForTicketText, XUILinearLayout reserveTypeForTicketView, XUIAlphaButton sButton, SwitchButton sbIos, RadiusImageView teacherImage, TextView ticketName, TextView ticketNameTitle, LinearLayout ticketView, TextView tvCurriculumName, TextView tvCurriculumTime, TextView tvDialogTitle, TextView tvLessonTime, TextView tvTeacherName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btClose = btClose;
        this.cancelByStaffTip = cancelByStaffTip;
        this.layoutForTest = layoutForTest;
        this.needPoints = needPoints;
        this.needReplaceTeacher = needReplaceTeacher;
        this.nowHasPoints = nowHasPoints;
        this.nowHasPointsView = nowHasPointsView;
        this.pointsView = pointsView;
        this.reserveTipMessage = reserveTipMessage;
        this.reserveTypeForEverydayText = reserveTypeForEverydayText;
        this.reserveTypeForEverydayView = reserveTypeForEverydayView;
        this.reserveTypeForPointText = reserveTypeForPointText;
        this.reserveTypeForPointView = reserveTypeForPointView;
        this.reserveTypeForTicketText = reserveTypeForTicketText;
        this.reserveTypeForTicketView = reserveTypeForTicketView;
        this.sButton = sButton;
        this.sbIos = sbIos;
        this.teacherImage = teacherImage;
        this.ticketName = ticketName;
        this.ticketNameTitle = ticketNameTitle;
        this.ticketView = ticketView;
        this.tvCurriculumName = tvCurriculumName;
        this.tvCurriculumTime = tvCurriculumTime;
        this.tvDialogTitle = tvDialogTitle;
        this.tvLessonTime = tvLessonTime;
        this.tvTeacherName = tvTeacherName;
    }

    @NonNull
    public static DialogShowReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's default component can be null when none has been set, and it is passed
        // on as is.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShowReserveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the returned root view still has to be
        // added to a container by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogShowReserveBinding bind(@NonNull View view) {
        // Binds a view that is already inflated rather than creating one; the result depends on
        // that view coming from R.layout.dialog_show_reserve.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShowReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here fixes which XML this binding inflates, and attachToRoot decides
        // whether the new view is added to root right away.
        return ViewDataBinding.<DialogShowReserveBinding>inflateInternal(inflater, R.layout.dialog_show_reserve, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogShowReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogShowReserveBinding>inflateInternal(inflater, R.layout.dialog_show_reserve, null, false, component);
    }

    @Deprecated
    public static DialogShowReserveBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding's bind(Object, View, int) returns the base
        // binding type.
        return (DialogShowReserveBinding) bind(component, view, R.layout.dialog_show_reserve);
    }

    @Nullable
    public CanReserveData getCrd() {
        return mCrd;
    }

    /**
     * getCrd only returns mCrd, and the field is assigned nowhere in this class, so a value set
     * here reads back only if the subclass setter stores it.
     */
    public abstract void setCrd(@Nullable CanReserveData crd);

    @Nullable
    public ReserveData getRd() {
        return mRd;
    }

    /**
     * Like setCrd, the subclass setter has to assign mRd for getRd to return anything but null.
     */
    public abstract void setRd(@Nullable ReserveData rd);

    @Nullable
    public Student getStu() {
        return mStu;
    }

    /**
     * getStu returns mStu, which stays null until a subclass setter stores it.
     */
    public abstract void setStu(@Nullable Student stu);

    @Nullable
    public ShowReserveDialogVM getVm() {
        return mVm;
    }

    /**
     * The view model follows the same pattern: getVm only reflects what this setter's subclass
     * implementation stores in mVm.
     */
    public abstract void setVm(@Nullable ShowReserveDialogVM vm);
}
