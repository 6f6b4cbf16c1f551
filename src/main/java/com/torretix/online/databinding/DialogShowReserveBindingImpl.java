/*
 * Binds the reserve dialog's views to four variables (a ShowReserveDialogVM, a Student, a
 * CanReserveData and a ReserveData) and sends seven kinds of click back to the view model. Each
 * setter stores its value, sets a dirty bit and asks for a rebind. executeBindings then takes and
 * clears those bits under the object lock. It recomputes only the values whose variable changed
 * and pushes them into the views. Bit 0x10, set by invalidateAll, is part of every check, so the
 * first pass fills every view and attaches the click listeners. Each listener carries a numeric
 * source id that _internalCallbackOnClick maps to one view model method.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;
import com.torretix.online.bean.CanReserveData;
import com.torretix.online.bean.ReserveData;
import com.torretix.online.bean.model.Student;

public class DialogShowReserveBindingImpl extends DialogShowReserveBinding implements com.torretix.online.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get slots 21 to 25 of the bindings array.
        // These come after slots 0 to 20, which hold the views the constructor later untags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_dialog_title, 21);
        sViewsWithIds.put(R.id.teacher_image, 22);
        sViewsWithIds.put(R.id.ticket_name_title, 23);
        sViewsWithIds.put(R.id.need_replace_teacher, 24);
        sViewsWithIds.put(R.id.reserve_tip_message, 25);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback100;
    /**
     * Each listener is built once in the constructor with a fixed source id, from mCallback94 with
     * 1 up to mCallback100 with 7. It is attached to its view only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback99;
    @Nullable
    private final android.view.View.OnClickListener mCallback94;
    @Nullable
    private final android.view.View.OnClickListener mCallback95;
    @Nullable
    private final android.view.View.OnClickListener mCallback96;
    @Nullable
    private final android.view.View.OnClickListener mCallback98;
    @Nullable
    private final android.view.View.OnClickListener mCallback97;

    // dirty flag bits: 0x1 vm, 0x2 stu, 0x4 crd, 0x8 rd, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public DialogShowReserveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 26-slot array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DialogShowReserveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false. Slot 0 is the root XUILinearLayout, layoutForTest.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[10]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaButton) bindings[20]
            , (com.xuexiang.xui.widget.button.switchbutton.SwitchButton) bindings[18]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags that mapBindings used to find these views are cleared once the views are
        // captured.
        this.btClose.setTag(null);
        this.cancelByStaffTip.setTag(null);
        this.layoutForTest.setTag(null);
        this.needPoints.setTag(null);
        this.nowHasPoints.setTag(null);
        this.nowHasPointsView.setTag(null);
        this.pointsView.setTag(null);
        this.reserveTypeForEverydayText.setTag(null);
        this.reserveTypeForEverydayView.setTag(null);
        this.reserveTypeForPointText.setTag(null);
        this.reserveTypeForPointView.setTag(null);
        this.reserveTypeForTicketText.setTag(null);
        this.reserveTypeForTicketView.setTag(null);
        this.sButton.setTag(null);
        this.sbIos.setTag(null);
        this.ticketName.setTag(null);
        this.ticketView.setTag(null);
        this.tvCurriculumName.setTag(null);
        this.tvCurriculumTime.setTag(null);
        this.tvLessonTime.setTag(null);
        this.tvTeacherName.setTag(null);
        // Stores this binding on the root so later bind calls on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback100 = new com.torretix.online.generated.callback.OnClickListener(this, 7);
        mCallback99 = new com.torretix.online.generated.callback.OnClickListener(this, 6);
        mCallback94 = new com.torretix.online.generated.callback.OnClickListener(this, 1);
        mCallback95 = new com.torretix.online.generated.callback.OnClickListener(this, 2);
        mCallback96 = new com.torretix.online.generated.callback.OnClickListener(this, 3);
        mCallback98 = new com.torretix.online.generated.callback.OnClickListener(this, 5);
        mCallback97 = new com.torretix.online.generated.callback.OnClickListener(this, 4);
        // Without this, no view would be filled until a setter ran, and the click listeners would
        // never be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are dropped. Nothing is lost,
                // because 0x10 passes every mask checked in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. This includes 0x1 from setVm alone, even though that bit
            // updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids match those each setter passes to notifyPropertyChanged: 6 vm, 5 stu, 2 crd, 4
        // rd. Any other id changes nothing and returns false.
        boolean variableSet = true;
        if (6 == variableId) {
            setVm((com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM) variable);
        }
        else if (5 == variableId) {
            setStu((Student) variable);
        }
        else if (2 == variableId) {
            setCrd((CanReserveData) variable);
        }
        else if (4 == variableId) {
            setRd((ReserveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM Vm) {
        // The field is written before the bit is set. Bit 0x1 is not in the masks 0x12, 0x14 or
        // 0x18, so this pass changes no view, and mVm is only read when a click arrives.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setStu(@Nullable Student Stu) {
        // Bit 0x2 makes the next pass refresh only the student-driven views: the points text and
        // the switch.
        this.mStu = Stu;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setCrd(@Nullable CanReserveData Crd) {
        // Bit 0x4 refreshes the needed-points text and the visibility of the three
        // reservation-type views.
        this.mCrd = Crd;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setRd(@Nullable ReserveData Rd) {
        // Bit 0x8 refreshes the lesson details, the ticket row and the highlight colors of the
        // three reservation types.
        this.mRd = Rd;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use. A setter called
        // while this pass runs therefore sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stuPoints = null;
        java.lang.String stuPointsPts = null;
        boolean stuIsSubstitute = false;
        // Each variable is read once into a local, so a setter running during the pass cannot mix
        // old and new values.
        com.torretix.online.bean.model.Student stu = mStu;
        java.lang.String crdDefaultPoints = null;
        java.lang.String crdDefaultPointsPts = null;
        boolean crdCanPayPoint = false;
        boolean crdCanPayTicket = false;
        boolean crdCanPayEveryDay = false;
        int crdCanPayPointVisibility = 0;
        int crdCanPayTicketVisibility = 0;
        int crdCanPayEveryDayVisibility = 0;
        com.torretix.online.bean.CanReserveData crd = mCrd;
        com.torretix.online.bean.ReserveData rd = mRd;
        java.lang.String rdLessonTime = null;
        boolean rdPoint = false;
        boolean rdEveryday = false;
        boolean rdTicket = false;
        com.torretix.online.bean.model.Teacher rdTeacher = null;
        java.lang.String rdTeacherName = null;
        com.torretix.online.bean.model.Curriculum rdCurriculum = null;
        java.lang.String rdCurriculumLessonTimeName = null;
        java.lang.String rdCurriculumName = null;
        java.lang.String rdCurriculumLessonTimeText = null;
        com.torretix.online.bean.CanReserveData.TicketsBean rdTicketBean = null;
        java.lang.String rdTicketTicketName = null;
        int rdPointNowHasPointsViewVisibility = 0;
        int rdPointPointsViewVisibility = 0;
        int rdTicketTicketViewVisibility = 0;
        int rdPointTextColor = 0;
        int rdPointViewColor = 0;
        int rdTicketTextColor = 0;
        int rdTicketViewColor = 0;
        int rdEverydayTextColor = 0;
        int rdEverydayViewColor = 0;

        // Runs when stu changed (0x2) or on a full rebind (0x10). For example, getPoints returning
        // "120" gives "120pts". If stu is null, the switch value stays false and concatenation
        // gives "nullpts".
        if ((dirtyFlags & 0x12L) != 0) {
                if (stu != null) {
                    // read stu.isSubstitute
                    stuIsSubstitute = stu.isSubstitute();
                    // read stu.points
                    stuPoints = stu.getPoints();
                }
                stuPointsPts = stuPoints + "pts";
        }

        // Runs when crd changed (0x4) or on a full rebind. A null crd leaves every can-pay flag
        // false.
        if ((dirtyFlags & 0x14L) != 0) {

                if (crd != null) {
                    // read crd.defaultPoints
                    crdDefaultPoints = crd.getDefault_points();
                    // read crd.canPayPoint
                    crdCanPayPoint = crd.canPayPoint();
                    // read crd.canPayTicket
                    crdCanPayTicket = crd.canPayTicket();
                    // read crd.canPayEveryDay
                    crdCanPayEveryDay = crd.canPayEveryDay();
                }
            // With a null default_points value, Java concatenation yields "nullpts".
            crdDefaultPointsPts = crdDefaultPoints + "pts";
            if((dirtyFlags & 0x14L) != 0) {
                if(crdCanPayPoint) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(crdCanPayTicket) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(crdCanPayEveryDay) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // Each reservation-type view is shown only if crd allows that payment. GONE collapses
            // its space, so a null crd removes all three.
            crdCanPayPointVisibility = ((crdCanPayPoint) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            crdCanPayTicketVisibility = ((crdCanPayTicket) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            crdCanPayEveryDayVisibility = ((crdCanPayEveryDay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Runs when rd changed (0x8) or on a full rebind. A null rd leaves the point, everyday and
        // ticket flags false and every text null.
        if ((dirtyFlags & 0x18L) != 0) {

                if (rd != null) {
                    // read rd.lessonTime
                    rdLessonTime = rd.getLessonTime();
                    // read rd.point
                    rdPoint = rd.isPoint();
                    // read rd.teacher
                    rdTeacher = rd.getTeacher();
                    // read rd.ticket
                    rdTicketBean = rd.getTicket();
                    // read rd.curriculum
                    rdCurriculum = rd.getCurriculum();
                    // read rd.everyday
                    rdEveryday = rd.isEveryday();
                    // read rd.isTicket
                    rdTicket = rd.isTicket();
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(rdPoint) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(rdEveryday) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(rdTicket) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }
            // The ticket row is collapsed unless rd marks a ticket reservation.
            rdTicketTicketViewVisibility = ((rdTicket) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // A selected type gets white text on xpage_actionbar_color, and an unselected one gets
            // grey_600 on appbackground. Each flag is tested on its own, so several types can look
            // selected at once.
            rdTicketTextColor = ((rdTicket) ? (getColorFromResource(reserveTypeForTicketText, R.color.white)) : (getColorFromResource(reserveTypeForTicketText, R.color.grey_600)));
            rdTicketViewColor = ((rdTicket) ? (getColorFromResource(reserveTypeForTicketView, R.color.xpage_actionbar_color)) : (getColorFromResource(reserveTypeForTicketView, R.color.appbackground)));
            rdPointViewColor = ((rdPoint) ? (getColorFromResource(reserveTypeForPointView, R.color.xpage_actionbar_color)) : (getColorFromResource(reserveTypeForPointView, R.color.appbackground)));
            // The current-points view uses INVISIBLE and keeps its space, while pointsView uses
            // GONE and collapses.
            rdPointNowHasPointsViewVisibility = ((rdPoint) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            rdPointPointsViewVisibility = ((rdPoint) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            rdPointTextColor = ((rdPoint) ? (getColorFromResource(reserveTypeForPointText, R.color.white)) : (getColorFromResource(reserveTypeForPointText, R.color.grey_600)));
            rdEverydayViewColor = ((rdEveryday) ? (getColorFromResource(reserveTypeForEverydayView, R.color.xpage_actionbar_color)) : (getColorFromResource(reserveTypeForEverydayView, R.color.appbackground)));
            rdEverydayTextColor = ((rdEveryday) ? (getColorFromResource(reserveTypeForEverydayText, R.color.white)) : (getColorFromResource(reserveTypeForEverydayText, R.color.grey_600)));
            // Stays null when rd has no teacher, which leaves the name view empty.
            rdTeacherName = null;
            if (rdTeacher != null) {
                // read rd.teacher.name
                rdTeacherName = rdTeacher.getName();
            }
                // A null curriculum leaves lessonTimeName null, so the time text becomes "(null)".
                // A lessonTimeName of "Morning" gives "(Morning)".
                if (rdCurriculum != null) {

                    // read rd.curriculum.lessonTimeName
                    rdCurriculumLessonTimeName = rdCurriculum.getLessonTimeName();
                    // read rd.curriculum.name
                    rdCurriculumName = rdCurriculum.getName();
                }
                // read (("(") + (rd.curriculum.lessonTimeName)) + (")")
                rdCurriculumLessonTimeText = (("(") + (rdCurriculumLessonTimeName)) + (")");
            // Without a ticket bean the ticket name text is set to null.
            if (rdTicketBean != null) {
                // read rd.ticket.ticketName
                rdTicketTicketName = rdTicketBean.getTicket_name();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // The listeners never change, so they are attached only on a full rebind and not on
            // each variable update.
            this.btClose.setOnClickListener(mCallback94);
            this.cancelByStaffTip.setOnClickListener(mCallback99);
            this.reserveTypeForEverydayView.setOnClickListener(mCallback96);
            this.reserveTypeForPointView.setOnClickListener(mCallback95);
            this.reserveTypeForTicketView.setOnClickListener(mCallback97);
            this.sButton.setOnClickListener(mCallback100);
            this.ticketView.setOnClickListener(mCallback98);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Pushes the values computed in the crd block. The mask matches that block, so each
            // value here was freshly computed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.needPoints, crdDefaultPointsPts);
            this.reserveTypeForEverydayView.setVisibility(crdCanPayEveryDayVisibility);
            this.reserveTypeForPointView.setVisibility(crdCanPayPointVisibility);
            this.reserveTypeForTicketView.setVisibility(crdCanPayTicketVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The switch reflects stu.isSubstitute, and a null stu unchecks it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nowHasPoints, stuPointsPts);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sbIos, stuIsSubstitute);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Every value pushed in this block comes from the rd block above, which runs under the
            // same mask.
            this.nowHasPointsView.setVisibility(rdPointNowHasPointsViewVisibility);
            this.pointsView.setVisibility(rdPointPointsViewVisibility);
            this.reserveTypeForEverydayText.setTextColor(rdEverydayTextColor);
            // The int color is wrapped as a drawable before it becomes the view's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reserveTypeForEverydayView, androidx.databinding.adapters.Converters.convertColorToDrawable(rdEverydayViewColor));
            this.reserveTypeForPointText.setTextColor(rdPointTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reserveTypeForPointView, androidx.databinding.adapters.Converters.convertColorToDrawable(rdPointViewColor));
            this.reserveTypeForTicketText.setTextColor(rdTicketTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reserveTypeForTicketView, androidx.databinding.adapters.Converters.convertColorToDrawable(rdTicketViewColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketName, rdTicketTicketName);
            this.ticketView.setVisibility(rdTicketTicketViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurriculumName, rdCurriculumName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurriculumTime, rdCurriculumLessonTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLessonTime, rdLessonTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherName, rdTeacherName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the constructor: 1 btClose, 2 point type, 3 everyday type, 4 ticket
        // type, 5 ticketView, 6 cancelByStaffTip, 7 sButton.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Vm != null
                boolean VmJavaLangObjectNull = false;
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM Vm = mVm;

                VmJavaLangObjectNull = (Vm) != (null);
                // When no view model has been set, the click is ignored.
                if (VmJavaLangObjectNull) {

                    Vm.close(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Vm != null
                boolean VmJavaLangObjectNull = false;
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM Vm = mVm;

                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {

                    // A click on the point reservation type hands the clicked view to usePointPay.
                    Vm.usePointPay(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Vm != null
                boolean VmJavaLangObjectNull = false;
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM Vm = mVm;

                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {

                    // A click on the everyday reservation type goes to useEverydayPay.
                    Vm.useEverydayPay(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // Vm != null
                boolean VmJavaLangObjectNull = false;
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM Vm = mVm;

                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {

                    // A click on the ticket reservation type goes to useTicketPay.
                    Vm.useTicketPay(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // Vm != null
                boolean VmJavaLangObjectNull = false;
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM Vm = mVm;

                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {

                    // A click on the ticket row goes to selectTicket.
                    Vm.selectTicket(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // Vm != null
                boolean VmJavaLangObjectNull = false;
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM Vm = mVm;

                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {

                    // A click on cancelByStaffTip goes to showCancelRuleByStaffDialog.
                    Vm.showCancelRuleByStaffDialog(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // Vm != null
                boolean VmJavaLangObjectNull = false;
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM Vm = mVm;

                VmJavaLangObjectNull = (Vm) != (null);
                if (VmJavaLangObjectNull) {

                    // The sButton click confirms through sureReserve.
                    Vm.sureReserve(callbackArg_0);
                }
                break;
            }
            // Ids outside 1 to 7 are ignored.
            default:
                break;
        }
    }
}
