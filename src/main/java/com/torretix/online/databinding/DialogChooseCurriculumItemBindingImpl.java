/*
 * Binds a Curriculum's name into a text view inside a LinearLayout row and defers the actual view
 * update through dirty-flag bits. setBean, or setVariable with id 1, stores the bean, sets bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears
 * the flags under the object lock. If either bit was set, it reads the name, or null when there is
 * no bean, and writes it to the text view. The mDirtyFlags field is shared by every method here
 * and is only touched inside synchronized(this).
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;

public class DialogChooseCurriculumItemBindingImpl extends DialogChooseCurriculumItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The remove button is the only view looked up by id; mapBindings places it at index 2,
        // which the private constructor casts to the button.
        sViewsWithIds.put(R.id.remove_c1, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogChooseCurriculumItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 3 views: index 0 is the root layout, 1 is the name text view and 2 is
        // the remove button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogChooseCurriculumItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[2]
            );
        this.cName1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Because flag 0x2 is set here, the first executeBindings writes the name even when no
        // bean has been set, and the text view then gets a null name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment drops a pending 0x1 bit, but 0x2 alone still passes the
                // 0x3 mask in executeBindings, so the rebind covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "bean" variable
        if (1 == variableId) {
            // A null variable passes the cast and clears the bean; an object that is not a
            // Curriculum throws ClassCastException.
            setBean((com.torretix.online.bean.model.Curriculum) variable);
        }
        else {
            // Unknown variable ids leave everything unchanged and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.torretix.online.bean.model.Curriculum Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR-ing keeps any 0x2 bit already pending, so an earlier invalidateAll is not lost.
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
            // The flags are read and reset in one locked step, so a setBean that runs during
            // binding sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torretix.online.bean.model.Curriculum bean = mBean;
        java.lang.String beanName = null;

        // With the mask 0x3, either flag triggers the read; for example, after setBean the flags
        // are 0x1 and 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.name
                    beanName = bean.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cName1, beanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
