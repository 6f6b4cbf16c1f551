/*
 * A bottom-anchored dialog lets the user pick a day on a calendar, a start time from a list of
 * common times or a full half-hour grid, and a time span, then hands the result back through the
 * common callback. All choices live in selectTime, which the layout also shows through
 * binding.bean. Values given to setTime, setCurriculum and setApiCanReserveData are read when
 * initView builds the views. The view model's apiCanReserveData result then rebuilds the calendar
 * and reapplies the defaults. Its timeSpan event updates and saves the span, and sureSelect checks
 * the choice before returning it.
 */
package com.torretix.online.fragment.main.lesson.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.torretix.online.R
import com.torretix.online.bean.ApiCanReserveData
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Lesson
import com.torretix.online.common.MyScheduleData
import com.torretix.online.databinding.DialogSelectTeacherTimeLayoutBinding
import com.torretix.online.ext.isShow
import com.torretix.online.ext.setCurrentDay
import com.torretix.online.ext.setRangeExt
import com.torretix.online.ext.setShowDayExt
import com.torretix.online.fragment.main.lesson.MyReserveFlowTagAdapterItem
import com.torretix.online.fragment.main.lesson.MyReseverFlowTagAdapter
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTimeBean
import com.torretix.online.utils.SettingUtils
import com.torretix.online.widget.dialog.CustomizeDialog
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout
import com.xuexiang.xutil.display.ScreenUtils
import com.xuexiang.xutil.tip.ToastUtils

// 选择时间
class SelectTimeDialog : CustomizeDialog<DialogSelectTeacherTimeLayoutBinding>() {

    /**
     * Single shared selection state (calendar, fromTime, endTime, timeSpan), written by the
     * calendar, both flow layouts and the span observer, and read back when the user confirms.
     */
    private val selectTime = SelectTimeBean()
    override val vm: SelectTimeDialogVM by lazy { ViewModelProvider(this)[SelectTimeDialogVM::class.java] }
    /**
     * Either set through setApiCanReserveData before the views are built or replaced later by the
     * view model observer; while null, initDialogView skips the calendar setup.
     */
    private var apiCanReserveData: ApiCanReserveData? = null // 服务器接口返回的数据
    private var allTimeAdapter: MyReseverFlowTagAdapter? = null // 第二的流式布局适配器
    private var hotUseTimeAdapter: MyReseverFlowTagAdapter? = null // 第一个流式布局适配器
    /**
     * While null, neither flow layout gets an adapter; a lesson_time_id of 60 removes every
     * half-hour option from the dialog.
     */
    private var curriculum: Curriculum? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSelectTeacherTimeLayoutBinding =
        DialogSelectTeacherTimeLayoutBinding.inflate(inflater, container, false)

