/*
 * Shows the paged list of important notification messages. The view model fetches the items, and
 * this fragment observes its data and hands each update to mSuccess, which fills the adapter and
 * status view set up in initView. The adapter is built lazily through adp and stored in the base
 * class field, so the list logic and the RecyclerView share one instance.
 */
package com.torretix.online.fragment.message.qmessage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliSimpleDelegateAdapter
import com.torretix.online.bean.QMessageList
import com.torretix.online.databinding.FragmentListBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.ext.getLAdapter
import com.torretix.online.fragment.abs.AListBaseFragment
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/***************
 * Q信息----通知消息
 */

open class QMListFragment : AListBaseFragment<QMessageList.ItemsBean, FragmentListBinding>(){
	override val vm:QMListViewModel by lazy { ViewModelProvider(this)[QMListViewModel::class.java]}

	override fun initTitle(): TitleBar = super.greyTitle().apply { setTitle(R.string.VT_Important_notification) }

	override fun initView() {
		binding?.apply {
			emptyString = R.string.qa_empty
			statusView = multipleStatusView
			recyclerView.apply {
				layoutManager = LinearLayoutManager(context)
				addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
				itemAnimator = DefaultItemAnimator()
				// Reading adp creates the adapter through getLAdapter on first access. Later reads
				// return that same stored instance.
				adapter = adp
				// The configured RecyclerView is also handed to the base class as rc.
				rc=recyclerView
			}
		}
	    vm.getHttpData()
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent2(ebl: EventBusBean<String>) {
		when {
			ebl.isReadQMessage() ->{
				ebl.isSuccess
			}
		}
    }
	override fun initViewModel() {
		super.initViewModel()
		// Clears the observers this view owner already holds on data, so a repeated call leaves a
		// single observer and each update reaches mSuccess only once.
		vm.data.removeObservers(viewLifecycleOwner)
		vm.data.observe(viewLifecycleOwner) { mSuccess(it) }
	}
	// 适配器为空时先创建
	private val adp:BroccoliSimpleDelegateAdapter< QMessageList.ItemsBean>
		get() {
			// The base class field starts null. After the first read it holds the adapter, so the
			// cast below always sees that instance.
			if (adapter == null) {
				adapter = getLAdapter()
			}
			return adapter as BroccoliSimpleDelegateAdapter<QMessageList.ItemsBean>
		}
	override fun initList() {}

	override fun initOther() {}

	override fun viewBindingInflate(
		inflater: LayoutInflater,
		container: ViewGroup
	): FragmentListBinding = FragmentListBinding.inflate(inflater, container, false)
}
