/*
 * Base for fragments that show a single-type list fed by an AListBaseViewModel, with
 * pull-to-refresh, paging and an empty or content status view. Pull-to-refresh requests page 1 and
 * load-more requests the current page. Each list posted to vm.data goes through mSuccess, which
 * replaces or extends the adapter and then lets refreshUI choose the empty or content state.
 */
package com.torretix.online.fragment.abs

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.vlayout.DelegateAdapter
import com.torretix.online.R
import com.torretix.online.adapter.base.delegate.BaseDelegateAdapter
import com.torretix.online.core.MBaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xuexiang.xui.widget.statelayout.MultipleStatusView

/**
 * 快速实现单一类型列表的界面
 */
abstract class AListBaseFragment<T, VB : ViewBinding> : MBaseFragment<VB>() {
    var emptyString = R.string.classroomnumber_not_empty
    var rc: RecyclerView? = null
    var refresh: SmartRefreshLayout? = null
    var statusView: MultipleStatusView? = null
    open var adapter: BaseDelegateAdapter<T>? = null
    var delegateAdapter: DelegateAdapter? = null

    abstract override val vm: AListBaseViewModel<T>

    override fun initListeners() {
        refresh?.let {
            refresh?.setOnRefreshListener { vm.getHttpData(1) }
            refresh?.setOnLoadMoreListener { vm.getHttpData() }
        }
    }

    fun finishRefresh() {
        refresh?.finishRefresh()
        refresh?.finishLoadMore()
    }

    /**
     * 设置列表等填充什么的
     */
    abstract fun initList();
    open  fun mSuccess(list: List<T>) {
        finishRefresh()
        // The view model advances its page before posting data, so subtracting one gives the page
        // just loaded: loading page 1 leaves page 2, which gives 1 and a replace, while loading
        // page 3 gives 3 and an append.
        val page = vm.getPage() - 1
        if (page == 0 && list.isEmpty()) {
            showEmpty(statusView)
            adapter?.refresh(list)
        } else if (page == 0 && list.isNotEmpty() || page == 1) {
            adapter?.refresh(list)
        } else {
            adapter?.loadMore(list)
        }
        refreshUI()
    }
    fun refreshUI() {
        if (adapter?.data.isNullOrEmpty()) {
            // Uses emptyString as the text for the empty state.
            emptyStringRes = emptyString
            showEmpty(statusView)
        } else {
            showContent(statusView)
            adapter?.notifyDataSetChanged()
            delegateAdapter?.notifyDataSetChanged()
        }
    }
    fun removeItem(bean: T) {
        adapter?.let {
            val index = adapter?.data?.indexOfFirst { it == bean } ?: return
            if (index != -1) {
                adapter?.delete(index)
            }
        }
        // An emptied list, or a missing adapter, triggers a reload from page 1.
        if (adapter?.itemCount ?: 0 < 1) {
            vm.getHttpData(1)
        }
    }
    override fun initViewModel() {
        super.initViewModel()
        // Dropping earlier observers first keeps mSuccess from being attached twice to this view
        // lifecycle.
        vm.data.removeObservers(viewLifecycleOwner)
        vm.data.observe(viewLifecycleOwner, Observer { mSuccess(it) })
    }

    override fun initViews() {
        initView()
        initList()
        initOther()
    }

    /**
     * 在{@link #initList}之后执行，可以处理例如分割线之类的所有东西
     *
     */
    abstract fun initOther();
    /**
     * 设置展示用的View
     */
    abstract fun initView()
}
