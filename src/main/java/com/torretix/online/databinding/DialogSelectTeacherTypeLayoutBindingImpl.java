/*
 * Binds a teacher-type selection dialog layout to a SelectTeacherTypeDialogVM that handles clicks
 * and to a SelectTeacherTypeBean that holds the selection state. The constructor pulls views out
 * of the inflated tree, gives the choice views fixed string tags, and creates eighteen click
 * listeners numbered 1 to 18. All of those listeners route back into _internalCallbackOnClick,
 * which picks a VM method by that number. Setters record changes as bits in mDirtyFlags under a
 * lock and request a rebind. executeBindings later takes and clears those bits, attaches listeners
 * when bit 0x4 is set and copies the bean's booleans into each view's selected state.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;

/**
 * Implements the Listener interface so that every numbered OnClickListener object calls back into
 * one shared dispatch method, _internalCallbackOnClick, passing its own source number.
 */
public class DialogSelectTeacherTypeLayoutBindingImpl extends DialogSelectTeacherTypeLayoutBinding implements com.torretix.online.generated.callback.OnClickListener.Listener {

    /**
     * Null because no layout is registered as an include here; the three line views at slots 20 to
     * 22 are instead bound by hand in the constructor with LineHorizontalBinding.bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expressions to fixed slots in the bindings array:
        // point_question_tip to 23, point_question_sign to 24 and f3 to 25. The private
        // constructor casts exactly those slots, so a slot changed here must be changed there too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.point_question_tip, 23);
        sViewsWithIds.put(R.id.point_question_sign, 24);
        sViewsWithIds.put(R.id.f3, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Bindings for the three included line views at slots 20, 21 and 22. Each one is null when its
     * slot holds no view, so any code that uses them must check for null first.
     */
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView11;
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView12;
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView13;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Like mCallback59 above, each listener field is created once in the constructor with a source
     * number. mCallback48 through mCallback65 carry the numbers 1 through 18 in that order, and
     * that number selects the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * mapBindings walks the root's view tree and fills a 26-entry array (indices 0 to 25) with the
     * views at their slots. The private constructor then casts those entries in a fixed order.
     */
    public DialogSelectTeacherTypeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DialogSelectTeacherTypeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange always
        // returning false. Each cast expects its slot to hold that view type, so a layout change
        // that moves or retypes a view fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (com.torretix.online.widget.flowlayout.FlowLayout) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperButton) bindings[18]
            , (com.xuexiang.xui.widget.textview.supertextview.SuperButton) bindings[19]
            );
        // Choice views get fixed string tags, for example genderMale "1", genderFemale "2",
        // points5 "0.2" and points120 "4.8". Each click handler receives the clicked View, so a
        // handler can read that value with getTag().
        this.bookmarked.setTag("bookmarked");
        this.genderFemale.setTag("2");
        this.genderMale.setTag("1");
        // Views that have no fixed value get their tag reset to null.
        this.imgClose.setTag(null);
        this.layoutForTest.setTag(null);
        // Slot 1 is a plain LinearLayout that is kept only so its tag can be cleared; no binding
        // step writes to it afterwards.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 20 may hold no view, so the include is bound only when a view is present; slots 21
        // and 22 follow the same pattern.
        Object view20 = bindings[20];
        this.mboundView11 = (view20 != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((android.view.View) view20) : null;
        Object view21 = bindings[21];
        this.mboundView12 = (view21 != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((android.view.View) view21) : null;
        Object view22 = bindings[22];
        this.mboundView13 = (view22 != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((android.view.View) view22) : null;
        this.points100.setTag("4");
        this.points110.setTag("4.4");
        this.points120.setTag("4.8");
        this.points25.setTag("1");
        this.points40.setTag("1.6");
        this.points5.setTag("0.2");
        this.points50.setTag("2");
        this.points60.setTag("2.4");
        this.points70.setTag("2.8");
        this.points80.setTag("3.2");
        this.points90.setTag("3.6");
        this.taken.setTag("taken");
        this.txReset.setTag(null);
        this.txSure.setTag(null);
        // Links the root view to this binding, so that DataBindingUtil.getBinding(root) can return
        // this object later.
        setRootTag(root);
        // listeners
        mCallback59 = new com.torretix.online.generated.callback.OnClickListener(this, 12);
        // The second argument is the source number that is handed back to
        // _internalCallbackOnClick. The numbers must stay unique, because a duplicate would send
        // two different views into the same case.
        mCallback55 = new com.torretix.online.generated.callback.OnClickListener(this, 8);
        mCallback50 = new com.torretix.online.generated.callback.OnClickListener(this, 3);
        mCallback62 = new com.torretix.online.generated.callback.OnClickListener(this, 15);
        mCallback48 = new com.torretix.online.generated.callback.OnClickListener(this, 1);
        mCallback56 = new com.torretix.online.generated.callback.OnClickListener(this, 9);
        mCallback63 = new com.torretix.online.generated.callback.OnClickListener(this, 16);
        mCallback51 = new com.torretix.online.generated.callback.OnClickListener(this, 4);
        mCallback49 = new com.torretix.online.generated.callback.OnClickListener(this, 2);
        mCallback57 = new com.torretix.online.generated.callback.OnClickListener(this, 10);
        mCallback65 = new com.torretix.online.generated.callback.OnClickListener(this, 18);
        mCallback52 = new com.torretix.online.generated.callback.OnClickListener(this, 5);
        mCallback64 = new com.torretix.online.generated.callback.OnClickListener(this, 17);
        mCallback60 = new com.torretix.online.generated.callback.OnClickListener(this, 13);
        mCallback58 = new com.torretix.online.generated.callback.OnClickListener(this, 11);
        mCallback54 = new com.torretix.online.generated.callback.OnClickListener(this, 7);
        mCallback53 = new com.torretix.online.generated.callback.OnClickListener(this, 6);
        mCallback61 = new com.torretix.online.generated.callback.OnClickListener(this, 14);
        // Runs last, so the first binding pass sees every listener field already assigned. It sets
        // bit 0x4, which makes that pass attach all the listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 instead of OR-ing that bit in, so any pending Vm or Bean bits
     * are dropped. Nothing is lost, because the 0x4 pass still reruns the bean branch, which tests
     * 0x6, and no branch tests the Vm bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Called after the lock is released; it asks for a later executeBindings pass, which will
        // see bit 0x4.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is waiting for executeBindings. The lock keeps this
        // read consistent with setters that write the flags from other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 6 goes to setVm and id 1 goes to setBean, the same ids those setters pass to
        // notifyPropertyChanged. Any other id is ignored and reported by returning false. A value
        // of the wrong class fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (6 == variableId) {
            setVm((com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM) variable);
        }
        else if (1 == variableId) {
            setBean((com.torretix.online.fragment.main.lesson.dialog.bean.SelectTeacherTypeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered for id 6 before the rebind is requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.torretix.online.fragment.main.lesson.dialog.bean.SelectTeacherTypeBean Bean) {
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
    public void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // VmCustomizeViewModel
                com.torretix.online.widget.dialog.CustomizeViewModel vmCustomizeViewModel = mVm;
                // VmCustomizeViewModel != null
                boolean vmCustomizeViewModelJavaLangObjectNull = false;
                // mVm is read once into a local and then null-checked, so a second read cannot see
                // a different value. A click that arrives before any VM is set, or after the VM is
                // set to null, is dropped silently.
                vmCustomizeViewModelJavaLangObjectNull = (vmCustomizeViewModel) != (null);
                if (vmCustomizeViewModelJavaLangObjectNull) {
                    // Case 1 reaches the VM through its CustomizeViewModel type and calls close
                    // with the clicked view.
                    vmCustomizeViewModel.close(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // genderFemale (source 2) and genderMale (source 3) both land on clickGender;
                    // only their tags, "2" and "1", tell them apart.
                    vm.clickGender(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickGender(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // One handler serves all eleven points views, so the passed View and its tag
                    // are the only things that identify which points choice was clicked.
                    vm.clickPoints(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickPoints(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickPoints(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickPoints(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickPoints(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickPoints(callbackArg_0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickPoints(callbackArg_0);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickPoints(callbackArg_0);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickPoints(callbackArg_0);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickPoints(callbackArg_0);
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickPoints(callbackArg_0);
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // bookmarked and taken share clickOther; their tags "bookmarked" and "taken"
                    // are what differ.
                    vm.clickOther(callbackArg_0);
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.clickOther(callbackArg_0);
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.resetSelect(callbackArg_0);
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                // Vm
                com.torretix.online.fragment.main.lesson.dialog.SelectTeacherTypeDialogVM vm = mVm;
                // Vm != null
                boolean vmJavaLangObjectNull = false;
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // Source 18 is txSure; as in every case, nothing happens while mVm is null.
                    vm.selectSure(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Bean != null
        boolean beanJavaLangObjectNull = false;
        // Bean.isTaken()
        boolean beanIsTaken = false;
        // Bean.isMale()
        boolean beanIsMale = false;
        // Bean.isFemale()
        boolean beanIsFemale = false;
        // Bean.isPoint60()
        boolean beanIsPoint60 = false;
        // Bean.isBookmarked()
        boolean beanIsBookmarked = false;
        // Bean.isPoint50()
        boolean beanIsPoint50 = false;
        // Bean
        com.torretix.online.fragment.main.lesson.dialog.bean.SelectTeacherTypeBean bean = mBean;
        // Bean.isPoint70()
        boolean beanIsPoint70 = false;
        // Bean.isPoint5()
        boolean beanIsPoint5 = false;
        // Bean.isPoint90()
        boolean beanIsPoint90 = false;
        // Bean.isPoint40()
        boolean beanIsPoint40 = false;
        // Bean.isPoint100()
        boolean beanIsPoint100 = false;
        // Bean.isPoint80()
        boolean beanIsPoint80 = false;
        // Bean.isPoint110()
        boolean beanIsPoint110 = false;
        // Bean.isPoint120()
        boolean beanIsPoint120 = false;
        // Bean.isPoint25()
        boolean beanIsPoint25 = false;

        // Bits 0x2 (Bean) and 0x4 (full refresh) both require rereading the bean. For example,
        // after setBean the snapshot is 0x2 and 0x2 & 0x6 = 0x2, which is nonzero, so the getters
        // run. After setVm alone the snapshot is 0x1 and 0x1 & 0x6 = 0, so this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            beanJavaLangObjectNull = (bean) != (null);
            // With a null bean the getters are skipped, and every boolean keeps its false default.
            if (beanJavaLangObjectNull) {

                // Each getter is called once per pass and its result is kept in a local, so the
                // write block below works from one consistent reading of the bean.
                beanIsTaken = bean.isTaken();
                beanIsMale = bean.isMale();
                beanIsFemale = bean.isFemale();
                beanIsPoint60 = bean.isPoint60();
                beanIsBookmarked = bean.isBookmarked();
                beanIsPoint50 = bean.isPoint50();
                beanIsPoint70 = bean.isPoint70();
                beanIsPoint5 = bean.isPoint5();
                beanIsPoint90 = bean.isPoint90();
                beanIsPoint40 = bean.isPoint40();
                beanIsPoint100 = bean.isPoint100();
                beanIsPoint80 = bean.isPoint80();
                beanIsPoint110 = bean.isPoint110();
                beanIsPoint120 = bean.isPoint120();
                beanIsPoint25 = bean.isPoint25();
            }
        }
        // Listeners are attached only on a pass that carries bit 0x4, and only invalidateAll sets
        // that bit. They need no later change, because each one dispatches through mVm at click
        // time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.bookmarked.setOnClickListener(mCallback62);
            this.genderFemale.setOnClickListener(mCallback49);
            this.genderMale.setOnClickListener(mCallback50);
            this.imgClose.setOnClickListener(mCallback48);
            this.points100.setOnClickListener(mCallback59);
            this.points110.setOnClickListener(mCallback60);
            this.points120.setOnClickListener(mCallback61);
            this.points25.setOnClickListener(mCallback52);
            this.points40.setOnClickListener(mCallback53);
            this.points5.setOnClickListener(mCallback51);
            this.points50.setOnClickListener(mCallback54);
            this.points60.setOnClickListener(mCallback55);
            this.points70.setOnClickListener(mCallback56);
            this.points80.setOnClickListener(mCallback57);
            this.points90.setOnClickListener(mCallback58);
            this.taken.setOnClickListener(mCallback63);
            this.txReset.setOnClickListener(mCallback64);
            this.txSure.setOnClickListener(mCallback65);
        }
        // Uses the same condition as the read above, so selected states are written only from
        // values read in this pass. isMale and isFemale are applied separately, so the bean alone
        // decides whether both gender views can be selected at once.
        if ((dirtyFlags & 0x6L) != 0) {
            this.bookmarked.setSelected(beanIsBookmarked);
            this.genderFemale.setSelected(beanIsFemale);
            this.genderMale.setSelected(beanIsMale);
            this.points100.setSelected(beanIsPoint100);
            this.points110.setSelected(beanIsPoint110);
            this.points120.setSelected(beanIsPoint120);
            this.points25.setSelected(beanIsPoint25);
            this.points40.setSelected(beanIsPoint40);
            this.points5.setSelected(beanIsPoint5);
            this.points50.setSelected(beanIsPoint50);
            this.points60.setSelected(beanIsPoint60);
            this.points70.setSelected(beanIsPoint70);
            this.points80.setSelected(beanIsPoint80);
            this.points90.setSelected(beanIsPoint90);
            this.taken.setSelected(beanIsTaken);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Vm
        flag 1 (0x2L): Bean
        flag 2 (0x4L): null
    flag mapping end*/
}
