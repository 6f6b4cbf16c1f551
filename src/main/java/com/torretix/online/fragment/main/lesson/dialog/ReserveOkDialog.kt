/*
 * Shows a centred confirmation dialog after a lesson reservation, five sixths of the screen wide
 * and backed by ReserveOkDialogVM. Callers pass the lesson and pay type through chainable setters
 * before initView runs, because initDialogView reads them once to ask whether the lesson can be
 * previewed and, for point payment on the CN market site, to fetch the student's point details.
 * The dialog then observes the view model's LiveData: click events open screens for the stored
 * lesson, a preview flag reveals the preview button, and a StudentPoint result fills the points
 * texts.
 */
package com.torretix.online.fragment.main.lesson.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.torretix.online.R
import com.torretix.online.bean.LessonPayType
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.qqe_api.StudentPoint
import com.torretix.online.databinding.DialogReserveOkCopyBinding
import com.torretix.online.ext.goPreviewForLesson
import com.torretix.online.ext.openLessonDetail
import com.torretix.online.ext.openLessonRequest
import com.torretix.online.utils.AppConfig
import com.torretix.online.widget.dialog.CustomizeDialog
import com.xuexiang.xutil.display.ScreenUtils
import com.xuexiang.xutil.resource.ResUtils

class ReserveOkDialog : CustomizeDialog<DialogReserveOkCopyBinding>() {

    /**
     * Stays null until setLesson is called; while null, no preview query is sent and every
     * navigation observer does nothing.
     */
    private var lesson: Lesson? = null

    private fun initDialog() {
        gravity = Gravity.CENTER
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Width is five sixths of the value from ScreenUtils.getScreenWidth(). The division happens first, so
        // 1080 gives 1080 / 6 * 5 = 900.
        width = ScreenUtils.getScreenWidth() / 6 * 5
    }

    /**
     * Only compared with LessonPayType.POINT; null or any other type keeps the layout's default
     * button and skips the points request.
     */
    private var payType: LessonPayType? = null

    private var studentPoint: String? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = DialogReserveOkCopyBinding.inflate(inflater, container, false)

    override val vm: ReserveOkDialogVM by lazy {
        ViewModelProvider(this)[ReserveOkDialogVM::class.java]
    }

    private fun initDialogView() {
        binding?.apply {
            // A missing student or missing points falls back to "0", and a non-numeric string also
            // becomes 0, so "120" shows "120pts" and "abc" shows "0pts".
            val point = AppConfig.student?.points ?: "0"
            val studentPoint = point.toIntOrNull() ?: 0
            nowHasPointsView.visibility = View.VISIBLE
            tvNowHasPointsView.text = String.format("%dpts", studentPoint)
            // 查询课程是否可预习
            lesson?.id?.let {
                // The label is needed because inside binding.apply a bare vm would resolve to the
                // binding's own vm property, not to this dialog's view model.
                this@ReserveOkDialog.vm.getLessonCanPreview(it)
            }
            if (payType == LessonPayType.POINT) {
                goReserve.setBackgroundResource(R.drawable.gradient_button)
                if (AppConfig.isCnMarketSite) {
                    this@ReserveOkDialog.vm.getStudentPoints()
                }
            }
        }
    }

    override fun initView() {
        initDialog()
        binding?.vm = vm
        this.initDialogView()
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun initViewModel() {
        super.initViewModel()
        // Removing these observers first leaves only one observer on each of them if initViewModel
        // runs again with the same view lifecycle owner.
        vm.studentPoint.removeObservers(viewLifecycleOwner)
        vm.goLesson.removeObservers(viewLifecycleOwner)
        vm.goLessonRequest.removeObservers(viewLifecycleOwner)
        vm.studentPoint.observe(viewLifecycleOwner, this::showStudentPointsView)
        // The emitted value is ignored; any post opens the lesson detail, but only when a lesson
        // was set.
        vm.goLesson.observe(viewLifecycleOwner) {
            this.lesson?.let {
                bf?.openLessonDetail(it)
            }
        }
        vm.goLessonRequest.observe(viewLifecycleOwner) {
            this.lesson?.let {
                bf?.openLessonRequest(it)
            }
        }
        vm.goPreviewForLesson.observe(viewLifecycleOwner) {
            this.lesson?.let {
                bf?.goPreviewForLesson(it)
            }
        }
        vm.showPreviewForLesson.observe(viewLifecycleOwner) {
            // Only a true value changes visibility, and nothing here hides the button again.
            if (it) {
                binding?.goPreview?.visibility = View.VISIBLE
            }
        }
    }

    private fun showStudentPointsView(point: StudentPoint) {
        val d = point.data
        binding?.flushPointView?.let { SV(it) }
        // The string resource takes the points first and the expiry date second.
        binding?.flushPointText?.text = String.format(
            ResUtils.getString(R.string.reserve_lesson_success_show_points),
            d.points,
            d.expired_date
        )
        // When isWillRenew is false, the renewal text is not set and the layout's own text stays.
        if (d.isWillRenew()) {
            binding?.showAddPointsData?.text =
                String.format(ResUtils.getString(R.string.reserve_lesson_success_show_add_points_data),
                    d.next_flush_date)
        }
    }

    /**
     * Returns the same dialog so the setters can be chained before it is shown.
     */
    fun setLesson(lesson: Lesson): ReserveOkDialog {
        this.lesson = lesson
        return this
    }

    fun setPayType(payType: LessonPayType): ReserveOkDialog {
        this.payType = payType
        return this
    }

    fun setStudentPoint(studentPoint: String?): ReserveOkDialog {
        this.studentPoint = studentPoint
        return this
    }
}
