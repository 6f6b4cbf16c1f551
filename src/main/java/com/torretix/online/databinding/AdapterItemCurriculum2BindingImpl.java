/*
 * Concrete binding for the curriculum2 item. It resolves the twelve views into the base class
 * fields once and keeps no variables, so binding never writes to any view. The dirty-flag cycle
 * still runs: invalidateAll sets the single flag and requests a rebind, hasPendingBindings reports
 * it, and executeBindings just clears it.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;

public class AdapterItemCurriculum2BindingImpl extends AdapterItemCurriculum2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each listed id is placed in the given slot of the bindings array. Slot 0, the root
        // CardView, is found through its layout tag instead.
        sViewsWithIds.put(R.id.checked, 1);
        sViewsWithIds.put(R.id.img_curriculum, 2);
        sViewsWithIds.put(R.id.tv_curriculum_name, 3);
        sViewsWithIds.put(R.id.show_more, 4);
        sViewsWithIds.put(R.id.show_more_image, 5);
        sViewsWithIds.put(R.id.tv_curriculum_lesson_time, 6);
        sViewsWithIds.put(R.id.etv_lead, 7);
        sViewsWithIds.put(R.id.etv_lead2, 8);
        sViewsWithIds.put(R.id.other_view1, 9);
        sViewsWithIds.put(R.id.other_view2, 10);
        sViewsWithIds.put(R.id.other_view3, 11);
    }

    public AdapterItemCurriculum2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AdapterItemCurriculum2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.torretix.online.widget.ExpandableTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout tag the root was found by, then records this binding on the root view.
        this.item.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything; this class has no variable fields to
        // set.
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
            // Only resets the flags under the lock. There is nothing to copy into the views, and
            // hasPendingBindings returns false after this call.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
