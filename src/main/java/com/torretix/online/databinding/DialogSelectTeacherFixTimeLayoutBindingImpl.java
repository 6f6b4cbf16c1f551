/*
 * Binds a dialog layout for choosing fixed weekdays, with seven day cells, a close icon and two
 * buttons, to a view model and a bean of seven day flags. Setters store the vm or bean, mark a
 * dirty bit and request a rebind. executeBindings then takes and clears the bits under the lock
 * and recolours every day cell from the bean. Listeners are attached only on a full rebind. Each
 * click reaches _internalCallbackOnClick with a fixed source id, and that method forwards the
 * click to whatever view model is current at that moment.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;
import com.torretix.online.widget.dialog.CustomizeViewModel;

/**
 * The class is its own click target: each OnClickListener created in the constructor holds this
 * instance plus a source id, and routes the click back here, so one switch handles all ten views.
 */
public class DialogSelectTeacherFixTimeLayoutBindingImpl extends DialogSelectTeacherFixTimeLayoutBinding implements com.torretix.online.generated.callback.OnClickListener.Listener {

    /**
     * Left null, so no included layouts are mapped through this table; the three LineHorizontal
     * line slots are bound by hand in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that are found by resource id, not by tag, are given fixed slots past the tagged
        // ones: slot 24 becomes the LinearLayout and slot 25 the FlowTagLayout passed to the super
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.l_common_time, 24);
        sViewsWithIds.put(R.id.flowlayout_fix_time, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The line includes are bound from slots 23, 22 and 21; a slot that mapBindings left empty
     * gives a null field here, so any code using them must check for null.
     */
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView41;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback112;
    /**
     * Each listener's number in its name is its source id plus 105, for example mCallback107
     * carries id 2 and mCallback115 carries id 10; the switch in _internalCallbackOnClick relies
     * on these ids, not on the field names.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback108;
    @Nullable
    private final android.view.View.OnClickListener mCallback113;
    @Nullable
    private final android.view.View.OnClickListener mCallback109;
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback114;
    @Nullable
    private final android.view.View.OnClickListener mCallback110;
    @Nullable
    private final android.view.View.OnClickListener mCallback107;
    @Nullable
    private final android.view.View.OnClickListener mCallback115;
    @Nullable
    private final android.view.View.OnClickListener mCallback111;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with the full-rebind bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogSelectTeacherFixTimeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 26 slots, indices 0 to 25: tagged views fill 0 to 23, and the id-mapped
        // views fill 24 and 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DialogSelectTeacherFixTimeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches; none are watched, which
        // matches onFieldChange always returning false. Slot 0 is the root layout, and the rest
        // are passed in the order the base binding declares its view fields.
        super(bindingComponent, root, 0
            , (com.xuexiang.xui.widget.flowlayout.FlowTagLayout) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperButton) bindings[19]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperButton) bindings[20]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[5]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[7]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[9]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[11]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[13]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[15]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[17]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, so they
        // no longer hold binding tags once bound.
        this.imgClose.setTag(null);
        this.layoutForTest.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // LineHorizontalBinding.bind wraps an included line view; when the slot is null the
        // include is treated as absent, with no exception.
        this.mboundView11 = (bindings[23] != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((android.view.View) bindings[23]) : null;
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (bindings[22] != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((android.view.View) bindings[22]) : null;
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (bindings[21] != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((android.view.View) bindings[21]) : null;
        this.tvFixWeekIndex0.setTag(null);
        this.tvFixWeekIndex1.setTag(null);
        this.tvFixWeekIndex2.setTag(null);
        this.tvFixWeekIndex3.setTag(null);
        this.tvFixWeekIndex4.setTag(null);
        this.tvFixWeekIndex5.setTag(null);
        this.tvFixWeekIndex6.setTag(null);
        this.txSearch.setTag(null);
        this.txSure.setTag(null);
        this.viewFixWeekIndex0.setTag(null);
        this.viewFixWeekIndex1.setTag(null);
        this.viewFixWeekIndex2.setTag(null);
        this.viewFixWeekIndex3.setTag(null);
        this.viewFixWeekIndex4.setTag(null);
        this.viewFixWeekIndex5.setTag(null);
        this.viewFixWeekIndex6.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback112 = new com.torretix.online.generated.callback.OnClickListener(this, 7);
        mCallback108 = new com.torretix.online.generated.callback.OnClickListener(this, 3);
        mCallback113 = new com.torretix.online.generated.callback.OnClickListener(this, 8);
        mCallback109 = new com.torretix.online.generated.callback.OnClickListener(this, 4);
        mCallback106 = new com.torretix.online.generated.callback.OnClickListener(this, 1);
        mCallback114 = new com.torretix.online.generated.callback.OnClickListener(this, 9);
        mCallback110 = new com.torretix.online.generated.callback.OnClickListener(this, 5);
        mCallback107 = new com.torretix.online.generated.callback.OnClickListener(this, 2);
        mCallback115 = new com.torretix.online.generated.callback.OnClickListener(this, 10);
        mCallback111 = new com.torretix.online.generated.callback.OnClickListener(this, 6);
        // Schedules the first full pass, which sets every colour and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone already makes executeBindings redo both
                // the colours and the listeners, so earlier bits add nothing.
                mDirtyFlags = 0x4L;
        }
        // Only schedules the work; the views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the vm bit that executeBindings never tests, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids checked here are the same ones passed to notifyPropertyChanged in setVm (6) and
        // setBean (1). A value of the wrong type for its id fails the cast with a
        // ClassCastException.
        if (6 == variableId) {
            setVm((com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialogVM) variable);
        }
        else if (1 == variableId) {
            setBean((com.torretix.online.fragment.main.lesson.dialog.bean.SelectFixTimeBean) variable);
        }
        else {
            // An unknown id leaves the binding unchanged and tells the caller the variable does
            // not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialogVM Vm) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new vm alone changes no view. No
            // change is needed there, because each click reads mVm when it happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.torretix.online.fragment.main.lesson.dialog.bean.SelectFixTimeBean Bean) {
        // A null bean is allowed and, once bound, shows all seven days as unselected.
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass recolours all seven day cells.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed in one locked step. A setter that runs during this pass
            // sets its bit afresh and triggers another pass, so that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one bean, even if setBean runs meanwhile.
        com.torretix.online.fragment.main.lesson.dialog.bean.SelectFixTimeBean bean = mBean;
        int tvFixWeekIndex2AndroidColorWhite = 0;
        boolean beanSunday = false;
        int viewFixWeekIndex4AndroidColorXpage_actionbar_color_viewFixWeekIndex4AndroidColorWhite = 0;
        boolean beanMonday = false;
        int viewFixWeekIndex2AndroidColorXpage_actionbar_color_viewFixWeekIndex2AndroidColorWhite = 0;
        int tvFixWeekIndex4AndroidColorWhite_tvFixWeekIndex4AndroidColorGrey700 = 0;
        int tvFixWeekIndex6AndroidColorGrey700_tvFixWeekIndex6AndroidColorWhite = 0;
        int viewFixWeekIndex6AndroidColorXpage_actionbar_color_viewFixWeekIndex6AndroidColorWhite = 0;
        int tvFixWeekIndex0AndroidColorGrey700_tvFixWeekIndex0AndroidColorWhite = 0;
        int viewFixWeekIndex5AndroidColorWhite_viewFixWeekIndex5AndroidColorXpage_actionbar_color = 0;
        boolean beanSaturday = false;
        boolean beanTuesday = false;
        int viewFixWeekIndex3AndroidColorXpage_actionbar_color_viewFixWeekIndex3AndroidColorWhite = 0;
        int tvFixWeekIndex1AndroidColorGrey700_tvFixWeekIndex1AndroidColorWhite = 0;
        boolean beanFriday = false;
        int viewFixWeekIndex1AndroidColorXpage_actionbar_color_viewFixWeekIndex1AndroidColorWhite = 0;
        int tvFixWeekIndex5AndroidColorWhite_tvFixWeekIndex5AndroidColorGrey700 = 0;
        int viewFixWeekIndex0AndroidColorWhite_viewFixWeekIndex0AndroidColorXpage_actionbar_color = 0;
        boolean beanThursday = false;
        boolean beanWednesday = false;
        int tvFixWeekIndex3AndroidColorWhite_tvFixWeekIndex3AndroidColorGrey700 = 0;

        // Mask 0x6 is the bean bit or the full-rebind bit; a pass with only the vm bit skips all
        // colour work.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null bean every day flag keeps its default of false, so each cell gets the
            // unselected colours.
            if (bean != null) {
                // read bean.tuesday
                beanTuesday = bean.isTuesday();
                // read bean.thursday
                beanThursday = bean.isThursday();
                // read bean.sunday
                beanSunday = bean.isSunday();
                // read bean.saturday
                beanSaturday = bean.isSaturday();
                // read bean.monday
                beanMonday = bean.isMonday();
                // read bean.friday
                beanFriday = bean.isFriday();
                // read bean.wednesday
                beanWednesday = bean.isWednesday();
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanTuesday) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanThursday) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanSunday) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanSaturday) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanMonday) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanFriday) {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanWednesday) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80000L;
                }
            }


            // read beanTuesday ? @color/white : @color/grey_700
            tvFixWeekIndex2AndroidColorWhite = androidx.databinding.ViewDataBinding.getColorFromResource(this.tvFixWeekIndex2, beanTuesday ? R.color.white : R.color.grey_700);
            // read beanTuesday ? @color/xpage_actionbar_color : @color/white
            viewFixWeekIndex2AndroidColorXpage_actionbar_color_viewFixWeekIndex2AndroidColorWhite = androidx.databinding.ViewDataBinding.getColorFromResource(this.viewFixWeekIndex2, beanTuesday ? R.color.xpage_actionbar_color : R.color.white);
            // read beanThursday ? @color/white : @color/grey_700
            tvFixWeekIndex4AndroidColorWhite_tvFixWeekIndex4AndroidColorGrey700 = androidx.databinding.ViewDataBinding.getColorFromResource(this.tvFixWeekIndex4, beanThursday ? R.color.white : R.color.grey_700);
            // read beanThursday ? @color/xpage_actionbar_color : @color/white
            viewFixWeekIndex4AndroidColorXpage_actionbar_color_viewFixWeekIndex4AndroidColorWhite = androidx.databinding.ViewDataBinding.getColorFromResource(this.viewFixWeekIndex4, beanThursday ? R.color.xpage_actionbar_color : R.color.white);
            // read beanSunday ? @color/white : @color/grey_700
            tvFixWeekIndex0AndroidColorGrey700_tvFixWeekIndex0AndroidColorWhite = androidx.databinding.ViewDataBinding.getColorFromResource(this.tvFixWeekIndex0, beanSunday ? R.color.white : R.color.grey_700);
            // read beanSunday ? @color/xpage_actionbar_color : @color/white
            viewFixWeekIndex0AndroidColorWhite_viewFixWeekIndex0AndroidColorXpage_actionbar_color = androidx.databinding.ViewDataBinding.getColorFromResource(this.viewFixWeekIndex0, beanSunday ? R.color.xpage_actionbar_color : R.color.white);
            // read beanSaturday ? @color/xpage_actionbar_color : @color/white
            viewFixWeekIndex6AndroidColorXpage_actionbar_color_viewFixWeekIndex6AndroidColorWhite = androidx.databinding.ViewDataBinding.getColorFromResource(this.viewFixWeekIndex6, beanSaturday ? R.color.xpage_actionbar_color : R.color.white);
            // read beanSaturday ? @color/white : @color/grey_700
            tvFixWeekIndex6AndroidColorGrey700_tvFixWeekIndex6AndroidColorWhite = androidx.databinding.ViewDataBinding.getColorFromResource(this.tvFixWeekIndex6, beanSaturday ? R.color.white : R.color.grey_700);
            // read beanMonday ? @color/xpage_actionbar_color : @color/white
            viewFixWeekIndex1AndroidColorXpage_actionbar_color_viewFixWeekIndex1AndroidColorWhite = androidx.databinding.ViewDataBinding.getColorFromResource(this.viewFixWeekIndex1, beanMonday ? R.color.xpage_actionbar_color : R.color.white);
            // read beanMonday ? @color/white : @color/grey_700
            tvFixWeekIndex1AndroidColorGrey700_tvFixWeekIndex1AndroidColorWhite = androidx.databinding.ViewDataBinding.getColorFromResource(this.tvFixWeekIndex1, beanMonday ? R.color.white : R.color.grey_700);
            // read beanFriday ? @color/xpage_actionbar_color : @color/white
            viewFixWeekIndex5AndroidColorWhite_viewFixWeekIndex5AndroidColorXpage_actionbar_color = androidx.databinding.ViewDataBinding.getColorFromResource(this.viewFixWeekIndex5, beanFriday ? R.color.xpage_actionbar_color : R.color.white);
            // read beanFriday ? @color/white : @color/grey_700
            tvFixWeekIndex5AndroidColorWhite_tvFixWeekIndex5AndroidColorGrey700 = androidx.databinding.ViewDataBinding.getColorFromResource(this.tvFixWeekIndex5, beanFriday ? R.color.white : R.color.grey_700);
            // read beanWednesday ? @color/white : @color/grey_700
            tvFixWeekIndex3AndroidColorWhite_tvFixWeekIndex3AndroidColorGrey700 = androidx.databinding.ViewDataBinding.getColorFromResource(this.tvFixWeekIndex3, beanWednesday ? R.color.white : R.color.grey_700);
            // read beanWednesday ? @color/xpage_actionbar_color : @color/white
            viewFixWeekIndex3AndroidColorXpage_actionbar_color_viewFixWeekIndex3AndroidColorWhite = androidx.databinding.ViewDataBinding.getColorFromResource(this.viewFixWeekIndex3, beanWednesday ? R.color.xpage_actionbar_color : R.color.white);
        }

        // For each day, selected means white text on an xpage_actionbar_color cell, and unselected
        // means grey_700 text on a white cell. Index 0 is Sunday and index 6 is Saturday. For
        // example, a bean with only isWednesday true turns cell 3 white-on-action-bar and leaves
        // the other six grey-on-white.
        if ((dirtyFlags & 0x6L) != 0) {

            // Text colours are resolved colour ints, not resource ids, because
            // getColorFromResource has already looked them up against each view's context.
            this.tvFixWeekIndex0.setTextColor(tvFixWeekIndex0AndroidColorGrey700_tvFixWeekIndex0AndroidColorWhite);
            this.tvFixWeekIndex1.setTextColor(tvFixWeekIndex1AndroidColorGrey700_tvFixWeekIndex1AndroidColorWhite);
            this.tvFixWeekIndex2.setTextColor(tvFixWeekIndex2AndroidColorWhite);
            this.tvFixWeekIndex3.setTextColor(tvFixWeekIndex3AndroidColorWhite_tvFixWeekIndex3AndroidColorGrey700);
            this.tvFixWeekIndex4.setTextColor(tvFixWeekIndex4AndroidColorWhite_tvFixWeekIndex4AndroidColorGrey700);
            this.tvFixWeekIndex5.setTextColor(tvFixWeekIndex5AndroidColorWhite_tvFixWeekIndex5AndroidColorGrey700);
            this.tvFixWeekIndex6.setTextColor(tvFixWeekIndex6AndroidColorGrey700_tvFixWeekIndex6AndroidColorWhite);
            // Each colour int is wrapped as a drawable before it is set as the cell's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewFixWeekIndex0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewFixWeekIndex0AndroidColorWhite_viewFixWeekIndex0AndroidColorXpage_actionbar_color));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewFixWeekIndex1, androidx.databinding.adapters.Converters.convertColorToDrawable(viewFixWeekIndex1AndroidColorXpage_actionbar_color_viewFixWeekIndex1AndroidColorWhite));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewFixWeekIndex2, androidx.databinding.adapters.Converters.convertColorToDrawable(viewFixWeekIndex2AndroidColorXpage_actionbar_color_viewFixWeekIndex2AndroidColorWhite));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewFixWeekIndex3, androidx.databinding.adapters.Converters.convertColorToDrawable(viewFixWeekIndex3AndroidColorXpage_actionbar_color_viewFixWeekIndex3AndroidColorWhite));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewFixWeekIndex4, androidx.databinding.adapters.Converters.convertColorToDrawable(viewFixWeekIndex4AndroidColorXpage_actionbar_color_viewFixWeekIndex4AndroidColorWhite));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewFixWeekIndex5, androidx.databinding.adapters.Converters.convertColorToDrawable(viewFixWeekIndex5AndroidColorWhite_viewFixWeekIndex5AndroidColorXpage_actionbar_color));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewFixWeekIndex6, androidx.databinding.adapters.Converters.convertColorToDrawable(viewFixWeekIndex6AndroidColorXpage_actionbar_color_viewFixWeekIndex6AndroidColorWhite));
        }
        // Listeners are attached only on a full rebind. They never need refreshing because each
        // listener holds a fixed id, and the view model is read only at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imgClose.setOnClickListener(mCallback106);
            this.txSearch.setOnClickListener(mCallback114);
            this.txSure.setOnClickListener(mCallback115);
            this.viewFixWeekIndex0.setOnClickListener(mCallback107);
            this.viewFixWeekIndex1.setOnClickListener(mCallback108);
            this.viewFixWeekIndex2.setOnClickListener(mCallback109);
            this.viewFixWeekIndex3.setOnClickListener(mCallback110);
            this.viewFixWeekIndex4.setOnClickListener(mCallback111);
            this.viewFixWeekIndex5.setOnClickListener(mCallback112);
            this.viewFixWeekIndex6.setOnClickListener(mCallback113);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id tells which view was tapped: 1 is the close icon, 2 to 8 are day cells 0
        // to 6, 9 is txSearch and 10 is txSure.
        switch(sourceId) {
        // This case reads mVm through its CustomizeViewModel type, because close is called on that
        // type.
        case 1: {
            // localize variables for thread safety
            CustomizeViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = (vm) != (null);
            // A click that arrives while no vm is set is dropped without error.
            if (vmJavaLangObjectNull) {
                vm.close(callbackArg_0);
            }
            break;
        }
        // Day cell 0, the Sunday cell; the weekday index passed matches the cell index, so
        // clickWeekDay gets 0.
        case 2: {
            com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialogVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.clickWeekDay(callbackArg_0, 0);
            }
            break;
        }
        // Day cell 1, the Monday cell, passes index 1.
        case 3: {
            com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialogVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.clickWeekDay(callbackArg_0, 1);
            }
            break;
        }
        // Day cell 2, the Tuesday cell, passes index 2.
        case 4: {
            com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialogVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.clickWeekDay(callbackArg_0, 2);
            }
            break;
        }
        // Day cell 3, the Wednesday cell, passes index 3.
        case 5: {
            com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialogVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.clickWeekDay(callbackArg_0, 3);
            }
            break;
        }
        // Day cell 4, the Thursday cell, passes index 4.
        case 6: {
            com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialogVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.clickWeekDay(callbackArg_0, 4);
            }
            break;
        }
        // Day cell 5, the Friday cell, passes index 5.
        case 7: {
            com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialogVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.clickWeekDay(callbackArg_0, 5);
            }
            break;
        }
        // Day cell 6, the Saturday cell, passes index 6.
        case 8: {
            com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialogVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.clickWeekDay(callbackArg_0, 6);
            }
            break;
        }
        // The txSearch button calls resetSelect on the view model.
        case 9: {
            com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialogVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.resetSelect(callbackArg_0);
            }
            break;
        }
        // The txSure button calls selectSure on the view model.
        case 10: {
            com.torretix.online.fragment.main.lesson.dialog.SelectFixTimeDialogVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.selectSure(callbackArg_0);
            }
            break;
        }
        // Every id created in the constructor has a case above, so this branch is reached only by
        // an id that no listener here uses.
        default:
            break;
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
