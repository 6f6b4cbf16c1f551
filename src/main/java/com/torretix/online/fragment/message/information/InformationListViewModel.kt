/*
 * Loads the system message list and opens a message's detail page; each answer from
 * ApiSite.getInformationList is checked, parsed and handed to the base list ViewModel.
 */
package com.torretix.online.fragment.message.information

import android.view.View
import com.torretix.online.bean.ApiInformationList
import com.torretix.online.bean.model.Informations
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xutil.net.JsonUtil

class InformationListViewModel : AListBaseViewModel<Informations>() {

    override fun reqData(params: Map<String, String>, cacheKey: String?) {
        ApiSite.getInformationList(params, object : ICallback() {
            override fun onError(e: Throwable) {
            }

            override fun onSuccess(response: String) {
                // A failed answer, or one with no data, leaves the page and the list unchanged; a
                // missing pager skips setPage, and a missing list is passed on as an empty list.
                if (!isSuccess(response)) return
                val data = (getIClass(response, ApiInformationList::class.java) as ApiInformationList).data ?: return
                data.pager?.let { setPage(it.page) }
                setData(data.list ?: emptyList())
            }
        })
    }

    @SingleClick
    fun openInformationDetailFragment(v: View, model: Informations) {
        bf(v)?.openNewPage(DetailFragmentPage::class.java, JsonUtil.b(model))
    }
}
