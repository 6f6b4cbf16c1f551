/*
 * Shows a lesson reservation confirmation dialog. Callers pass ReserveData and CanReserveData
 * through the chained setters before the dialog is shown. initView sizes the window and binds the
 * student, the booking options and the teacher image, and the view model's LiveData sends button
 * clicks back here. A pay type choice writes paidById, the ticket picker writes ticket, and
 * confirming sends the booking through ApiUtils.goLessonReserve. When a lesson comes back, the
 * dialog deducts points for point bookings, passes Lesson and ReserveData to the common callback
 * and dismisses itself.
 */
package com.torretix.online.fragment.main.lesson.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.torretix.online.bean.CanReserveData
import com.torretix.online.bean.ReserveData
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.Teacher
import com.torretix.online.core.http.ApiUtils
import com.torretix.online.databinding.DialogShowReserveBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.utils.AppConfig
import com.torretix.online.widget.dialog.CustomizeDialog
import com.xuexiang.xui.widget.imageview.ImageLoader
import com.xuexiang.xutil.display.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShowReserveDialog :
    CustomizeDialog<DialogShowReserveBinding>() {
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogShowReserveBinding {
        return DialogShowReserveBinding.inflate(inflater, container, false)
    }

    override val vm: ShowReserveDialogVM by lazy {
        ViewModelProvider(this).get(ShowReserveDialogVM::class.java)
    }

    private var reserveData: ReserveData? = null
    /**
     * Returns this so the setters can be chained. initDialogView reads the value only once, so it
     * must be set before the view is built.
     */
    fun setReserveData(reserveData: ReserveData): ShowReserveDialog {
        this.reserveData = reserveData
        return this
    }

    private var canReserveData: CanReserveData? = null
    fun setCanReserveData(canReserveData: CanReserveData): ShowReserveDialog {
        this.canReserveData = canReserveData
        return this
    }

    private fun initDialog() {
        //这个地方就是设置显示的位置啊。默认是设置显示在中间
        gravity = Gravity.CENTER
        //这句话就是设置高度
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Dialog width is five sixths of the value returned by ScreenUtils.getScreenWidth(). Integer division
        // happens first, so a width of 1080 gives 180 * 5 = 900.
        width = ScreenUtils.getScreenWidth() / 6 * 5
    }

    /**
     * Seeds reserveData from the options before rd is bound. Paid-by defaults to defaultPayType,
     * and the first ticket is preselected when any ticket exists, so the layout opens showing
     * these defaults.
     */
    private fun initDialogView() {
        binding?.let { binding ->
            binding.vm = vm
            ApiUtils.findStudent()
            // Binds whatever student AppConfig holds at this moment. onMessageEvent rebinds it
            // later, when a successful find-student event arrives.
            val student = AppConfig.student
            binding.stu = student

            canReserveData?.let { crd ->
                binding.crd = crd
                reserveData?.paidById = crd.defaultPayType

                if (crd.hasTicket()) {
                    reserveData?.ticket = crd.firstTicket
                }
            }
            binding.reserveTipMessage.visibility = if (AppConfig.isJPSite) VISIBLE else GONE

            binding.needReplaceTeacher.visibility = if (AppConfig.isOFSite) GONE else VISIBLE

            reserveData?.let { rd ->
                binding.rd = rd
                // With no teacher, this return leaves initDialogView and skips loading the image.
                val pt = rd.teacher ?: return
                // Uses imageFile unless TextUtils.isEmpty reports it null or empty, and then falls
                // back to image_file.
                ImageLoader.get().a(binding.teacherImage, if (TextUtils.isEmpty(pt.imageFile)) pt.image_file else pt.imageFile)
            }
        }
    }

    private fun reserveLesson(
        map: MutableMap<String, String>,
        teacher: Teacher?,
        curricum: Curriculum?
    ) {
        // The loading indicator is hidden in the callback whether or not a lesson comes back.
        showLoading2()
        ApiUtils.goLessonReserve(
            map,
            teacher,
            curricum,
            object : ApiUtils.OnFinshCallBackListener<Lesson> {
                override fun onCallBack(lesson: Lesson?) {
                    hideLoading()
                    // The refresh event is posted whenever the curriculum has a requirementUid,
                    // even when lesson is null.
                    if (!TextUtils.isEmpty(curricum?.requirementUid)) {
                        EventBus.getDefault().post(EventBusBean<Any>(null, "refresh_ai_Lesson"))
                    }
                    // A null lesson leaves the dialog open, so the user can try again.
                    if (lesson != null) {
                        // Only point bookings deduct default_points from the cached student. Other
                        // pay types leave the balance alone.
                        if (reserveData?.isPoint == true) {
                            canReserveData?.default_points?.let {
                                AppConfig.student?.deductPoints(
                                    it.toInt()
                                )
                            }
                        }
                        val mapData = this@ShowReserveDialog.map
                        mapData["Lesson"] = lesson
                        // A missing ReserveData is stored as an empty string, so the map entry is
                        // never null.
                        mapData["ReserveData"] = reserveData ?: ""
                        getOnCommonCallBackListener()?.onCallBack(mapData)
                        dismiss()
                    }
                }
            }
        )
    }

    override fun initView() {
        initDialog()
        initDialogView()
        ApiUtils.findStudent()
        // Lets a tap outside the window close the dialog without booking.
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun showTicketPeriodPicker(canReserveData: CanReserveData?, use_ticket: CanReserveData.TicketsBean?) {
        if (canReserveData == null) {
            return
        }
        val ticketsBeans = canReserveData.getTickets()

        // With no current ticket the picker starts at index 0. Otherwise InIndex finds the
        // position from ticket_log_id.
        val initSel = if (use_ticket == null) 0 else canReserveData.InIndex(use_ticket.ticket_log_id)
        val context = context ?: return
        SelectTicketDialog.show(context, ticketsBeans.toList(), initSel) {
            // Writes the chosen ticket and reassigns rd, so the binding redraws with the new
            // ticket.
            reserveData?.ticket = it
            binding?.rd = reserveData
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Old observers are removed first. Without this, a second call on the same view lifecycle
        // would add duplicate handlers, and one confirm click could send the reservation twice.
        vm.useType.removeObservers(viewLifecycleOwner)
        vm.selectTicket.removeObservers(viewLifecycleOwner)
        vm.sureReserve.removeObservers(viewLifecycleOwner)

        vm.useType.observe(viewLifecycleOwner) {
            reserveData?.paidById = it
            binding?.rd = reserveData
        }

        vm.selectTicket.observe(viewLifecycleOwner) {
            if (canReserveData == null) {
                return@observe
            }
            showTicketPeriodPicker(canReserveData, reserveData?.ticket)
            binding?.rd = reserveData
        }

        vm.sureReserve.observe(viewLifecycleOwner) {
            // The substitute switch is stored as "1" or "0" on reserveData before reserveLesson
            // reads rd.map.
            reserveData?.let { rd ->
                rd.allowSubstituteFlag = if (binding?.sbIos?.isChecked == true) "1" else "0"
                reserveData?.let { rd2 ->
                    reserveLesson(rd.map, rd2.teacher, rd2.curriculum)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ebl: EventBusBean<*>) {
        // Only a successful find-student event refreshes the bound student. All other events are
        // ignored.
        if (ebl.isFindStudent && ebl.isSuccess) {
            binding?.stu = AppConfig.student
        }
    }
}
