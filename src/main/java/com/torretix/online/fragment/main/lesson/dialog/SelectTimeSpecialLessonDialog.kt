/*
 * A bottom-sheet dialog where the user picks a day on a calendar and a start time for a special
 * lesson, then opens the teacher search page with those choices. The caller sets the curriculum,
 * and optionally a preset time and reservable-day data, before the view is built. initView lays
 * out the time lists and calendar, binds the SelectTimeBean and view model to the layout, and then
 * asks the view model for reservable days. The observers rebuild the calendar when that data
 * arrives, save the chosen time span and handle confirmation. Calendar, tag and tab listeners all
 * write into the one shared selectTime bean, which is read when the user confirms.
 */
package com.torretix.online.fragment.main.lesson.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.torretix.online.R
import com.torretix.online.bean.ApiCanReserveData
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Lesson
import com.torretix.online.common.MyScheduleData
import com.torretix.online.core.BaseFragment
import com.torretix.online.databinding.DialogSelectTeacherTimeSpecialLessonLayoutBinding
import com.torretix.online.ext.isShow
import com.torretix.online.ext.setCurrentDay
import com.torretix.online.ext.setRangeExt
import com.torretix.online.ext.setShowDayExt
import com.torretix.online.fragment.main.lesson.HttpParamsSearchData
import com.torretix.online.fragment.main.lesson.MyReserveFlowTagAdapterItem
import com.torretix.online.fragment.main.lesson.MyReseverFlowTagAdapter
import com.torretix.online.fragment.main.lesson.SearchPageTeacherListFragment
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTimeBean
import com.torretix.online.utils.DateUtil
import com.torretix.online.utils.SettingUtils
import com.torretix.online.widget.dialog.CustomizeDialog
import com.xuexiang.xutil.display.ScreenUtils
import com.xuexiang.xutil.tip.ToastUtils

class SelectTimeSpecialLessonDialog : CustomizeDialog<DialogSelectTeacherTimeSpecialLessonLayoutBinding>() {

    /**
     * Holds the chosen day, start time, end time and time span. It is bound to the layout through
     * binding.bean, and every listener below writes into it.
     */
    private val selectTime = SelectTimeBean()
    var fragment: BaseFragment? = null
    /**
     * Scoped to this dialog through ViewModelProvider(this), so it lives and is cleared with the
     * dialog, not with the host fragment.
     */
    override val vm by lazy {
        ViewModelProvider(this).get(SelectTimeDialogVM::class.java)
    }
    private var allTimeAdapter: MyReseverFlowTagAdapter? = null
    private var hotUseTimeAdapter: MyReseverFlowTagAdapter? = null
    /**
     * May be preset through setApiCanReserveData so initDialogView can draw the calendar before
     * the request returns. The apiCanReserveData observer overwrites it.
     */
    private var apiCanReserveData: ApiCanReserveData? = null
    /**
     * Both time lists are built only when this is set. Confirmation also reads its id and
     * lesson_time_id with !!, so setCurriculum must come first.
     */
    private var curriculum: Curriculum? = null

    /**
     * Called before observing in initViewModel and again in onDestroyView, so a recreated view
     * never stacks a second observer on the same LiveData.
     */
    private fun removeObservers() {
        vm.apiCanReserveData.removeObservers(viewLifecycleOwner)
        vm.timeSpan.removeObservers(viewLifecycleOwner)
        vm.sureSelect.removeObservers(viewLifecycleOwner)
    }

    private fun getAllLesson(): List<Lesson> = MyScheduleData.getLessonList()
    /**
     * Counts lessons per start_date. Two lessons starting on day A and one on day B give {A=2,
     * B=1}. Every lesson must have a non-null start_date.
     */
    private fun getLessonForDayMap(lessonList: List<Lesson>): Map<String, Int> =
        mutableMapOf<String, Int>().apply {
            lessonList.forEach {
                this[it.start_date!!] = (this[it.start_date!!] ?: 0).plus(1)
            }
        }

