/*
 * Builds request headers and web-page URLs from stored settings and the signed-in student's uid,
 * and wraps remote calls made through ApiSite and ApiKT so callers get plain results. The URL
 * getters join a base from SettingUtils with a fixed path or query prefix. The callback wrappers
 * turn each response into a listener call, a saved value or an EventBus post. findStudent stores
 * the student, then calls JwtUtils.getToken, then posts a "find_student" event on both success and
 * error.
 */
package com.torretix.online.core.http

import com.torretix.online.bean.ApiLoginStudent
import com.torretix.online.bean.ApiReserveData
import com.torretix.online.bean.QMessageList
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.Teacher
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.event.EventBusBean
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.JwtUtils
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.TokenUtils
import com.xuexiang.xhttp2.cache.model.CacheMode
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.request.BaseRequest
import org.greenrobot.eventbus.EventBus

object ApiUtils{
    /**
     * Relative paths that the getters below append to SettingUtils.getApiURL().
     */
    var h5_ticket_url = "mypage/ticket/"
    var h5_use_ticket_url = "searcher/schedules/?lesson_time=ticket&ticket="
    var h5_point_url = "mypage/points/"

    private const val h5_textbook_certificate_url = "mypage/textbook/certificates/"
    var store_for_crm = "https://payment.example/account/points?uid="
    var share_friend_url_for_crm = "https://register.example/static_page/poster/index.html?app=1&response_type=code&uid="
    var share_friend_url_for_crm_adult = "https://site.example/adult-app-poster?uid="

    /**
     * Being a fun interface, it can be passed as a lambda; t is nullable because goLessonReserve
     * reports an error as null.
     */
    fun interface OnFinshCallBackListener<T> {
        fun onCallBack(t: T?)
    }

    fun addHeader(request: BaseRequest<*>): BaseRequest<*> {
        // The channel picks the appType header; a channel not listed here adds no appType, but the
        // signature and token headers are still set.
        when (AppConfig.APP_MY_CHANNEL) {
            "qqe_cn" -> request.headers("appType", "app_child")
            "qqe" ->  request.headers("appType", "app_qqe_int")
            "campustop" ->  request.headers("appType", "campustop")
            "qqe_cn_adult" ->  request.headers("appType", "app_adult")
        }
        request.headers("signature", "APP")
            .headers("token", TokenUtils.getToken())
        // Returns the same request it was given so the call can be chained.
        return request
    }

    fun getShareFriendUrlForCrm(): String {
        return if (AppConfig.isCnAdultApp()) {
            share_friend_url_for_crm_adult+ SettingUtils.getStudent()?.uid
        } else share_friend_url_for_crm + SettingUtils.getStudent()?.uid
    }

    fun getStoreUrlForCrm(): String {
        return store_for_crm + SettingUtils.getStudent()?.uid
    }

    fun getPointListUrl():String{ return SettingUtils.getApiURL() + h5_point_url }

    fun getRankingCountryUrl():String{
        return SettingUtils.getDomain() + "/campus/report/study_report/"
    }

    fun getTextbookCertificateUrl():String{
        return SettingUtils.getApiURL() + h5_textbook_certificate_url
    }

    fun getTicketListUrl():String{ return SettingUtils.getApiURL() + h5_ticket_url}

    fun getUsrTicketUrl(ticketId:Int):String{
        // For example, ticketId 42 yields the API URL followed by
        // "searcher/schedules/?lesson_time=ticket&ticket=42".
        return SettingUtils.getApiURL() + h5_use_ticket_url + ticketId
    }

    fun getFtlReportUrl(listener: OnFinshCallBackListener<String>?){
        ApiSite.getFTLReportUrl(object : ICallback(){
            override fun onSuccess(result: String) {
                // The listener is called only when the result counts as a success; otherwise it is
                // never notified.
                if(isSuccess(result)){
                    // Reads data.url from the response and saves it before handing it to the
                    // listener.
                    val url = getJson(result).getAsJsonObject("data")
                        .get("url").asString
                    AppConfig.saveFtlReportLessonUrl(url)
                    listener?.onCallBack(url)
                }
            }
        })
    }

    fun goLessonReserve(
        map: MutableMap<String, String>,
        teacher: Teacher?,
        curriculum: Curriculum?,
        callBack: OnFinshCallBackListener<Lesson>
    ) {
        ApiKT.goLessonReserve(map, object : TipCallBack<ApiReserveData>(){
            override fun onSuccess(t: ApiReserveData?) {
                // t may be null, and getLesson combines the reservation with the given teacher and
                // curriculum.
                callBack.onCallBack(t?.getLesson(teacher, curriculum))
            }

            override fun onError(e: ApiException) {
                // Runs the default TipCallBack error handling first, then reports null so callers
                // must accept a missing Lesson.
                super.onError(e)
                callBack.onCallBack(null)
            }
        })
    }

    fun readQMessage(item: QMessageList.ItemsBean) {
        // Converts the item's uid to a String and uses the String overload.
        readQMessage(item.uid.toString())
    }

    fun readQMessage(uid: String) {
        ApiSite.readQMessage(uid)
    }

    fun loadCommonCurriculum(map: MutableMap<String, String>, callBackListener: OnFinshCallBackListener<List<Curriculum>>) {
        // No onError override here, so on failure callBackListener is not called.
        ApiKT.getChooseCurriculum(map, object : TipCallBack<List<Curriculum>>() {
            override fun onSuccess(data: List<Curriculum>) {
                callBackListener.onCallBack(data)
            }
        })
    }

    fun findStudent() {
        // Uses CACHE_REMOTE_DISTINCT when no cache mode is given.
        findStudent(CacheMode.CACHE_REMOTE_DISTINCT)
    }

    fun findStudent(cacheMode: CacheMode) {
        ApiKT.findStudent(cacheMode, object : TipCallBack<ApiLoginStudent>(){
            override fun onSuccess(data: ApiLoginStudent) {
                SettingUtils.setLoginStudent(data)
                // Runs only after the new student has been stored; its return value is discarded.
                JwtUtils.getToken()
                EventBus.getDefault().post(EventBusBean(data, "find_student"))
            }
            override fun onError(e: ApiException) {
                // Posts the same tag without data, so subscribers tell failure from success by the
                // missing payload.
                EventBus.getDefault().post(EventBusBean<Any>("find_student"))
            }
        })
    }

}
