/*
 * Implements the search binding. It maps thirteen view slots, binds an included horizontal line
 * layout and keeps a one-bit dirty mask. The layout has no variables or expressions, so
 * executeBindings only clears the mask. The class holds the view references and takes part in the
 * rebind cycle that invalidateAll starts from the constructor.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

public class FragmentHistorySearchBindingImpl extends FragmentHistorySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ten views are found by id, at slots 3 to 12; slots 0, 1 and 2 are reached through layout
        // tags.
        sViewsWithIds.put(R.id.year_view, 3);
        sViewsWithIds.put(R.id.year, 4);
        sViewsWithIds.put(R.id.month_view, 5);
        sViewsWithIds.put(R.id.month, 6);
        sViewsWithIds.put(R.id.curriculum_view, 7);
        sViewsWithIds.put(R.id.curriculum, 8);
        sViewsWithIds.put(R.id.search_button, 9);
        sViewsWithIds.put(R.id.multiple_status_view, 10);
        sViewsWithIds.put(R.id.refreshLayout, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView11;

    public FragmentHistorySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHistorySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects in that position: for
        // example, slot 8 becomes curriculum and slot 3 becomes yearView. A reordered list would
        // throw ClassCastException or wire the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[5]
            , (com.xuexiang.xui.widget.statelayout.MultipleStatusView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[11]
            , (com.xuexiang.xui.widget.button.ButtonView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        Object lineView = bindings[2];
        // If slot 2 is null, mboundView11 stays null; otherwise the included view is wrapped by
        // LineHorizontalBinding.bind.
        this.mboundView11 = lineView != null ? com.torretix.online.databinding.LineHorizontalBinding.bind((View) lineView) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1. Because executeBindings writes no views, this only marks a
                // pass as pending.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask makes hasPendingBindings report false once the pass has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
