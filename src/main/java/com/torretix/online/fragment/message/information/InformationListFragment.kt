/*
 * Shows the system message list: the fragment wires its refresh layout, status view and
 * RecyclerView into AListBaseFragment, and InformationListViewModel fetches the rows. The adapter
 * is made on first use by the adp getter and kept in the base class's adapter field. Loading
 * starts at the end of initView, once the views are in place.
 */
package com.torretix.online.fragment.message.information

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.bean.model.Informations
import com.torretix.online.databinding.FragmentListBinding
import com.torretix.online.ext.getLAdapter
import com.torretix.online.fragment.abs.AListBaseFragment
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * 系统消息列表
 */
open class InformationListFragment : AListBaseFragment<Informations, FragmentListBinding>() {
    /**
     * Created lazily and scoped to this fragment, so the same ViewModel is returned for as long as
     * the fragment lives.
     */
    override val vm: InformationListViewModel by lazy { ViewModelProvider(this)[InformationListViewModel::class.java] }

    override fun initTitle(): TitleBar = super.greyTitle().apply { setTitle(R.string.VT_SetMsg) }

    override fun initView() {
        binding?.apply {
            refresh = refreshLayout
            statusView = multipleStatusView
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                itemAnimator = DefaultItemAnimator()
                adapter = adp
                rc = recyclerView
            }
        }
        vm.getHttpData(1)
    }

    /**
     * Fills the base adapter field from getLAdapter() the first time it is read; later reads
     * return that same object, cast to the Informations adapter.
     */
    private val adp: BroccoliSimpleDelegateAdapter<Informations>
        get() {
            if (adapter == null) {
                adapter = getLAdapter()
            }
            return adapter as BroccoliSimpleDelegateAdapter<Informations>
        }

    override fun initList() {}

    override fun initOther() {}

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentListBinding = FragmentListBinding.inflate(inflater, container, false)
}
