/*
 * Loads the user's lesson orders and lets them stop a fixed order from a chosen date.
 * showCancelDialogBottom fills a bottom picker with one row per entry of lessonsForOrderStop,
 * using getCancelDataStr. The picked index maps back to that lesson, and cancelOrder sends the
 * order id and lesson id. On success, stopOrderSuccess clears the fixed-order cache and posts an
 * EventBus event with the returned id for the list fragment. reqData posts fetched lists to data.
 */
package com.torretix.online.fragment.fix_order

import android.view.View
import com.torretix.online.R
import com.torretix.online.bean.ApiStopLessonOrder
import com.torretix.online.bean.model.LessonOrder
import com.torretix.online.core.http.ApiCache
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.event.EventBusBean
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.torretix.online.utils.AppConfig
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder
import org.greenrobot.eventbus.EventBus

/**
 * @desc   :固定订单VM
 */
class FixOrderItemViewModel : AListBaseViewModel<LessonOrder>() {

    private fun cancelOrder(id: Int, lessonId: Int) {
        val params = mutableMapOf<String, String>().apply {
            // Both ids are sent as strings, under the keys "id" and "lesson_id".
            this["id"] = "$id"
            this["lesson_id"] = "$lessonId"
        }

        ApiKT.stopLessonOrder(params, object : TipCallBack<ApiStopLessonOrder>() {
            override fun onSuccess(res: ApiStopLessonOrder) {
                // The id from the server response is what gets posted, not the local id argument.
                stopOrderSuccess(res.id)
            }
        })
    }

    private fun stopOrderSuccess(id: Int) {
        //删除固定订单列表缓存
        ApiCache.removeCacheForFix()
        // 停止成功 通知删除item
        EventBus.getDefault().post(EventBusBean(id, "fix_order_stop"))
    }

    override fun reqData(map: Map<String, String>, extra: String?) {
        addList(ApiKT.getLessonOrderList(object : TipCallBack<List<LessonOrder>>() {
            override fun onError(e: ApiException) {
                // On failure, only the lesson order list cache is cleared. Nothing is posted to
                // data, so observers keep the list they already have.
                ApiCache.removeCacheForLessonOrderList()
            }
            override fun onSuccess(res: List<LessonOrder>) {
                data.postValue(res)
            }
        }))
    }

    private fun getCancelDataStr(order: LessonOrder): List<String> {
        val zhForLang = AppConfig.isZhForLang()
        // The strings come out in the same order as lessonsForOrderStop; for example, two stop
        // dates give two picker rows. A Chinese locale gets a full sentence with the date, and any
        // other locale gets just the date.
        return order.lessonsForOrderStop.map { bean ->
            val date = bean.date
            if (zhForLang) "固定订单将于 $date 终止"
            else "$date"
        }.toList()
    }

    fun showCancelDialogBottom(v: View, lo: LessonOrder) {
        val list = lo.lessonsForOrderStop

        val data = getCancelDataStr(lo).toTypedArray()

        val builder =
            OptionsPickerBuilder(v.context) { _, options1: Int, _, _ ->
                //先结束该上课日期对应的固定订单，再刷新列表
                val bean = list[options1]
                cancelOrder(lo.id, bean.id)
                false
            }

        builder.setCancelText(v.context.getString(R.string.VT_Global_Cancel))
        builder.setSubmitText(v.context.getString(R.string.VT_Global_Sure))
        builder.setTitleText(v.context.getString(R.string.VT_FixSelect_LastDate))

        // The first date is preselected when the picker opens.
        builder.setSelectOptions(0)

        val pvOptions: OptionsPickerView<String> = builder.build()
        pvOptions.setPicker(data)
        pvOptions.show()
    }
}
