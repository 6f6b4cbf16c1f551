/*
 * Concrete binding for the lesson group layout that binds no variables and evaluates no
 * expressions, so its runtime work is locating views and tracking a dirty flag. The public
 * constructor asks mapBindings to fill a two-slot array, slot 0 holding a LinearLayout and slot 1
 * the RecyclerView registered in sViewsWithIds. The private constructor unpacks that array.
 * mDirtyFlags is changed under the object's lock: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.torretix.online.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

public class FragmentLessonGroupBindingImpl extends FragmentLessonGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The value is a slot index in the array that mapBindings returns, and it must match the
        // bindings[1] read in the private constructor.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLessonGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentLessonGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on this view from inflation; setRootTag then ties the root view to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the rebind it requests sees a fully built binding.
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
            // Only clears the flag, because there are no expressions to evaluate; after this,
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
