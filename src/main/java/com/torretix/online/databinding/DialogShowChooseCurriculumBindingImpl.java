/*
 * Wraps the views of the choose-curriculum dialog layout in typed fields; it binds no variables
 * and observes no fields. The public constructor has mapBindings fill a 12-slot array from the
 * root view. Slots 0 to 3 hold the root layout, an inner LinearLayout and two horizontal-line
 * includes, and slots 4 to 11 come from the id table. The private constructor passes those slots
 * to the parent and wraps the includes. executeBindings only clears the dirty flags, so a rebind
 * changes no view.
 */
package com.torretix.online.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class DialogShowChooseCurriculumBindingImpl extends DialogShowChooseCurriculumBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry gives a view id its slot in the bindings array, and the parent constructor
        // casts those same slots; for example R.id.go_sure lands in slot 10 and is cast to
        // XUILinearLayout, so an id and its slot must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 4);
        sViewsWithIds.put(R.id.clear, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.backpack_view, 7);
        sViewsWithIds.put(R.id.img_backpack, 8);
        sViewsWithIds.put(R.id.skip, 9);
        sViewsWithIds.put(R.id.go_sure, 10);
        sViewsWithIds.put(R.id.review, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView1;
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding lineHorizontal1;
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding lineHorizontal2;

    public DialogShowChooseCurriculumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: four fixed slots (0 to 3) plus the eight ids in sViewsWithIds (4
        // to 11).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogShowChooseCurriculumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[10]
                , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[8]
                , (android.widget.ImageView) bindings[4]
                , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (com.xuexiang.xui.widget.alpha.XUIAlphaTextView) bindings[9]
        );
        // Clears the tags these two views carried in the layout once they have been found and
        // stored.
        this.layoutForTest.setTag(null);
        this.boundView1 = (android.widget.LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        Object comErrorTipLine = bindings[2];
        // An empty slot gives a null include binding, which is why both line fields are @Nullable.
        this.lineHorizontal1 = comErrorTipLine != null ? com.torretix.online.databinding.LineHorizontalBinding.bind((View) comErrorTipLine) : null;
        Object comErrorTipLine0 = bindings[3];
        this.lineHorizontal2 = comErrorTipLine0 != null ? com.torretix.online.databinding.LineHorizontalBinding.bind((View) comErrorTipLine0) : null;
        // setRootTag links the root view to this binding before invalidateAll marks it dirty and
        // asks for a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used; any nonzero value keeps hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so a rebind only resets the flags to zero, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
