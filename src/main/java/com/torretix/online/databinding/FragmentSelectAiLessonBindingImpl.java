/*
 * Concrete binding for the select-AI-lesson layout. The public constructor maps the inflated tree
 * once: the root goes in slot 0 of an array, and sViewsWithIds places each of the four views that
 * have ids in its own slot. Those slots are then passed to the parent constructor. The setters
 * only store the Student and the view model, and executeBindings only clears the dirty flags, so
 * neither variable is ever written into a view here.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;

public class FragmentSelectAiLessonBindingImpl extends FragmentSelectAiLessonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array. The slots must match the indexes the
        // private constructor reads; for example, rv_ai_lesson is put in slot 3 and read back as
        // bindings[3] for the RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multiple_status_view, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.rv_ai_lesson, 3);
        sViewsWithIds.put(R.id.btn_ai_confirm, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSelectAiLessonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: slot 0 for the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSelectAiLessonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.xuexiang.xui.widget.statelayout.MultipleStatusView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets a dirty flag and requests a rebind, so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets the flags to 0.
                mDirtyFlags = 0x4L;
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
        // The two integers identify the vm and stu variables. Any other id returns false, telling
        // the caller this layout has no such variable.
        if (6 == variableId) {
            setVm((com.torretix.online.fragment.ai.SelectAILessonViewModel) variable);
        }
        else if (5 == variableId) {
            setStu((com.torretix.online.bean.model.Student) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStu(@Nullable com.torretix.online.bean.model.Student Stu) {
        // Stores the value without marking anything dirty or requesting a rebind, so changing it
        // does not touch the views.
        this.mStu = Stu;
    }
    @Override
    public void setVm(@Nullable com.torretix.online.fragment.ai.SelectAILessonViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observable field is tracked and a
        // change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it before the
     * object is returned.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
