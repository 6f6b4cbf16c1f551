/*
 * Connects the account-management layout to a ManageAccountViewModel in both directions. Reads of
 * vm.getSelectLogout() and vm.getSelectDelete() set the yes/no radio pairs and the confirm
 * button's text, while four inverse listeners copy each radio's checked state back into those
 * ObservableFields. Six click listeners share one callback that routes by source id to the view
 * model's click methods. Changes reach executeBindings through mDirtyFlags: setVm, field
 * notifications and invalidateAll set bits under the object lock and request a rebind, and
 * executeBindings snapshots and clears the bits, then updates only the views those bits cover.
 */
package com.torretix.online.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torretix.online.R;
import com.torretix.online.fragment.main.my.account.ManageAccountViewModel;
import com.torretix.online.generated.callback.OnClickListener;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.button.ButtonView;

public class FragmentManageAccountBindingImpl extends FragmentManageAccountBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with no binding expression are listed here, at slots 9 to 12; the other
        // slots, 0 to 8, hold the root and the bound views cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group_logout, 9);
        sViewsWithIds.put(R.id.logout_text, 10);
        sViewsWithIds.put(R.id.radio_group_delete, 11);
        sViewsWithIds.put(R.id.delete_text, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RadioButton logoutYesRadio;
    @NonNull
    private final RadioButton logoutNoRadio;
    @NonNull
    private final RadioButton deleteYesRadio;
    @NonNull
    private final RadioButton deleteNoRadio;
    // listeners
    @Nullable
    private final View.OnClickListener deleteAccountClickListener;
    @Nullable
    private final View.OnClickListener logoutClickListener;
    @Nullable
    private final View.OnClickListener sureClickListener;
    @Nullable
    private final View.OnClickListener logoutRadioClickListener;
    @Nullable
    private final View.OnClickListener cancelClickListener;
    @Nullable
    private final View.OnClickListener deleteRadioClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener logoutYesCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // vm.selectLogout follows the checked state of logoutYesRadio
            boolean callbackArg_0 = logoutYesRadio.isChecked();
            // The vm is read when the event fires, so a change arriving before setVm, or while
            // getSelectLogout returns null, is dropped. Otherwise set fires a field change that
            // marks bit 0x1 and re-syncs both logout radios on the next pass.
            ManageAccountViewModel vm = mVm;
            ObservableField<Boolean> vmSelectLogout = null;
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmSelectLogout = vm.getSelectLogout();
                if (vmSelectLogout != null) {
                    vmSelectLogout.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener logoutNoCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // vm.selectLogout is the inverse of the checked state of logoutNoRadio
            boolean callbackArg_0 = logoutNoRadio.isChecked();
            // Storing the negation keeps one Boolean for the pair. Checking logoutNo (true) stores
            // false, and the next pass then shows logoutYes unchecked and logoutNo checked.
            ManageAccountViewModel vm = mVm;
            ObservableField<Boolean> vmSelectLogout = null;
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmSelectLogout = vm.getSelectLogout();
                if (vmSelectLogout != null) {
                    vmSelectLogout.set(!callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener deleteYesCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // vm.selectDelete follows the checked state of deleteYesRadio
            boolean callbackArg_0 = deleteYesRadio.isChecked();
            // Same null handling as the logout listeners, and a successful set marks bit 0x2
            // through onChangeVmSelectDelete.
            ManageAccountViewModel vm = mVm;
            ObservableField<Boolean> vmSelectDelete = null;
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmSelectDelete = vm.getSelectDelete();
                if (vmSelectDelete != null) {
                    vmSelectDelete.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener deleteNoCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // vm.selectDelete is the inverse of the checked state of deleteNoRadio
            boolean callbackArg_0 = deleteNoRadio.isChecked();
            ManageAccountViewModel vm = mVm;
            ObservableField<Boolean> vmSelectDelete = null;
            boolean vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmSelectDelete = vm.getSelectDelete();
                if (vmSelectDelete != null) {
                    vmSelectDelete.set(!callbackArg_0);
                }
            }
        }
    };

    public FragmentManageAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover the root at 0, the eight bound views at 1 to 8 and the four table entries
        // at 9 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentManageAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: id 0 is vm.selectLogout and id 1 is vm.selectDelete, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (ButtonView) bindings[8]
            , (ButtonView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (RadioGroup) bindings[11]
            , (RadioGroup) bindings[9]
            , (CardView) bindings[4]
            , (CardView) bindings[1]
            );
        this.btnCancel.setTag(null);
        this.btnSure.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoutYesRadio = (RadioButton) bindings[2];
        this.logoutYesRadio.setTag(null);
        this.logoutNoRadio = (RadioButton) bindings[3];
        this.logoutNoRadio.setTag(null);
        this.deleteYesRadio = (RadioButton) bindings[5];
        this.deleteYesRadio.setTag(null);
        this.deleteNoRadio = (RadioButton) bindings[6];
        this.deleteNoRadio.setTag(null);
        this.viewDeleteAccount.setTag(null);
        this.viewLogout.setTag(null);
        setRootTag(root);
        // listeners
        deleteAccountClickListener = new OnClickListener(this, 3);
        logoutClickListener = new OnClickListener(this, 1);
        sureClickListener = new OnClickListener(this, 5);
        logoutRadioClickListener = new OnClickListener(this, 2);
        cancelClickListener = new OnClickListener(this, 6);
        deleteRadioClickListener = new OnClickListener(this, 4);
        // Requests the first pass, which attaches the listeners and sets the initial radio states
        // and button text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both the 0xd and 0xe masks, so a full invalidation runs every
                // section of executeBindings.
                mDirtyFlags = 0x8L;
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
        // 6 is the same id setVm announces with notifyPropertyChanged. Any other id returns false,
        // and a value of another type would fail at the cast.
        if (6 == variableId) {
            setVm((ManageAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ManageAccountViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new vm re-reads both fields and moves the
            // observer registrations to that vm's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and returning true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelectLogout((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmSelectDelete((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectLogout(ObservableField<Boolean> VmSelectLogout, int fieldId) {
        // ObservableField.set reports field id 0, so every value change marks the flag, while any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectDelete(ObservableField<Boolean> VmSelectDelete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that lands during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> vmSelectLogout = null;
        String vmLogoutChineseOColor = null;
        Boolean vmSelectLogoutGet = null;
        boolean vmSelectLogoutGet1 = false;
        Boolean vmSelectDeleteGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSelectLogoutGet1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSelectDeleteGet = false;
        boolean vmSelectDeleteGet1 = false;
        ManageAccountViewModel vm = mVm;
        ObservableField<Boolean> vmSelectDelete = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x1|0x4|0x8, meaning a selectLogout change, a new vm or a full rebind; a
                // lone selectDelete change (0x2) skips this block.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (vm != null) {
                            // read vm.selectLogout
                            vmSelectLogout = vm.getSelectLogout();
                        }
                        // Observes the current field in slot 0 in place of any earlier one; a null
                        // field leaves slot 0 unobserved.
                        updateRegistration(0, vmSelectLogout);

                        if (vmSelectLogout != null) {
                            // read vm.selectLogout.get()
                            vmSelectLogoutGet = vmSelectLogout.get();
                        }
                        // safeUnbox turns a null Boolean into false. With no vm or an unset field,
                        // logoutYes is unchecked, logoutNo checked and the button shows the delete
                        // string.
                        androidxDatabindingViewDataBindingSafeUnboxVmSelectLogoutGet1 = ViewDataBinding.safeUnbox(vmSelectLogoutGet);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxVmSelectLogoutGet1) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                        vmSelectLogoutGet1 = !androidxDatabindingViewDataBindingSafeUnboxVmSelectLogoutGet1;

                        // text of the confirm button depends on the selected action
                        vmLogoutChineseOColor = ((androidxDatabindingViewDataBindingSafeUnboxVmSelectLogoutGet1) ? (ResUtils.getString(R.string.VT_Account_Manage_Logout))
                            : (ResUtils.getString(R.string.VT_Account_Manage_Delete)));
                }

                // 0xe is 0x2|0x4|0x8, the selectDelete counterpart of the block above, registered
                // in slot 1.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (vm != null) {
                            // read vm.selectDelete
                            vmSelectDelete = vm.getSelectDelete();
                        }
                        updateRegistration(1, vmSelectDelete);

                        if (vmSelectDelete != null) {
                            // read vm.selectDelete.get()
                            vmSelectDeleteGet = vmSelectDelete.get();
                        }
                        // Null again counts as false, leaving deleteYes unchecked and deleteNo
                        // checked.
                        androidxDatabindingViewDataBindingSafeUnboxVmSelectDeleteGet = ViewDataBinding.safeUnbox(vmSelectDeleteGet);

                        vmSelectDeleteGet1 = !androidxDatabindingViewDataBindingSafeUnboxVmSelectDeleteGet;
                }
        }
        // Listeners are attached only on a full rebind (0x8). A setVm alone does not reattach
        // them, and they need no reattaching because they read mVm when they fire.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnCancel.setOnClickListener(cancelClickListener);
            this.btnSure.setOnClickListener(sureClickListener);
            this.logoutYesRadio.setOnClickListener(logoutRadioClickListener);
            // A null plain listener is paired with the inverse listener, so a check change only
            // runs the view-to-model write.
            CompoundButtonBindingAdapter.setListeners(this.logoutYesRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, logoutYesCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.logoutNoRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, logoutNoCheckedListener);
            this.deleteYesRadio.setOnClickListener(deleteRadioClickListener);
            CompoundButtonBindingAdapter.setListeners(this.deleteYesRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, deleteYesCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.deleteNoRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, deleteNoCheckedListener);
            this.viewDeleteAccount.setOnClickListener(deleteAccountClickListener);
            this.viewLogout.setOnClickListener(logoutClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Button text and logout radios are written only when a logout-related bit was set,
            // using the values computed in the 0xd block.
            TextViewBindingAdapter.setText(this.btnSure, vmLogoutChineseOColor);
            // The adapter only changes the radio when its state differs, so re-applying a value
            // the inverse listener just wrote does not fire that listener again.
            CompoundButtonBindingAdapter.setChecked(this.logoutYesRadio, androidxDatabindingViewDataBindingSafeUnboxVmSelectLogoutGet1);
            CompoundButtonBindingAdapter.setChecked(this.logoutNoRadio, vmSelectLogoutGet1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.deleteYesRadio, androidxDatabindingViewDataBindingSafeUnboxVmSelectDeleteGet);
            CompoundButtonBindingAdapter.setChecked(this.deleteNoRadio, vmSelectDeleteGet1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Ids 1 and 2 (logout card, logoutYes radio) both go to clickLogoutView, and 3 and 4
        // (delete card, deleteYes radio) go to clickDeleteAccount. Id 5 (btnSure) goes to
        // clickNextStep and 6 (btnCancel) to clickCancelBtn, and with no vm set the click is
        // ignored.
        switch(sourceId) {
            case 1: {
                ManageAccountViewModel vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickLogoutView(callbackArg_0);
                }
                break;
            }
            case 2: {
                ManageAccountViewModel vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickLogoutView(callbackArg_0);
                }
                break;
            }
            case 3: {
                ManageAccountViewModel vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickDeleteAccount(callbackArg_0);
                }
                break;
            }
            case 4: {
                ManageAccountViewModel vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickDeleteAccount(callbackArg_0);
                }
                break;
            }
            case 5: {
                ManageAccountViewModel vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickNextStep(callbackArg_0);
                }
                break;
            }
            case 6: {
                ManageAccountViewModel vm = mVm;
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickCancelBtn(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x1 vm.selectLogout, 0x2 vm.selectDelete, 0x4 vm, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
