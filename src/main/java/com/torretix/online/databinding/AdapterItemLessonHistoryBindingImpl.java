/*
 * Binds one lesson-history list row: a Lesson supplies the texts, text colour and show/hide state
 * of the row's views, and a LessonListViewModel receives the row's two clicks. setBean and setVm
 * store their value, set a dirty bit and request a rebind. executeBindings later takes and clears
 * the bits under the lock and updates only what they call for. Lesson values are pushed when the
 * lesson bit or the full-invalidate bit is set, while the click listeners are attached only on a
 * full invalidate. Clicks read the current view model and lesson when they happen, not when the
 * row was bound.
 */
package com.torretix.online.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torretix.online.R;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.fragment.main.history.LessonListViewModel;
import com.torretix.online.generated.callback.OnClickListener;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;

/**
 * Implementing the callback listener lets both click callbacks made in the constructor route back
 * into _internalCallbackOnClick, told apart by their source id.
 */
public class AdapterItemLessonHistoryBindingImpl extends AdapterItemLessonHistoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Places four views that carry IDs into slots 12 to 15 of the array mapBindings returns,
        // so the private constructor can cast them by those indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line1, 12);
        sViewsWithIds.put(R.id.image_lock, 13);
        sViewsWithIds.put(R.id.img_review_start, 14);
        sViewsWithIds.put(R.id.review, 15);
    }
    /**
     * Both callbacks are built once in the constructor and reused on every full rebind, so
     * reattaching them creates no new listener objects.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public AdapterItemLessonHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the 16 views under root into one array that the private constructor unpacks by
        // index; the count must cover the highest slot used, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AdapterItemLessonHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AutoFitTextView) bindings[11]
            , (CardView) bindings[0]
            , (ButtonView) bindings[9]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (RatingBar) bindings[2]
            , (ButtonView) bindings[10]
            , (TextView) bindings[15]
            , (XUILinearLayout) bindings[3]
            , (RadiusImageView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[12]
            );
        // Clears the tags that marked these views for binding now that they are held in fields;
        // the views in slots 12 to 15 are left as they are.
        this.cancelReason.setTag(null);
        this.cardView.setTag(null);
        this.ftlReport.setTag(null);
        this.ratingBar.setTag(null);
        this.reserveAgain.setTag(null);
        this.reviewView.setTag(null);
        this.teacherImage.setTag(null);
        this.timeFromTo.setTag(null);
        this.tvCurriculumName.setTag(null);
        this.tvLessonFinish.setTag(null);
        this.tvLessonStatusCancel.setTag(null);
        this.tvTeacherName.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Starts with only the full-invalidate bit set, so the first executeBindings both fills
        // the row from whatever bean is set and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone makes executeBindings refresh the lesson
                // views (0x6 mask) and the listeners (0x4 mask), so the other bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the view-model bit 0x1 that executeBindings
            // does not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 routes to setVm and id 1 to setBean; any other id is not stored and is
        // reported back as false.
        if (6 == variableId) {
            setVm((LessonListViewModel) variable);
        }
        else if (1 == variableId) {
            setBean((Lesson) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable LessonListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so a new view model changes no view; it
            // takes effect when a click handler next reads mVm.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable Lesson Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next executeBindings re-reads every lesson
            // value but leaves the listeners as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super constructor was given 0), so changes made
        // inside a Lesson are not observed here; setBean or invalidateAll refreshes the row.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter running meanwhile sets
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every value below comes from the same lesson even if setBean
        // runs during the pass.
        Lesson bean = mBean;

        String beanStatusStringForCancelOrIncomplete = null;
        boolean beanHasTeacherReview = false;
        boolean beanIsCancel = false;
        boolean beanIsIncompleteOrCancel = false;
        boolean beanIsFinish = false;
        boolean beanIsNotCancel = false;
        String beanGetCancelTimeAndReasonStr = null;
        String beanStart_time = null;
        Teacher beanTeacher = null;
        boolean beanHasFtlReport = false;
        Curriculum beanCurriculum = null;
        boolean beanIsStudentCancel = false;
        boolean beanCanGoReview = false;

        String javaLangStringBeanCurriculumName = null;
        String beanTeacherGetName = null;
        int beanHasTeacherReviewViewVISIBLEViewGONE = 0;
        int beanIsCancelViewVISIBLEViewGONE = 0;
        int AdapterItemLessonHistoryBindingImplBeanIsStudentCancelCancelReasoncolorCancelReasonandroidColorRed500AndroidColorColorPrimary = 0;
        int beanIsIncompleteOrCancelViewVISIBLEViewGONE = 0;
        int beanIsFinishViewVISIBLEViewGONE = 0;
        int beanIsNotCancelViewVISIBLEViewGONE = 0;
        int beanHasFtlReportViewVISIBLEViewGONE = 0;
        int viewReviewViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                    // With a null bean every flag stays false and every string null. The row then
                    // shows null texts, hides each conditional view and uses colorPrimary for the
                    // cancel-reason text.
                    if (bean != null) {
                        // read bean.statusStringForCancelOrIncomplete()
                        beanStatusStringForCancelOrIncomplete = bean.statusStringForCancelOrIncomplete();
                        // read bean.hasTeacherReview()
                        beanHasTeacherReview = bean.hasTeacherReview();
                        // read bean.isCancel()
                        beanIsCancel = bean.isCancel();
                        // read bean.isIncompleteOrCancel()
                        beanIsIncompleteOrCancel = bean.isIncompleteOrCancel();
                        // read bean.isFinish()
                        beanIsFinish = bean.isFinish();
                        // read bean.isNotCancel()
                        beanIsNotCancel = bean.isNotCancel();
                        // read bean.getCancelTimeAndReasonStr()
                        beanGetCancelTimeAndReasonStr = bean.getCancelTimeAndReasonStr();
                        // read bean.getStart_time()
                        beanStart_time = bean.getStart_time();
                        // read bean.getTeacher()
                        beanTeacher = bean.getTeacher();
                        // read bean.hasFtlReport()
                        beanHasFtlReport = bean.hasFtlReport();
                        // read bean.getCurriculum()
                        beanCurriculum = bean.getCurriculum();
                        // read bean.isStudentCancel()
                        beanIsStudentCancel = bean.isStudentCancel();
                        // read bean.canGoReview()
                        beanCanGoReview = bean.canGoReview();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanHasTeacherReview) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanIsCancel) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanIsIncompleteOrCancel) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanIsFinish) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanIsNotCancel) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanHasFtlReport) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanIsStudentCancel) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanCanGoReview) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read ((bean != null) ? (bean.hasTeacherReview()) : (false)) ? View.VISIBLE : View.GONE
                beanHasTeacherReviewViewVISIBLEViewGONE = ((beanHasTeacherReview) ? (View.VISIBLE) : (View.GONE));
                // read ((bean != null) ? (bean.isCancel()) : (false)) ? View.VISIBLE : View.GONE
                beanIsCancelViewVISIBLEViewGONE = ((beanIsCancel) ? (View.VISIBLE) : (View.GONE));
                // read ((bean != null) ? (bean.isIncompleteOrCancel()) : (false)) ? View.VISIBLE : View.GONE
                beanIsIncompleteOrCancelViewVISIBLEViewGONE = ((beanIsIncompleteOrCancel) ? (View.VISIBLE) : (View.GONE));
                // read ((bean != null) ? (bean.isFinish()) : (false)) ? View.VISIBLE : View.GONE
                beanIsFinishViewVISIBLEViewGONE = ((beanIsFinish) ? (View.VISIBLE) : (View.GONE));
                // read ((bean != null) ? (bean.isNotCancel()) : (false)) ? View.VISIBLE : View.GONE
                beanIsNotCancelViewVISIBLEViewGONE = ((beanIsNotCancel) ? (View.VISIBLE) : (View.GONE));
                // read ((bean != null) ? (bean.hasFtlReport()) : (false)) ? View.VISIBLE : View.GONE
                beanHasFtlReportViewVISIBLEViewGONE = ((beanHasFtlReport) ? (View.VISIBLE) : (View.GONE));
                // read (bean != null) ? (bean.isStudentCancel()) : (false) ? R.color.red500 : R.color.colorPrimary
                AdapterItemLessonHistoryBindingImplBeanIsStudentCancelCancelReasoncolorCancelReasonandroidColorRed500AndroidColorColorPrimary = ((beanIsStudentCancel) ? (getColorFromResource(cancelReason, R.color.red500)) : (getColorFromResource(cancelReason, R.color.colorPrimary)));

                // Teacher and curriculum may be absent even when the bean is set; their names then
                // stay null and the matching text views receive null text.
                if (beanTeacher != null) {
                    // read bean.getTeacher().getName()
                    beanTeacherGetName = beanTeacher.getName();
                }

                if (beanCurriculum != null) {
                    // read bean.getCurriculum().getName()
                    javaLangStringBeanCurriculumName = beanCurriculum.getName();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // the review entry is shown only for lessons that can be reviewed and are not cancelled
            boolean showReview = beanCanGoReview && beanIsNotCancel;
            if((dirtyFlags & 0x6L) != 0) {
                if(showReview) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Example: canGoReview true with isNotCancel false gives GONE; both true gives
            // VISIBLE.
            viewReviewViewVISIBLEViewGONE = ((showReview) ? (View.VISIBLE) : (View.GONE));
        }
        // Every lesson-driven view is written here whenever the bean changed or all was
        // invalidated, even if its own value is unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            // cancelReason gets its text, color and visibility together: red500 when
            // isStudentCancel is true, colorPrimary otherwise, and it is shown only when isCancel
            // is true.
            TextViewBindingAdapter.setText(this.cancelReason, beanGetCancelTimeAndReasonStr);
            this.cancelReason.setTextColor(AdapterItemLessonHistoryBindingImplBeanIsStudentCancelCancelReasoncolorCancelReasonandroidColorRed500AndroidColorColorPrimary);
            this.cancelReason.setVisibility(beanIsCancelViewVISIBLEViewGONE);
            this.ftlReport.setVisibility(beanHasFtlReportViewVISIBLEViewGONE);
            this.ratingBar.setVisibility(beanHasTeacherReviewViewVISIBLEViewGONE);
            // reserveAgain follows isNotCancel alone, so for a lesson where isNotCancel is false
            // it hides together with the review entry.
            this.reserveAgain.setVisibility(beanIsNotCancelViewVISIBLEViewGONE);
            this.reviewView.setVisibility(viewReviewViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.timeFromTo, beanStart_time);
            TextViewBindingAdapter.setText(this.tvCurriculumName, javaLangStringBeanCurriculumName);
            this.tvLessonFinish.setVisibility(beanIsFinishViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvLessonStatusCancel, beanStatusStringForCancelOrIncomplete);
            // The status text is shown only when isIncompleteOrCancel is true, whatever string
            // statusStringForCancelOrIncomplete returned.
            this.tvLessonStatusCancel.setVisibility(beanIsIncompleteOrCancelViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvTeacherName, beanTeacherGetName);
        }
        // Only the full-invalidate bit reattaches the listeners; a bean change (0x2) skips this
        // block, and the callbacks read mBean at click time anyway.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(mCallback1);
            this.teacherImage.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        LessonListViewModel vm = mVm;
        Lesson bean = mBean;

        switch(sourceId) {
            // A card click (source 1) opens the lesson detail even when bean is null, passing the
            // null through; without a view model nothing happens.
            case 1: {
                if (vm != null) {
                    vm.openLessonDetail(callbackArg_0, bean);
                }
                break;
            }
            case 2: {
                // A teacher-image click (source 2) needs a bean because it reads the teacher from
                // it; the teacher passed on may still be null.
                if (vm != null && bean != null) {
                    vm.openTeacherDetail(callbackArg_0, bean.getTeacher());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
