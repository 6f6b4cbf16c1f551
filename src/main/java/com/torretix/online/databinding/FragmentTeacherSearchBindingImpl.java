/*
 * Concrete binding for fragment_teacher_search with no binding variables or expressions: it only
 * resolves views and tracks a dirty flag. A static table gives each ID-bearing view a slot.
 * mapBindings fills a 15-slot array from the view tree, using slot 0 for the root, and the
 * constructor hands the slots to the abstract parent. A rebind only clears the flag, because there
 * is nothing to evaluate.
 */
package com.torretix.online.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public class FragmentTeacherSearchBindingImpl extends FragmentTeacherSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 14 come from this table; slot 0 is kept for the root, which is why
        // mapBindings is given a size of 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.img_schedule, 2);
        sViewsWithIds.put(R.id.search_bar, 3);
        sViewsWithIds.put(R.id.supplier_list_sort, 4);
        sViewsWithIds.put(R.id.supplier_list_sort_tv, 5);
        sViewsWithIds.put(R.id.img_search_sort, 6);
        sViewsWithIds.put(R.id.supplier_list_bookmark, 7);
        sViewsWithIds.put(R.id.supplier_list_bookmark_tv, 8);
        sViewsWithIds.put(R.id.supplier_list_resever, 9);
        sViewsWithIds.put(R.id.supplier_list_resever_tv, 10);
        sViewsWithIds.put(R.id.search_line, 11);
        sViewsWithIds.put(R.id.multiple_status_view, 12);
        sViewsWithIds.put(R.id.refreshLayout, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTeacherSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTeacherSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; for example
        // imgSearchSort is the third view argument but reads slot 6.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (XUIAlphaImageButton) bindings[2]
            , (ImageView) bindings[6]
            , (MultipleStatusView) bindings[12]
            , (RecyclerView) bindings[14]
            , (SmartRefreshLayout) bindings[13]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag data binding used to locate the root; setRootTag then records this
        // binding on root so it can be retrieved from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind as soon as construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, as the layout has no variables or expressions that would
                // need bits of their own.
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the lock; requestRebind schedules executeBindings instead of
        // running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays nonzero from invalidateAll until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields with a local field count of 0, so no change can trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step; the views keep whatever state the
            // layout or other code gave them.
            mDirtyFlags = 0;
        }
    }
    // all bits set: every binding starts out dirty
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
