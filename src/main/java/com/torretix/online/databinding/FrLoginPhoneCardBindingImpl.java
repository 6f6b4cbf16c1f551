/*
 * Concrete binding for the phone login card, which has no variables. It maps five slots, keeps the
 * root layout in mboundView0 and passes the four child views to the superclass. A single dirty bit
 * marks the first pass as pending, and executeBindings only clears it because nothing in the
 * layout is bound to data.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;

public class FrLoginPhoneCardBindingImpl extends FrLoginPhoneCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are the child views, read back by the constructor, and slot 0 is the root.
        sViewsWithIds.put(R.id.tel_code, 1);
        sViewsWithIds.put(R.id.text_email, 2);
        sViewsWithIds.put(R.id.text_password, 3);
        sViewsWithIds.put(R.id.bt_send_code, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FrLoginPhoneCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FrLoginPhoneCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes first because the superclass takes btSendCode as its first view.
        super(bindingComponent, root, 0
            , (com.xuexiang.xui.widget.button.CountDownButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.xuexiang.xui.widget.edittext.ClearEditText) bindings[2]
            , (com.xuexiang.xui.widget.edittext.ClearEditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set, although none is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting to 0 ends the pending state that the constructor's invalidateAll created.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
