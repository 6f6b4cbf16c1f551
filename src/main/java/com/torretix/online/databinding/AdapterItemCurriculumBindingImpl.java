/*
 * Concrete binding for the curriculum row: it finds the row's views, tracks pending changes in a
 * bit mask, and pushes bean values into the views when the framework calls executeBindings.
 * Setting the view model or the bean sets a dirty bit and requests a rebind; executeBindings then
 * takes and clears the bits under the instance lock and works from its local copy. A tap on the
 * card goes through a generated click callback to _internalCallbackOnClick. That method forwards
 * the current bean to the view model's chooseCurriculum.
 */
package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.torretix.online.R;
import com.xuexiang.xui.utils.ResUtils;

public class AdapterItemCurriculumBindingImpl extends AdapterItemCurriculumBinding implements com.torretix.online.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so there are no included-layout slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slots 0 to 4 hold the views that binding
        // expressions touch, and slots 5 to 11 hold views found only by id, 12 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_curriculum, 5);
        sViewsWithIds.put(R.id.show_more, 6);
        sViewsWithIds.put(R.id.ep_02, 7);
        sViewsWithIds.put(R.id.etv_lead2, 8);
        sViewsWithIds.put(R.id.other_view1, 9);
        sViewsWithIds.put(R.id.other_view2, 10);
        sViewsWithIds.put(R.id.other_view3, 11);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    /**
     * Bit 0x1 marks a changed view model, 0x2 a changed bean, and 0x4 a full invalidate; starting
     * at -1 marks everything dirty until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public AdapterItemCurriculumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AdapterItemCurriculumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot filled by mapBindings; for example the root card is slot 0 and
        // the name text slot 2, matching the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ctetin.expandabletextviewlibrary.ExpandableTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Views located through binding tags get their tags reset: checked and showMoreImage get
        // fixed strings, and the rest get null.
        this.checked.setTag("no");
        this.item.setTag(null);
        this.showMoreImage.setTag("down");
        this.tvCurriculumLessonTime.setTag(null);
        this.tvCurriculumName.setTag(null);
        setRootTag(root);
        // Callback id 1 is the sourceId later passed to _internalCallbackOnClick.
        mCallback47 = new com.torretix.online.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x4 bit is set, but executeBindings tests 0x6 and 0x4, so both the view
                // values and the click listener get applied.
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
        // 6: vm, 1: bean
        if (6 == variableId) {
            setVm((com.torretix.online.fragment.curriculum.CommonCurriculumViewModel) variable);
        }
        else if (1 == variableId) {
            setBean((com.torretix.online.bean.model.Curriculum) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torretix.online.fragment.curriculum.CommonCurriculumViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Setting the view model alone never reaches a view update: 0x1 matches neither the
            // 0x6 nor the 0x4 test, which is fine because the model is read only at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.torretix.online.bean.model.Curriculum Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next executeBindings refreshes the drawables
            // and texts but does not reattach the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered here (the local field count is
        // 0).
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running concurrently starts a
            // fresh dirty set rather than having its bit lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torretix.online.bean.model.Curriculum bean = mBean;
        boolean showMore = false;
        boolean beanChoose = false;
        java.lang.String bean3LessonTimeName = null;
        android.graphics.drawable.Drawable imgShowMore = null;
        java.lang.String bean3Name = null;
        android.graphics.drawable.Drawable drawableImgSelect = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null bean both flags stay false and both strings stay null, so the row
                // shows the down arrow, the unselected check drawable and null text.
                if (bean != null) {
                    // read bean.showMore
                    showMore = bean.getShowMore();
                    // read bean.choose
                    beanChoose = bean.getChoose();
                    // read bean.lessonTimeName
                    bean3LessonTimeName = bean.getLessonTimeName();
                    // read bean.name
                    bean3Name = bean.getName();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(showMore) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanChoose) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read showMore ? @drawable/top : @drawable/down
                imgShowMore = AppCompatResources.getDrawable(showMoreImage.getContext(), showMore ? R.drawable.top : R.drawable.down);

                // read beanChoose ? @drawable/curriculum_home_select_yellow : @drawable/curriculum_home_select
                drawableImgSelect = ResUtils.getDrawable(beanChoose ? R.drawable.curriculum_home_select_yellow : R.drawable.curriculum_home_select);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.checked, drawableImgSelect);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.showMoreImage, imgShowMore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurriculumLessonTime, bean3LessonTimeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurriculumName, bean3Name);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full invalidate, so after construction the listener stays set
            // across later bean changes.
            this.item.setOnClickListener(mCallback47);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read at click time rather than bind time, so a view model or bean set after
        // the last rebind is still used.
        com.torretix.online.fragment.curriculum.CommonCurriculumViewModel vm = mVm;
        com.torretix.online.bean.model.Curriculum bean = mBean;
        // With no view model the tap does nothing; the bean is passed as-is, even when null.
        if (vm != null) {
            vm.chooseCurriculum(callbackArg_0, bean);
        }
    }
}
