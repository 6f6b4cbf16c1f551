/*
 * A bottom-anchored dialog lets the user pick a weekday and a start time, then returns the choice
 * through a callback map. On init it binds the view model and the selection bean, then asks the
 * view model for open time blocks. The fixTime observer turns those blocks into single-choice tags
 * and then requests lesson orders, which are passed to the tag adapter. Weekday clicks arrive
 * through weekDay, and changing the day clears the chosen time. Confirm and reset both go through
 * sureSelect, which needs both a weekday and a time.
 */
package com.torretix.online.fragment.main.lesson.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.torretix.online.R
import com.torretix.online.bean.ApiOpenFixTime
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.databinding.DialogSelectTeacherFixTimeLayoutBinding
import com.torretix.online.ext.goFixSearch
import com.torretix.online.fragment.main.lesson.MyReserveFlowTagAdapterItem
import com.torretix.online.fragment.main.lesson.MyReseverFlowTagAdapter
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectFixTimeBean
import com.torretix.online.widget.dialog.CustomizeDialog
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout
import com.xuexiang.xutil.tip.ToastUtils
import org.greenrobot.eventbus.EventBus

class SelectFixTimeDialog : CustomizeDialog<DialogSelectTeacherFixTimeLayoutBinding>() {

    private var curriculum: Curriculum? = null
    fun setCurriculum(curriculum: Curriculum) {
        this.curriculum = curriculum
    }

    /**
     * The single selection state, written by the tag listener and the weekday observer, read by
     * sureSelect and handed out by reference in the callback map.
     */
    private val fixTime = SelectFixTimeBean()
    /**
     * Null inputs become empty strings, which sureSelect treats as unchosen; setWeekAndTime(3,
     * null) stores weekday "3" and time "".
     */
    fun setWeekAndTime(weekday: Int?, time: String?) {
        this.fixTime.weekday = weekday?.toString() ?: ""
        this.fixTime.time = time ?: ""
    }

    /**
     * initDialog registers the tag listener before the load starts, so tags built later by the
     * fixTime observer already report selections.
     */
    override fun initView() {
        initDialog()
        initDialogView()
        vm.getFixTime_2()
    }

    private var tagAdapterAll: MyReseverFlowTagAdapter? = null
    private var timeList = mutableListOf<MyReserveFlowTagAdapterItem>()
    /**
     * When lesson_time_id is 60, blocks whose time_from does not end in ":00" are skipped, so
     * "09:30" is dropped and "10:00" kept; a null time_from passes the filter. Items are appended
     * to timeList.
     */
    private fun initFlowLayout(timeBlock: List<ApiOpenFixTime.BlocksBean>) {

        timeBlock.forEach {
            val time = it.time_from
            // 60分钟课程只保留整点时间
            if (curriculum?.lesson_time_id == 60) {
                if (time != null && !time.endsWith(":00")) {
                    return@forEach
                }
            }
            timeList.add(MyReserveFlowTagAdapterItem(time, true))
        }
        tagAdapterAll = MyReseverFlowTagAdapter(context, timeList)
        // labels matches timeList index for index and supplies the texts given to setItems.
        val labels = arrayOfNulls<String>(timeList.size)
        //标签文字
        labels.forEachIndexed { index, s ->
            labels[index] = timeList[index].time
        }

        binding?.flowlayoutFixTime?.apply {
            adapter = tagAdapterAll
            tagCheckedMode = FlowTagLayout.FLOW_TAG_CHECKED_SINGLE
            setItems(*labels)

            // Every item is scanned, so with duplicate times the last match wins; -1 leaves
            // nothing preselected, which includes an empty stored time.
            var nowPosition = -1
            timeList.forEachIndexed { index, myReserveFlowTagAdapterItem ->
                if (myReserveFlowTagAdapterItem.time == fixTime.time) {
                    nowPosition = index
                }
            }

            if (nowPosition != -1) {
                setSelectedPositions(nowPosition)
            }
        }

    }


