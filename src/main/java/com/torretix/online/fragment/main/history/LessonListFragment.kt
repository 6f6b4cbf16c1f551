/*
 * Shows a scrolling list of past lessons in a fragment whose data comes from LessonListViewModel.
 * initView takes the status view, refresh layout and RecyclerView from FragmentListBinding, and
 * initList then attaches the adapter to that RecyclerView. initViewModel forwards each value of
 * vm.data to mSuccess, and initOther starts the first request through getHttpData. When the list
 * is empty, the text from getEmptyRefreshStringRes is used.
 */
package com.torretix.online.fragment.main.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.bean.model.Lesson
import com.torretix.online.databinding.AdapterItemLessonHistoryBinding
import com.torretix.online.databinding.FragmentListBinding
import com.torretix.online.ext.getLAdapter
import com.torretix.online.fragment.abs.AListBaseFragment

/**
 * 学习记录，课程分页
 */
open class LessonListFragment :
    AListBaseFragment<Lesson, ViewBinding>() {

    /**
     * Created lazily with this fragment as the ViewModelProvider owner, so it stays with the
     * fragment and not with its view.
     */
    override val vm: LessonListViewModel by lazy { ViewModelProvider(this)[LessonListViewModel::class.java] }

    // Creates the list adapter on first access and reuses it afterwards
    val adp: BroccoliSimpleDelegateAdapter<Lesson>
        get() {
            if (adapter == null) {
                adapter = getLAdapter()
            }
            return adapter as BroccoliSimpleDelegateAdapter<Lesson>
        }


    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        return FragmentListBinding.inflate(inflater, container, false)
    }

    override fun getEmptyRefreshStringRes(): Int {
        return R.string.VT_LearnRecord_NoLesson
    }

    override fun initList() {
        rc?.adapter = adp
    }

    /**
     * Empty by default, so subclasses can set extra item fields on the history item binding.
     */
    open fun itemBindingOther(adapterItemLessonHistoryBinding: AdapterItemLessonHistoryBinding, item: Lesson) {

    }


    override fun initOther() {
        vm.getHttpData()
    }


    /**
     * 初始化View的代码写在此方法中
     */
    override fun initView() {
        val binding = binding
        // With any other binding, statusView, refresh and rc stay unset, so rc?.adapter in
        // initList does nothing.
        if (binding !is FragmentListBinding) {
            return
        }
        statusView = binding.multipleStatusView
        refresh = binding.refreshLayout
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            rc = this
        }
    }


    override fun initViewModel() {
        super.initViewModel()
        // Clearing earlier observers first keeps a repeated initViewModel call from adding a
        // second observer, which would run mSuccess twice for each update.
        vm.data.removeObservers(viewLifecycleOwner)
        vm.data.observe(viewLifecycleOwner) {
            mSuccess(it)
        }
    }


}
