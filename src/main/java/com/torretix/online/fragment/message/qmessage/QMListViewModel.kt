/*
 * Loads notification pages into the shared list data and handles a tap on an item. An unread item
 * is marked read locally and on the server, and a read event is posted. The detail page then opens
 * with the item serialized as JSON.
 */
package com.torretix.online.fragment.message.qmessage

import android.view.View
import com.torretix.online.bean.QMessageList
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.ApiUtils
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.ext.readQMessage
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xutil.net.JsonUtil
import org.greenrobot.eventbus.EventBus

class QMListViewModel:AListBaseViewModel<QMessageList.ItemsBean>(){
	override fun reqData(map: Map<String, String>, keyword:String?) {
			ApiSite.getQMessageList(map, object : ICallback(){
				override fun onError(e: Throwable) {
				}
				override fun onSuccess(result: String) {
					if(isSuccess(result)){
						val itemsBean:QMessageList=getIClass(result, QMessageList::class.java) as QMessageList
						// The pager is optional. Without it only the items are set and the page
						// number is left unchanged.
						itemsBean.pager?.let { setPage(it.page) }
						setData(itemsBean.items)
					}
				}
			})
		}

	@SingleClick
	fun openQMessageDetailFragment(v:View,model: QMessageList.ItemsBean){
		if (model.isNotRead()){
			model.set_read_message(1)
			// The server call and the event need a uid. Without one, only the local read flag
			// changes.
			model.uid?.let { ApiUtils.readQMessage(it)
					EventBus.getDefault().readQMessage() }
		}
		bf(v)?.openNewPage(QMessageDetailFragmentPage::class.java, JsonUtil.toJson(model))
	}
}
