/*
 * Binds RecyclerView rows for teachers, tickets, lesson history, curriculum, fixed orders and
 * family accounts, and turns the same rows into Broccoli loading placeholders. Most content types
 * have a binder and a matching "Broccoli" variant that hides or blanks views and registers
 * placeholders, so binders re-show views that their placeholder variant hid, because a recycled
 * holder keeps the visibility it was last given. Most rows use the data binding attached to
 * itemView through DataBindingUtil.getBinding, and do nothing when none is attached. Small helpers
 * set visibility by id or by view, and load images through ImageLoader with a fallback drawable.
 */
package com.torretix.online.ext

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding

import com.torretix.online.R
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.LessonOrder
import com.torretix.online.bean.model.Student
import com.torretix.online.bean.model.Teacher
import com.torretix.online.bean.model.TicketLog
import com.torretix.online.core.BaseFragment
import com.torretix.online.databinding.AdapterItemCurriculumBinding
import com.torretix.online.databinding.AdapterItemFamilyAccountBinding
import com.torretix.online.databinding.AdapterItemFixOrderBinding
import com.torretix.online.databinding.AdapterItemLessonHistoryBinding
import com.torretix.online.databinding.AdapterItemTicketBinding
import com.torretix.online.fragment.curriculum.CommonCurriculumFragment
import com.torretix.online.fragment.main.history.LessonListFragment
import com.torretix.online.fragment.main.my.family.FamilyFragment
import com.torretix.online.fragment.ticket.TicketListFragment
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.KUtils
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xui.widget.imageview.ImageLoader
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar

import me.samlss.broccoli.Broccoli
import me.samlss.broccoli.PlaceholderParameter

/**
 * Fills a teacher card and re-shows the heart and rating views that teacherBroccoli hides; an
 * exception is printed, and the row stays filled only up to the failing step.
 */
