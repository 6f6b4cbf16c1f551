/*
 * Backs the question list: reqData loads a page of questions and passes its page number and items
 * to the base list model, clearRead asks the server to mark all as read and signals the view
 * through clearData, and tapping an item opens the detail page.
 */
package com.torretix.online.fragment.message.qqe_qa

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torretix.online.bean.ApiQAMessage
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xutil.net.JsonUtil

public class QaListViewModel : AListBaseViewModel<ApiQAMessage.ItemsBean>() {
    public val clearData = MutableLiveData<Boolean>()

    fun clearRead() {
        ApiSite.qaClearUnread(object : ICallback() {
            override fun onError(e: Throwable) {

            }

            // Only a successful reply posts true; errors and failed replies leave clearData
            // unchanged.
            override fun onSuccess(json: String) {
                if (isSuccess(json))
                    clearData.postValue(true)
            }


        })
    }

    @SingleClick
    fun openQADetailFragment(v: View, model: ApiQAMessage.ItemsBean) {
        val fm = bf(v)
        fm?.openNewPage(QADetailFragmentPage::class.java, JsonUtil.b(model))

    }

    override fun reqData(map: Map<String, String>, url: String?) {
        ApiSite.getQAList(map,object : ICallback() {
            override fun onError(e: Throwable) {

            }

            override fun onSuccess(json: String) {
                if (isSuccess(json)) {
                    val iClass = getIClass(json, ApiQAMessage::class.java) as ApiQAMessage
                    val data: ApiQAMessage.DataBean? = iClass.data
                    // A reply without data changes nothing; a missing pager skips setPage, but
                    // items are still set.
                    if (data != null) {
                        data.pager?.let { setPage(it.page) }
                        setData(data.items)
                    }

                }

            }

        })
    }
}
