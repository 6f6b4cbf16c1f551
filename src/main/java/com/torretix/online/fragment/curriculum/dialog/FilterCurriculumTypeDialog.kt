/*
 * Bottom-anchored filter dialog with two single-choice option groups, f1 and f2, whose chosen
 * option is recorded by each child view's isSelected flag and identified by its tag. On opening,
 * it pre-selects the children whose tags match the incoming filter map. The view model toggles the
 * flags on click and signals reset and confirm through its two LiveData fields. On confirm, this
 * dialog reads the selected tags and hands them to the common callback listener.
 */
package com.torretix.online.fragment.curriculum.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.lifecycle.ViewModelProvider
import com.torretix.online.databinding.DialogSelectCurriculumTypeLayoutBinding
import com.torretix.online.widget.dialog.CustomizeDialog

class FilterCurriculumTypeDialog(private var filterMap: Map<String, String>?) :
    CustomizeDialog<DialogSelectCurriculumTypeLayoutBinding>() {

    override val vm: FilterCurriculumTypeViewModel by lazy {
        ViewModelProvider(this)[FilterCurriculumTypeViewModel::class.java]
    }

    /**
     * 确定查询的选中条件
     */
    private fun getSureSelectedMap(): MutableMap<String, Any> {
        // The result is written into the inherited map and returned. A group with nothing selected
        // yields "0"; for example, with no f2 child selected, "min" becomes "0".
        return map.apply {
            put("CurriculumApplicableId", binding?.f1?.let { vm.getSelectedView(it) }?.tag ?: "0")
            put("min", binding?.f2?.let { vm.getSelectedView(it) }?.tag ?: "0")
        }
    }

    private fun initDialog() {
        gravity = Gravity.BOTTOM
        height = WRAP_CONTENT
        width = MATCH_PARENT
    }

    /**
     * 根据筛选条件初始化选中控件
     */
    private fun initSelectView() {
        val rMap = filterMap
        // A null or empty filter map leaves every option unselected.
        if (rMap.isNullOrEmpty()) {
            return
        }
        binding?.f1?.setSelected(rMap["CurriculumApplicableId"])
        binding?.f2?.setSelected(rMap["min"])
    }

    /**
     * Selects only the first direct child whose tag equals key and does not touch the other
     * children. A tag that is not a String never equals key.
     */
    private fun ViewGroup.setSelected(key: String?) {
        if (key.isNullOrEmpty()) {
            return
        }
        val parent = this
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childAt = parent.getChildAt(i)
            if (key == childAt.tag) {
                childAt.isSelected = true
                break
            }
        }
    }

    override fun initView() {
        initDialog()
        binding?.vm = vm
        initSelectView()
    }

    override fun initViewModel() {
        super.initViewModel()
        // Removing the earlier observers first keeps a repeated initViewModel call from
        // registering a second observer, which would run each handler twice.
        vm.clearSelect.removeObservers(viewLifecycleOwner)
        vm.sureSelect.removeObservers(viewLifecycleOwner)
        vm.clearSelect.observe(viewLifecycleOwner) {
            binding?.f1?.let { vm.clearSelected(it) }
            binding?.f2?.let { vm.clearSelected(it) }
        }
        // The map is built at the time the observer runs, so it reflects the flags as they are
        // then.
        vm.sureSelect.observe(viewLifecycleOwner) {
            getOnCommonCallBackListener()?.onCallBack(getSureSelectedMap())
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSelectCurriculumTypeLayoutBinding {
        return DialogSelectCurriculumTypeLayoutBinding.inflate(inflater, container, false)
    }

}