fun RecyclerViewHolder.teacherView(bf: BaseFragment, t: Teacher, position: Int) {
    try {
        show(R.id.love_view, R.id.rating_bar)
        text(R.id.tv_teacher_name, t.name)
        // With points 120 this gives "120pts"; %s accepts any type.
        text(R.id.tv_teacher_points, String.format("%spts", t.points))
        text(R.id.tv_bookmrak_total, t.bookmarkedNumToString)
        teacherImage(R.id.teacher_image, t.imageFile)
        val ratingBar = findViewById<RatingBar>(R.id.rating_bar)
        ratingBar.rating = t.rating
        click(R.id.card_view) {
            bf.openTeacherDetail(it, t)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The view found by id is cast to ImageView, so an id for any other view type throws and the
 * exception is only printed; placeholder_head is handed to the loader as the fallback image.
 */
fun RecyclerViewHolder.teacherImage(id: Int, url: String?) {
    try {
        ImageLoader.get().c(findView<View>(id) as ImageView, url, ResUtils.getDrawable(context, R.drawable.placeholder_head), DiskCacheStrategyEnum.AUTOMATIC, null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * For each id, adds one rounded placeholder to broccoli: image views get BRadioImage5, while text
 * and all other views get BRadio5.
 */
fun RecyclerViewHolder.broccoli(broccoli: Broccoli, vararg ids: Int) {
    val vivarr = mutableListOf<PlaceholderParameter>()
    ids.forEachIndexed { _, id ->
        val vi: PlaceholderParameter = when (val view = findView<View>(id)) {
            is TextView -> KUtils.BRadio5(view)
            is ImageView -> KUtils.BRadioImage5(view)
            else -> {
                KUtils.BRadio5(view)
            }
        }
        broccoli.addPlaceholder(vi)
        vivarr.add(vi)
    }
}

/**
 * Puts a teacher row into its loading look: the heart is GONE and frees its space, while the
 * rating bar is INVISIBLE and keeps its space.
 */
fun RecyclerViewHolder.teacherBroccoli(broccoli: Broccoli) {

    try {
        hide(R.id.love_view)
        invisible(R.id.rating_bar)
        broccoli(broccoli, R.id.teacher_image, R.id.tv_teacher_points, R.id.title_view, R.id.s_button)

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The id helpers differ only in the visibility set: GONE removes the view from layout, INVISIBLE
 * keeps its space, VISIBLE restores it.
 */
fun RecyclerViewHolder.hide(vararg ids: Int){
    ids.forEach {
        findView<View>(it).visibility = View.GONE
    }
}

fun RecyclerViewHolder.show(vararg ids: Int){
    ids.forEach {
        findView<View>(it).visibility = View.VISIBLE
    }
}

fun RecyclerViewHolder.invisible(vararg ids: Int){
    ids.forEach {
        findView<View>(it).visibility = View.INVISIBLE
    }
}


/********* 票务 ***************/
fun RecyclerViewHolder.ticketLog(item: TicketLog, bf: TicketListFragment) {
    // Returns null when the item layout was not inflated with data binding, and then the row is
    // left untouched.
    val binding = DataBindingUtil.getBinding<AdapterItemTicketBinding>(itemView)
    if (binding != null) {
        // Undoes the INVISIBLE set by ticketLogBroccoli.
        binding.show(binding.reserveToTimeLabel)
        binding.bean = item
        binding.cardView.setOnClickListener {
            bf.vm.openTicketDetail(it, item)
        }
        // The toggle must run before updateDrawable, which reads isExpanded to choose the arrow.
        binding.showLimit.setOnClickListener {
            binding.toggleExpandableLayout()
            binding.updateDrawable()
        }
        // Sets the arrow once at bind time so it matches the layout's current expanded state.
        binding.updateDrawable()
    }
}

/**
 * Flips the expandable layout and records the new state in bean.isShow; when bean is null the
 * layout still flips.
 */
fun AdapterItemTicketBinding.toggleExpandableLayout(){
    if (expandableLayout.isExpanded){
        bean?.isShow = false
        expandableLayout.collapse(true)
    } else {
        bean?.isShow = true
        expandableLayout.expand(true)
    }
}

fun AdapterItemTicketBinding.updateDrawable(){
    // Arrow up when expanded, down when collapsed.
    val drawable = ResUtils.getDrawable ( if (expandableLayout.isExpanded) R.drawable.button_up else R.drawable.button_down)
    // setCompoundDrawables uses the drawable's own bounds, so without this 20x20 box the arrow
    // would not be drawn.
    drawable.setBounds(0, 0, 20, 20)
    showLimit.compoundDrawablePadding = 5
    showLimit.setCompoundDrawables(null,null, drawable, null)
}

fun RecyclerViewHolder.ticketLogBroccoli(broccoli: Broccoli) {
    val binding = DataBindingUtil.getBinding<AdapterItemTicketBinding>(itemView)
    if (binding != null) {
        // Clears placeholders from an earlier pass before adding new ones, so they do not pile up
        // on the same Broccoli.
        broccoli.removeAllPlaceholders()
        binding.invisible(binding.reserveToTimeLabel)
        binding.broccoli(broccoli, binding.showLimit, binding.reserveToTimeView,
            binding.ticketName, binding.tvHasSize, binding.tvTicketNum)
    }
}

/*********************************/

// 预约历史
fun RecyclerViewHolder.lessonHistory(item: Lesson, bf: LessonListFragment) : AdapterItemLessonHistoryBinding? {
    // Returns the binding so the caller can keep using it, or null when the row has no data
    // binding.
    val binding = DataBindingUtil.getBinding<AdapterItemLessonHistoryBinding>(itemView)
    if (binding != null) {
        binding.show(binding.imageLock)
        binding.bean = item
        binding.vm = bf.vm
        binding.ratingBar.setRating(item.teacherReviewStartNum)
        binding.teacherImage(binding.teacherImage, item.teacher?.imageFile)
        // Called last, so the fragment can override anything set above.
        bf.itemBindingOther(binding, item);
    }
    return binding
}

fun RecyclerViewHolder.lessonHistoryBroccoli(broccoli: Broccoli) {

    try {

        val binding = DataBindingUtil.getBinding<AdapterItemLessonHistoryBinding>(itemView)
        if (binding != null) {
            broccoli.removeAllPlaceholders()
            // Hides the lock, re-reserve, rating, review and finished views while loading; of
            // these, lessonHistory itself re-shows only imageLock.
            binding.hide(binding.imageLock, binding.reserveAgain, binding.ratingBar, binding.reviewView, binding.tvLessonFinish)
            binding.broccoli(broccoli, binding.viewLine1, binding.tvTeacherName, binding.teacherImage,
                binding.tvCurriculumName, binding.tvCurriculumName)
        }
    }catch (e: Exception) {
        e.printStackTrace()
    }
}

//课程表
fun RecyclerViewHolder.curriculumView(item: Curriculum, bf: CommonCurriculumFragment): AdapterItemCurriculumBinding? {
    // Returns the binding, or null when the row has no data binding.
    val binding = DataBindingUtil.getBinding<AdapterItemCurriculumBinding>(itemView)
    if (binding != null) {
        binding.bean = item
        binding.vm = bf.vm
        binding.hide(binding.etvLead2)
        binding.show(binding.showMore, binding.ep02)
        binding.curriculumImage(binding.imgCurriculum, item.image_file)
        binding.ep02.setContent(item.description)
        // Toggles bean.showMore; assigning the same bean back makes the binding re-run its
        // expressions so views that depend on showMore update. The !! throws when bean or showMore
        // is null.
        binding.showMore.setOnClickListener {
            binding.ep02.setCurrStatus(null)
            binding.bean?.showMore = !binding.bean?.showMore!!
            binding.bean = binding.bean
        }
    }
    return binding
}

fun RecyclerViewHolder.curriculumBroccoli(broccoli: Broccoli) {
    try {
        val binding = DataBindingUtil.getBinding<AdapterItemCurriculumBinding>(itemView)
        if (binding != null) {
            broccoli.removeAllPlaceholders()
            // The reverse of curriculumView: the lead view shows and the description and its
            // toggle are hidden.
            binding.show(binding.etvLead2)
            binding.hide(binding.showMore, binding.ep02)
            binding.broccoli(broccoli, binding.otherView1, binding.otherView2, binding.otherView3, binding.tvCurriculumName)
            // Passing 15 selects the overload that takes a corner radius, since an Int cannot fill
            // the vararg View slot; the image and checked views get radius 15, other views the
            // default.
            binding.broccoli(broccoli,15,binding.imgCurriculum, binding.checked)
        }
    }catch (e : Exception){
        e.printStackTrace()
    }
}

/**
 * Only sets visibility and the teacher image; data binding is left to the caller. Null means
 * either no binding or an exception while binding.
 */
fun RecyclerViewHolder.fixOrderView(model: LessonOrder): AdapterItemFixOrderBinding? {
    return try {
        val binding = DataBindingUtil.getBinding<AdapterItemFixOrderBinding>(itemView)
        if (binding != null) {
            binding.show(binding.viewImage1, binding.lineView6, binding.tvLessonOrderStartTime)
            binding.teacherImage(binding.teacherImage, model.teacher?.imageFile)
        }
        binding
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun RecyclerViewHolder.fixOrderBroccoli(broccoli: Broccoli) {
    try {
        val binding = DataBindingUtil.getBinding<AdapterItemFixOrderBinding>(itemView)
        if (binding != null) {
            broccoli.removeAllPlaceholders()
            binding.hide(binding.viewImage1, binding.viewImage2, binding.lineView6, binding.tvLessonOrderStartTime)
            binding.broccoli(broccoli, binding.teacherImage, binding.lineView1,
                binding.lineView2, binding.lineView3, binding.lineView4, binding.lineView5, binding.btCancel)
        }
    }catch (e: Exception) {
        e.printStackTrace()
    }
}

fun RecyclerViewHolder.familyItemView(item: Student.Family, bf: FamilyFragment): AdapterItemFamilyAccountBinding? {

    val binding = DataBindingUtil.getBinding<AdapterItemFamilyAccountBinding>(itemView)
    if (binding != null) {
        binding.apply {

            // The row for the student whose id equals AppConfig.stuID is treated as the current
            // account.
            val isCurrent = AppConfig.stuID == item.id

            // nickname.toString() yields the text "null" when nickname is null.
            familyItem.tag = item.id.toString()
            familyItem.setLeftTopString(item.nickname.toString())

            // The current account's row is not clickable; other rows open the switch dialog with
            // that student's id and nickname.
            if (isCurrent){
                familyItem.isClickable = false
            }else {
                familyItem.setOnClickListener{
                    bf.showSwitchStudentTipsDialog(item.id,  item.nickname)
                }
            }

            bf.run {
                // Only the current account shows the bottom label, in warning color with the
                // account text; other rows get it GONE, grey and empty.
                familyItem.leftBottomTextView.also { v ->
                    v.visibility = if (isCurrent) View.VISIBLE else View.GONE
                    v.setTextColor(ResUtils.getColor(if (isCurrent)R.color.color_warning else R.color.grey_400))
                    v.text = if (isCurrent) ResUtils.getString(R.string.VT_Mine_PersonMsg_Account) else ""
                }
            }
        }
    }
    return binding
}



/**
 * Same loading as the id-based teacherImage, but with the ImageView passed in and its own context
 * used for the fallback drawable.
 */
fun ViewBinding.teacherImage(view: ImageView, url: String?) {
    try {
        ImageLoader.get()
            .c(view, url, ResUtils.getDrawable(view.context, R.drawable.placeholder_head),
                DiskCacheStrategyEnum.AUTOMATIC, null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun ViewBinding.curriculumImage(view: ImageView, bitmap: String?) {
    try {
        // class_image is the fallback when the image string cannot be loaded.
        val errorBitmap = ResUtils.getDrawable(R.drawable.class_image)
        ImageLoader.get().c(view, bitmap, errorBitmap, DiskCacheStrategyEnum.AUTOMATIC, null)
    }catch (e : Exception){
        e.printStackTrace()
    }
}


/**
 * The view-based helpers match the id-based ones but need no lookup, so they cannot fail on a
 * wrong id.
 */
fun ViewBinding.hide(vararg views: View) {
    views.forEach {
        it.visibility = View.GONE
    }
}

fun ViewBinding.show(vararg views: View) {
    views.forEach {
        it.visibility = View.VISIBLE
    }
}

fun ViewBinding.invisible(vararg views: View) {
    views.forEach {
        it.visibility = View.INVISIBLE
    }
}

// image views get placeholders with the given corner radius, other views the default one
fun ViewBinding.broccoli(broccoli: Broccoli, round: Int, vararg views: View) {
    // Each placeholder is added through also; nothing is removed first, so callers clear Broccoli
    // beforehand, as curriculumBroccoli does before calling both overloads.
    views.forEach {
        when (it) {
            is ImageView -> KUtils.BRadioImage(it, round)
            else -> KUtils.BRadio5(it)
        }.also { vi ->
            broccoli.addPlaceholder(vi)
        }
    }
}

/**
 * Same mapping as the id-based broccoli: image views get BRadioImage5, and text and any other
 * views get BRadio5.
 */
fun ViewBinding.broccoli(broccoli: Broccoli, vararg views: View) {
    views.forEach {
        when (it) {
            is TextView -> KUtils.BRadio5(it)
            is ImageView -> KUtils.BRadioImage5(it)
            else -> KUtils.BRadio5(it)
        }.also { vi ->
            broccoli.addPlaceholder(vi)
        }
    }
}
