/*
 * Declares the view references and the four bindable variables for the dialog_show_reserve_special
 * layout. It also provides static factories that inflate that layout or attach to an already
 * inflated view. A concrete subclass implements the setters and receives the views through the
 * constructor. The getters return whatever value was last stored.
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

/**
 * Holds only the state shared by any implementation. Turning variable values into view content is
 * left to the subclass behind the abstract setters.
 */
public abstract class DialogShowReserveSpecialBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected CanReserveData mCrd;
    /**
     * The subclass setters write these protected fields. A getter returns null until its setter
     * has been called.
     */
    @Bindable
    protected ReserveData mRd;
    @Bindable
    protected Student mStu;
    @Bindable
    protected ShowReserveDialogVM mVm;

    // views
    @NonNull
    public final ImageView btClose;
    @NonNull
    public final LinearLayout cancelByStaffTip;
    @NonNull
    public final XUILinearLayout layoutForTest;
    @NonNull
    public final LinearLayout needReplaceTeacher;
    @NonNull
    public final LinearLayout reserveTipMessage;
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

    /**
     * The subclass passes in the views it found in the inflated layout, and each one is kept in a
     * final field. _localFieldCount is forwarded unchanged to ViewDataBinding.
     */
    public DialogShowReserveSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btClose
        , LinearLayout cancelByStaffTip
        , XUILinearLayout layoutForTest
        , LinearLayout needReplaceTeacher
        , LinearLayout reserveTipMessage
        , TextView reserveTypeForTicketText
        , XUILinearLayout reserveTypeForTicketView
        , XUIAlphaButton sButton
        , SwitchButton sbIos
        , RadiusImageView teacherImage
        , TextView ticketName
        , TextView ticketNameTitle
        , LinearLayout ticketView
        , TextView tvCurriculumName
        , TextView tvCurriculumTime
        , TextView tvDialogTitle
        , TextView tvLessonTime
        , TextView tvTeacherName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btClose = btClose;
        this.cancelByStaffTip = cancelByStaffTip;
        this.layoutForTest = layoutForTest;
        this.needReplaceTeacher = needReplaceTeacher;
        this.reserveTipMessage = reserveTipMessage;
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
    /**
     * These setters are abstract, so storing the value and scheduling a view refresh are both up
     * to the subclass.
     */
    public abstract void setCrd(@Nullable CanReserveData Crd);
    public abstract void setRd(@Nullable ReserveData Rd);
    public abstract void setStu(@Nullable Student Stu);
    public abstract void setVm(@Nullable ShowReserveDialogVM Vm);

    /**
     * Returns the stored field as is, with no copy.
     */
    @Nullable
    public CanReserveData getCrd() {
        return mCrd;
    }

    @Nullable
    public ReserveData getRd() {
        return mRd;
    }

    @Nullable
    public Student getStu() {
        return mStu;
    }

    @Nullable
    public ShowReserveDialogVM getVm() {
        return mVm;
    }

    /**
     * Uses the process-wide default component from DataBindingUtil.
     */
    @NonNull
    public static DialogShowReserveSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogShowReserveSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root and returns its binding. With attachToRoot
        // false, the view is only measured against root and is not added to it.
        return ViewDataBinding.<DialogShowReserveSpecialBinding>inflateInternal(inflater, R.layout.dialog_show_reserve_special, root, attachToRoot, component);
    }
    @NonNull
    public static DialogShowReserveSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogShowReserveSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the inflated view is detached from any parent.
        return ViewDataBinding.<DialogShowReserveSpecialBinding>inflateInternal(inflater, R.layout.dialog_show_reserve_special, null, false, component);
    }
    public static DialogShowReserveSpecialBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogShowReserveSpecialBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from dialog_show_reserve_special.
        return (DialogShowReserveSpecialBinding)bind(component, view, R.layout.dialog_show_reserve_special);
    }
}