    override val vm: SelectFixTimeDialogVM by lazy {
        ViewModelProvider(this)[SelectFixTimeDialogVM::class.java]
    }

    /**
     * Existing observers are removed first so that running this again does not add a second
     * observer for each LiveData on the same owner.
     */
    open override fun initViewModel() {
        super.initViewModel()
        removeObservers()
        vm.let {

            it.sureSelect.observe(viewLifecycleOwner) { _ ->
                sureSelect()
            }

            // Reset runs the same checks and callback as confirm, then calls goFixSearch on the
            // default EventBus.
            it.clearSelect.observe(viewLifecycleOwner) { _ ->
                sureSelect()
                EventBus.getDefault().goFixSearch()
            }

            // A different weekday clears the tag selection and empties the time, so a time picked
            // for another day cannot be confirmed; the bean is then rebound.
            it.weekDay.observe(viewLifecycleOwner) { weekDay ->
                if (this.fixTime.weekday != weekDay.toString()) {
                    binding?.flowlayoutFixTime?.setSelectedPositions(-1)
                    this.fixTime.time = ""
                }
                this.fixTime.weekday = weekDay.toString()
                binding?.bean = this.fixTime
            }

            // The requests run in a chain: open blocks build the tags first, and only then are
            // lesson orders requested.
            it.fixTime.observe(viewLifecycleOwner) { it2 ->
                initFlowLayout(it2!!)
                vm.getFixOrder()
            }

            it.lessonOrder.observe(viewLifecycleOwner) { lessonOrder ->
                tagAdapterAll?.setFixOrder(lessonOrder)
            }

        }
    }


    /**
     * The tag listener reads the first entry of selectedList, since single-check mode is set on
     * the layout, and maps a null entry to an empty time.
     */
    private fun initDialog() {
        // 设置Dialog对齐方式
        gravity = Gravity.BOTTOM
        // 设置Dialog高度
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置Dialog宽度
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置Dialog动画
        windowAnimations = R.style.DialogAnimation
        // 点击外部区域可关闭Dialog
        dialog?.setCanceledOnTouchOutside(true)

        //时间选择 监听
        binding?.flowlayoutFixTime?.setOnTagSelectListener { parent, position, selectedList ->
            val selectionItem = selectedList[0]
            val time =
                if (selectionItem != null) parent.adapter.getItem(selectionItem).toString() else ""
            fixTime.time = time
        }
    }


    private fun initDialogView() {
        binding?.vm = this.vm
        binding?.bean = fixTime
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSelectTeacherFixTimeLayoutBinding {
        return DialogSelectTeacherFixTimeLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * Weekday is checked before time, and both failures show the same string resource; on success
     * the selection goes out under key "fixTime" and the dialog is dismissed.
     */
    private fun sureSelect() {
        if (fixTime.weekday.isEmpty()) {
            ToastUtils.f(getString(R.string.VT_TeahcerSchedule_SelectDate))
            return
        }
        if (fixTime.time.isEmpty()) {
            ToastUtils.f(getString(R.string.VT_TeahcerSchedule_SelectDate))
            return
        }
        val map = LinkedHashMap<String, Any>()
        map["fixTime"] = fixTime
        getOnCommonCallBackListener()?.onCallBack(map)
        this.dismiss()
        onDestroy()
    }


    /**
     * Observers are removed and vm.onDestroy runs before super, while viewLifecycleOwner is still
     * available.
     */
    override fun onDestroyView() {
        removeObservers()
        vm.onDestroy()
        super.onDestroyView()
    }


    fun removeObservers() {
        vm.let {
            it.weekDay.removeObservers(viewLifecycleOwner)
            it.sureSelect.removeObservers(viewLifecycleOwner)
            it.clearSelect.removeObservers(viewLifecycleOwner)
            it.fixTime.removeObservers(viewLifecycleOwner)
            it.lessonOrder.removeObservers(viewLifecycleOwner)

        }
    }

}
