/*
 * Implements the teacher detail binding: it fills the teacher's name, rating, points and bookmark
 * state from the bound Teacher, and wires five click targets to the view model. Setting vm or
 * bean, or calling invalidateAll, sets a bit in mDirtyFlags and requests a rebind; executeBindings
 * later takes and clears those bits and redraws only what depends on them. The bean bit (0x2) and
 * the full-rebind bit (0x4) refresh the text and bookmark icon, and only the full-rebind bit sets
 * the click listeners. Clicks come back through _internalCallbackOnClick with an id from 1 to 5,
 * which reads the current vm and bean and forwards both.
 */
package com.torretix.online.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torretix.online.R;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.fragment.teacher.TeacherDetailViewModel;
import com.xuexiang.xui.utils.ResUtils;

/**
 * Implements the Listener interface so that each click listener created in the constructor can
 * call back into this object with its own numeric id.
 */
public class FragmentTeacherDetailBindingImpl extends FragmentTeacherDetailBinding implements com.torretix.online.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts that need their own binding variables.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have ids but no binding expressions to fixed slots 14 to 19 of the
        // bindings array, so the constructor can pick them out of it by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.teacher_image, 14);
        sViewsWithIds.put(R.id.rating_bar, 15);
        sViewsWithIds.put(R.id.tabSegment1, 16);
        sViewsWithIds.put(R.id.contentViewPager, 17);
        sViewsWithIds.put(R.id.fix_button_view, 18);
        sViewsWithIds.put(R.id.reserve_button, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding for an included line layout, held in slot 13, and null when that slot is empty.
     */
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    @Nullable
    private final com.torretix.online.databinding.LineHorizontalBinding mboundView91;
    /**
     * Click listeners, each tagged with the id that _internalCallbackOnClick switches on, for
     * example mCallback104 uses id 4; they are attached only when the full-rebind bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    @Nullable
    private final android.view.View.OnClickListener mCallback102;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    @Nullable
    private final android.view.View.OnClickListener mCallback103;
    @Nullable
    private final android.view.View.OnClickListener mCallback101;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x4 before any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTeacherDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 20 slots from the layout, using the tags on bound views
        // and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type; slots 0 to 13 come from bound views in the layout and 14
     * to 19 from sViewsWithIds.
     */
    private FragmentTeacherDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaButton) bindings[10]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[18]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaImageButton) bindings[7]
            , (com.xuexiang.xui.widget.progress.ratingbar.RatingBar) bindings[15]
            , (com.xuexiang.xui.widget.alpha.XUIAlphaButton) bindings[19]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[11]
            , (com.xuexiang.xui.widget.tabbar.TabSegment) bindings[16]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[14]
            , (com.xuexiang.xui.widget.layout.XUILinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the tags on bound views now that they have been found, so that the tags are not
        // left behind on the views.
        this.bookmarkTip.setTag(null);
        this.fixButton.setTag(null);
        this.imBookmark.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // An included layout may be absent from the mapped views, so the binding is only created
        // when its slot holds a view.
        this.mboundView11 = (bindings[13] != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((View) bindings[13]) : null;
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView91 = (bindings[12] != null) ? com.torretix.online.databinding.LineHorizontalBinding.bind((View) bindings[12]) : null;
        this.reserveButtonView.setTag(null);
        this.teacherVideo.setTag(null);
        this.tvRatingNum.setTag(null);
        this.tvTeacherName.setTag(null);
        this.tvTeacherPoints.setTag(null);
        this.vBookmark.setTag(null);
        // Ties this binding to the root view, so that the root can be bound again later through
        // the same object.
        setRootTag(root);
        // listeners
        mCallback104 = new com.torretix.online.generated.callback.OnClickListener(this, 4);
        mCallback102 = new com.torretix.online.generated.callback.OnClickListener(this, 2);
        mCallback105 = new com.torretix.online.generated.callback.OnClickListener(this, 5);
        mCallback103 = new com.torretix.online.generated.callback.OnClickListener(this, 3);
        mCallback101 = new com.torretix.online.generated.callback.OnClickListener(this, 1);
        // Marks a full rebind so the first pass sets the text and the listeners even before vm or
        // bean is set.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with the full-rebind bit 0x4, which executeBindings treats as
     * covering both the bean-dependent views and the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning executeBindings has not yet run for the latest
     * change.
     */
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
            setVm((com.torretix.online.fragment.teacher.TeacherDetailViewModel) variable);
        }
        else if (1 == variableId) {
            setBean((com.torretix.online.bean.model.Teacher) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which no branch of executeBindings tests, so a new view model changes no
     * views; it is read only when a click arrives.
     */
    @Override
    public void setVm(@Nullable com.torretix.online.fragment.teacher.TeacherDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which falls under the 0x6 mask in executeBindings and so redraws the name,
     * rating, points and bookmark views.
     */
    @Override
    public void setBean(@Nullable com.torretix.online.bean.model.Teacher Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (the local field count is 0), so changes inside the Teacher
     * object never trigger a rebind; only setBean does.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the flags and clears them under the lock, so a setter called during the pass sets new
     * bits and requests another rebind instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float teacherRating = 0.0f;
        java.lang.String beanBookmarkedNumToStringJavaLangStringBeanBookmarkedNumToString = null;
        boolean beanHasBookmarked = false;
        com.torretix.online.bean.model.Teacher bean = mBean;
        java.lang.String beanNameJavaLangStringEmpty = null;
        Drawable beanHasBookmarkedImImBookmarkAndroidAttrDrawableImDetailCollect2ImImDetailNoCollectAndroidDrawableImAndroidAttrDrawableImDetailCollect2ImImDetailNoCollectImDetailCollect2ImDetailNoCollect2 = null;
        int beanPointsIntInteger0 = 0;
        java.lang.String beanPointsJavaLangStringBeanPointsPtsIntegerToStringBeanPointsPts = null;
        java.lang.String beanRatingJavaLangStringBeanRating = null;

        // 0x6 matches either the bean bit 0x2 or the full-rebind bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null bean the defaults stand: the rating text becomes "0.0", the points text
            // "0pts", the name is null, and the bookmark state counts as not bookmarked.
            if (bean != null) {
                // read bean.rating
                teacherRating = bean.getRating();
                // read bean.points
                beanPointsIntInteger0 = bean.getPoints();
                // read bean.hasBookmarked()
                beanHasBookmarked = bean.hasBookmarked();
                // read bean.name
                beanNameJavaLangStringEmpty = bean.getName();
            }
        // Records which side of the bookmark choice applies in the local copy of the flags; after
        // that, the rating is turned into text by string concatenation, so a rating of 4.5 shows
        // as "4.5", points of 120 show as "120pts", and the icon is chosen from the bookmarked
        // state.
        if((dirtyFlags & 0x6L) != 0) {
            if(beanHasBookmarked) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }


                // read "" + bean.rating
                beanRatingJavaLangStringBeanRating = "" + teacherRating;


                // read bean.points+"pts"
                beanPointsJavaLangStringBeanPointsPtsIntegerToStringBeanPointsPts = (beanPointsIntInteger0) + ("pts");
            // read bean.hasBookmarked() ? @mipmap/detail_collect2 : @mipmap/detail_no_collect2
            beanHasBookmarkedImImBookmarkAndroidAttrDrawableImDetailCollect2ImImDetailNoCollectAndroidDrawableImAndroidAttrDrawableImDetailCollect2ImImDetailNoCollectImDetailCollect2ImDetailNoCollect2 = ResUtils.getDrawable((beanHasBookmarked) ? R.mipmap.detail_collect2 : R.mipmap.detail_no_collect2);
        }

            // getBookmarkedNumToString is only called when hasBookmarked was true, which can only
            // happen with a non-null bean; otherwise the tip shows the VT_TeacherList_Collect
            // string.
            if ((dirtyFlags & 0x6L) != 0) {
                // read bean.hasBookmarked() ? bean.bookmarkedNumToString : @string/VT_TeacherList_Collect
                beanBookmarkedNumToStringJavaLangStringBeanBookmarkedNumToString = (beanHasBookmarked) ? bean.getBookmarkedNumToString() : bookmarkTip.getResources().getString(R.string.VT_TeacherList_Collect);
            }
        // Pushes the values worked out above into the views; with a null bean this shows the empty
        // defaults instead of keeping the last teacher's values.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.bookmarkTip, beanBookmarkedNumToStringJavaLangStringBeanBookmarkedNumToString);
            ImageViewBindingAdapter.setImageDrawable(this.imBookmark, beanHasBookmarkedImImBookmarkAndroidAttrDrawableImDetailCollect2ImImDetailNoCollectAndroidDrawableImAndroidAttrDrawableImDetailCollect2ImImDetailNoCollectImDetailCollect2ImDetailNoCollect2);
            TextViewBindingAdapter.setText(this.tvRatingNum, beanRatingJavaLangStringBeanRating);
            TextViewBindingAdapter.setText(this.tvTeacherName, beanNameJavaLangStringEmpty);
            TextViewBindingAdapter.setText(this.tvTeacherPoints, beanPointsJavaLangStringBeanPointsPtsIntegerToStringBeanPointsPts);
        }
        // Listeners depend on no variable, so they are attached only on a full rebind, not on
        // every change of vm or bean.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fixButton.setOnClickListener(mCallback104);
            this.imBookmark.setOnClickListener(mCallback103);
            this.reserveButtonView.setOnClickListener(mCallback105);
            this.teacherVideo.setOnClickListener(mCallback101);
            this.vBookmark.setOnClickListener(mCallback102);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Every case reads mVm and mBean once into locals and calls the view model only when it is
        // non-null; the bean is passed on even if it is null.
        switch(sourceId) {
            // Id 1 belongs to teacherVideo, whose click calls openMovieUrl.
            case 1: {
                // localize variables for thread safety
                TeacherDetailViewModel vm = mVm;
                Teacher bean = mBean;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.openMovieUrl(callbackArg_0, bean);
                }
                break;
            }
            // Id 2 comes from the vBookmark row and id 3 from the imBookmark button; both call
            // bookmarkAction, so either one runs the same bookmark handling.
            case 2: {
                // localize variables for thread safety
                TeacherDetailViewModel vm = mVm;
                Teacher bean = mBean;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.bookmarkAction(callbackArg_0, bean);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                TeacherDetailViewModel vm = mVm;
                Teacher bean = mBean;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.bookmarkAction(callbackArg_0, bean);
                }
                break;
            }
            // Id 4 belongs to fixButton and calls openFixTSchedule.
            case 4: {
                // localize variables for thread safety
                TeacherDetailViewModel vm = mVm;
                Teacher bean = mBean;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.openFixTSchedule(callbackArg_0, bean);
                }
                break;
            }
            // Id 5 belongs to reserveButtonView and calls openSchedule.
            case 5: {
                // localize variables for thread safety
                TeacherDetailViewModel vm = mVm;
                Teacher bean = mBean;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.openSchedule(callbackArg_0, bean);
                }
                break;
            }
            // Any other id is ignored.
            default: {
            }
        }
    }
}
