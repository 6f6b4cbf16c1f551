/*
 * Implements the dialog_reserve_ok_copy binding: it finds the layout's views, wires five click
 * listeners and sends each click to the current view model. The constructor maps the views into a
 * twelve-slot array, fills the parent's fields, creates the listeners and calls invalidateAll to
 * request a full rebind. executeBindings attaches the listeners only when it sees the
 * invalidateAll bit, which in practice happens on the first pass. Each listener's source id
 * selects a case in _internalCallbackOnClick. That method reads mVm when the click happens, so a
 * model set later is used without rewiring any listener.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

public class DialogReserveOkCopyBindingImpl extends DialogReserveOkCopyBinding implements com.torretix.online.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id fill slots 6 to 11; slots 0 to 5 hold the views found through
        // binding tags, which the private constructor reads directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bt_close, 6);
        sViewsWithIds.put(R.id.now_has_points_view, 7);
        sViewsWithIds.put(R.id.tv_now_has_points_view, 8);
        sViewsWithIds.put(R.id.flush_point_view, 9);
        sViewsWithIds.put(R.id.flush_point_text, 10);
        sViewsWithIds.put(R.id.show_add_points_data, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public DialogReserveOkCopyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 gives room for every slot from 0 to 11 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogReserveOkCopyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.xuexiang.xui.widget.button.ButtonView) bindings[4]
            , (com.xuexiang.xui.widget.button.ButtonView) bindings[2]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[0]
            , (com.xuexiang.xui.widget.button.ButtonView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Tags on the tagged views are cleared after mapping; only the root keeps one, set by
        // setRootTag so the binding can be found from the root view.
        this.goPreview.setTag(null);
        this.goReserve.setTag(null);
        this.layoutForTest.setTag(null);
        this.lessonRequest.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.showLesson.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.torretix.online.generated.callback.OnClickListener(this, 4);
        mCallback46 = new com.torretix.online.generated.callback.OnClickListener(this, 5);
        mCallback43 = new com.torretix.online.generated.callback.OnClickListener(this, 2);
        mCallback44 = new com.torretix.online.generated.callback.OnClickListener(this, 3);
        mCallback42 = new com.torretix.online.generated.callback.OnClickListener(this, 1);
        // Runs last so that every listener and field exists before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value of the field, leaving only the invalidateAll
                // bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after each
            // setVm or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id of vm
        if (6 == variableId) {
            setVm((com.torretix.online.fragment.main.lesson.dialog.ReserveOkDialogVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.torretix.online.fragment.main.lesson.dialog.ReserveOkDialogVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks bit 0x1, while executeBindings acts only on 0x2; clicks still reach the new
            // model because each callback reads mVm when it runs.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 6, the id that setVariable maps to vm, before the
        // rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setVm on another thread during binding
            // marks the object again instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, so all five listeners are attached; a
        // later setVm leaves only 0x1, and nothing is attached again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.goPreview.setOnClickListener(mCallback45);
            this.goReserve.setOnClickListener(mCallback43);
            this.lessonRequest.setOnClickListener(mCallback44);
            this.mboundView1.setOnClickListener(mCallback42);
            this.showLesson.setOnClickListener(mCallback46);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes by the id each listener got in the constructor; an id outside 1 to 5 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vmClose
                com.torretix.online.widget.dialog.CustomizeViewModel vmClose = mVm;
                // vmClose != null
                boolean vmCloseJavaLangObjectNull = false;

                vmCloseJavaLangObjectNull = (vmClose) != (null);
                // A click with no model set, or with the model set to null, is ignored.
                if (vmCloseJavaLangObjectNull) {

                    vmClose.close(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vmClose
                com.torretix.online.widget.dialog.CustomizeViewModel vmClose = mVm;
                // vmClose != null
                boolean vmCloseJavaLangObjectNull = false;

                vmCloseJavaLangObjectNull = (vmClose) != (null);
                if (vmCloseJavaLangObjectNull) {

                    // The goReserve button closes the dialog just as the mboundView1 row does.
                    vmClose.close(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm
                com.torretix.online.fragment.main.lesson.dialog.ReserveOkDialogVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    // The lessonRequest button leads here.
                    vm.goLessonRequest(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // vm
                com.torretix.online.fragment.main.lesson.dialog.ReserveOkDialogVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    // The goPreview button leads here.
                    vm.goPreviewForLesson(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vm
                com.torretix.online.fragment.main.lesson.dialog.ReserveOkDialogVM vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                    // The showLesson row leads here.
                    vm.goLesson(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): invalidateAll
        flag mapping end*/
}
