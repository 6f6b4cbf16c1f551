/*
 * Binds the settings screen: a root LinearLayout and eight SuperTextView rows, each with a click
 * callback that forwards to the bound SettingsViewModel, while the bound Student decides whether
 * the user-agreement and privacy-agreement rows are shown. Each setter records a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and applies only the steps they call for. Click listeners are attached only when bit
 * 0x4 is set. The view model is read at click time rather than at bind time, so replacing it takes
 * effect without a rebind.
 */
package com.torretix.online.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.bean.model.Student;
import com.torretix.online.fragment.main.my.setting.SettingsViewModel;
import com.torretix.online.generated.callback.OnClickListener;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements OnClickListener.Listener {

    /**
     * Both tables are left null, so mapBindings receives no include or id tables for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback77;
    /**
     * Each callback field is created once in the constructor with a source id from 1 to 8, and
     * every click is routed to _internalCallbackOnClick. The number in a field's name is not its
     * source id: mCallback74 carries id 5.
     */
    @Nullable
    private final View.OnClickListener mCallback74;
    @Nullable
    private final View.OnClickListener mCallback72;
    @Nullable
    private final View.OnClickListener mCallback70;
    @Nullable
    private final View.OnClickListener mCallback76;
    @Nullable
    private final View.OnClickListener mCallback75;
    @Nullable
    private final View.OnClickListener mCallback73;
    @Nullable
    private final View.OnClickListener mCallback71;

    /**
     * mapBindings collects nine views into an array, with slot 0 as the root layout and slots 1 to
     * 8 as the rows, and passes it to the private constructor.
     */
    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The rows are passed to the superclass in slot order 8, 2, 3, 4, 1, 5, 7, 6. All eight
        // share one type, so reordering these arguments would silently put the wrong view in a row
        // field.
        super(bindingComponent, root, 0
            , (SuperTextView) bindings[8]
            , (SuperTextView) bindings[2]
            , (SuperTextView) bindings[3]
            , (SuperTextView) bindings[4]
            , (SuperTextView) bindings[1]
            , (SuperTextView) bindings[5]
            , (SuperTextView) bindings[7]
            , (SuperTextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each captured view has its tag cleared, then the root receives this binding's tag.
        this.mboundView0.setTag(null);
        this.menuLogout.setTag(null);
        this.pushSwitchTv.setTag(null);
        this.stvAppVersion.setTag(null);
        this.stvClearCache.setTag(null);
        this.superSwitchTv.setTag(null);
        this.tvManageAccount.setTag(null);
        this.tvPrivacyAgreement.setTag(null);
        this.tvUserAgreement.setTag(null);
        setRootTag(root);
        // listeners
        mCallback77 = new OnClickListener(this, 8);
        mCallback74 = new OnClickListener(this, 5);
        mCallback72 = new OnClickListener(this, 3);
        mCallback70 = new OnClickListener(this, 1);
        mCallback76 = new OnClickListener(this, 7);
        mCallback75 = new OnClickListener(this, 6);
        mCallback73 = new OnClickListener(this, 4);
        mCallback71 = new OnClickListener(this, 2);
        // This leaves bit 0x4 set, so the first executeBindings attaches every click listener and
        // applies the visibility rule even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed because 0x4 lies inside the 0x6 mask, so
                // this one bit already makes executeBindings run both the listener step and the
                // visibility step.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 6 is vm and id 5 is stu. Any other id is ignored and reported as false, so a caller
        // can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (6 == variableId) {
            setVm((SettingsViewModel) variable);
        }
        else if (5 == variableId) {
            setStu((Student) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable SettingsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 marks the view model. executeBindings has no step for this bit alone,
            // because click handlers read mVm when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setStu(@Nullable Student Stu) {
        this.mStu = Stu;
        synchronized(this) {
            // Bit 0x2 marks the student. Together with 0x4 it forms the 0x6 mask that recomputes
            // the agreement rows' visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter called while bindings run
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Student stu = mStu;
        int localVmIsTestEmailViewGONEViewVISIBLE = 0;

        // Example: setStu with a student whose isTestEmail() returns true sets 0x2, so this branch
        // yields VISIBLE and both agreement rows show. A null student reads as false and hides
        // both rows with GONE.
        if ((dirtyFlags & 0x6L) != 0) {



                // read stu.isTestEmail()
                boolean stuIsTestEmail = false;
                if (stu != null) {
                    // read stu.isTestEmail()
                    stuIsTestEmail = stu.isTestEmail();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(stuIsTestEmail) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read stu.isTestEmail() ? View.VISIBLE : View.GONE
                localVmIsTestEmailViewGONEViewVISIBLE = ((stuIsTestEmail) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are set only on a full invalidation, so later setStu or setVm calls skip this
        // block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.menuLogout.setOnClickListener(mCallback77);
            this.pushSwitchTv.setOnClickListener(mCallback71);
            this.stvAppVersion.setOnClickListener(mCallback72);
            this.stvClearCache.setOnClickListener(mCallback73);
            this.superSwitchTv.setOnClickListener(mCallback70);
            this.tvManageAccount.setOnClickListener(mCallback74);
            this.tvPrivacyAgreement.setOnClickListener(mCallback76);
            this.tvUserAgreement.setOnClickListener(mCallback75);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvPrivacyAgreement.setVisibility(localVmIsTestEmailViewGONEViewVISIBLE);
            this.tvUserAgreement.setVisibility(localVmIsTestEmailViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SettingsViewModel Vm = mVm;

        // The source ids match the rows wired in executeBindings. Id 1 is superSwitchTv and calls
        // changeCalendarTip, 2 is pushSwitchTv and calls changePushTip, and 3 is stvAppVersion and
        // calls checkUpgrade. Id 4 is stvClearCache and calls clearCache, 5 is tvManageAccount, 6
        // is tvUserAgreement, 7 is tvPrivacyAgreement and 8 is menuLogout. When no view model is
        // bound, a click does nothing.
        switch(sourceId) {
            case 8: {
                if (Vm != null) {
                    Vm.logout(callbackArg_0);
                }
                break;
            }
            case 7: {
                if (Vm != null) {
                    Vm.privacyProtocol(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (Vm != null) {
                    Vm.clearCache(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (Vm != null) {
                    Vm.manageAccount(callbackArg_0);
                }
                break;
            }
            case 6: {
                if (Vm != null) {
                    Vm.userAgreement(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (Vm != null) {
                    Vm.checkUpgrade(callbackArg_0);
                }
                break;
            }
            case 1: {
                if (Vm != null) {
                    Vm.changeCalendarTip(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (Vm != null) {
                    Vm.changePushTip(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
