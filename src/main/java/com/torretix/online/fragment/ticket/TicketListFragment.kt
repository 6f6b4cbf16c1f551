/*
 * Shows the logged-in user's tickets as a refreshable list. The fragment supplies the layout,
 * title and empty-state text. In initView it hands its refresh layout, status view and
 * RecyclerView to the list base class, then asks TicketListVM to fetch data. The view model is
 * given the fragment so it can read the fragment's arguments.
 */
package com.torretix.online.fragment.ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.bean.model.TicketLog
import com.torretix.online.databinding.FragmentListBinding
import com.torretix.online.ext.getLAdapter
import com.torretix.online.fragment.abs.AListBaseFragment
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * 列表
 */

open class TicketListFragment : AListBaseFragment<TicketLog, FragmentListBinding>() {

    override val vm: TicketListVM by lazy { TicketListVM(this) }

    /**
     * Creates the base class's adapter through getLAdapter on first access and reuses it after
     * that, so the RecyclerView and later data updates share one instance.
     */
    val adp: BroccoliSimpleDelegateAdapter<TicketLog>
        get() {
            if (adapter == null) {
                adapter = getLAdapter()
            }
            return adapter as BroccoliSimpleDelegateAdapter<TicketLog>
        }
    override fun getEmptyRefreshStringRes(): Int =
        R.string.VT_Ticket_NoTicket

    override fun initViewModel() {
        super.initViewModel()
    }

    override fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): FragmentListBinding {
        return FragmentListBinding.inflate(inflater, container, false)
    }

    override fun initTitle(): TitleBar {
        return super.initTitle().apply {
            setTitle(R.string.VT_Mine_Ticket)
        }
    }

    override fun initView() {
        binding?.apply {
            refresh = refreshLayout
            statusView = multipleStatusView
            rc = recyclerView.apply {
                setBackgroundColor(ResUtils.getColor(R.color.appbackground))
                layoutManager = LinearLayoutManager(context)
                itemAnimator = DefaultItemAnimator()
                adapter = adp
            }

        }
        // Called only after the views are handed to the base class, so the first request starts
        // once the list is wired.
        vm.getHttpData()
    }


    override fun initList() {

    }

    override fun initOther() {

    }
}
