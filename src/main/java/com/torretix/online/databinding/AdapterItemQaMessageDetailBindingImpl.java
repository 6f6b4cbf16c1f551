/*
 * Fills a Q&A reply row from a RepliesBean. The reply name, time and content go into the three
 * text views, the name colour depends on whether the reply is from a student, and the staff icon
 * shows only for staff replies. setBean and invalidateAll record pending work in mDirtyFlags under
 * the binding's lock and request a rebind. executeBindings later takes and clears those flags and
 * copies the bean's values into the views, which the constructor locates once through mapBindings.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;

public class AdapterItemQaMessageDetailBindingImpl extends AdapterItemQaMessageDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two views that have ids but no bound values to slots 5 and 6 of the seven-entry
        // bindings array; slots 0 to 4 hold the views whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_for_test, 5);
        sViewsWithIds.put(R.id.rv_msg_image, 6);
    }

    public AdapterItemQaMessageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterItemQaMessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the views taken from slots 0 to 4; setRootTag then links the root
        // view to this binding.
        this.cardView.setTag(null);
        this.staffIco.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets the full-refresh flag, so the first executeBindings writes every bound view even if
        // setBean is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the full-refresh bit, and executeBindings treats
                // it like 0x1 because both fall inside its 0x3 mask.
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
        // Id 1 is the same id setBean passes to notifyPropertyChanged; any other id leaves the
        // binding unchanged and returns false.
        if (1 == variableId) {
            setBean((com.torretix.online.bean.ApiQaMessageDetail.RepliesBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.torretix.online.bean.ApiQaMessageDetail.RepliesBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 marks the bean as changed; it is set under the lock, so a concurrent
            // executeBindings either sees it now or leaves it for the next pass.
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
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a setBean arriving during binding
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torretix.online.bean.ApiQaMessageDetail.RepliesBean bean = mBean;
        java.lang.String beanReplyName = null;
        java.lang.String beanContent = null;
        java.lang.String beanCreatedTime = null;
        int tvNameAndroidColorWhiteColorDarkGray = 0;
        boolean beanIsFromStudent = false;
        int staffIcoAndroidVisible = 0;
        boolean beanIsFromStaff = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every local keeps its default: null texts and false for both
                // checks, so tvName gets the blue_light colour and staffIco is GONE.
                if (bean != null) {
                    // read bean.replyName
                    beanReplyName = bean.getReplyName();
                    // read bean.content
                    beanContent = bean.getContent();
                    // read bean.createdTime
                    beanCreatedTime = bean.getCreated_time();
                    // read bean.isFromStudent
                    beanIsFromStudent = bean.isFromStudent();
                    // read bean.isFromStaff
                    beanIsFromStaff = bean.isFromStaff();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsFromStudent) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsFromStaff) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read beanIsFromStudent ? explain text color : blue_light
                tvNameAndroidColorWhiteColorDarkGray = getColorFromResource(this.tvName, beanIsFromStudent ? R.color.xui_config_color_explain_text : R.color.blue_light);
                // read beanIsFromStaff ? View.VISIBLE : View.GONE
                staffIcoAndroidVisible = beanIsFromStaff ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.staffIco.setVisibility(staffIcoAndroidVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanReplyName);
            this.tvName.setTextColor(tvNameAndroidColorWhiteColorDarkGray);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, beanCreatedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanContent);
        }
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x2
     * before any bind pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
