/*
 * Concrete binding for the curriculum-type filter dialog. It resolves the inflated views from a
 * 13-slot array, tags the four option views with fixed strings, and wires seven click views to one
 * shared dispatcher. Each click listener carries a numeric source id and calls back into
 * _internalCallbackOnClick, which reads the current vm and forwards the clicked view to the
 * matching view-model method. Dirty flags, guarded by this object's lock, decide what
 * executeBindings does: only the initial invalidation attaches listeners, while setVm just marks
 * vm dirty, because handlers look up vm at click time.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;
import com.torretix.online.widget.dialog.CustomizeViewModel;

public class DialogSelectCurriculumTypeLayoutBindingImpl extends DialogSelectCurriculumTypeLayoutBinding implements com.torretix.online.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.f1, 11);
        sViewsWithIds.put(R.id.f2, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding for the included line layout in slot 9; null when that slot holds no view.
     */
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView11;
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView12;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;
    @Nullable
    private final android.view.View.OnClickListener mCallback92;
    @Nullable
    private final android.view.View.OnClickListener mCallback93;
    @Nullable
    private final android.view.View.OnClickListener mCallback90;
    @Nullable
    private final android.view.View.OnClickListener mCallback91;

    public DialogSelectCurriculumTypeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills 13 slots: 0 root, 1 inner LinearLayout, 2 imgClose,
        // 3 kid, 4 adult, 5 mins25, 6 mins50, 7 txReset, 8 txSure, 9 and 10 the included lines,
        // and 11 f1, 12 f2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogSelectCurriculumTypeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperButton) bindings[7]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperButton) bindings[8]
            );
        // Fixed string tags travel with the view that each click handler passes to the view model.
        this.adult.setTag("5");
        this.imgClose.setTag(null);
        this.kid.setTag("1");
        this.layoutForTest.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        Object binding_3 = bindings[9];
        // The included line is bound through its own binding class only when its view exists.
        this.mboundView11 = binding_3 != null ? com.torretix.online.databinding.LineHorizontalBinding.bind((View) binding_3) : null;
        Object binding_5 = bindings[10];
        this.mboundView12 = binding_5 != null ? com.torretix.online.databinding.LineHorizontalBinding.bind((View) binding_5) : null;
        this.mins25.setTag("30");
        this.mins50.setTag("60");
        this.txReset.setTag(null);
        this.txSure.setTag(null);
        // Stores this binding on the root view so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback89 = new com.torretix.online.generated.callback.OnClickListener(this, 3);
        mCallback87 = new com.torretix.online.generated.callback.OnClickListener(this, 1);
        mCallback88 = new com.torretix.online.generated.callback.OnClickListener(this, 2);
        mCallback92 = new com.torretix.online.generated.callback.OnClickListener(this, 6);
        mCallback93 = new com.torretix.online.generated.callback.OnClickListener(this, 7);
        mCallback90 = new com.torretix.online.generated.callback.OnClickListener(this, 4);
        mCallback91 = new com.torretix.online.generated.callback.OnClickListener(this, 5);
        // Sets the initial flag and schedules the first executeBindings, which attaches these
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: a full invalidation replaces any pending vm
                // flag, and the all-ones start value, with 0x2 alone, which still makes
                // executeBindings attach every listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed flag, vm or initial, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the same id setVm passes to notifyPropertyChanged; any other id returns false,
        // telling the caller the variable does not belong to this layout.
        if (6 == variableId) {
            setVm((com.torretix.online.fragment.curriculum.dialog.FilterCurriculumTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torretix.online.fragment.curriculum.dialog.FilterCurriculumTypeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Only flag 0x1 is set and executeBindings ignores it, so changing vm never
            // re-attaches listeners; clicks read the new vm directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to and no
        // rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing under the lock means flags set by a concurrent setter during
        // binding are kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: after construction the flags are 0x2, so listeners are attached; after only
        // setVm the flags are 0x1, 0x1 & 0x2 is 0, and nothing runs.
        if ((dirtyFlags & 0x2L) != 0) {

            this.adult.setOnClickListener(mCallback89);
            this.imgClose.setOnClickListener(mCallback87);
            this.kid.setOnClickListener(mCallback88);
            this.mins25.setOnClickListener(mCallback90);
            this.mins50.setOnClickListener(mCallback91);
            this.txReset.setOnClickListener(mCallback92);
            this.txSure.setOnClickListener(mCallback93);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads mVm once into a local, so a concurrent setVm cannot make it null
        // between the check and the call; a null vm makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                CustomizeViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.close(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.torretix.online.fragment.curriculum.dialog.FilterCurriculumTypeViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // Kid and adult share this handler and differ only in the view passed, which
                    // carries tag "1" or "5".
                    vm.clickCurriculumApplicable(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.torretix.online.fragment.curriculum.dialog.FilterCurriculumTypeViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.clickCurriculumApplicable(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.torretix.online.fragment.curriculum.dialog.FilterCurriculumTypeViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    // Both duration views route to clickMin, passing views tagged "30" and "60".
                    vm.clickMin(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.torretix.online.fragment.curriculum.dialog.FilterCurriculumTypeViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.clickMin(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.torretix.online.fragment.curriculum.dialog.FilterCurriculumTypeViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.resetSelect(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.torretix.online.fragment.curriculum.dialog.FilterCurriculumTypeViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.selectSure(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
