/*
 * Routes clicks on the message-center menus to whichever view model is current. The constructor
 * builds four OnClickListener objects tagged 1 to 4, each with this binding as its listener. The
 * first executeBindings pass, queued by invalidateAll, attaches them to the menu views.
 * _internalCallbackOnClick takes a tag and the clicked view, reads mVm at that moment and calls
 * the matching open method, so replacing the view model needs no listener changes.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMessageCenterBindingImpl extends FragmentMessageCenterBinding implements com.torretix.online.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings fills the 5 slots from the binding tags in the layout
        // itself, and the constructor clears those tags once the views are held.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    public FragmentMessageCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMessageCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as qa 1, chat customer 2, qm 3 and information 4. The parent takes them in a
        // different order, so each cast must stay with its slot.
        super(bindingComponent, root, 0
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[2]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[4]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[1]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuChatCustomer.setTag(null);
        this.menuInformation.setTag(null);
        this.menuQa.setTag(null);
        this.menuQm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new com.torretix.online.generated.callback.OnClickListener(this, 4);
        // Listeners are created before invalidateAll so the first pass finds them set. Tags pair
        // with menus as 1 qa, 2 chat customer, 3 qm and 4 information.
        mCallback67 = new com.torretix.online.generated.callback.OnClickListener(this, 2);
        mCallback68 = new com.torretix.online.generated.callback.OnClickListener(this, 3);
        mCallback66 = new com.torretix.online.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 6 is the same id that setVm reports to notifyPropertyChanged; any other id is rejected
        // with false.
        if (6 == variableId) {
            setVm((com.torretix.online.fragment.message.MessageFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torretix.online.fragment.message.MessageFragmentViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Only 0x1 is set, and executeBindings acts on 0x2 alone, so a new view model changes
            // no view; the listeners read it at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that lands during the pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.menuChatCustomer.setOnClickListener(mCallback67);
            this.menuInformation.setOnClickListener(mCallback69);
            this.menuQa.setOnClickListener(mCallback66);
            this.menuQm.setOnClickListener(mCallback68);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.torretix.online.fragment.message.MessageFragmentViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull;
        // vm was copied to a local first, so a setVm racing with a click cannot make it null
        // between this check and the call. With no view model, the click is dropped.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            // For example, tapping menuQm fires tag 3 and calls openQMessageFragment with the
            // tapped view. A tag outside 1 to 4 matches no case.
            switch(sourceId) {
                case 3: {
                    vm.openQMessageFragment(callbackArg_0);
                    break;
                }
                case 1: {
                    vm.openQAList(callbackArg_0);
                    break;
                }
                case 4: {
                    vm.openInformation(callbackArg_0);
                    break;
                }
                case 2: {
                    vm.openHelpLink(callbackArg_0);
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
