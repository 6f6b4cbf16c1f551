/*
 * Loads the ticket list page by page. getMap adds sort and filter values to the base request
 * parameters. reqData sends them through ApiKT and passes the returned page number and list back
 * to the base view model. openTicketDetail opens one ticket as a web page built from its id.
 */
package com.torretix.online.fragment.ticket

import android.view.View
import com.torretix.online.bean.ApiListTicketLog
import com.torretix.online.bean.model.TicketLog
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.ApiUtils
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.torretix.online.utils.Utils
import com.xuexiang.xaop.annotation.SingleClick

class TicketListVM(private val bf: TicketListFragment) : AListBaseViewModel<TicketLog>() {


    /**
     * Asks for the newest tickets first by created_time and sends the active and revoked flag
     * values as given.
     */
    override fun getMap(): MutableMap<String, String> {
        return super.getMap().apply {
            put("sort_by", "created_time")
            put("sort_order", "desc")
            put("active_flag", "t")
            put("revoked_flag", "f")

        }
    }


    @SingleClick
    fun openTicketDetail(v: View, model: TicketLog) {
        Utils.goWeb(v.context, ApiUtils.getUsrTicketUrl(model.id))
    }

    override fun reqData(map: Map<String, String>, keyword: String?) {
        // A non-empty ticketCode argument narrows the request to that code; a null or empty one
        // sends the query without it.
        val ticketCode = bf.arguments?.getString("ticketCode")
        if (!ticketCode.isNullOrEmpty()) {
            (map as MutableMap<String, String>)["ticket_codes"] = ticketCode
        }

        addList(ApiKT.getTicketLogList(map, object : TipCallBack<ApiListTicketLog>() {
            override fun onSuccess(res: ApiListTicketLog) {
                // Either part may be missing from the response; a null pager or a null list is
                // simply not passed on to setPage or setData.
                res.pager?.page?.also { setPage(it) }
                res.list?.also { setData(it) }
            }
        }))
    }
}
