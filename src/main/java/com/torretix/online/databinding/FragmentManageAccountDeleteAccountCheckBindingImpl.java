/*
 * Binds the delete-account check layout. A static table gives each of 19 view ids a slot, and the
 * constructor has mapBindings fill a 20-slot array from the inflated root, keeping the root
 * LinearLayout in slot 0. The constructor then casts the views to their types and passes them to
 * the parent class. The layout has no variables or expressions, so the dirty flag only records
 * whether a pass is pending: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

public class FragmentManageAccountDeleteAccountCheckBindingImpl extends FragmentManageAccountDeleteAccountCheckBinding {

    /**
     * No layouts are included, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the array mapBindings returns. Slot 0 is kept for the
        // root, so ids start at 1 and each must stay unique and below the array size passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar1, 1);
        sViewsWithIds.put(R.id.checkOk1, 2);
        sViewsWithIds.put(R.id.check_text1, 3);
        sViewsWithIds.put(R.id.toast_text1, 4);
        sViewsWithIds.put(R.id.l_check_view2, 5);
        sViewsWithIds.put(R.id.check_ok2, 6);
        sViewsWithIds.put(R.id.check_text2, 7);
        sViewsWithIds.put(R.id.toast_text2, 8);
        sViewsWithIds.put(R.id.l_check_view3, 9);
        sViewsWithIds.put(R.id.check_ok3, 10);
        sViewsWithIds.put(R.id.check_text3, 11);
        sViewsWithIds.put(R.id.toast_text3, 12);
        sViewsWithIds.put(R.id.l_check_view4, 13);
        sViewsWithIds.put(R.id.check_ok4, 14);
        sViewsWithIds.put(R.id.check_text4, 15);
        sViewsWithIds.put(R.id.toast_text4, 16);
        sViewsWithIds.put(R.id.btn_sure_dis, 17);
        sViewsWithIds.put(R.id.btn_sure, 18);
        sViewsWithIds.put(R.id.btn_cancel, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentManageAccountDeleteAccountCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 covers slot 0 plus slots 1 to 19 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentManageAccountDeleteAccountCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot the table gives its id; for example, R.id.bar1 maps
        // to 1 and arrives as the ProgressBar bindings[1]. Arguments follow the parent
        // constructor's order, not slot order, so a slot changed in only one place hands over the
        // wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (com.xuexiang.xui.widget.button.ButtonView) bindings[19]
            , (com.xuexiang.xui.widget.button.ButtonView) bindings[18]
            , (com.xuexiang.xui.widget.button.ButtonView) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and queues the first pass through
        // executeBindings.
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
            // Any nonzero flag counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables: every id is reported as set, and the value is
        // discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, clearing the flags is the whole pass. hasPendingBindings then
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
