/*
 * Books a special lesson that is paid with a ticket. Callers pass the reservable data and the
 * reservation through the chained setters before the view is built. The view setup then sizes the
 * window, fills the binding, forces ticket payment and picks the first ticket if there is one. The
 * view model's useType, selectTicket and sureReserve events re-apply ticket payment, open the
 * ticket picker and send the booking. On success the booking result goes to the common callback,
 * and the dialog then dismisses.
 */
package com.torretix.online.fragment.main.lesson.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.torretix.online.R
import com.torretix.online.bean.CanReserveData
import com.torretix.online.bean.LessonPayType
import com.torretix.online.bean.ReserveData
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Teacher
import com.torretix.online.core.http.ApiUtils
import com.torretix.online.databinding.DialogShowReserveSpecialBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.utils.AppConfig
import com.torretix.online.widget.dialog.CustomizeDialog
import com.xuexiang.xui.widget.imageview.ImageLoader
import com.xuexiang.xutil.display.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShowReserveSpecialDialog : CustomizeDialog<DialogShowReserveSpecialBinding>() {

    /**
     * Lazily scoped to this dialog, and the vm override returns it, so the base class and the
     * binding share one instance.
     */
    private val vmInstance: ShowReserveDialogVM by lazy { ViewModelProvider(this)[ShowReserveDialogVM::class.java] }

     /**
      * Both stay null until the setters run, and every use is null-checked, so without them
      * nothing is bound or booked.
      */
     private var canReserveData: CanReserveData? = null
     private var reserveData: ReserveData? = null

    private fun initDialog() {
        gravity = Gravity.CENTER
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Integer division runs first: a 1080-pixel screen gives 1080 / 6 = 180, times 5 = 900.
        width = ScreenUtils.getScreenWidth() / 6 * 5
    }

    private fun initDialogView() {
        binding?.apply {
            vm = vmInstance

            // The student lookup answers later through onMessageEvent, so stu starts from the
            // cached student and is rebound when that answer arrives.
            ApiUtils.findStudent()
            stu = AppConfig.student

            canReserveData?.let {
                crd = it
                reserveData?.apply {
                    paidById = LessonPayType.TICKET
                }
                // Without a ticket, the ticket already on reserveData is kept, and the special
                // lesson name below still overwrites its name.
                if (it.hasTicket()) {
                    reserveData?.ticket = it.firstTicket
                }
                reserveData?.ticket?.ticket_name = getString(R.string.special_lesson_ticket_name)
            }
            reserveTipMessage.visibility = if (AppConfig.isJPSite) View.VISIBLE else View.GONE
            needReplaceTeacher.visibility = if (AppConfig.isOFSite) View.GONE else View.VISIBLE
            // rd is set only when reserveData exists, and the teacher image uses imageFile,
            // falling back to image_file when that is empty.
            reserveData?.also { rd = it }?.teacher?.apply {
                val url = if (TextUtils.isEmpty(imageFile)) image_file else imageFile
                ImageLoader.get().a(teacherImage, url)
            }
        }
    }

    override fun initView() {
        initDialog()
        initDialogView()
        ApiUtils.findStudent()
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun initViewModel() {
        super.initViewModel()
        vm.apply {
            // Clearing observers first means a second run of this method does not register
            // duplicate handlers on the same owner.
            useType.removeObservers(viewLifecycleOwner)
            selectTicket.removeObservers(viewLifecycleOwner)
            sureReserve.removeObservers(viewLifecycleOwner)

            useType.observe(viewLifecycleOwner) {
                reserveData?.paidById = LessonPayType.TICKET
                reserveData?.ticket?.ticket_name = getString(R.string.special_lesson_ticket_name)
                binding?.rd = reserveData
            }
            selectTicket.observe(viewLifecycleOwner) {
                canReserveData ?: return@observe
                val data = canReserveData
                val ticket = reserveData?.ticket
                showTicketPeriodPicker(data, ticket)
                binding?.rd = reserveData
            }
            sureReserve.observe(viewLifecycleOwner) {
                reserveData?.let { rd ->
                    rd.allowSubstituteFlag = if (binding?.sbIos?.isChecked == true) "1" else "0"
                    reserveLesson(rd.map, rd.teacher, rd.curriculum)
                }
            }
        }
    }


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogShowReserveSpecialBinding {
        return DialogShowReserveSpecialBinding.inflate(inflater, container, false)
    }

    override val vm: ShowReserveDialogVM get() {
        return vmInstance
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ebl: EventBusBean<*>) {
        when {
            ebl.isFindStudent && ebl.isSuccess -> {
                binding?.stu = AppConfig.student
            }
        }
    }

    private fun reserveLesson(map: MutableMap<String, String>, teacher: Teacher?, curriculum: Curriculum?) {
        showLoading2()
        ApiUtils.goLessonReserve(map, teacher, curriculum) {
            hideLoading()
            // The refresh event is posted only when the curriculum has a non-empty requirementUid.
            if (!TextUtils.isEmpty(curriculum?.requirementUid)) {
                EventBus.getDefault().post(EventBusBean<Any?>(null, "refresh_ai_Lesson"))
            }
            // Only a non-null result runs this block, so on a null result the loading is hidden
            // and the dialog stays open.
            it?.apply {
                (if (reserveData?.isPoint == true) reserveData else null)?.let {
                    canReserveData?.apply {
                        default_points?.let { default_points ->
                            AppConfig.student?.deductPoints(default_points.toInt())
                        }
                    }
                }
                // The map comes from the base dialog, and a missing reservation is stored as an
                // empty string.
                val resultMap = this@ShowReserveSpecialDialog.map
                resultMap["Lesson"] = it
                resultMap["ReserveData"] = reserveData ?: ""
                getOnCommonCallBackListener()?.onCallBack(resultMap)
                dismiss()
            }
        }
    }

    private fun showTicketPeriodPicker(data: CanReserveData?, bean: CanReserveData.TicketsBean?) {
        data ?: return
        // 选中
        val selectedOfPos = bean?.let { data.InIndex(it.ticket_log_id) } ?: 0
        context?.let {
            SelectTicketDialog.show(it, data.getTickets().toMutableList(), selectedOfPos) { ticketsBean ->
                reserveData?.ticket = ticketsBean
                reserveData?.ticket?.ticket_name = getString(R.string.special_lesson_ticket_name)
                binding?.rd = reserveData
            }
        }
    }

    /**
     * Returns this for chaining, and must be called before the view is set up, since the setup
     * reads the value only once.
     */
    fun setCanReserveData(canReserveData: CanReserveData): ShowReserveSpecialDialog {
        this.canReserveData = canReserveData
        return this
    }

    fun setReserveData(reserveData: ReserveData): ShowReserveSpecialDialog {
        this.reserveData = reserveData
        return this
    }
}
