/*
 * Binds the curriculum layout's views and forwards three button clicks to a
 * CommonCurriculumViewModel. The constructor collects views into a slot array, clears their
 * binding tags, and creates three click callbacks, each carrying a source id. It then calls
 * invalidateAll, which sets flag 0x2 and requests a rebind. executeBindings attaches the callbacks
 * only while 0x2 is set. setVm stores the model and sets 0x1, which executeBindings clears without
 * acting on. Each click reads mVm at click time, so a model set after binding still gets clicks,
 * and clicks arriving while no model is set are dropped.
 */
package com.torretix.online.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.torretix.online.fragment.curriculum.CommonCurriculumViewModel;
import com.torretix.online.generated.callback.OnClickListener;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public class FragmentCommonCurriculumBindingImpl extends FragmentCommonCurriculumBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding tag get slots 6 to 9. Slots 0 to 5 are filled from the layout's
        // tagged views, and the constructor untags them below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multiple_status_view, 6);
        sViewsWithIds.put(R.id.nested_scrollView, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.backpack_view, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final LineHorizontalBinding mboundView11;
    // click listeners
    @Nullable
    private final View.OnClickListener mCallback83;
    @Nullable
    private final View.OnClickListener mCallback84;
    @Nullable
    private final View.OnClickListener mCallback82;

    public FragmentCommonCurriculumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 10 slots, one more than the highest index 9 used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCommonCurriculumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (XUIAlphaImageButton) bindings[2]
            , (XUIAlphaImageButton) bindings[4]
            , (MultipleStatusView) bindings[6]
            , (NestedScrollView) bindings[7]
            , (RecyclerView) bindings[8]
            , (XUIAlphaTextView) bindings[3]
            );
        // Clears the tag mapBindings used to find this view, so it holds no leftover binding tag.
        this.imgBackpack.setTag(null);
        this.imgNext.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        Object lineView = bindings[5];
        // Slot 5 holds the included horizontal line; it is bound only if the slot was filled.
        this.mboundView11 = lineView != null ? LineHorizontalBinding.bind((View) lineView) : null;
        this.skip.setTag(null);
        setRootTag(root);
        // listeners
        mCallback83 = new OnClickListener(this, 2);
        mCallback84 = new OnClickListener(this, 3);
        mCallback82 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped; executeBindings does
            // nothing for 0x1 anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are set by setters on any thread and cleared in executeBindings, so reads take
        // the same lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the "vm" variable
        if (6 == variableId) {
            setVm((CommonCurriculumViewModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CommonCurriculumViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the vm property are told before the rebind is queued.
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
            // Copying and clearing under the lock means any change made during this pass waits for
            // the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners are attached only after construction or invalidateAll. setVm alone does not
        // reattach them, and does not need to, because callbacks read mVm lazily.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imgBackpack.setOnClickListener(mCallback82);
            this.imgNext.setOnClickListener(mCallback84);
            this.skip.setOnClickListener(mCallback83);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // For example, tapping imgNext fires mCallback84 with source id 3, which calls sureChoose
        // with the tapped view.
        switch (sourceId) {
            case 3: {
                CommonCurriculumViewModel vmVm = mVm;
                boolean vmVmJavaLangObjectNull = (vmVm) != (null);
                if (vmVmJavaLangObjectNull) {
                    vmVm.sureChoose(callbackArg_0);
                }
                break;
            }
            case 2: {
                CommonCurriculumViewModel vmVm = mVm;
                boolean vmVmJavaLangObjectNull = (vmVm) != (null);
                if (vmVmJavaLangObjectNull) {
                    vmVm.skipChooseCurriculum(callbackArg_0);
                }
                break;
            }
            case 1: {
                CommonCurriculumViewModel vmVm = mVm;
                boolean vmVmJavaLangObjectNull = (vmVm) != (null);
                if (vmVmJavaLangObjectNull) {
                    vmVm.showReviewChooseCurriculum(callbackArg_0);
                }
                break;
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
