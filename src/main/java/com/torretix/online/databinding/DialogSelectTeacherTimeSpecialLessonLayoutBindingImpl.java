/*
 * Binds the special-lesson time-selection dialog layout to a SelectTimeDialogVM and a
 * SelectTimeBean. The constructor takes each view out of the mapped bindings array, tags the five
 * time-span views with strings, builds seven click listeners that each hold an id, and then calls
 * invalidateAll. The setters record a dirty bit and request a rebind. executeBindings takes a
 * snapshot of those bits and clears them, reattaches listeners only on a full refresh, and copies
 * the bean's five time-span booleans into the views' selected state. Clicks arrive in
 * _internalCallbackOnClick, which reads mVm at that moment and passes the view to close,
 * clickTimeSpan or selectSure.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;

public class DialogSelectTeacherTimeSpecialLessonLayoutBindingImpl extends DialogSelectTeacherTimeSpecialLessonLayoutBinding implements com.torretix.online.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 11 to 21 of the bindings array, so views that have no binding
        // expression are still found. The slot numbers must match the indices cast in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendarView, 11);
        sViewsWithIds.put(R.id.tcv_select, 12);
        sViewsWithIds.put(R.id.l_common_time, 13);
        sViewsWithIds.put(R.id.flowlayout_hot_use_time, 14);
        sViewsWithIds.put(R.id.l_all_time, 15);
        sViewsWithIds.put(R.id.flowlayout_all_time, 16);
        sViewsWithIds.put(R.id.search_time_span_label, 17);
        sViewsWithIds.put(R.id.search_time_span_img, 18);
        sViewsWithIds.put(R.id.expandable_layout, 19);
        sViewsWithIds.put(R.id.timeSpanContainer, 20);
        sViewsWithIds.put(R.id.search_time_span_text, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Null when slot 9 holds no view. The same holds for mboundView12 and slot 10.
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
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public DialogSelectTeacherTimeSpecialLessonLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size, one slot for each index 0 to 21 cast below. A smaller size would
        // make the higher casts fail with an index error.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DialogSelectTeacherTimeSpecialLessonLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count matches onFieldChange returning false: no
        // observable field is watched.
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarView) bindings[11]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[19]
            , (com.xuexiang.xui.widget.flowlayout.FlowTagLayout) bindings[16]
            , (com.xuexiang.xui.widget.flowlayout.FlowTagLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (com.xuexiang.xui.widget.tabbar.TabControlView) bindings[12]
            , (com.xuexiang.xui.widget.flowlayout.FlowTagLayout) bindings[20]
            , (com.xuexiang.xui.widget.button.roundbutton.RoundButton) bindings[8]
            );
        // halfHour and mboundView4 to mboundView7 get distinct string tags, so the single
        // clickTimeSpan handler receives a view whose tag tells the five apart. The other bound
        // views have their tag set to null.
        this.halfHour.setTag("30");
        this.imgClose.setTag(null);
        this.layoutForTest.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The included line layout is bound only if its view exists, so a missing include gives a
        // null field rather than a crash.
        com.torretix.online.databinding.LineHorizontalBinding _root_mboundView11 = (bindings[9] != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView11 = _root_mboundView11;
        com.torretix.online.databinding.LineHorizontalBinding _root_mboundView12 = (bindings[10] != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((android.view.View) bindings[10]) : null;
        this.mboundView12 = _root_mboundView12;
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag("60");
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag("120");
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag("180");
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag("360");
        this.txSure.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.torretix.online.generated.callback.OnClickListener(this, 5);
        mCallback37 = new com.torretix.online.generated.callback.OnClickListener(this, 3);
        mCallback35 = new com.torretix.online.generated.callback.OnClickListener(this, 1);
        mCallback40 = new com.torretix.online.generated.callback.OnClickListener(this, 6);
        mCallback38 = new com.torretix.online.generated.callback.OnClickListener(this, 4);
        mCallback36 = new com.torretix.online.generated.callback.OnClickListener(this, 2);
        mCallback41 = new com.torretix.online.generated.callback.OnClickListener(this, 7);
        // Must run last, after every view and listener exists, because the rebind it requests
        // reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial value is replaced by only the
                // full-refresh bit 0x4. Both blocks in executeBindings that test 0x4 then run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether for vm, bean or full refresh, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an unknown id so the caller can tell the variable was not applied. A known
     * id paired with an object of the wrong type throws ClassCastException on the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    public void setVm(@Nullable com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM Vm) {
        this.mVm = Vm;
        // Only bit 0x1 is set, and neither mask in executeBindings tests it, so a new vm changes
        // no view. The vm is read later, when a click arrives.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setBean(@Nullable com.torretix.online.fragment.main.lesson.dialog.bean.SelectTimeBean Bean) {
        this.mBean = Bean;
        // Bit 0x2 falls inside mask 0x6, so the next executeBindings re-reads the five time-span
        // flags without reattaching listeners.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a setter running meanwhile sets its bit
        // after the snapshot. Its own requestRebind then picks that bit up, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torretix.online.fragment.main.lesson.dialog.bean.SelectTimeBean bean = mBean;
        boolean timeSpan2H = false;
        boolean bBeanIsTimeSpan6H = false;
        boolean bBeanIsTimeSpan3H = false;
        boolean bBeanIsTimeSpan1H = false;
        boolean bBeanIsTimeSpan30 = false;

        // Mask 0x6 covers a bean change (0x2) and a full refresh (0x4). Example: after setBean the
        // flags are 0x2, so 0x2 & 0x6 is nonzero and the flags are read, while 0x2 & 0x4 is zero
        // and the listeners stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null bean leaves all five flags false, so every time-span view ends up
                // deselected.
                if (bean != null) {
                    // read bean.timeSpan2H
                    timeSpan2H = bean.isTimeSpan2H();
                    // read bean.timeSpan6H
                    bBeanIsTimeSpan6H = bean.isTimeSpan6H();
                    // read bean.timeSpan3H
                    bBeanIsTimeSpan3H = bean.isTimeSpan3H();
                    // read bean.timeSpan1H
                    bBeanIsTimeSpan1H = bean.isTimeSpan1H();
                    // read bean.timeSpan30
                    bBeanIsTimeSpan30 = bean.isTimeSpan30();
                }
        }
        // The listeners are final and never replaced after construction, so they are attached only
        // on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.halfHour.setOnClickListener(mCallback36);
            this.imgClose.setOnClickListener(mCallback35);
            this.mboundView4.setOnClickListener(mCallback37);
            this.mboundView5.setOnClickListener(mCallback38);
            this.mboundView6.setOnClickListener(mCallback39);
            this.mboundView7.setOnClickListener(mCallback40);
            this.txSure.setOnClickListener(mCallback41);
        }
        // Each view's selected state comes from its own flag, so several views can be selected at
        // once if the bean reports more than one span.
        if ((dirtyFlags & 0x6L) != 0) {

            this.halfHour.setSelected(bBeanIsTimeSpan30);
            this.mboundView4.setSelected(bBeanIsTimeSpan1H);
            this.mboundView5.setSelected(timeSpan2H);
            this.mboundView6.setSelected(bBeanIsTimeSpan3H);
            this.mboundView7.setSelected(bBeanIsTimeSpan6H);
        }
    }
    /**
     * Reads mVm at click time, so whichever vm was set last receives the event. With no vm set,
     * the click is dropped.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // mVm is assigned to a CustomizeViewModel variable here, which compiles only because
            // SelectTimeDialogVM is one, and that gives access to close.
            case 1: {
                // vm
                com.torretix.online.widget.dialog.CustomizeViewModel vm1 = mVm;
                // vm != null
                boolean vm1JavaLangObjectNull = false;
                // vm != null
                vm1JavaLangObjectNull = (vm1) != (null);
                if (vm1JavaLangObjectNull) {



                    vm1.close(callbackArg_0);
                }
                break;
            }
            // Sources 2 to 6 share clickTimeSpan and differ only in the clicked view passed in.
            case 2: {
                // vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM vm2 = mVm;
                // vm != null
                boolean vm2JavaLangObjectNull = false;
                // vm != null
                vm2JavaLangObjectNull = (vm2) != (null);
                if (vm2JavaLangObjectNull) {




                    vm2.clickTimeSpan(callbackArg_0);
                }
                break;
            }
            case 3: {
                // vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM vm3 = mVm;
                // vm != null
                boolean vm3JavaLangObjectNull = false;
                // vm != null
                vm3JavaLangObjectNull = (vm3) != (null);
                if (vm3JavaLangObjectNull) {




                    vm3.clickTimeSpan(callbackArg_0);
                }
                break;
            }
            case 4: {
                // vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM vm4 = mVm;
                // vm != null
                boolean vm4JavaLangObjectNull = false;
                // vm != null
                vm4JavaLangObjectNull = (vm4) != (null);
                if (vm4JavaLangObjectNull) {




                    vm4.clickTimeSpan(callbackArg_0);
                }
                break;
            }
            case 5: {
                // vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM vm5 = mVm;
                // vm != null
                boolean vm5JavaLangObjectNull = false;
                // vm != null
                vm5JavaLangObjectNull = (vm5) != (null);
                if (vm5JavaLangObjectNull) {




                    vm5.clickTimeSpan(callbackArg_0);
                }
                break;
            }
            case 6: {
                // vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM vm6 = mVm;
                // vm != null
                boolean vm6JavaLangObjectNull = false;
                // vm != null
                vm6JavaLangObjectNull = (vm6) != (null);
                if (vm6JavaLangObjectNull) {




                    vm6.clickTimeSpan(callbackArg_0);
                }
                break;
            }
            // Source 7 comes from txSure and goes to selectSure instead of clickTimeSpan.
            case 7: {
                // vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTimeDialogVM vm7 = mVm;
                // vm != null
                boolean vm7JavaLangObjectNull = false;
                // vm != null
                vm7JavaLangObjectNull = (vm7) != (null);
                if (vm7JavaLangObjectNull) {



                    vm7.selectSure(callbackArg_0);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
