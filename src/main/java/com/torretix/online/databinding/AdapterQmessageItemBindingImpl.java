/*
 * Fills a message list row from a QMessageList.ItemsBean. The title comes from the bean's nested
 * content, the time from its created time, and the unread marker shows only while the message is
 * unread. setBean and invalidateAll set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings takes and clears those bits and, when bit 0x1 or 0x2 is set, reads the
 * bean and updates all three views together.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterQmessageItemBindingImpl extends AdapterQmessageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public AdapterQmessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, found through the layout's binding tags: 0 root, 1 title, 2 time, 3 unread
        // marker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterQmessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Queues the first bind, so an empty row shows blank texts and a hidden marker before any
        // bean arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, including the all-ones start value, with only the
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
        // Id 1 matches the id setBean passes to notifyPropertyChanged. Other ids return false to
        // report they were not handled.
        if (1 == variableId) {
            setBean((com.torretix.online.bean.QMessageList.ItemsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.torretix.online.bean.QMessageList.ItemsBean Bean) {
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
        // Copying and zeroing the flags under the lock means a setBean arriving during this pass
        // sets new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String time = null;
        com.torretix.online.bean.QMessageList.ItemsBean bean = mBean;
        java.lang.String beanContentTitle = null;
        boolean notRead = false;
        int beanNotReadViewVISIBLEViewGONE = 0;
        com.torretix.online.bean.QMessageList.ContentBean content = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves time and content null and notRead false. The texts are then
                // cleared and the marker hidden.
                if (bean != null) {
                    // read bean.created_time
                    time = bean.getCreated_time();
                    // read bean.content
                    content = bean.getContent();
                    // read bean.notRead
                    notRead = bean.isNotRead();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(notRead) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read bean.notRead ? View.VISIBLE : View.GONE
                beanNotReadViewVISIBLEViewGONE = ((notRead) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // A bean whose content is null still shows its time and marker, but the title is
                // set to null.
                if (content != null) {
                    // read bean.content.title
                    beanContentTitle = content.getTitle();
                }
        }
        // For example, an unread bean whose content has a title puts that title and its
        // created_time in the text views and shows the marker as VISIBLE. Once notRead is false,
        // the next pass sets it to GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, time);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanContentTitle);
            this.unreadIco.setVisibility(beanNotReadViewVISIBLEViewGONE);
        }
    }
    // dirty flag: 0x1 bean changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
