/*
 * Click handlers bound from the filter layout that make each group's children behave as
 * single-choice options. Reset and confirm only post to clearSelect and sureSelect, leaving the
 * view work to the dialog that observes them; confirm also closes the dialog.
 */
package com.torretix.online.fragment.curriculum.dialog

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.torretix.online.widget.dialog.CustomizeViewModel
import com.xuexiang.xaop.annotation.SingleClick

class FilterCurriculumTypeViewModel : CustomizeViewModel() {

    /**
     * Only direct children are cleared; nested views keep their state.
     */
    fun clearSelected(viewParent: ViewGroup) {
        val parent = viewParent
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childAt = parent.getChildAt(i)
            childAt.isSelected = false
        }
    }

    @SingleClick
    fun clickCurriculumApplicable(view: View) {
        // Because the click toggles, tapping the selected option again deselects it, which leaves
        // the group empty; the dialog then reports "0" for that group.
        view.isSelected = !view.isSelected
        // The clicked view's parent must be a ViewGroup, because the cast has no fallback. Every
        // sibling except the clicked view is cleared.
        val viewGroup = view.parent as ViewGroup
        viewGroup.apply {
            val parent = this
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val childAt = parent.getChildAt(i)
                if (childAt != view) {
                    childAt.isSelected = false
                }
            }
        }

    }

    @SingleClick
    fun clickMin(view: View) {
        // Same toggle-and-clear-siblings logic as clickCurriculumApplicable, applied to the second
        // group.
        view.isSelected = !view.isSelected
        val viewGroup = view.parent as ViewGroup
        viewGroup.apply {
            val parent = this
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val childAt = parent.getChildAt(i)
                if (childAt != view) {
                    childAt.isSelected = false
                }
            }
        }

    }

    /**
     * 获取选中的view
     */
    fun getSelectedView(viewParent: ViewGroup): View? {
        // Returns the first selected direct child, or null when none is selected. Under the
        // single-choice clicks, at most one child is selected.
        val parent = viewParent
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childAt = parent.getChildAt(i)
            if (childAt.isSelected) {
                return childAt
            }
        }
        return null
    }

    /**
     * 重置条件
     */
    @SingleClick
    fun resetSelect(v: View?) {
        clearSelect.postValue(true)
    }

    /**
     * 确认条件
     */
    @SingleClick
    fun selectSure(v: View?) {
        // postValue delivers the value to observers on a later main-thread pass rather than inside
        // this call.
        sureSelect.postValue(true)
        close(v)
    }

    val clearSelect: MutableLiveData<Boolean> = MutableLiveData()
    val sureSelect: MutableLiveData<Boolean> = MutableLiveData()

}