    /**
     * Runs only for user clicks on the calendar; it clears the chosen start time and both flow
     * selections so a time picked for the previous day is not carried over, and passes the new day
     * to both adapters.
     */
    private fun reChangeCalendar(calendar: Calendar?) {
        selectTime.calendar = calendar
        selectTime.fromTime = ""
        binding?.apply {
            flowlayoutAllTime?.setSelectedPositions(-1) // 重置选择
            flowlayoutHotUseTime?.setSelectedPositions(-1)
            // The label is reset to an empty "from-to" span. selectTime.fromTime is cleared above,
            // while endTime keeps its old value.
            searchTimeSpanText?.text = "${context?.getString(R.string.VT_FuzzyTimeSelect)}${
                String.format(
                    ":%s-%s", "", ""
                )
            }"
        }
        allTimeAdapter?.setCalendar(calendar)
        hotUseTimeAdapter?.setCalendar(calendar)
    }

    /**
     * Both flow layouts report here; only fromTime changes, endTime keeps the value from setTime.
     */
    private fun reChangeTime(time: String) {
        selectTime.fromTime = time
        showTimeSpan()
    }

    /**
     * Appends ":from-end" to the label, so fromTime "09:30" and endTime "10:30" give
     * ":09:30-10:30".
     */
    private fun showTimeSpan() {
        binding?.searchTimeSpanText?.text = "${context?.getString(R.string.VT_FuzzyTimeSelect)}${
            String.format(
                ":%s-%s", selectTime.fromTime, selectTime.endTime
            )
        }"
    }

    /**
     * 从起始时间 到结束时间 相隔的时间点
     * */
    private fun timeFromTo(from: Int, to: Int, curriculum: Curriculum): List<MyReserveFlowTagAdapterItem> {
        // Each index is a half-hour slot of the day: i % 48 / 2 is the hour and an odd slot means
        // ":30", so i = 19 gives "09:30". With lessonTimeId 60 the step is 2, so starting at 0
        // only whole hours are made: 24 entries instead of 48.
        val lessonTimeId: Int = curriculum.lesson_time_id
        val list = mutableListOf<MyReserveFlowTagAdapterItem>()
        for (i in from until to step if (lessonTimeId == 60) 2 else 1) {
            val min = i % 48 / 2
            val sec: String = if (i % 48 % 2 == 0) "00" else "30"
            list.add(MyReserveFlowTagAdapterItem(String.format("%02d", min) + ":" + sec, true))
        }
        return list
    }

    /**
     * 把时间列表转成流式布局的数据，60分钟的课程去掉半点
     * */
    private fun timeFromTo(
        timeList: List<String>, curriculum: Curriculum
    ): List<MyReserveFlowTagAdapterItem> {
        // Keeps the stored order; for 60-minute courses any entry containing ":30" is dropped, so
        // "08:30" is skipped and "09:00" kept.
        val lessonTimeId: Int = curriculum.lesson_time_id
        val list = mutableListOf<MyReserveFlowTagAdapterItem>()
        for (i in timeList) {
            if (lessonTimeId == 60 && i.indexOf(":30") != -1)
                continue
            list.add(MyReserveFlowTagAdapterItem(i, true))
        }
        return list
    }

    private fun initDialog() {
        // Anchors the window to the bottom edge, with a slide animation and closing on an outside
        // touch.
        gravity = Gravity.BOTTOM
        // The height is three quarters of the value from ScreenUtils.getScreenHeight(). Integer division runs
        // first, so a value of 1920 gives 480 * 3 = 1440.
        height = ScreenUtils.getScreenHeight() / 4 * 3
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        windowAnimations = R.style.DialogAnimation
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * The adapters are created before initCalendar so its setCalendar calls reach them, and
     * initDefaultData runs last because it reads the flow layout items built here.
     */
    private fun initDialogView() {
        initHotUseTime()
        initAllTime()
        initExpandableLayout()
        initTabControlView()
        initTimeSpan()
        apiCanReserveData?.apply {
            initCalendar(
                this.getSchemeDateMap(getLessonForDayMap(getAllLesson())), fromDay, endDay, rangFromDay, rangEndDay
            )
        }
        initDefaultData()
    }

    private fun getAllLesson(): List<Lesson> {
        return MyScheduleData.getLessonList()
    }

    /**
     * Counts lessons per start_date, so two lessons on the same date map that date to 2; the
     * counts feed getSchemeDateMap for the calendar marks.
     */
    private fun getLessonForDayMap(list: List<Lesson>): MutableMap<String, Int> {
        val map = mutableMapOf<String, Int>()
        for (one in list) {
            val date: String = one.start_date
            var count = map[date]
            if (count == null)
                count = 0
            map[date] = ++count
        }
        return map
    }

    private fun initCalendar(
        map: Map<String, Calendar>, fromDay: String, endDay: String, rangeFromDay: String, rangeEndDay: String
    ) {
        binding?.apply {
            calendarView?.apply {
                setAllMode()
                // The listener acts only when isClick is true, so selections made by the code do
                // not wipe the chosen time.
                setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                    override fun onCalendarOutOfRange(calendar: Calendar?) {}
                    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                        if (isClick)
                            reChangeCalendar(calendar)
                    }
                })
                setWeekNum(3)
                setShowDayExt(fromDay, endDay)
                setRangeExt(rangeFromDay, rangeEndDay)
                setCurrentDay(rangeFromDay)
                setSchemeDate(map)
            }
        }
        // A day preset by setTime is scrolled into view and passed to both adapters.
        selectTime.calendar?.apply {
            binding?.calendarView?.scrollToCalendar(this)
            binding?.calendarView?.let {
                it.setCurrentDay(rangeFromDay)
            }
            allTimeAdapter?.setCalendar(this)
            hotUseTimeAdapter?.setCalendar(this)
        }
        // Without a preset day, the calendar's own selected day becomes the default.
        if (selectTime.calendar == null)
            selectTime.calendar = binding?.calendarView?.selectedCalendar
    }

    /**
     * 初始化第一的流式布局
     * */
    private fun initHotUseTime() {
        // The common times come from SettingUtils; the curriculum decides whether half-hour
        // entries stay.
        val hotReserveTime = SettingUtils.getHotReserveTime()
        curriculum?.let {
            val list = timeFromTo(hotReserveTime, it)
            hotUseTimeAdapter = MyReseverFlowTagAdapter(context, list).apply {
                setCalendar(selectTime.calendar)
                setListLesson(getAllLesson())
            }
            binding?.flowlayoutHotUseTime?.apply {
                setAdapter(hotUseTimeAdapter)
                setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE)
                val ss = list.map { it.time }.toTypedArray()
                // The index is -1 when fromTime is not in this list, and then no tag is
                // preselected.
                val position = list.indexOfFirst { it.time == selectTime.fromTime }
                setItems(*ss)
                if (position != -1)
                    setSelectedPositions(position)
            }
            // Single-check mode, so the first entry of selectedList is the chosen tag.
            binding?.flowlayoutHotUseTime?.setOnTagSelectListener { parent, _, selectedList ->
                val time = parent.adapter.getItem(selectedList[0]).toString()
                reChangeTime(time)
            }
        }
    }

    /**
     * 初始化第二的流式布局
     * */
    private fun initAllTime() {
        curriculum?.let {
            // Slots 0 to 47 cover the whole day, from 00:00 to 23:30.
            val list = timeFromTo(0, 48, it)
            allTimeAdapter = MyReseverFlowTagAdapter(context, list).apply {
                setCalendar(selectTime.calendar)
                setListLesson(getAllLesson())
            }
            binding?.flowlayoutAllTime?.apply {
                setAdapter(allTimeAdapter)
                setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE)
                setOnTagSelectListener { parent, _, selectedList ->
                    val time = parent.adapter.getItem(selectedList[0]).toString()
                    reChangeTime(time)
                }
                val ss = list.map { it.time }.toTypedArray()
                val position = list.indexOfFirst { it.time == selectTime.fromTime }
                setItems(*ss)
                if (position != -1)
                    setSelectedPositions(position)
            }
        }
    }

    private fun initExpandableLayout() {
        binding?.apply {
            val expandableLayout = this.expandableLayout
            val searchTimeSpanImg: ImageView = this.searchTimeSpanImg
            // The icon is chosen after the toggle, from the new isExpanded state.
            searchTimeSpanLabel.setOnClickListener {
                expandableLayout.apply {
                    when {
                        isExpanded -> collapse()
                        else -> expand()
                    }
                    searchTimeSpanImg.setImageResource(
                        when {
                            isExpanded -> R.drawable.ic_baseline_expand_more_24
                            else -> R.drawable.ic_baseline_expand_less_24
                        }
                    )
                }
            }
        }
    }

    /**
     * 初始化常用时间/全部时间的切换
     * */
    private fun initTabControlView() {
        val tabValue = arrayOf(context?.getString(R.string.VT_Order_CommonTime), context?.getString(R.string.VT_Order_AllTime))
        // Opens on the all-times tab (index 1) only when a start time is set and is not one of the
        // common times; for example, "13:30" outside the common list selects the all-times tab.
        val index = if (SettingUtils.getHotReserveTime().none { it == selectTime.fromTime } && selectTime.fromTime.isNotEmpty()) 1 else 0
        binding?.apply {
            tcvSelect?.apply {
                setItems(
                    tabValue,
                    context.resources.getStringArray(R.array.dialog_select_teacher_time_layout_time_type_param_value)
                )
                setOnTabSelectionChangedListener { _, id ->
                    val  show: Boolean = "1" == id
                    binding?.lCommonTime?.visibility = if (show) View.VISIBLE else View.GONE
                    binding?.lAllTime?.visibility = if (show) View.GONE else View.VISIBLE
                }
                setDefaultSelection(index)
            }
        }
    }

    private fun initTimeSpan() {
        binding?.apply {
            timeSpanContainer?.apply {
                setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE)
            }
        }
        // Hides the half-hour option for 60-minute courses, matching the filtering in both
        // timeFromTo overloads.
        if(curriculum?.lesson_time_id==60)
            binding?.halfHour?.visibility = View.GONE
    }

    private fun initDefaultData() {
        binding?.apply {
            selectTime.calendar?.let {
                calendarView.scrollToCalendar(it)
            }
            val time = selectTime.fromTime
            // Only the visible flow layout gets the start time selected; selectPosition is -1 when
            // the time is not among its items.
            val view = when {
                flowlayoutHotUseTime.isShow() -> flowlayoutHotUseTime
                else -> flowlayoutAllTime
            }
            val selectPosition = view.adapter.items.indexOfFirst { it == time }
            view.setSelectedPositions(selectPosition)
            // Looks for the child of timeSpanContainer whose tag equals the saved span and clicks
            // it; stops at the first match.
            val timeSpan = SettingUtils.getSelectTimeSpan()
            this.timeSpanContainer?.apply {
               for(i in 0 until childCount){
                   val childAt=getChildAt(i)
                   if(childAt?.tag  ==  timeSpan.toString()) {
                       // For a 60-minute course a match on the first child clicks the second child
                       // instead, because the half-hour option is hidden for such courses.
                       if(curriculum?.lesson_time_id==60 && i==0){
                           getChildAt(1).callOnClick()
                       }else
                           childAt.callOnClick()
                       break
                   }
               }
            }
        }
    }

    /**
     * Views are built before the bean is bound, and the reservation data is requested last so its
     * result finds the views in place.
     */
    override fun initView() {
        initDialog()
        initDialogView()
        binding?.bean = selectTime
        binding?.vm = vm
        vm.getCanReserveData()
    }

    /**
     * Clears earlier observers on the view owner so that a repeated initViewModel does not
     * register each handler twice.
     */
    private fun removeObservers() {
        vm.apiCanReserveData.removeObservers(viewLifecycleOwner)
        vm.timeSpan.removeObservers(viewLifecycleOwner)
        vm.sureSelect.removeObservers(viewLifecycleOwner)
    }

    override fun initViewModel() {
        super.initViewModel()
        removeObservers()
        vm.apiCanReserveData.observe(viewLifecycleOwner) { response ->
            response?.let {
                apiCanReserveData = it
                // Fresh data rebuilds the calendar marks and ranges, then reapplies the default
                // selections.
                initCalendar(
                    it.getSchemeDateMap(getLessonForDayMap(getAllLesson())), it.fromDay, it.endDay, it.rangFromDay, it.rangEndDay
                )
                initDefaultData()
            }
        }
        vm.timeSpan.observe(viewLifecycleOwner) {
            // The clicked view's tag is stored as a string and saved as an Int, so the tag must be
            // a numeric string.
            selectTime.timeSpan= it.tag.toString()
            SettingUtils.saveSelectTimeSpan(selectTime.timeSpan.toInt())
            binding?.apply { bean = selectTime }
            showTimeSpan()
        }
        // Confirming needs both a day and a start time; otherwise only a toast is shown and the
        // dialog stays open.
        vm.sureSelect.observe(viewLifecycleOwner) {
            when {
                selectTime.day.isEmpty() || selectTime.fromTime.isEmpty() ->
                    ToastUtils.f(getString(R.string.VT_TeahcerSchedule_SelectDate))
                else -> {
                    // The caller receives the whole selectTime bean under the key "selectTime".
                    val map = mutableMapOf<String, Any>()
                    map["selectTime"] = selectTime
                    getOnCommonCallBackListener()?.onCallBack(map)
                    dismiss()
                    onDestroy()
                }
            }
        }
    }

    /**
     * Observers are removed before the view model cleanup and the superclass call, while
     * viewLifecycleOwner is still available.
     */
    override fun onDestroyView() {
        removeObservers()
        vm.onDestroy()
        super.onDestroyView()
    }

    fun setApiCanReserveData(apiCanReserveData: ApiCanReserveData) {
        this.apiCanReserveData = apiCanReserveData
    }

    fun setCurriculum(c: Curriculum) {
        curriculum = c
    }

    /**
     * Null arguments leave the current values in place, so a caller can update just one field.
     */
    fun setTime(selectedCalendar: Calendar?, startTime: String?, endTime: String?) {
        selectedCalendar?.let { selectTime.calendar = it }
        startTime?.let { selectTime.fromTime = it }
        endTime?.let { selectTime.endTime = it }
    }

}
