/*
 * Fills the landing binding's four view fields from the inflated layout. The constructor maps five
 * slots, the ConstraintLayout root plus four ids, passes them in the base constructor's order,
 * clears the root's tag and schedules one pass. Because the layout declares no variables,
 * setVariable refuses every id and executeBindings only takes and clears the dirty flag. The flag
 * word is the only shared state, and it is guarded by the instance lock.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

/**
 * No variables; the views are only looked up.
 */
public class FragmentLandingBindingImpl extends FragmentLandingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The container bannerview takes slot 1 and the banner inside it slot 2. about_us_image is
        // 3 and recycler is 4, with the root at 0.
        sViewsWithIds.put(R.id.bannerview, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.about_us_image, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the root slot plus the four ids above; it must grow with any new id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order here is image 3, banner 2, container 1, recycler 4, matching the base parameters
        // rather than slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // The root is a ConstraintLayout, unlike the LinearLayout roots of the other detail
        // layouts, and only this class keeps it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole binding; no variable bits exist.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work only until the next executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is rejected because nothing in this layout reads a variable.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass ends after clearing. Banner images and list contents are supplied by code
            // holding the binding.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