    /**
     * Order matters: window settings, then views built from any preset data, then data binding,
     * then the network request whose result reaches the apiCanReserveData observer.
     */
    override fun initView() {
        initDialog()
        initDialogView()
        binding?.let {
            it.bean = selectTime
            it.vm = vm
        }
        vm.getCanReserveData()
    }

    override fun initViewModel() {
        super.initViewModel()
        removeObservers()
        // Caches the fresh data, turns the per-day lesson counts into calendar scheme markers, and
        // then reapplies the default day, time and span selection.
        vm.apiCanReserveData.observe(viewLifecycleOwner) { data ->
            data?.let {
                apiCanReserveData = data
                val scheduleDateMap = data.getSchemeDateMap(getLessonForDayMap(getAllLesson()))
                initCalendar(scheduleDateMap, data.fromDay, data.endDay, data.rangFromDay, data.rangEndDay)
                initDefaultData()
            }
        }
        // The emitted view's tag holds the span as text. It is stored in the bean and persisted as
        // an Int, so each span button's tag must be numeric. initDefaultData reads this saved
        // value back the next time the dialog opens.
        vm.timeSpan.observe(viewLifecycleOwner) { view ->
            selectTime.timeSpan = view.tag.toString()
            SettingUtils.saveSelectTimeSpan(selectTime.timeSpan.toInt())
            binding?.bean = selectTime
            showTimeSpan()
        }
        vm.sureSelect.observe(viewLifecycleOwner) {
            // Confirming needs both a day and a start time. Otherwise it shows a hint and stays
            // open.
            if (selectTime.day.isEmpty() || selectTime.fromTime.isEmpty()) {
                ToastUtils.toast(getString(R.string.VT_TeahcerSchedule_SelectDate))
                return@observe
            }
            // Search parameters come from the curriculum and the bean. selectTime.calendar must be
            // non-null here because its week is read with !!.
            HttpParamsSearchData().apply {
                curriculum_code = this@SelectTimeSpecialLessonDialog.curriculum?.code
                curriculum_id = this@SelectTimeSpecialLessonDialog.curriculum?.id!!
                curriculum_name = this@SelectTimeSpecialLessonDialog.curriculum?.name
                curriculum_lesson_time_id = this@SelectTimeSpecialLessonDialog.curriculum?.lesson_time_id!!
                date = DateUtil.getCalendarDate(selectTime.calendar)
                week = DateUtil.getWeek(context, selectTime.calendar!!.week)
                time = selectTime.fromTime
                endTime = selectTime.endTime
                gender_ids = ""
            }.let { searchData ->
                fragment?.openNewPage(
                    SearchPageTeacherListFragment::class.java,
                    SearchPageTeacherListFragment.PARAMS_KEY,
                    searchData
                )
                // The dialog closes only after the search page has been requested.
                dismiss()
                onDestroy()
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSelectTeacherTimeSpecialLessonLayoutBinding {
        return DialogSelectTeacherTimeSpecialLessonLayoutBinding.inflate(
            inflater, container, false
        )
    }

    private fun initDialog() {
        gravity = Gravity.BOTTOM
        // Integer division comes first, so a 2000 px screen gives 2000 / 4 * 3 = 1500 px.
        height = ScreenUtils.getScreenHeight() / 4 * 3
        width = WindowManager.LayoutParams.WRAP_CONTENT
        windowAnimations = R.style.DialogAnimation
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun initDialogView() {
        initHotUseTime()
        initAllTime()
        initExpandableLayout()
        initTabControlView()
        initTimeSpan()
        apiCanReserveData?.let { data ->
            val scheduleDateMap = data.getSchemeDateMap(getLessonForDayMap(getAllLesson()))
            initCalendar(scheduleDateMap, data.fromDay, data.endDay, data.rangFromDay, data.rangEndDay)
        }
        initDefaultData()
    }

    private fun initAllTime() {
        curriculum?.let { curriculum ->
            val timeList = timeFromTo(0, 48, curriculum)
            MyReseverFlowTagAdapter(context, timeList).apply {
                setCalendar(selectTime.calendar)
                setListLesson(getAllLesson())
            }.also {
                allTimeAdapter = it
                binding?.flowlayoutAllTime?.let { flowLayoutAllTime ->
                    flowLayoutAllTime.setAdapter(allTimeAdapter)
                    flowLayoutAllTime.setTagCheckedMode(1)
                    // Single-select mode. The listener takes the first selected position's text as
                    // the new start time.
                    flowLayoutAllTime.setOnTagSelectListener { layout, _, selectedList ->
                        reChangeTime(layout.adapter.getItem(selectedList[0]).toString())
                    }
                    val allTimeList = timeList.map { it.time }.toTypedArray()
                    // Preselects the preset start time if it is in this list. indexOfFirst gives
                    // -1 when it is absent, and then nothing is selected.
                    val select = timeList.indexOfFirst { it.time == selectTime.fromTime }
                    flowLayoutAllTime.setItems(*allTimeList)
                    if (select != -1) {
                        flowLayoutAllTime.setSelectedPositions(select)
                    }
                }
            }
        }
    }

    private fun initHotUseTime() {
        // Hot times come from saved settings, and timeFromTo filters them for the lesson length.
        val list = SettingUtils.getHotReserveTime()
        curriculum?.let { curriculum ->
            val timeList = timeFromTo(list, curriculum)
            MyReseverFlowTagAdapter(context, timeList).apply {
                setCalendar(selectTime.calendar)
                setListLesson(getAllLesson())
            }.also {
                hotUseTimeAdapter = it
                binding?.flowlayoutHotUseTime?.let { flowLayoutHotUseTime ->
                    flowLayoutHotUseTime.setAdapter(hotUseTimeAdapter)
                    flowLayoutHotUseTime.setTagCheckedMode(1)
                    val allTimeList = timeList.map { it.time }.toTypedArray()
                    val select = timeList.indexOfFirst { it.time == selectTime.fromTime }
                    flowLayoutHotUseTime.setItems(*allTimeList)
                    if (select != -1) {
                        flowLayoutHotUseTime.setSelectedPositions(select)
                    }
                }
            }
            // Attached after the items are set, so the preselection above does not call
            // reChangeTime.
            binding?.flowlayoutHotUseTime?.setOnTagSelectListener { layout, _, selectedList ->
                reChangeTime(layout.adapter.getItem(selectedList[0]).toString())
            }
        }
    }

    /**
     * Turns half-hour slot indexes into "HH:mm" labels. Slot 27 gives 27/2 = 13 and (27%2)*30 =
     * 30, so "13:30". When lesson_time_id is 60 the step is 2, so 0 to 48 gives 24 whole-hour
     * labels (00:00 to 23:00) instead of 48. The i % 48 wraps any index past a day.
     */
    private fun timeFromTo(
        fromTime: Int,
        toTime: Int,
        curriculum: Curriculum
    ): MutableList<MyReserveFlowTagAdapterItem> {
        val lesson_time_id = curriculum.lesson_time_id
        val retList = mutableListOf<MyReserveFlowTagAdapterItem>()
        for (i in fromTime until toTime step if (lesson_time_id == 60) 2 else 1) {
            val hour = i % 48
            val time = String.format("%02d:%02d", (hour) / 2, (hour % 2) * 30)
            retList.add(MyReserveFlowTagAdapterItem(time, true))
        }
        return retList
    }

    /**
     * Keeps the saved hot times in their order. Every item is built as available, the same as the
     * generated list.
     */
    private fun timeFromTo(
        times: List<String>,
        curriculum: Curriculum
    ): MutableList<MyReserveFlowTagAdapterItem> {
        val lesson_time_id = curriculum.lesson_time_id
        val retList = mutableListOf<MyReserveFlowTagAdapterItem>()
        times.forEach { time ->
            if (lesson_time_id == 60) {
                if (time.contains(":30")) {
                    // 课程为60分钟 的 移除 :30 时间点
                    return@forEach
                }
            }
            retList.add(MyReserveFlowTagAdapterItem(time, true))
        }
        return retList
    }

    private fun initCalendar(
        scheduleDateMap: Map<String, Calendar>,
        fromDay: String,
        endDay: String,
        rangFromDay: String,
        rangEndDay: String
    ) {
        binding?.let { binding ->
            binding.calendarView.let { calendar ->
                calendar.setAllMode()
                calendar.setOnCalendarSelectListener(object :
                    CalendarView.OnCalendarSelectListener {
                    override fun onCalendarOutOfRange(calendar: Calendar?) {}
                    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                        // Only taps change the selection. Selections made from code, such as
                        // scrollToCalendar, do not reset the chosen time.
                        if (isClick) {
                            reChangeCalendar(calendar)
                        }
                    }
                })
                calendar.setWeekNum(3)
                // fromDay and endDay are passed to setShowDayExt, and rangFromDay and rangEndDay
                // to setRangeExt. rangFromDay is also set as the current day.
                calendar.setShowDayExt(fromDay, endDay)
                calendar.setRangeExt(rangFromDay, rangEndDay)
                calendar.setCurrentDay(rangFromDay)
                calendar.setSchemeDate(scheduleDateMap)
            }
        }
        // A preset day is scrolled into view and given to both time adapters, so they can judge
        // each time against that day.
        selectTime.calendar?.let {
            binding?.calendarView?.scrollToCalendar(it)
            binding?.calendarView?.setCurrentDay(rangFromDay)
            allTimeAdapter?.setCalendar(it)
            hotUseTimeAdapter?.setCalendar(it)

        }
        // With no preset, the calendar's own selected day becomes the default, so confirmation has
        // a day even if the user never taps one.
        if (selectTime.calendar == null)
            selectTime.calendar = binding?.calendarView?.selectedCalendar
    }

    /**
     * Restores selections when the dialog opens or the data reloads. It scrolls to the chosen day,
     * then highlights the start time in whichever list is visible, then taps the saved span
     * button.
     */
    private fun initDefaultData() {
        binding?.let {
            selectTime.calendar?.let { calendar ->
                it.calendarView.scrollToCalendar(calendar)
            }
            val fromTime = selectTime.fromTime
            val flowTagLayout = if (it.flowlayoutHotUseTime.isShow()) {
                it.flowlayoutHotUseTime
            } else {
                it.flowlayoutAllTime
            }
            // indexOf is -1 when fromTime is empty or not in the visible list.
            val indexOf = flowTagLayout.adapter.items.indexOf(fromTime)
            flowTagLayout.setSelectedPositions(indexOf)
            val timeSpan = SettingUtils.getSelectTimeSpan()
            it.timeSpanContainer?.let { container ->
                for (i in 0 until container.childCount) {
                    // The span buttons are matched by tag text against the saved span. callOnClick
                    // runs a button's click listener as if it were tapped.
                    val childAt = container.getChildAt(i)
                    if (childAt?.tag == timeSpan.toString()) {
                        if (curriculum?.lesson_time_id == 60) {
                            // 60分钟课程不使用第一个时间段，改选下一个
                            if (i == 0) {
                                container.getChildAt(1).callOnClick()
                                // Only the first matching button is clicked. If nothing matches,
                                // no span is selected.
                                return
                            }
                        }
                        childAt.callOnClick()
                        return
                    }
                }
            }
        }
    }

    /**
     * A new day makes the earlier time choice stale, so both lists are cleared, the label goes
     * back to the fuzzy-time prompt, and the adapters get the new day.
     */
    private fun reChangeCalendar(calendar: Calendar?) {
        selectTime.calendar = calendar
        binding?.flowlayoutAllTime?.setSelectedPositions(-1)
        binding?.flowlayoutHotUseTime?.setSelectedPositions(-1)
        binding?.searchTimeSpanText?.text = "${context?.getString(R.string.VT_FuzzyTimeSelect)}"
        allTimeAdapter?.setCalendar(calendar)
        hotUseTimeAdapter?.setCalendar(calendar)
    }

    private fun reChangeTime(time: String) {
        selectTime.fromTime = time
        showTimeSpan()
    }

    /**
     * Builds the label as the select-date prompt plus ":from-end" once a start time exists. For
     * example, 09:00 and 10:00 show ":09:00-10:00" after the prompt.
     */
    private fun showTimeSpan() {
        binding?.searchTimeSpanText?.text = StringBuilder().apply {
            append(context?.getString(R.string.VT_TeahcerSchedule_SelectDate))
            if (!TextUtils.isEmpty(selectTime.fromTime)) {
                append(String.format(":%s-%s", selectTime.fromTime, selectTime.endTime))
            }
        }.toString()
    }

    private fun initExpandableLayout() {
        binding?.let {
            val expandableLayout = it.expandableLayout
            val labelImg = it.searchTimeSpanImg
            // The header tap toggles the panel, and the icon is chosen from the state after the
            // toggle.
            it.searchTimeSpanLabel.setOnClickListener {
                if (expandableLayout.isExpanded) {
                    expandableLayout.collapse()
                } else {
                    expandableLayout.expand()
                }
                labelImg.setImageResource(
                    if (expandableLayout.isExpanded) R.drawable.ic_baseline_expand_less_24
                    else R.drawable.ic_baseline_expand_more_24
                )
            }
        }

    }

    /**
     * Tab 0 shows the common times. Tab 1 shows all times, and is used only when a non-empty
     * preset start time is not among the hot times. With hot times ["09:00"] and fromTime "14:30",
     * tab 1 is used.
     */
    private fun initTabControlView() {
        // 原理：通过 时间段是否在 快速时段去判断默认选中的标签
        var initPosition = 0
        SettingUtils.getHotReserveTime().let { hotTimeList ->
            if (!hotTimeList.contains(selectTime.fromTime)) {
                if (selectTime.fromTime.isNotEmpty())
                    initPosition = 1
            }
        }
        binding?.let {
            val texts = arrayOf(
                context?.getString(R.string.VT_Order_CommonTime),
                context?.getString(R.string.VT_Order_AllTime)
            )
            val tcvSelectTime = it.tcvSelect
            tcvSelectTime?.apply {
                // Each tab label is paired with a value from the string array, in order.
                setItems(
                    texts,
                    tcvSelectTime.context.resources.getStringArray(R.array.dialog_select_teacher_time_layout_time_type_param_value)
                )
                setOnTabSelectionChangedListener { _, value ->
                    val select = "1" == value
                    it.lCommonTime?.visibility = if (select) View.VISIBLE else View.GONE
                    it.lAllTime?.visibility = if (select) View.GONE else View.VISIBLE
                }
                setDefaultSelection(initPosition)
            }
        }
    }

    private fun initTimeSpan() {
        binding?.timeSpanContainer?.let {
            // Span buttons are single-select.
            it.setTagCheckedMode(1)
        }
        if (curriculum?.lesson_time_id == 60){
            // 隐藏 半小时的按钮
            binding?.halfHour?.visibility = View.GONE
        }
    }

    /**
     * Observers are dropped before the view model's own cleanup and the base teardown.
     */
    override fun onDestroyView() {
        removeObservers()
        vm.onDestroy()
        super.onDestroyView()
    }

    /**
     * Null arguments leave the current values alone. Call this before the view is built so the
     * lists, tabs and calendar start from these values.
     */
    fun setTime(calendar: Calendar?, fromTime: String?, endTime: String?) {
        calendar?.let { selectTime.calendar = it }
        fromTime?.let { selectTime.fromTime = it }
        endTime?.let { selectTime.endTime = it }
    }

    /**
     * Only fills the cache. The calendar uses it when initDialogView runs.
     */
    fun setApiCanReserveData(apiCanReserveData: ApiCanReserveData) {
        this.apiCanReserveData = apiCanReserveData
    }

    /**
     * Sets the curriculum that decides the time lists, the hidden half-hour button and the search
     * parameters.
     */
    public fun setCurriculum(it: Curriculum) {
        curriculum = it
    }
}
