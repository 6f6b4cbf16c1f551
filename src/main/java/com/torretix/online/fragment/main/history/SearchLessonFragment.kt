/*
 * Shows a searchable history of lessons: bottom pickers fill the year, month and curriculum
 * fields, and each picker stores the chosen index in its view's tag. The search button turns those
 * tags into a query map, hands it to SearchLessonViewModel and requests page 1. Each list row gets
 * handlers to book the same teacher again through a DialogTeacherSchedule or to post a review.
 * EventBus messages feed results back: a posted review updates the matching rows, and a curriculum
 * change is pushed into the schedule dialog kept in teacherSchedule.
 */
package com.torretix.online.fragment.main.history

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.torretix.online.R
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.Teacher
import com.torretix.online.bean.model.TeacherReview
import com.torretix.online.core.http.ApiCache
import com.torretix.online.databinding.AdapterItemLessonHistoryBinding
import com.torretix.online.databinding.FragmentHistorySearchBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.torretix.online.fragment.schedule.teacher.DialogTeacherSchedule
import com.torretix.online.utils.CustomDialog
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener
import com.xuexiang.xutil.resource.ResUtils
import com.xuexiang.xutil.tip.ToastUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class SearchLessonFragment : LessonListFragment() {
    /**
     * Scoped to this fragment, so the search map set in goSearch is on the same instance that
     * later serves getHttpData.
     */
    override val vm: SearchLessonViewModel by lazy {
        ViewModelProvider(this).get(SearchLessonViewModel::class.java)
    }

    fun getVm_2():AListBaseViewModel<*> {
        return vm
    }
    override fun initTitle(): TitleBar {
        // The layout draws under the status bar, which uses dark icons; the bar itself comes from
        // the base grey style.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init()
        val tb = super.greyTitle()
        tb.setTitle(R.string.VT_LearnRecord_Search)
        return tb
    }

    override fun initView() {
        (binding as? FragmentHistorySearchBinding)?.let{
            // The safe cast leaves statusView, refresh and rc unset if binding is not the search
            // layout.
            statusView = it.multipleStatusView
            refresh = it.refreshLayout
            val rv = it.recyclerView
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.itemAnimator = DefaultItemAnimator()
            rc = rv
        }
    }

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): ViewBinding {
        return FragmentHistorySearchBinding.inflate(inflater, container, false)
    }

    /**
     * Each field opens its picker with its own TextView, and the picker writes the choice back
     * into that view.
     */
    private fun initSearchView()
    {
        (binding as? FragmentHistorySearchBinding)?.let { b ->
            b.yearView.setOnClickListener { selectYear(b.year) }
            b.monthView.setOnClickListener { selectMonth(b.month) }
            b.curriculumView.setOnClickListener { selectCurriculum(b.curriculum) }
            b.searchButton.setOnClickListener { goSearch() }
        }
    }

    @SingleClick
    private fun reserveAgain(v: View, teacher: Teacher) {
        // Kept in the field so onMessageEvent can later push a curriculum change into this dialog.
        teacherSchedule = DialogTeacherSchedule(context, this, teacher)
        teacherSchedule!!.show()
    }

    override fun initViewModel() {
        super.initViewModel()
        initSearchView()
    }

    private var listCurriculum: List<Curriculum>? = null

    override fun initList() {
    }

    override fun initOther() {
    }

    override fun itemBindingOther(item: AdapterItemLessonHistoryBinding,  l:Lesson ) {
            item.reserveAgain.setOnClickListener { v: View ->
                if (l.teacher != null && (l.teacher.availableCurriculumCodes != null && l.teacher.availableCurriculumCodes!!.isEmpty())) {
                    l.teacher.availableCurriculumCodes = l.teacher.available_curriculum_codes
                }
                reserveAgain(v, l.teacher)
            }
            item.reviewView.setOnClickListener {
                CustomDialog.showDialogForTeacherReview(l, this, null)
            }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(ebl: EventBusBean<*>) {
        // If the bean is not a TeacherReview, the return ends the whole handler, so the curriculum
        // check below is skipped too.
        if (ebl.isLessonReviewOk && ebl.isSuccess) {
            val bean = ebl.bean
            val tr = if (bean is TeacherReview) bean else null
            tr ?: return
            reviewOK(tr)
        }
        if (ebl.isAgainReserveForTeacherChangeCurriculum && ebl.isSuccess && teacherSchedule != null) {
            val bean = ebl.bean
            val cur = if (bean is Curriculum) bean else null
            cur ?: return
            teacherSchedule?.apply {
                // changeCurriculum returns a dialog, and the schedule is shown again only when
                // that dialog is still on screen.
                val dialog: Dialog? = this.changeCurriculum(cur)
                if (dialog != null && dialog.isShowing) {
                    teacherSchedule?.show()

                }
            }

        }
    }

    var teacherSchedule: DialogTeacherSchedule? = null

    fun reviewOK(tr: TeacherReview) {
        val lid = tr.lesson_id
        var i = 0
        // Every row whose lesson id matches is marked as reviewed: can_post_review becomes 0, the
        // review is attached, the row is redrawn and the cached history list is dropped.
        for (o in adp.data) {
            if ((o as Lesson).id == lid) {
                adp.data[i].can_post_review = 0
                adp.data[i].teacher_review = tr
                adp.notifyItemChanged(i)
                ApiCache.removeHistoryLessonList()
            }
            i++
        }
        refreshUI()
    }

    private fun goSearch() {
        (binding as? FragmentHistorySearchBinding)?.let {
            // The map is insertion-ordered and starts with every key set to an empty string, so
            // unused filters are still sent blank.
            val params: MutableMap<String, String> = LinkedHashMap()
            params["year"] = ""
            params["month"] = ""
            params["from_date"] = ""
            params["to_date"] = ""
            params["curriculum_codes"] = ""
            // A picked entry stores an Int tag, which never equals the String "0" set for "--", so
            // even the first real entry counts as selected.
            val yearSelected =( it.year.tag != "0"&&it.year.length()>0)
            val monthSelected = (it.month.tag != "0"  && it.month.length() > 0)
            val curriculumSelected = (it.curriculum.tag != "0" && it.curriculum.length() > 0)
            // A month without a year is refused: the year picker opens, a tip is shown and no
            // request is made.
            if (!yearSelected && monthSelected) {
                it.yearView.performClick()
                ToastUtils.f(ResUtils.getString(R.string.VT_LearnRecord_SearchTip))
                return
            } else if (yearSelected && monthSelected) {
                params["year"] = it.year.text.toString()
                params["month"] = it.month.text.toString()
            }
            // A year alone becomes a whole-year range: year text Y gives from_date Y-01-01 and
            // to_date Y-12-31.
            if (yearSelected && !monthSelected) {
                params["from_date"] = it.year.text.toString() + "-01-01"
                params["to_date"] = it.year.text.toString() + "-12-31"
            }
            if (curriculumSelected && listCurriculum != null) {
                // The tag is an index into listCurriculum, which selectCurriculum filled when its
                // picker opened; tag 2 picks the third curriculum.
                params["curriculum_codes"] = listCurriculum!![Integer.valueOf(it.curriculum.tag.toString())].code
            }
            vm.setSearchMap(params)
            // The adapter is reset and reattached before page 1 is requested with the new map.
            adp.HasLoadInit()
            rc?.setAdapter(adp)
            vm.getHttpData(1)
        }


    }

    //region dpviewHelper
    private fun selectYear(view: TextView) {
        val month1 = Calendar.getInstance()
        val year1 = month1[Calendar.YEAR]
        val list: MutableList<String> = ArrayList()
        list.add("--")
        // Offers "--", then the current year and the four years before it, newest first.
        for (i in 0..4) {
            list.add((year1 - i).toString())
        }
        showDialogBottom(view, list)
    }

    private fun selectMonth(view: TextView) {
        // Months are plain numbers, so the month text sent in goSearch is 1 to 12 without padding.
        val list = arrayListOf("--", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
        showDialogBottom(view, list)
    }

    private fun selectCurriculum(view: TextView) {
        // Reloaded on every open so that the tag indexes match the list shown; if it comes back
        // null, no picker appears.
        listCurriculum = SettingUtils.getAllCommonCurriculum()
        if (listCurriculum != null) {
            val strList: MutableList<String> = ArrayList()
            strList.add("--")
            for (curriculum in listCurriculum!!) {
                strList.add(curriculum.name)
            }
            showDialogBottom(view, strList)
        }
    }


    @SingleClick
    private fun showDialogBottom(view: TextView, list: List<String>) {
        // Preselects the entry that matches the field's current text; indexOf gives -1 when the
        // text is not in the list.
        val selected = list.indexOf(view.text.toString())
        val optionsPickerView: OptionsPickerView<String> = OptionsPickerBuilder(context, OnOptionsSelectListener { v, options1, options2, options3 ->
            // the tag keeps the chosen index without the leading "--" entry
            if (options1 != 0) {
                // Picking list index 3 stores tag 2.
                view.tag = options1 - 1
            } else {
                view.tag = "0"
            }
            view.text = list[options1]
            view.setTextColor(ResUtils.getColor(R.color.grey_800))
            false
        })
                .setCancelText(getString(R.string.VT_Global_Cancel))
                .setSubmitText(getString(R.string.VT_Global_Sure))
                .setTitleText("")
                .setSelectOptions(selected)
                .build()
        optionsPickerView.setPicker(list)
        optionsPickerView.show()
    }
//endregion
}
