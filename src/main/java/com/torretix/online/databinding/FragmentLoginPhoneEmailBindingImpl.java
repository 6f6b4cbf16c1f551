/*
 * Binds a login layout that declares no variables, so it only gathers thirteen views from the
 * inflated hierarchy into typed fields and has no work to do at bind time. The public constructor
 * has mapBindings walk the root and fill a 13-slot array using the id table built in the static
 * block. The private constructor then casts each slot and hands the views to the superclass in
 * that class's parameter order. The dirty flags hold one bit that forces a first pass, and
 * executeBindings merely clears it.
 */
package com.torretix.online.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.torretix.online.R;
import com.torretix.online.fragment.login.NoScrollViewPager;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

public class FragmentLoginPhoneEmailBindingImpl extends FragmentLoginPhoneEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps a view to its slot in the bindings array, and the casts in the private
        // constructor read these same indices, so a slot number changed here must change there
        // too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_6, 1);
        sViewsWithIds.put(R.id.vp, 2);
        sViewsWithIds.put(R.id.e_view, 3);
        sViewsWithIds.put(R.id.text_email, 4);
        sViewsWithIds.put(R.id.text_password, 5);
        sViewsWithIds.put(R.id.privacy_agreement_view, 6);
        sViewsWithIds.put(R.id.check, 7);
        sViewsWithIds.put(R.id.tv_privacy_agreement, 8);
        sViewsWithIds.put(R.id.tv_user_agreement, 9);
        sViewsWithIds.put(R.id.forget_the_password, 10);
        sViewsWithIds.put(R.id.loginview, 11);
        sViewsWithIds.put(R.id.login, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentLoginPhoneEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: slot 0 for the root plus slots 1 to 12 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLoginPhoneEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are ever registered, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[7]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[10]
            , (XUIAlphaImageButton) bindings[12]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[6]
            , (ClearEditText) bindings[4]
            , (PasswordEditText) bindings[5]
            , (SlidingTabLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (NoScrollViewPager) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag left on the root by layout processing so it is free for other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, and any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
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
            // Nothing is bound to views, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set, but the constructor's invalidateAll replaces them with 0x1 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
