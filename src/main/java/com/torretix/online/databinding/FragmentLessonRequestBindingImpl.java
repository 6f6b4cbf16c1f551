/*
 * Concrete binding for the lesson request layout that binds no variables and evaluates no
 * expressions. The public constructor has mapBindings fill a four-slot array: slot 0 holds a
 * LinearLayout and slots 1 to 3 hold the views registered in sViewsWithIds. The private
 * constructor hands slots 1 to 3 to the superclass fields. A dirty flag guarded by the object's
 * lock is set by invalidateAll, cleared by executeBindings and checked by hasPendingBindings.
 */
package com.torretix.online.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

public class FragmentLessonRequestBindingImpl extends FragmentLessonRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index: flowlayout_single_select goes to 1, et_request to 2 and
        // btn_update to 3, and the private constructor must read the same indices.
        sViewsWithIds.put(R.id.flowlayout_single_select, 1);
        sViewsWithIds.put(R.id.et_request, 2);
        sViewsWithIds.put(R.id.btn_update, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLessonRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed: slot 0 plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLessonRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes btnUpdate, etRequest and then flowlayoutSingleSelect, so the slots
        // are read as 3, 2 and 1, the reverse of their registration order.
        super(bindingComponent, root, 0
            , (com.xuexiang.xui.widget.button.roundbutton.RoundButton) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.xuexiang.xui.widget.flowlayout.FlowTagLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on this view from inflation before setRootTag ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the rebind it requests sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so hasPendingBindings reads false until invalidateAll sets it
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
