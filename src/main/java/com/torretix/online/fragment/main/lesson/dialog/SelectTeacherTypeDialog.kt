/*
 * Shows a bottom-anchored dialog where the user picks a teacher gender, a points value and one
 * other option, all held in one bean that the layout binds to. The view model posts each clicked
 * TextView, and the observers here toggle the matching id and label in the bean and rebind it.
 * Callers pass the starting ids through setType, and initDataView turns them into labels by
 * matching view tags. Confirm sends the bean to the common callback and closes the dialog, while
 * reset empties the bean.
 */
package com.torretix.online.fragment.main.lesson.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.torretix.online.R
import com.torretix.online.databinding.DialogSelectTeacherTypeLayoutBinding
import com.torretix.online.fragment.main.lesson.dialog.bean.SelectTeacherTypeBean
import com.torretix.online.utils.RuleTipUtils
import com.torretix.online.widget.dialog.CustomizeDialog

class SelectTeacherTypeDialog : CustomizeDialog<DialogSelectTeacherTypeLayoutBinding>() {
    /**
     * The one selection state that every observer changes; the confirm callback hands over this
     * same object.
     */
    private val teacherType = SelectTeacherTypeBean()

    override val vm: SelectTeacherTypeDialogVM by lazy {
        ViewModelProvider(this)[SelectTeacherTypeDialogVM::class.java]
    }

    override fun initView() {
        initDialog()
        initDialogView()
        initDataView()
    }

    private fun initDataView() {
        binding?.let {
            // Each stored id is matched against a view's tag, and the first match supplies that
            // view's visible text as the label; an id that matches no tag, including an empty one,
            // leaves the label empty.
            teacherType.genderString = when (teacherType.genderId) {
                it.genderMale.tag -> it.genderMale.text.toString()
                it.genderFemale.tag -> it.genderFemale.text.toString()
                else -> ""
            }
            teacherType.pointString = when (teacherType.pointId) {
                it.points5.tag -> it.points5.text.toString()
                it.points25.tag -> it.points25.text.toString()
                it.points40.tag -> it.points40.text.toString()
                it.points50.tag -> it.points50.text.toString()
                it.points60.tag -> it.points60.text.toString()
                it.points70.tag -> it.points70.text.toString()
                it.points80.tag -> it.points80.text.toString()
                it.points90.tag -> it.points90.text.toString()
                it.points100.tag -> it.points100.text.toString()
                it.points110.tag -> it.points110.text.toString()
                it.points120.tag -> it.points120.text.toString()
                else -> ""
            }
            teacherType.otherString = when (teacherType.other) {
                it.bookmarked.tag -> it.bookmarked.text.toString()
                it.taken.tag -> it.taken.text.toString()
                else -> ""
            }
        }
    }

    private fun initDialog() {
        gravity = Gravity.BOTTOM
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        windowAnimations = R.style.DialogAnimation
        // Tapping outside the sheet dismisses it without calling the callback.
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun initDialogView() {
        binding?.let {
            // Gives the layout both the view model for its clicks and the bean it reads selections
            // from.
            it.vm = vm
            it.bean = teacherType
            it.pointQuestionTip.setOnClickListener { view ->
                RuleTipUtils.showPTSTipDialog(view)
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Clearing old observers first means a repeated initViewModel does not add a second
        // observer; with two, each click would toggle twice and cancel itself.
        vm.pointsType.removeObservers(viewLifecycleOwner)
        vm.genderType.removeObservers(viewLifecycleOwner)
        vm.otherType.removeObservers(viewLifecycleOwner)
        vm.sureSelect.removeObservers(viewLifecycleOwner)
        vm.clearSelect.removeObservers(viewLifecycleOwner)
        vm.sureSelect.observe(viewLifecycleOwner) {
            // The result map has a single entry under the key "teacherType".
            val map = mutableMapOf<String, Any>()
            map["teacherType"] = teacherType
            getOnCommonCallBackListener()?.onCallBack(map)
            dismiss()
        }
        vm.clearSelect.observe(viewLifecycleOwner) {
            // The bean is emptied in place, so it must be set on the binding again for the layout
            // to show the cleared state.
            teacherType.clear()
            binding?.let {
                it.bean = teacherType
            }
        }
        // Tapping the already selected option deselects it
        vm.pointsType.observe(viewLifecycleOwner) {
            // Only one points value is held at a time: a click on a different view replaces both
            // id and label with that view's tag and text.
            if (teacherType.pointId == it.tag.toString()) {
                teacherType.pointId = ""
                teacherType.pointString = ""
            } else {
                teacherType.pointId = it.tag.toString()
                teacherType.pointString = it.text.toString()
            }
            // The fields were changed in place, so setting the bean again lets the layout read the
            // new values.
            binding?.let { dataView ->
                dataView.bean = teacherType
            }
        }
        vm.genderType.observe(viewLifecycleOwner) {
            // The gender choice follows the same toggle rule as points.
            if (teacherType.genderId == it.tag.toString()) {
                teacherType.genderId = ""
                teacherType.genderString = ""
            } else {
                teacherType.genderId = it.tag.toString()
                teacherType.genderString = it.text.toString()
            }
            binding?.let { dataView ->
                dataView.bean = teacherType
            }
        }
        vm.otherType.observe(viewLifecycleOwner) {
            // The other option follows the same toggle rule, so at most one of its views is
            // selected.
            if (teacherType.other == it.tag.toString()) {
                teacherType.other = ""
                teacherType.otherString = ""
            } else {
                teacherType.other = it.tag.toString()
                teacherType.otherString = it.text.toString()
            }
            binding?.let { dataView ->
                dataView.bean = teacherType
            }
        }
    }

    /**
     * A null argument becomes an empty id, meaning nothing is selected; labels come only from
     * initDataView, so call this before the view is set up.
     */
    fun setType(gender: String?, point: String?, other: String?) {
        teacherType.genderId = gender ?: ""
        teacherType.pointId = point ?: ""
        teacherType.other = other ?: ""
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogSelectTeacherTypeLayoutBinding {
        // The binding is inflated without being attached to the container.
        return DialogSelectTeacherTypeLayoutBinding.inflate(inflater, container, false)
    }

}
