/*
 * Concrete binding for fragment_my: it maps the inflated views into fields, installs one click
 * listener per tappable view and pushes Student values into the text and visibility of the screen.
 * Pending work is a bit set of dirty flags: setters and invalidateAll set bits and request a
 * rebind, and executeBindings later takes the bits under a lock and refreshes only the parts those
 * bits cover. Listener objects are created once in the constructor and attached only on the
 * initial pass; each carries a number that _internalCallbackOnClick maps to a view model method.
 * The view model is read at click time, so replacing it changes click targets without a rebind.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;

/**
 * Implementing the callback interface lets all seventeen click listeners funnel into the single
 * dispatch method on this object.
 */
public class FragmentMyBindingImpl extends FragmentMyBinding implements com.torretix.online.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts go through sIncludes; sViewsWithIds lists views found by resource id
        // rather than by binding tag and fixes the slot each takes in the bindings array, here 24
        // through 28.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multiple_status_view, 24);
        sViewsWithIds.put(R.id.refreshLayout, 25);
        sViewsWithIds.put(R.id.riv_head_pic, 26);
        sViewsWithIds.put(R.id.tv_curriculum_certificate_num, 27);
        sViewsWithIds.put(R.id.margin_view, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding for the included line view at slot 23; null when that slot holds no view.
     */
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView23;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * Bit set of pending changes, decoded in the flag mapping at the end: 0x1 vm, 0x2 bean, 0x4
     * initial binding; starts all ones and invalidateAll in the constructor narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 29 slots, one for each index from 0 to 28, which the private
        // constructor then casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must line up with the parameter order of FragmentMyBinding's constructor;
        // for example slot 28 becomes marginView and slot 16 becomes menuCalendar.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[28]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[16]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[19]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[20]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[18]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[17]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[21]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[22]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[14]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[13]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperTextView) bindings[15]
            , (com.xuexiang.xui.widget.statelayout.MultipleStatusView) bindings[24]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[25]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that were used to locate views while mapping, so later code reading
        // these view tags sees null.
        this.mboundView0.setTag(null);
        // Builds the nested binding only if the included view was found in its slot.
        this.mboundView23 = (bindings[23] != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((android.view.View) bindings[23]) : null;
        this.menuCalendar.setTag(null);
        this.menuCustomerService.setTag(null);
        this.menuFamilyAccount.setTag(null);
        this.menuFaq.setTag(null);
        this.menuFix.setTag(null);
        this.menuMyAi.setTag(null);
        this.menuSettings.setTag(null);
        this.menuUseCurriculum.setTag(null);
        this.menuUseFtl.setTag(null);
        this.menuUseTextbook.setTag(null);
        this.shareForCn.setTag(null);
        this.shareFriend.setTag(null);
        this.store.setTag(null);
        this.topView.setTag(null);
        this.tvBookmarkTeacherNum.setTag(null);
        this.tvNikename.setTag(null);
        this.tvPointNum.setTag(null);
        this.tvTicketNum.setTag(null);
        this.vBookmarkTeacherNum.setTag(null);
        this.vCurriculumCertificateNum.setTag(null);
        this.vPointNum.setTag(null);
        this.vTicketNum.setTag(null);
        // Stores this binding on the root view so a later bind or DataBindingUtil lookup on that
        // view returns it.
        setRootTag(root);
        // listeners
        mCallback5 = new com.torretix.online.generated.callback.OnClickListener(this, 5);
        mCallback13 = new com.torretix.online.generated.callback.OnClickListener(this, 13);
        mCallback9 = new com.torretix.online.generated.callback.OnClickListener(this, 9);
        mCallback17 = new com.torretix.online.generated.callback.OnClickListener(this, 17);
        mCallback3 = new com.torretix.online.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.torretix.online.generated.callback.OnClickListener(this, 11);
        mCallback1 = new com.torretix.online.generated.callback.OnClickListener(this, 1);
        mCallback15 = new com.torretix.online.generated.callback.OnClickListener(this, 15);
        mCallback7 = new com.torretix.online.generated.callback.OnClickListener(this, 7);
        mCallback6 = new com.torretix.online.generated.callback.OnClickListener(this, 6);
        mCallback14 = new com.torretix.online.generated.callback.OnClickListener(this, 14);
        mCallback10 = new com.torretix.online.generated.callback.OnClickListener(this, 10);
        mCallback4 = new com.torretix.online.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.torretix.online.generated.callback.OnClickListener(this, 12);
        mCallback2 = new com.torretix.online.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.torretix.online.generated.callback.OnClickListener(this, 16);
        mCallback8 = new com.torretix.online.generated.callback.OnClickListener(this, 8);
        // Schedules the initial pass, which attaches listeners and fills bean values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough for a full pass, since the listener
                // block tests 0x4 and the bean block tests the 0x6 mask, which includes it.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings through the base class; the views do not change within this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x4, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 1 are the ids this class passes to notifyPropertyChanged for vm and bean; any
        // other id returns false so the caller knows the layout has no such variable.
        if (6 == variableId) {
            setVm((com.torretix.online.fragment.main.my.MyFragmentViewModel) variable);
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
    public void setVm(@Nullable com.torretix.online.fragment.main.my.MyFragmentViewModel Vm) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so setting vm refreshes no view; clicks
            // pick up the new vm because they read mVm when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.torretix.online.bean.model.Student Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass rereads the bean and refreshes
            // the texts and the two menu visibilities while leaving listeners untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and a field change never
        // triggers a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanTotalFollow = null;
        int beanHasFamilyBooleanViewVISIBLEViewGONE = 0;
        // Reads the bean once into a local so every value in this pass comes from the same object.
        com.torretix.online.bean.model.Student bean = mBean;
        java.lang.String beanTotalTicketLog = null;
        int beanHasHelpLinkBooleanViewVISIBLEViewGONE = 0;
        java.lang.String beanPoints = null;
        boolean beanHasFamily = false;
        boolean beanHasHelpLink = false;
        java.lang.String beanNickname = null;

        // True for a bean change (0x2) or the initial pass (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null bean every value keeps its default: the four texts become null and
                // both booleans stay false, so both optional menu items end up GONE.
                if (bean != null) {
                    // read bean.totalFollow
                    beanTotalFollow = bean.getTotal_follow();
                    // read bean.totalTicketLog
                    beanTotalTicketLog = bean.getTotal_ticket_log();
                    // read bean.hasFamily()
                    beanHasFamily = bean.hasFamily();
                    // read bean.hasHelpLink()
                    beanHasHelpLink = bean.hasHelpLink();
                    // read bean.points
                    beanPoints = bean.getPoints();
                    // read bean.nickname
                    beanNickname = bean.getNickname();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanHasFamily) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanHasHelpLink) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read beanHasFamily ? View.VISIBLE : View.GONE
                beanHasFamilyBooleanViewVISIBLEViewGONE = ((beanHasFamily) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read beanHasHelpLink ? View.VISIBLE : View.GONE
                beanHasHelpLinkBooleanViewVISIBLEViewGONE = ((beanHasHelpLink) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only the initial pass attaches listeners; later bean or vm changes leave them in place,
        // and each listener still reaches the current vm because it reads mVm when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.menuCalendar.setOnClickListener(mCallback11);
            this.menuCustomerService.setOnClickListener(mCallback14);
            this.menuFamilyAccount.setOnClickListener(mCallback15);
            this.menuFaq.setOnClickListener(mCallback13);
            this.menuFix.setOnClickListener(mCallback12);
            this.menuMyAi.setOnClickListener(mCallback16);
            this.menuSettings.setOnClickListener(mCallback17);
            this.menuUseCurriculum.setOnClickListener(mCallback9);
            this.menuUseFtl.setOnClickListener(mCallback8);
            this.menuUseTextbook.setOnClickListener(mCallback10);
            this.shareFriend.setOnClickListener(mCallback6);
            this.store.setOnClickListener(mCallback7);
            // The whole top row reports source id 1, which opens the user setting page.
            this.topView.setOnClickListener(mCallback1);
            this.vBookmarkTeacherNum.setOnClickListener(mCallback4);
            this.vCurriculumCertificateNum.setOnClickListener(mCallback5);
            this.vPointNum.setOnClickListener(mCallback2);
            this.vTicketNum.setOnClickListener(mCallback3);
        }
        // Worked case: a bean whose hasFamily() is true and hasHelpLink() is false shows the
        // family-account item and sets the customer-service item to GONE, which also removes its
        // space from the layout.
        if ((dirtyFlags & 0x6L) != 0) {

            this.menuCustomerService.setVisibility(beanHasHelpLinkBooleanViewVISIBLEViewGONE);
            this.menuFamilyAccount.setVisibility(beanHasFamilyBooleanViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText compares with the current text first, so an unchanged
            // value does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookmarkTeacherNum, beanTotalFollow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNikename, beanNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPointNum, beanPoints);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTicketNum, beanTotalTicketLog);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor; for example a tap on
        // vPointNum carries 2 and opens the point link, and an id outside 1 to 17 matches no case
        // and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                // When no view model has been set, the tap is dropped without any call.
                if (vm != null) {
                    vm.openUserSettingPage(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openPointLink(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openTicketLink(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openBookmarkTeacher(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openCertificateLink(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openShareLink(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openStoreUrlLink(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openFTlReportLink(callbackArg_0);
                }
                break;
            }
            // Source 9 comes from menuUseCurriculum, while 8 and 10 come from menuUseFtl and
            // menuUseTextbook; the pairing is fixed in executeBindings, not by the views' order on
            // screen.
            case 9: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openChangeCurriculum(callbackArg_0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openTextbookLink(callbackArg_0);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openCalendarSchedule(callbackArg_0);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openFixOrderPage(callbackArg_0);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openFAQLink(callbackArg_0);
                }
                break;
            }
            // Source 14 can only come from menuCustomerService, which the bean pass hides unless
            // hasHelpLink() is true.
            case 14: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openCustomerServiceLink(callbackArg_0);
                }
                break;
            }
            // Source 15 can only come from menuFamilyAccount, which the bean pass hides unless
            // hasFamily() is true.
            case 15: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openFamilyPage(callbackArg_0);
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openAILessonPage(callbackArg_0);
                }
                break;
            }
            // Source 17 belongs to menuSettings and calls openSettingPage, separate from source 1
            // on topView, which calls openUserSettingPage.
            case 17: {
                // localize variables for thread safety
                com.torretix.online.fragment.main.my.MyFragmentViewModel vm = mVm;
                if (vm != null) {
                    vm.openSettingPage(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): bean
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
