/*
 * Edits the request message of a lesson. The lesson is read from a JSON argument: its request
 * categories preselect tags in a flow layout, and its requestForMaster text fills the input. Tag
 * positions start at 0 while stored category ids start at 1, so the fragment converts in both
 * directions. Pressing the update button builds id, request_category_ids and request parameters
 * for LessonRequestVM, whose goBack signal pops this fragment.
 */
package com.torretix.online.fragment.lesson

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.torretix.online.R
import com.torretix.online.bean.model.Lesson
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentLessonRequestBinding
import com.torretix.online.fragment.reserve.FlowTagAdapter
import com.torretix.online.utils.QTextWatcher
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xui.widget.actionbar.TitleBar
import java.util.LinkedHashMap

open class LessonRequestFragment : MBaseFragment<FragmentLessonRequestBinding>() {

    override val vm by lazy { ViewModelProvider(this)[LessonRequestVM::class.java] }

    private var lesson: Lesson? = null
    private var requestCategoryIds: String = ""
    /**
     * Turns stored 1-based category ids into 0-based tag positions, e.g. ids [1, 3] become [0, 2];
     * a missing list gives an empty array, so no tag is preselected.
     */
    private fun getRequestCategory(): IntArray{
        return lesson?.request_category_ids?.map {
            it - 1
        }?.toIntArray() ?: intArrayOf()
    }

    /**
     * Only ever enables the button; nothing in this fragment disables it again.
     */
    private fun changUpdateBtStatus() {
        binding?.btnUpdate?.isEnabled = true
    }

    private fun initLessonID() {
        lesson = arguments?.getString(pageName)?.let {
            Gson().fromJson(it, Lesson::class.java)
        }
    }


    override fun initTitle(): TitleBar {
        return super.initTitle().setTitle(R.string.VT_LeaveMsg_Title)
    }

    override fun initViews() {
        // Tag items are set before the lesson's positions are selected; with no lesson the method
        // returns before the button is enabled.
        initSingleFlowTagLayout()
        initLessonID()
        lesson?:return
        binding?.apply {
            lesson?.let {
                flowlayoutSingleSelect.setSelectedPositions(*getRequestCategory())
                // The lesson's ids are already 1-based, so they are joined without the +1 shift.
                requestCategoryIds = listToString(it.request_category_ids, false)
                etRequest.setText(it.requestForMaster)
            }
        }
        changUpdateBtStatus()
    }

    private fun initSingleFlowTagLayout() {
        binding?.apply {
            val adapter = FlowTagAdapter(requireContext())
            flowlayoutSingleSelect.adapter = adapter
            flowlayoutSingleSelect.setTagCheckedMode(2);
            // selectedList holds 0-based positions, so each is shifted up by one, e.g. positions
            // [0, 2] become "1,3".
            flowlayoutSingleSelect.setOnTagSelectListener { _, _, selectedList ->
                requestCategoryIds = listToString(selectedList, true)
                changUpdateBtStatus()
            }
            flowlayoutSingleSelect.setItems(
                flowlayoutSingleSelect.resources.getStringArray(R.array.request_category).toList()
            )
            adapter.getView(0, null, flowlayoutSingleSelect).isEnabled = false
        }
    }

    private fun listToString(list: MutableList<Int>, isPlus: Boolean): String {
        return list.joinToString(",") { (it + (if (isPlus) 1 else 0)).toString() }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Clearing first keeps a repeated initViewModel from stacking a second observer on goBack.
        vm.goBack.removeObservers(viewLifecycleOwner)
        vm.goBack.observe(this.viewLifecycleOwner) {
            popToBack()
            hideLoading()
        }
    }

    @SingleClick
    fun onViewClicked(view: View) {
        updateLessonRequest(view)
    }

    private fun updateLessonRequest(view: View) {
        val request = binding?.etRequest?.text.toString()
        val params: MutableMap<String, String> = LinkedHashMap()
        // With no lesson the map stays empty but is still passed to the view model.
        lesson?.let {
            params["id"] = it.id.toString()
            params["request_category_ids"] = requestCategoryIds
            params["request"] = request
        }
        vm.updateLessonRequest(view, params)

    }

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentLessonRequestBinding {
        return FragmentLessonRequestBinding.inflate(inflater, container, false)
    }

    override fun initListeners() {
        super.initListeners()
        binding?.apply {
            etRequest.addTextChangedListener(object : QTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    changUpdateBtStatus()
                }
            })
            // Clicks go through onViewClicked so its @SingleClick annotation applies.
            btnUpdate.setOnClickListener {
                this@LessonRequestFragment.onViewClicked(it)
            }
        }
    }

    override fun onDestroyView() {
        vm.goBack.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

}
