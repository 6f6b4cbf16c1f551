/*
 * Fills the ticket row's text views from a TicketLog. setBean and invalidateAll set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object's lock, reads each needed string from the bean once, and pushes seven texts into their
 * views. The constructor maps the layout's views into a 13-slot array, hands the named ones to the
 * base class, and keeps four unnamed text views in mboundView4 to mboundView7. It ends with a full
 * invalidation so the first pass always runs.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

public class AdapterItemTicketBindingImpl extends AdapterItemTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get slots 8 to 12 here. Slots 0 to 7 are
        // the views located through tags, which is why only those are cleared with setTag(null) in
        // the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_has_size, 8);
        sViewsWithIds.put(R.id.reserve_to_time_view, 9);
        sViewsWithIds.put(R.id.reserve_to_time_label, 10);
        sViewsWithIds.put(R.id.show_limit, 11);
        sViewsWithIds.put(R.id.expandable_layout, 12);
    }
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public AdapterItemTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the highest slot index, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AdapterItemTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.xuexiang.xui.widget.layout.ExpandableLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // These tags were used to locate slots 0 to 7; once the views are held in fields, the tags
        // are cleared.
        this.cardView.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.reserveToTime.setTag(null);
        this.ticketName.setTag(null);
        this.tvTicketNum.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and lies inside the 0x3 mask that executeBindings
                // tests. A full invalidation therefore rebinds all seven texts even when no bean
                // was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any set bit until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same property id that setBean passes to notifyPropertyChanged. Any other id
        // is rejected by returning false without changing state.
        if (1 == variableId) {
            setBean((com.torretix.online.bean.model.TicketLog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.torretix.online.bean.model.TicketLog Bean) {
        // The bean is stored before its dirty bit is set, so a pass that sees the bit reads this
        // bean or a newer one.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // The snapshot and the reset happen under one lock. A bit set by setBean after this block
        // survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanCanReserveToTime = null;
        java.lang.String beanLimitPointString = null;
        java.lang.String limitLesson = null;
        java.lang.String beanLimitTimeString = null;
        com.torretix.online.bean.model.Ticket beanTicket = null;
        // Reading mBean once into a local makes all seven values come from the same bean, even if
        // setBean runs during the pass.
        com.torretix.online.bean.model.TicketLog bean = mBean;
        java.lang.String limitLessonGetName = null;
        java.lang.String beanLimitTimeSpanString = null;
        java.lang.String beanAvailableNum = null;

        // Example: after setBean only 0x1 is set, and 0x1 & 0x3 = 1, so the values are read. The
        // initial all-ones flags also pass this test.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every string stays null, and each view below is given null
                // text.
                if (bean != null) {
                    // read bean.canReserveToTime
                    beanCanReserveToTime = bean.getCan_reserve_to_time();
                    // read bean.limitPointString
                    beanLimitPointString = bean.getLimitPointString();
                    // read bean.limitLessonString
                    limitLesson = bean.getLimitLessonString();
                    // read bean.limitTimeString
                    beanLimitTimeString = bean.getLimitTimeString();
                    // read bean.ticket
                    beanTicket = bean.getTicket();
                    // read bean.limitTimeSpanString
                    beanLimitTimeSpanString = bean.getLimitTimeSpanString();
                    // read bean.availableNum
                    beanAvailableNum = bean.getAvailableNum();
                }


                // A bean without a ticket leaves the ticket name null, so ticketName is cleared.
                if (beanTicket != null) {
                    // read bean.ticket.getName()
                    limitLessonGetName = beanTicket.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text has the same
            // contents as the current one, which avoids needless work on repeated rebinds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, limitLesson);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, beanLimitTimeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, beanLimitPointString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, beanLimitTimeSpanString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reserveToTime, beanCanReserveToTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketName, limitLessonGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTicketNum, beanAvailableNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
