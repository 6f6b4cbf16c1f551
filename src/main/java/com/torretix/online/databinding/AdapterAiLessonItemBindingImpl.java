/*
 * Keeps one lesson list item's card layout in step with a lesson object, filling only the title
 * and time text views. The constructor resolves ten view slots: the root card at 0 and nine child
 * views by id. It passes them to the base binding and schedules the first pass. setItem, or
 * setVariable with id 3, stores the lesson and raises a dirty bit. executeBindings later takes and
 * clears the flags under the instance lock and copies contentTitle and createdTime onto the two
 * text views. The remaining seven views get no values here.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

/**
 * Binds item.contentTitle and item.createdTime; a null item clears both.
 */
public class AdapterAiLessonItemBindingImpl extends AdapterAiLessonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is tied to a slot in the bindings array, and the private constructor casts the
        // same slot. For example, tv_title at 2 becomes tvTitle and ll_delete at 8 becomes the
        // LinearLayout argument.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_state, 4);
        sViewsWithIds.put(R.id.tv_finish_time, 5);
        sViewsWithIds.put(R.id.tv_preview, 6);
        sViewsWithIds.put(R.id.tv_reserve, 7);
        sViewsWithIds.put(R.id.ll_delete, 8);
        sViewsWithIds.put(R.id.iv_delete, 9);
    }

    public AdapterAiLessonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the slot count: the root at 0 plus the nine ids above. Adding an id needs both
        // a larger count and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdapterAiLessonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order.
        // bindings[0] is the card root, and the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on the root and on the two views that receive text. The other
        // views keep theirs.
        this.itemView.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Scheduling the first pass here means that, before any setItem, the title and time are
        // set from a null item, so both read null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is raised only here, and bit 0x1 only by setItem. executeBindings tests
                // the mask 0x3, so either one rewrites both texts.
                mDirtyFlags = 0x2L;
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
        // Id 3 is the item variable. Any other id leaves the binding untouched and returns false,
        // so callers can tell the variable does not belong to this layout.
        if (3 == variableId) {
            setItem((com.torretix.online.bean.MyAILessonBean.Data.Lesson) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.torretix.online.bean.MyAILessonBean.Data.Lesson Item) {
        // The field is written outside the lock and read again only at the next executeBindings.
        // Calling setItem twice before a pass binds only the last lesson.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about the change under the same id 3 that setVariable
        // accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Lesson is not observed for field changes, so edits made to the same lesson object after
        // setItem show only after another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed in one locked step, so a setItem arriving during the pass
            // raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torretix.online.bean.MyAILessonBean.Data.Lesson item = mItem;
        java.lang.String itemContentTitle = null;
        java.lang.String itemCreatedTime = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item both strings stay null.
                if (item != null) {
                    // read item.contentTitle
                    itemContentTitle = item.getContentTitle();
                    // read item.createdTime
                    itemCreatedTime = item.getCreatedTime();
                }
        }
        // Example: after only setItem, dirtyFlags is 0x1; 0x1 & 0x3 is nonzero, so both views are
        // rewritten even if only the title changed. With flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemContentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemCreatedTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
