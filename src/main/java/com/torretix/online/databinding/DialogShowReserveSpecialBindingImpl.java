/*
 * Binds a reservation dialog's views to four variables (a view model, a student, a can-reserve
 * record and a reserve record) and routes five clicks back to the view model. Each setter stores
 * its variable, sets one dirty bit and asks for a rebind. executeBindings later takes a snapshot
 * of the bits and updates only the view groups whose inputs changed. The full-rebind bit, set by
 * invalidateAll from the constructor, also attaches the five click listeners. Those listeners all
 * point back at this object with a source id, and _internalCallbackOnClick reads the current view
 * model when the click arrives.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;

public class DialogShowReserveSpecialBindingImpl extends DialogShowReserveSpecialBinding implements com.torretix.online.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives views that have an id but appear in no expression the fixed slots 13 to 17 of the
        // 18-slot bindings array, which the constructor then casts by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_dialog_title, 13);
        sViewsWithIds.put(R.id.teacher_image, 14);
        sViewsWithIds.put(R.id.ticket_name_title, 15);
        sViewsWithIds.put(R.id.need_replace_teacher, 16);
        sViewsWithIds.put(R.id.reserve_tip_message, 17);
    }
    /**
     * Click listeners built once in the constructor. The number in each field name differs from
     * the source id it passes: mCallback29 carries id 1 (close) and mCallback33 carries id 5
     * (sureReserve).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    // flag bits: 0x1 vm, 0x2 stu, 0x4 crd, 0x8 rd, 0x10 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogShowReserveSpecialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 18 must cover the highest index used, which is 17. The array from
        // mapBindings is then handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogShowReserveSpecialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are watched. It then
        // hands each view to the superclass by its fixed slot, so these slot numbers must stay in
        // step with sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[6]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaButton) bindings[12]
            , (com.xuexiang.xui.widget.button.switchbutton.SwitchButton) bindings[10]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of the bound views so they no longer hold the markers mapBindings used
        // to find them.
        this.btClose.setTag(null);
        this.cancelByStaffTip.setTag(null);
        this.layoutForTest.setTag(null);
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
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Each listener carries a source id from 1 to 5 that _internalCallbackOnClick switches on.
        // They are assigned before invalidateAll requests the first pass, because that pass
        // attaches them to the views.
        mCallback30 = new com.torretix.online.generated.callback.OnClickListener(this, 2);
        mCallback32 = new com.torretix.online.generated.callback.OnClickListener(this, 4);
        mCallback31 = new com.torretix.online.generated.callback.OnClickListener(this, 3);
        mCallback33 = new com.torretix.online.generated.callback.OnClickListener(this, 5);
        mCallback29 = new com.torretix.online.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in. 0x10 alone makes every guarded
                // block in executeBindings run, since each mask (0x12, 0x14, 0x18) includes it. It
                // also overwrites the all-ones starting value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 6 vm, 5 stu, 2 crd, 4 rd
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns this layout has no such variable.
        if (6 == variableId) {
            setVm((com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM) variable);
        }
        else if (5 == variableId) {
            setStu((com.torretix.online.bean.model.Student) variable);
        }
        else if (2 == variableId) {
            setCrd((com.torretix.online.bean.CanReserveData) variable);
        }
        else if (4 == variableId) {
            setRd((com.torretix.online.bean.ReserveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, but no block in executeBindings tests that bit. The view model only matters
     * when a click arrives, and _internalCallbackOnClick reads mVm afresh then, so a new value
     * takes effect on the next click even before any rebind.
     */
    @Override
    public void setVm(@Nullable com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the binding itself using the same id as setVariable, then
        // schedules a rebind instead of updating the views now.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds only the switch's checked state.
     */
    @Override
    public void setStu(@Nullable com.torretix.online.bean.model.Student Stu) {
        this.mStu = Stu;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x4 feeds only the visibility of the pay-by-ticket view.
     */
    @Override
    public void setCrd(@Nullable com.torretix.online.bean.CanReserveData Crd) {
        this.mCrd = Crd;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives the texts, the two colors and the ticket row's visibility, and all of them
     * are recomputed together from rd.
     */
    @Override
    public void setRd(@Nullable com.torretix.online.bean.ReserveData Rd) {
        this.mRd = Rd;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock. A setter that runs during this pass sets
            // its bit again and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxRdBoolean = false;
        int crdCanPayTicketViewGONEViewVISIBLE = 0;
        java.lang.String tvTeacherNameName = null;
        com.torretix.online.bean.model.Student stu = mStu;
        java.lang.String rdTicketTicketName = null;
        java.lang.String rdCurriculumLessonTimeText = null;
        int booleanRdBooleanViewColorGreyViewColorCommonColorwhiteViewColorGrey600 = 0;
        com.torretix.online.bean.CanReserveData crd = mCrd;
        boolean stuIsIsSubstitute = false;
        java.lang.String rdCurriculumName = null;
        int androidxDatabindingViewDataBindingSafeUnboxRdBooleanViewGONEViewVISIBLE = 0;
        int booleanRdBooleanViewDrawableConvertColorToDrawableViewColorXpage_actionbar_colorViewDrawableConvertColorToDrawableViewColorAppbackground = 0;
        com.torretix.online.bean.ReserveData rd = mRd;
        java.lang.String tvLessonTimeName = null;

        // Mask 0x12 means the student changed or a full rebind is pending. A null student leaves
        // the switch unchecked.
        if ((dirtyFlags & 0x12L) != 0) {
                // read stu.isSubstitute
                if (stu != null) {
                    stuIsIsSubstitute = stu.isSubstitute();
                }
        }
        // Mask 0x14 covers a changed crd or a full rebind. A null crd counts as unable to pay, so
        // the pay-by-ticket view becomes GONE.
        if ((dirtyFlags & 0x14L) != 0) {
                // read crd.canPayTicket
                boolean crdCanPayTicket = false;
                if (crd != null) {
                    crdCanPayTicket = crd.canPayTicket();
                }
                if (crdCanPayTicket) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                // read crd.canPayTicket ? View.VISIBLE : View.GONE
                crdCanPayTicketViewGONEViewVISIBLE = ((crdCanPayTicket) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Mask 0x18 covers a changed rd or a full rebind. For example, after only setRd the
        // snapshot is 0x8, so this block and its matching view block run. Because 0x8 & 0x12 and
        // 0x8 & 0x14 are both zero, the switch and the pay view keep their state.
        if ((dirtyFlags & 0x18L) != 0) {
                com.torretix.online.bean.model.Curriculum rdCurriculum = null;
                com.torretix.online.bean.model.Teacher rdTeacher = null;
                com.torretix.online.bean.CanReserveData.TicketsBean rdTicket = null;
                java.lang.String rdCurriculumLessonTimeName = null;

                // When rd is null, every text stays null and the ticket flag stays false. The
                // views then show the grey_600 text color and the appbackground color, and the
                // ticket row is GONE.
                if (rd != null) {
                    // read rd.lessonTime
                    tvLessonTimeName = rd.getLessonTime();
                    // read rd.ticket
                    androidxDatabindingViewDataBindingSafeUnboxRdBoolean = rd.isTicket();
                    // read rd.teacher
                    rdTeacher = rd.getTeacher();
                    // read rd.curriculum
                    rdCurriculum = rd.getCurriculum();
                    // read rd.ticket
                    rdTicket = rd.getTicket();
                }
                if(androidxDatabindingViewDataBindingSafeUnboxRdBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }

                // read rd.ticket ? R.color.white : R.color.grey_600
                booleanRdBooleanViewColorGreyViewColorCommonColorwhiteViewColorGrey600 = androidxDatabindingViewDataBindingSafeUnboxRdBoolean ? getColorFromResource(reserveTypeForTicketText, R.color.white) : getColorFromResource(reserveTypeForTicketText, R.color.grey_600);
                // read rd.ticket ? R.color.xpage_actionbar_color : R.color.appbackground
                booleanRdBooleanViewDrawableConvertColorToDrawableViewColorXpage_actionbar_colorViewDrawableConvertColorToDrawableViewColorAppbackground = androidxDatabindingViewDataBindingSafeUnboxRdBoolean ? getColorFromResource(reserveTypeForTicketView, R.color.xpage_actionbar_color) : getColorFromResource(reserveTypeForTicketView, R.color.appbackground);
                // read rd.ticket ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxRdBooleanViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxRdBoolean) ? android.view.View.VISIBLE : android.view.View.GONE);

                // Teacher, curriculum and ticket are each checked separately, so a missing one
                // leaves only its own text null.
                if(rdTeacher != null) {
                    // read rd.teacher.name
                    tvTeacherNameName = rdTeacher.getName();
                }
                if(rdCurriculum != null) {
                    // read rd.curriculum.lessonTimeName
                    rdCurriculumLessonTimeName = rdCurriculum.getLessonTimeName();
                    // read rd.curriculum.name
                    rdCurriculumName = rdCurriculum.getName();
                }
                if(rdTicket != null) {
                    // read rd.ticket.ticket_name
                    rdTicketTicketName = rdTicket.getTicket_name();
                }

                // String concatenation turns a null lessonTimeName, including the case with no
                // curriculum, into the text "(null)", so this field is never null. A name of
                // "9:00" gives "(9:00)".
                rdCurriculumLessonTimeText = ("(" + rdCurriculumLessonTimeName) + ")";
        }

        // The listeners are final and never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            // batch finished
            this.btClose.setOnClickListener(mCallback29);
            this.cancelByStaffTip.setOnClickListener(mCallback32);
            this.reserveTypeForTicketView.setOnClickListener(mCallback30);
            this.sButton.setOnClickListener(mCallback33);
            this.ticketView.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // batch finished
            this.reserveTypeForTicketText.setTextColor(booleanRdBooleanViewColorGreyViewColorCommonColorwhiteViewColorGrey600);
            // The color int is wrapped in a drawable because setBackground takes a drawable. The
            // color itself was resolved against this view by getColorFromResource.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reserveTypeForTicketView, androidx.databinding.adapters.Converters.convertColorToDrawable(booleanRdBooleanViewDrawableConvertColorToDrawableViewColorXpage_actionbar_colorViewDrawableConvertColorToDrawableViewColorAppbackground));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketName, rdTicketTicketName);
            // The ticket row's visibility comes from rd's ticket flag, while the pay view's
            // visibility comes from crd in the block below.
            this.ticketView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxRdBooleanViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurriculumName, rdCurriculumName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurriculumTime, rdCurriculumLessonTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLessonTime, tvLessonTimeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacherName, tvTeacherNameName);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // batch finished
            this.reserveTypeForTicketView.setVisibility(crdCanPayTicketViewGONEViewVISIBLE);
        }
        // Copies the student's substitute flag into the switch's checked state.
        if ((dirtyFlags & 0x12L) != 0) {
            // batch finished
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sbIos, stuIsIsSubstitute);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mVm once into a local and does nothing when it is null, so a click
        // before setVm is ignored.
        switch(sourceId) {
            case 1: {
                // vm.close(callbackArg_0)
                com.torretix.online.widget.dialog.CustomizeViewModel vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.close(callbackArg_0);
                }
                break;
            }
            case 2: {
                // vm.useTicketPay(callbackArg_0)
                com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.useTicketPay(callbackArg_0);
                }
                break;
            }
            case 3: {
                // vm.selectTicket(callbackArg_0)
                com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.selectTicket(callbackArg_0);
                }
                break;
            }
            case 4: {
                // vm.showCancelRuleByStaffDialog(callbackArg_0)
                com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.showCancelRuleByStaffDialog(callbackArg_0);
                }
                break;
            }
            case 5: {
                // vm.sureReserve(callbackArg_0)
                com.torretix.online.fragment.main.lesson.dialog.ShowReserveDialogVM vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.sureReserve(callbackArg_0);
                }
                break;
            }
        }
    }
}
