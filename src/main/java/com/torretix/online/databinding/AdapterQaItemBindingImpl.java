/*
 * Fills a QA list row from an ApiQAMessage.ItemsBean. The subject goes to the title, the updated
 * time goes to the time view, and the unread marker shows only for new items. setBean and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and, if bit 0x1 or 0x2 was set, reads the bean
 * and writes all three views.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterQaItemBindingImpl extends AdapterQaItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public AdapterQaItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array. With no id map, each slot comes from a binding tag
        // in the layout: 0 root, 1 title, 2 time, 3 unread marker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterQaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[3]
            );
        // Clears the tags mapBindings used to find these views.
        this.itemView.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        this.unreadIco.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the row shows the empty state even if setBean is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, including the all-ones start value, with just the
                // full-rebind bit.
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
        // Id 1 is the id setBean passes to notifyPropertyChanged. Any other id returns false to
        // report it was not handled.
        if (1 == variableId) {
            setBean((com.torretix.online.bean.ApiQAMessage.ItemsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.torretix.online.bean.ApiQAMessage.ItemsBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a pending full-rebind bit. A bean set right after construction leaves 0x3,
            // which still passes the 0x3 mask in executeBindings.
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
        // Copying and zeroing the flags under the lock means a setBean during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subject = null;
        java.lang.String time = null;
        boolean isNew = false;
        com.torretix.online.bean.ApiQAMessage.ItemsBean bean = mBean;
        int beanIsNewViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves subject and time null and isNew false, so both texts are
                // cleared and the marker is hidden.
                if (bean != null) {
                    // read bean.subject
                    subject = bean.getSubject();
                    // read bean.new
                    isNew = bean.isNew();
                    // read bean.updated_time
                    time = bean.getUpdated_time();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isNew) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read bean.new ? View.VISIBLE : View.GONE
                beanIsNewViewVISIBLEViewGONE = ((isNew) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, a bean with isNew true puts its subject in the title and its updated_time
        // in the time view, and shows the marker as VISIBLE. With isNew false the marker becomes
        // GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, time);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, subject);
            this.unreadIco.setVisibility(beanIsNewViewVISIBLEViewGONE);
        }
    }
    // dirty flag: 0x1 bean changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
