/*
 * Concrete binding for the select-teacher-time dialog: it maps the layout's views into a 23-slot
 * array, wires seven click listeners to the view model and keeps the selected state of five
 * time-span views in step with the bean. Setters record a dirty bit (0x1 for vm, 0x2 for bean) and
 * request a rebind, and 0x4 stands for a full rebind. executeBindings later snapshots and clears
 * the bits and applies only the updates they select. Each click reaches _internalCallbackOnClick
 * through an OnClickListener that carries a source id; that method reads mVm at that moment and
 * does nothing when it is null.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;

public class DialogSelectTeacherTimeLayoutBindingImpl extends DialogSelectTeacherTimeLayoutBinding implements com.torretix.online.generated.callback.OnClickListener.Listener {

    /**
     * No include tags are resolved through an IncludedLayouts table. The two LineHorizontalBinding
     * children at slots 9 and 10 are bound by hand in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 11–22 of the bindings array, so mapBindings can store the views
        // it finds by id. Slots 0–10 are filled from views the layout tags for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendarView, 11);
        sViewsWithIds.put(R.id.tcv_select, 12);
        sViewsWithIds.put(R.id.l_common_time, 13);
        sViewsWithIds.put(R.id.flowlayout_hot_use_time, 14);
        sViewsWithIds.put(R.id.l_all_time, 15);
        sViewsWithIds.put(R.id.flowlayout_all_time, 16);
        sViewsWithIds.put(R.id.search_time_span_label, 17);
        sViewsWithIds.put(R.id.search_time_span_img, 18);
        sViewsWithIds.put(R.id.search_time_span_text, 19);
        sViewsWithIds.put(R.id.expandable_layout, 20);
        sViewsWithIds.put(R.id.timeSpanContainer, 21);
        sViewsWithIds.put(R.id.tx_search, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Null when mapBindings found no view at slot 9; the same holds for the next field and slot
     * 10.
     */
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView11;
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView12;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback128;
    @Nullable
    private final android.view.View.OnClickListener mCallback126;
    @Nullable
    private final android.view.View.OnClickListener mCallback124;
    @Nullable
    private final android.view.View.OnClickListener mCallback122;
    @Nullable
    private final android.view.View.OnClickListener mCallback127;
    @Nullable
    private final android.view.View.OnClickListener mCallback125;
    @Nullable
    private final android.view.View.OnClickListener mCallback123;

    /**
     * mapBindings walks root once and fills a 23-element array (slots 0–22) with the views it
     * finds. The private constructor then casts each slot to its field.
     */
    public DialogSelectTeacherTimeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DialogSelectTeacherTimeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as local field count means no observable fields are registered, which is
        // why onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarView) bindings[11]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[20]
            , (com.xuexiang.xui.widget.flowlayout.FlowTagLayout) bindings[16]
            , (com.xuexiang.xui.widget.flowlayout.FlowTagLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (com.xuexiang.xui.widget.tabbar.TabControlView) bindings[12]
            , (com.xuexiang.xui.widget.flowlayout.FlowTagLayout) bindings[21]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperButton) bindings[22]
            , (com.xuexiang.xui.widget.button.roundbutton.RoundButton) bindings[8]
            );
        // Replaces the lookup tag on halfHour with "30". The views at slots 4–7 get "60", "120",
        // "180" and "360" below, and each of these views is the argument clickTimeSpan receives
        // when that view is tapped.
        this.halfHour.setTag("30");
        // Views that carry no tag of their own have the lookup tag cleared to null.
        this.imgClose.setTag(null);
        this.layoutForTest.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        Object currentView;
        currentView = bindings[9];
        // Slots 9 and 10 may be empty, so a child binding is created only when mapBindings found a
        // view there.
        this.mboundView11 = (currentView != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((android.view.View) currentView) : null;
        currentView = bindings[10];
        this.mboundView12 = (currentView != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((android.view.View) currentView) : null;
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag("60");
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag("120");
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag("180");
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag("360");
        this.txSure.setTag(null);
        // Stores this binding on root, so later lookups of the root view return it instead of
        // binding the view again.
        setRootTag(root);
        // listeners
        mCallback128 = new com.torretix.online.generated.callback.OnClickListener(this, 7);
        mCallback126 = new com.torretix.online.generated.callback.OnClickListener(this, 5);
        mCallback124 = new com.torretix.online.generated.callback.OnClickListener(this, 3);
        mCallback122 = new com.torretix.online.generated.callback.OnClickListener(this, 1);
        mCallback127 = new com.torretix.online.generated.callback.OnClickListener(this, 6);
        mCallback125 = new com.torretix.online.generated.callback.OnClickListener(this, 4);
        mCallback123 = new com.torretix.online.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit, so the first executeBindings attaches every listener and
        // applies the bean state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 or 0x2 bit is replaced. Nothing is
                // lost, because 0x4 alone already selects both blocks of executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are consulted here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the two handled leaves the binding untouched and returns false. A
        // variable of the wrong type for id 6 or 1 fails the cast with a ClassCastException.
        boolean variableSet = true;
        // 6: vm, 1: bean
        if (6 == variableId) {
            setVm((com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM) variable);
        }
        else if (1 == variableId) {
            setBean((com.torretix.online.fragment.main.lesson.dialog.bean.SelectTimeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No branch of executeBindings tests the 0x1 bit set here, because mVm is read only inside
     * click callbacks. The rebind requested here therefore changes no view.
     */
    public void setVm(@Nullable com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 6 is the same vm id that setVariable uses, so observers of this binding learn which
        // property changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Setting the bean, even to null, sets 0x2, so the next pass recomputes all five selected
     * states from it.
     */
    public void setBean(@Nullable com.torretix.online.fragment.main.lesson.dialog.bean.SelectTimeBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change notifications never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the same lock the setters use. A setter that runs
        // during this pass therefore sets a fresh bit and triggers another pass instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torretix.online.fragment.main.lesson.dialog.bean.SelectTimeBean bean = mBean;
        boolean beanTimeSpan2H = false;
        boolean beanTimeSpan6H = false;
        boolean beanTimeSpan3H = false;
        boolean beanTimeSpan1H = false;
        boolean beanTimeSpan30 = false;

        // Mask 0x6 matches a bean change (0x2) or a full rebind (0x4). For example, after setBean
        // alone the flags are 0x2, and 0x2 & 0x6 = 0x2, so the bean is read but the 0x4 listener
        // block below is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null bean leaves all five locals false, which clears the selected state of
                // every time-span view.
                if (bean != null) {
                    // read bean.timeSpan2H
                    beanTimeSpan2H = bean.isTimeSpan2H();
                    // read bean.timeSpan6H
                    beanTimeSpan6H = bean.isTimeSpan6H();
                    // read bean.timeSpan3H
                    beanTimeSpan3H = bean.isTimeSpan3H();
                    // read bean.timeSpan1H
                    beanTimeSpan1H = bean.isTimeSpan1H();
                    // read bean.timeSpan30
                    beanTimeSpan30 = bean.isTimeSpan30();
                }
        }
        // Listeners are attached only on a full rebind, because the callback objects are final and
        // never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.halfHour.setOnClickListener(mCallback123);
            this.imgClose.setOnClickListener(mCallback122);
            this.mboundView4.setOnClickListener(mCallback124);
            this.mboundView5.setOnClickListener(mCallback125);
            this.mboundView6.setOnClickListener(mCallback126);
            this.mboundView7.setOnClickListener(mCallback127);
            this.txSure.setOnClickListener(mCallback128);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Pairs each view with a bean flag: halfHour with timeSpan30, and slots 4, 5, 6 and 7
            // with timeSpan1H, 2H, 3H and 6H.
            this.halfHour.setSelected(beanTimeSpan30);
            this.mboundView4.setSelected(beanTimeSpan1H);
            this.mboundView5.setSelected(beanTimeSpan2H);
            this.mboundView6.setSelected(beanTimeSpan3H);
            this.mboundView7.setSelected(beanTimeSpan6H);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mVm is read when the click happens, so whichever view model is current handles it. Each
        // case checks it for null and drops the click silently when no vm is set.
        com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.torretix.online.widget.dialog.CustomizeViewModel vm1 = null;
        // vm != null
        boolean vmJavaLangObjectNull1 = false;
        // vm
        com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM vm3 = null;
        // vm != null
        boolean vmJavaLangObjectNull2 = false;
        // vm
        com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM vm2 = null;
        // vm != null
        boolean vmJavaLangObjectNull3 = false;
        // vm
        com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM vm4 = null;
        // vm != null
        boolean vmJavaLangObjectNull4 = false;
        // vm
        com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM vm5 = null;
        // vm != null
        boolean vmJavaLangObjectNull5 = false;
        // vm
        com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM vm6 = null;


        // Source 1 is imgClose and calls close. Sources 2–6 are the five time-span views and all
        // call clickTimeSpan with the tapped view. Source 7 is txSure and calls selectSure.
        switch(sourceId) {
            // vm1 is typed as CustomizeViewModel, so the SelectTimeDialogVM in mVm is assignable
            // to that type and close is reached through it.
            case 1: {
                // vm
                vm1 = mVm;
                // vm != null
                vmJavaLangObjectNull1 = (vm1) != (null);
                if (vmJavaLangObjectNull1) {




                    vm1.close(callbackArg_0);
                }
                break;
            }
            case 2: {
                // vm
                vm3 = mVm;
                // vm != null
                vmJavaLangObjectNull2 = (vm3) != (null);
                if (vmJavaLangObjectNull2) {




                    vm3.clickTimeSpan(callbackArg_0);
                }
                break;
            }
            case 3: {
                // vm
                vm2 = mVm;
                // vm != null
                vmJavaLangObjectNull3 = (vm2) != (null);
                if (vmJavaLangObjectNull3) {




                    vm2.clickTimeSpan(callbackArg_0);
                }
                break;
            }
            case 4: {
                // vm
                vm4 = mVm;
                // vm != null
                vmJavaLangObjectNull4 = (vm4) != (null);
                if (vmJavaLangObjectNull4) {




                    vm4.clickTimeSpan(callbackArg_0);
                }
                break;
            }
            case 5: {
                // vm
                vm5 = mVm;
                // vm != null
                vmJavaLangObjectNull5 = (vm5) != (null);
                if (vmJavaLangObjectNull5) {




                    vm5.clickTimeSpan(callbackArg_0);
                }
                break;
            }
            case 6: {
                // vm
                vm6 = mVm;
                // vm != null
                vmJavaLangObjectNull = (vm6) != (null);
                if (vmJavaLangObjectNull) {




                    vm6.clickTimeSpan(callbackArg_0);
                }
                break;
            }
            case 7: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.selectSure(callbackArg_0);
                }
                break;
            }
        }
    }
}
