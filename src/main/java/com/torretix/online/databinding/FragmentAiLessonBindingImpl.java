/*
 * Concrete binding for fragment_ai_lesson. Its constructor maps the layout's views into an array
 * by id, passes them to the parent's fields and marks every binding dirty. The vm and stu setters
 * only store their values and request no rebind. executeBindings only clears the dirty flags, so
 * neither variable updates any view. Dirty state lives in mDirtyFlags and is read and written
 * under the instance lock.
 */
package com.torretix.online.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.torretix.online.bean.model.Student;
import com.torretix.online.fragment.ai.MyAILessonViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class FragmentAiLessonBindingImpl extends FragmentAiLessonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the five
        // children take slots 1 to 5, and the array size passed below is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabView, 1);
        sViewsWithIds.put(R.id.lesson_tab, 2);
        sViewsWithIds.put(R.id.multiple_status_view, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.rv_ai_lesson, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentAiLessonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAiLessonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing here is observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (TabSegment) bindings[2]
            , (MultipleStatusView) bindings[3]
            , (SmartRefreshLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Binding variable ids: 6 is vm, 5 is stu.
        if (6 == variableId) {
            setVm((MyAILessonViewModel) variable);
        }
        else if (5 == variableId) {
            setStu((Student) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable MyAILessonViewModel Vm) {
        this.mVm = Vm;
    }
    @Override
    public void setStu(@Nullable Student Stu) {
        this.mStu = Stu;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until executeBindings runs; the
     * constructor's invalidateAll then replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
