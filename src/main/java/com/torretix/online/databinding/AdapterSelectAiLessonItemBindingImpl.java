/*
 * Applies a lesson item to the select-lesson row layout. The constructor collects the row's views
 * from the inflated tree into the fields of the base class, then marks everything dirty. setItem
 * records the lesson and sets a dirty bit. executeBindings takes the dirty bits under the lock
 * and, when any relevant bit is set, writes the lesson's content title into tvTitle. mDirtyFlags
 * is the only shared state and is read and written under the object's monitor.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

public class AdapterSelectAiLessonItemBindingImpl extends AdapterSelectAiLessonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These three views have ids and are stored at slots 2 to 4 of the bindings array. Slots 0
        // and 1 have no entry here and are filled by mapBindings another way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_finish_time, 3);
        sViewsWithIds.put(R.id.cb_select, 4);
    }

    // flag 0x1: item changed, flag 0x2: full rebind
    private long mDirtyFlags = -1L;

    public AdapterSelectAiLessonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array, matching the slot indices 0 to 4 used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterSelectAiLessonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // itemView and tvTitle fill slots 0 and 1 without an id entry; their tags are reset to
        // null once the binding holds them.
        itemView.setTag(null);
        tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces any pending bits rather than adding to them, and 2 still
            // falls within the 0x3 mask that executeBindings checks.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the same id that setItem passes to notifyPropertyChanged. Any other id is rejected
        // and returns false without changing state.
        if (3 == variableId) {
            setItem((com.torretix.online.bean.MyAILessonBean.Data.Lesson) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.torretix.online.bean.MyAILessonBean.Data.Lesson Item) {
        this.mItem = Item;
        synchronized (this) {
            // The bit is ORed in, so a pending full rebind (0x2) is kept: 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so a bit set after this point
            // survives until the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torretix.online.bean.MyAILessonBean.Data.Lesson item = mItem;
        java.lang.String itemContentTitle = null;

        // The mask 0x3 covers both bits. After invalidateAll the flags are 2, and 2 & 3 = 2, so
        // the title is refreshed even if setItem was never called.
        if ((dirtyFlags & 0x3L) != 0) {


            if (item != null) {
                itemContentTitle = item.getContentTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item, itemContentTitle stays null and that null is passed on to tvTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemContentTitle);
        }
    }
}
