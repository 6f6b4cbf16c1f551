/*
 * Shows a pull-to-refresh list of fixed lesson orders and drops an order from it once a stop
 * succeeds. initView hands the refresh layout, status view and RecyclerView to the base class
 * fields, then asks the view model for data. initViewModel sends each list the view model posts to
 * mSuccess. A main-thread EventBus event flagged as a successful fixed-order stop carries the
 * order id, which removeItem deletes from the adapter, reloading when nothing is left.
 */
package com.torretix.online.fragment.fix_order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.bean.model.LessonOrder
import com.torretix.online.databinding.FragmentFixOrderListBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.ext.getLAdapter
import com.torretix.online.fragment.abs.AListBaseFragment
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class FixOrderFragment : AListBaseFragment<LessonOrder, FragmentFixOrderListBinding>() {

    override val vm: FixOrderItemViewModel by lazy {
        ViewModelProvider(this)[FixOrderItemViewModel::class.java]
    }
    override fun initOther() {

    }
    override fun initList() {
    }

    private fun getAdp(): BroccoliSimpleDelegateAdapter<LessonOrder> {
        // The adapter is made once by getLAdapter and then reused, so the RecyclerView and
        // removeItem work on the same instance and its data.
        if (adapter == null) adapter = getLAdapter()
        return adapter as BroccoliSimpleDelegateAdapter<LessonOrder>
    }

    override fun initTitle(): TitleBar {
        return greyTitle().apply { setTitle(R.string.VT_Mine_FixedTeacher) }
    }

    override fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): FragmentFixOrderListBinding =
        FragmentFixOrderListBinding.inflate(inflater, container, false)

    override fun initView() {
        binding?.let {
            // 下拉刷新
            refresh = it.refreshLayout
            statusView = it.multipleStatusView
            //初始化recyclerView
            val rcv = it.recyclerView
            rcv.layoutManager = LinearLayoutManager(rcv.context)
            rcv.addItemDecoration(DividerItemDecoration(rcv.context, DividerItemDecoration.VERTICAL))
            rcv.itemAnimator = DefaultItemAnimator()
            rcv.adapter = getAdp()
            rc = rcv
        }

        vm.getHttpData()
    }

    override fun initViewModel() {
        super.initViewModel()
        // Earlier observers are cleared before observing again, so calling initViewModel more than
        // once does not register duplicate observers that would call mSuccess twice per update.
        vm.data.removeObservers(viewLifecycleOwner)
        vm.data.observe(viewLifecycleOwner) { mSuccess(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(ebl: EventBusBean<*>) {
        if (ebl.isFixOrderStop && ebl.isSuccess) {
            // The cast expects the event's bean to be an Int order id, which is what the view
            // model posts after a stop.
            val id = ebl.bean as Int
            removeItem(id)
        }
    }

    private fun removeItem(id: Int) {
        // indexOfFirst returns -1 when no row has this id, and then nothing is deleted.
        val index = getAdp().data.indexOfFirst { id == it.id }
        if (index != -1) getAdp().delete(index)
        // Once the last row is removed, itemCount is 0 and the list is fetched again with argument
        // 1. For example, stopping the only order empties the adapter and triggers this reload.
        if (getAdp().itemCount < 1) vm.getHttpData(1)
    }

    override fun getEmptyRefreshStringRes(): Int =
        R.string.VT_Mine_FixOrder_NoCollect
}
