/*
 * Concrete binding for fragment_profile that routes taps on eleven of its views to methods of the
 * bound UserProfileViewModel. The constructor maps the view tree into a 14-slot array, passes the
 * slots to the parent as typed fields, creates one click callback per source id from 1 to 11 and
 * calls invalidateAll. The first executeBindings pass sees the full-rebind bit and attaches each
 * callback to its view. A tap reaches _internalCallbackOnClick with its source id, which reads the
 * current view model and Student at that moment and dispatches on the id. The dirty-flag word,
 * guarded by synchronized(this), is the state shared between the setters and the rebind pass.
 */
package com.torretix.online.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.torretix.online.bean.model.Student;
import com.torretix.online.fragment.main.my.user.profile.UserProfileViewModel;
import com.torretix.online.generated.callback.OnClickListener;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class FragmentProfileBindingImpl extends FragmentProfileBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, with their slot in the bindings array:
     * tv_emile goes to slot 12 and v_bind_mobile to slot 13, matching the casts in the private
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_emile, 12);
        sViewsWithIds.put(R.id.v_bind_mobile, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each callback carries the source id in its name; executeBindings decides which view gets
     * which, so mCallback11 serves btnSure and mCallback1 serves userImg.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks root and fills an array of 14 entries: slots 0 to 11 for views carrying
     * binding expressions, and 12 and 13 from sViewsWithIds.
     */
    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must follow the parent constructor's parameter order, e.g. slot 11
        // becomes btnSure and slot 1 userImg, while slot 0 is the root LinearLayout kept locally;
        // the leading 0 means no observable fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.xuexiang.xui.widget.button.ButtonView) bindings[11]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[10]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[4]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[8]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[12]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[3]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[6]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[2]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[9]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[7]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[5]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.btnSure.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBindMobile.setTag(null);
        this.tvBirthday.setTag(null);
        this.tvChangeEmile.setTag(null);
        this.tvGender.setTag(null);
        this.tvLang.setTag(null);
        this.tvNickname.setTag(null);
        this.tvPwd.setTag(null);
        this.tvTimeZone.setTag(null);
        this.tvVideoTool.setTag(null);
        this.userImg.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from the
        // view later.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 11);
        mCallback8 = new OnClickListener(this, 8);
        mCallback6 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 10);
        mCallback9 = new OnClickListener(this, 9);
        mCallback7 = new OnClickListener(this, 7);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Marks a full rebind so the first executeBindings pass attaches all click listeners; this
        // replaces the all-ones starting value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending vm or bean bits are dropped; nothing is
                // lost, because executeBindings acts only on 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is set, including a vm or bean change that executeBindings would
        // not act on.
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
        if (6 == variableId) {
            setVm((com.torretix.online.fragment.main.my.user.profile.UserProfileViewModel) variable);
        }
        else if (1 == variableId) {
            setBean((com.torretix.online.bean.model.Student) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torretix.online.fragment.main.my.user.profile.UserProfileViewModel Vm) {
        // Sets flag 0x1 and notifies id 6; the rebind it requests changes no view, because clicks
        // read mVm when they happen, so a new model takes effect on the next tap.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.torretix.online.bean.model.Student Bean) {
        // Sets flag 0x2 and notifies id 1; as with the view model, the new Student is first used
        // on the next click.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running during the pass marks a
        // fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit does work because the listeners never change: flags 0x5 after
        // invalidateAll and setVm attach them, while a later 0x1 alone sets nothing.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnSure.setOnClickListener(mCallback11);
            this.tvBindMobile.setOnClickListener(mCallback10);
            this.tvBirthday.setOnClickListener(mCallback4);
            this.tvChangeEmile.setOnClickListener(mCallback8);
            this.tvGender.setOnClickListener(mCallback3);
            this.tvLang.setOnClickListener(mCallback6);
            this.tvNickname.setOnClickListener(mCallback2);
            this.tvPwd.setOnClickListener(mCallback9);
            this.tvTimeZone.setOnClickListener(mCallback7);
            this.tvVideoTool.setOnClickListener(mCallback5);
            this.userImg.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.torretix.online.fragment.main.my.user.profile.UserProfileViewModel vm = mVm;
        // bean
        com.torretix.online.bean.model.Student bean = mBean;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Both fields are read once into locals, so a concurrent setVm cannot swap the model
        // mid-dispatch; with no view model the tap is dropped, while a null bean is still passed
        // on.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            // sourceId is the number given to the OnClickListener, so a tap on tvLang carries 6
            // and calls clickSelectLang(view, bean); an id outside 1 to 11 matches no case and
            // does nothing.
            switch(sourceId) {
                case 11: {
                    vm.clickSelectOk(callbackArg_0, bean);
                    break;
                }
                case 8: {
                    vm.changeEmail(callbackArg_0, bean);
                    break;
                }
                case 6: {
                    vm.clickSelectLang(callbackArg_0, bean);
                    break;
                }
                case 4: {
                    vm.clickSelectBirthday(callbackArg_0, bean);
                    break;
                }
                case 2: {
                    vm.clickNickname(callbackArg_0, bean);
                    break;
                }
                case 10: {
                    vm.bind(callbackArg_0, bean);
                    break;
                }
                case 9: {
                    vm.changePassword(callbackArg_0, bean);
                    break;
                }
                case 7: {
                    vm.clickSelectTimeZone(callbackArg_0, bean);
                    break;
                }
                case 5: {
                    vm.clickSelectVideoTool(callbackArg_0, bean);
                    break;
                }
                case 3: {
                    vm.clickSelectGender(callbackArg_0, bean);
                    break;
                }
                case 1: {
                    vm.clickSelectStudentImage(callbackArg_0, bean);
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): bean
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
