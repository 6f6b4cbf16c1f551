/*
 * Gathers the student app's server endpoints in one singleton object, with a small method for each
 * that hands a request and the caller's ICallback to a new XHttpHttpServiceImpl. Relative paths
 * are joined to a base by addUrlPrefix. The region-chosen login and register addresses near the
 * end are absolute and are sent as they are. Some calls also pass a cache key, a CacheMode and a
 * lifetime in seconds. Every such key goes through ApiCache.getCacheKey by way of addSIDForKey, so
 * the request and a later ApiCache lookup build the same key from the same base string. Most path
 * fields are vars, so a caller can repoint an endpoint at runtime.
 */
package com.torretix.online.core.http

import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.core.http.util.XHttpHttpServiceImpl
import com.torretix.online.ext.addUrlPrefix
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.JwtUtils
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.TokenUtils
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.XHttpSDK
import com.xuexiang.xhttp2.cache.model.CacheMode
import com.xuexiang.xhttp2.model.HttpHeaders
import com.xuexiang.xhttp2.request.CustomRequest
import com.xuexiang.xhttp2.request.GetRequest
import com.xuexiang.xutil.data.DateUtils
import io.reactivex.disposables.Disposable

object ApiSite {
    private fun getHeader(): HttpHeaders {
        val headers = HttpHeaders()
        if (TokenUtils.hasToken() && null != TokenUtils.token) {
            headers.put("Authorization", JwtUtils.token)
        }
        return headers
    }

    private fun getCustomRequest(): CustomRequest {
        clearHeader()
        XHttp.getInstance().addCommonHeaders(getHeader())
        return (XHttp.custom().baseUrl(SettingUtils.getApiDomain()) as CustomRequest).keepJson(true)
    }

    private fun clearHeader() {
        if (null != XHttp.getCommonHeaders()) {
            XHttp.getCommonHeaders().clear()
        }
    }

    /**
     * Every cache key in this object goes through here. A key built when a request is made and one
     * built later for an ApiCache check match only when both start from the same base string.
     */
    private fun addSIDForKey(key: String): String {
        return ApiCache.getCacheKey(key)
    }

    /**
     * Each call returns a new, empty map for the caller to fill with request parameters. Instances
     * are never shared between calls.
     */
    fun getHashMap(): MutableMap<String, Any> {
        return HashMap()
    }

    /**
     * Makes a key from the current time in milliseconds when the caller gives none, for example
     * "api_1700000000000". Two calls in the same millisecond get the same key.
     */
    fun addRequest(disposable: Disposable): Disposable {
        return addRequest("api_" + System.currentTimeMillis(), disposable)
    }

    /**
     * Passes the disposable and its key to XHttpSDK.b and returns that call's result, so a caller
     * can keep using the returned Disposable.
     */
    fun addRequest(key: String, disposable: Disposable): Disposable {
        return XHttpSDK.b(disposable, key)
    }

    /*========================= Chat Message Start ========================= */
    var api_student_q_messages_all_notices_url: String = "/site/student/q_message/q_messages/all_notices"
    var api_student_q_messages_unread_count_url: String = "/site/student/q_message/q_messages/unread_count"
    var api_student_q_messages_unread_notices_url: String = "/site/student/q_message/q_messages/unread_notices"
    var api_student_q_messages_read_notice_url: String = "/site/student/q_message/q_messages/read_notice"
    var api_student_q_messages_get_notice_url: String = "/site/student/q_message/q_messages/get_notice"

    /**
     * These are base strings for cache keys, not endpoint paths. QMESSAGE_UNREAD_NOTICES is the
     * base for getQMessageDialogCacheKey.
     */
    const val QMESSAGE_UNREAD_COUNT: String = "q_message_unread_Count"
    const val QMESSAGE_UNREAD_NOTICES: String = "q_message_unread_notices"
    var api_student_q_last_bind_mobile_url: String = "/site/student/account_bind/mobile/last"
    var api_student_q_get_bind_mobile_code_url: String = "/site/student/account_bind/mobile/send"
    var api_student_q_bind_mobile_url: String = "/site/student/account_bind/mobile/bind"
    var api_student_q_account_inactive_url: String = "/site/student/account/inactive"

    /**
     * Builds the GetRequest here instead of passing the map to asyncGet, so params and
     * keepJson(true) are set on the request before it is sent. The map is cast to the mutable,
     * nullable-value map type that params takes.
     */
    fun getQMessageList(map: Map<String, Any>, callBack: ICallback) {
        val r = (XHttp.i(addUrlPrefix(api_student_q_messages_all_notices_url)).params(map as MutableMap<String, Any?>?) as GetRequest).keepJson(true) as GetRequest

        XHttpHttpServiceImpl().asyncGet(r, callBack, true)
    }

    /**
     * q-message未读数字
     */
    fun getQMessageUnreadCount(callBack: ICallback) {
        // Only the URL is passed, so this request carries no parameters.
        XHttpHttpServiceImpl().asyncGet(addUrlPrefix(api_student_q_messages_unread_count_url), callBack, true)
    }

    /**
     * q-message未读弹窗数据
     */
    fun getQMessageDialog(callBack: ICallback) {
        // The request uses CacheMode.ONLY_REMOTE, so it goes to the server each time. Its key and
        // its 1800-second time are the same ones hasQMessagePopCache gives ApiCache, so the two
        // must be changed together.
        val r = (XHttp.i(addUrlPrefix(api_student_q_messages_unread_notices_url)).cacheKey(getQMessageDialogCacheKey()).cacheTime(1800L).cacheMode(CacheMode.ONLY_REMOTE) as GetRequest).keepJson(true) as GetRequest
        XHttpHttpServiceImpl().asyncGet(r, callBack, true)
    }

    fun getQMessageDialogCacheKey(): String {
        return addSIDForKey(QMESSAGE_UNREAD_NOTICES)
    }

    fun hasQMessagePopCache(): Boolean {
        // Asks ApiCache about the dialog key with the same 1800-second span that getQMessageDialog
        // sets. If either the key or the span changes on one side only, this check stops matching
        // the dialog request.
        return ApiCache.hasCache(getQMessageDialogCacheKey(), 1800)
    }

    fun getQMessageDetail(noticeUid: String?, callBack: ICallback) {
        // A null or empty uid returns at once, so the callback is never called and the caller gets
        // no error.
        if (noticeUid.isNullOrEmpty()) {
            return
        }
        // A LinkedHashMap keeps the parameters in the order they are put.
        val param: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        param.put("q_notice_uid", noticeUid)
        XHttpHttpServiceImpl().asyncGet(addUrlPrefix(api_student_q_messages_get_notice_url), param, callBack, true)
    }

    fun readQMessage(noticeUid: String?) {
        // On a null or empty uid nothing is sent. Otherwise the post passes null as its callback,
        // so the caller gets no result or failure for this call.
        if (noticeUid.isNullOrEmpty()) {
            return
        }
        val param: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        param.put("q_notice_uid", noticeUid)
        XHttpHttpServiceImpl().asyncPost(addUrlPrefix(api_student_q_messages_read_notice_url), param, null, true)
    }

    //接口地址
    var api_student_get_chat_url: String = "/site/student/lesson/chat/list"
    const val LESSON_CHAT_MESSAGE_LIST: String = "lesson_order_list"

    /**
     * The id is appended to the base before the key is built. For example, id "42" gives
     * "lesson_order_list42", which then goes through addSIDForKey.
     */
    fun getChatMessageListCacheKey(id: String): String {
        return addSIDForKey(LESSON_CHAT_MESSAGE_LIST + id)
    }

    fun getChatMessageList(map: MutableMap<String, Any>, callBack: ICallback) {
        XHttpHttpServiceImpl().asyncGet(addUrlPrefix(api_student_get_chat_url), map, callBack, true)
    }

    /*========================= Chat Message End ========================= */

    fun bindMobileSendCode(map: Map<String, Any>, callBack: ICallback) {
        val url: String = addUrlPrefix(api_student_q_get_bind_mobile_code_url)
        XHttpHttpServiceImpl().asyncPost(url, map, callBack, true)
    }

    fun bindMobile(map: Map<String, Any>, callBack: ICallback) {
        val url: String = addUrlPrefix(api_student_q_bind_mobile_url)
        XHttpHttpServiceImpl().asyncPost(url, map, callBack, true)
    }

    fun getLastBind(callBack: ICallback) {
        val url: String = addUrlPrefix(api_student_q_last_bind_mobile_url)
        // Uses the asyncPost overload that takes no parameter map and no trailing flag, unlike the
        // other posts in this object.
        XHttpHttpServiceImpl().asyncPost(url, callBack)
    }

    fun accountInactive(callBack: ICallback) {
        // Posts an empty map rather than null, so the call takes the map overload but sends no
        // parameters.
        val param: Map<String, Any> = LinkedHashMap<String, Any>()
        val url: String = addUrlPrefix(api_student_q_account_inactive_url)
        XHttpHttpServiceImpl().asyncPost(url, param, callBack, true)
    }


    /*========================= message list Start ========================= */
    var api_student_informations_url: String = "/site/student/information/list"
    var api_student_messages_url: String = "/site/student/message/messages/list"

    fun getInformationList(map: Map<String, Any>, callBack: ICallback) {
        XHttpHttpServiceImpl().asyncPost(addUrlPrefix(api_student_informations_url), map, callBack, true)
    }

    fun getQAList(map: Map<String, Any>, callBack: ICallback) {
        XHttpHttpServiceImpl().asyncGet(addUrlPrefix(api_student_messages_url), map, callBack, true)
    }

    /*========================= message list End ========================= */

    /*========================= message detail Start ========================= */
    var api_student_information_detail_url: String = "/site/student/information/get_information"
    var api_student_messages_detail_url: String = "/site/student/message/messages/detail"

    fun getInformationDetail(map: Map<String, Any>, callBack: ICallback) {
        XHttpHttpServiceImpl().asyncGet(addUrlPrefix(api_student_information_detail_url), map, callBack, true)
    }

    fun getQADetailData(map: Map<String, Any>, callBack: ICallback) {
        XHttpHttpServiceImpl().asyncPost(addUrlPrefix(api_student_messages_detail_url), map, callBack, true)
    }

    /*========================= message detail End ========================= */

    /*========================= message question Start ========================= */
    var api_student_messages_reply_url: String = "/site/student/message/messages/reply"

    fun goQAReply(map: MutableMap<String, Any>, callBack: ICallback) {
        XHttpHttpServiceImpl().asyncPost(addUrlPrefix(api_student_messages_reply_url), map, callBack, true)
    }

    /*========================= message question End ========================= */

    var api_student_messages_send_url: String = "/site/student/message/messages/send"

    fun goQASend(map: MutableMap<String, Any>, callBack: ICallback) {
        XHttpHttpServiceImpl().asyncPost(addUrlPrefix(api_student_messages_send_url), map, callBack, true)
    }


    var api_student_device_info_save_url: String = "/public/v1/student/device_info/save"

    var api_student_teacher_alarm_url: String = "/site/student/teacher_alarm/record"

    var api_student_subscription_info: String = "/site/student/subscription/info"

    /*========================= 教师评价标签配置 Start ========================= */
    const val TEACHER_REVIEW_TAG: String = "teacher_review_tag"
    /**
     * TEACHER_REVIEW_TAG above is the cache key base for this endpoint, used through
     * getTeacherTagConfigAddSid.
     */
    var api_teacher_review_tag_config_info: String = "/site/student/dict/teacher_review/all_tag"

    fun getTeacherTagConfigAddSid(): String {
        return addSIDForKey(TEACHER_REVIEW_TAG)
    }

    fun getReviewTagConfig(callBack: ICallback) {
        // Uses CacheMode.FIRST_CACHE with a lifetime of 24 * 60 * 60 = 86400 seconds under
        // getTeacherTagConfigAddSid, so a stored tag list is looked up before the server is asked.
        XHttpHttpServiceImpl().asyncGet(addUrlPrefix(api_teacher_review_tag_config_info), callBack, true, getTeacherTagConfigAddSid(), CacheMode.FIRST_CACHE, (24 * 60 * 60).toLong())
    }

    /*========================= 教师评价标签配置 End ========================= */

    /*========================= 学生总积分 Start ========================= */
    var api_student_subscription_points_info: String = "/site/student/subscription/points/info"

    fun getStudentPoints(callBack: ICallback) {
        XHttpHttpServiceImpl().asyncGet(addUrlPrefix(api_student_subscription_points_info), callBack, true)
    }

    /*========================= 学生总积分 End ========================= */

    var api_student_messages_category_url: String = "/site/student/message/messages/all_category"

    fun getCategory(callBack: ICallback) {
        // Passes null as the parameter map, so the post carries no body parameters.
        XHttpHttpServiceImpl().asyncPost(addUrlPrefix(api_student_messages_category_url), null, callBack, true)
    }

    var api_student_messages_upload_url: String = "/site/student/message/messages/upload"
    var api_student_messages_cleanup_url: String = "/site/student/message/messages/cleanup"

    fun qaClearUnread(callBack: ICallback) {
        XHttpHttpServiceImpl().asyncGet(addUrlPrefix(api_student_messages_cleanup_url), callBack, true)
    }

    /*========================= 学生教材历程数 Start ========================= */
    val api_student_textbook_certificate_count_url: String = "/site/student/textbook_certificate/count"

    /**
     * The key base is the endpoint path string itself rather than a separate constant. Changing
     * the path therefore also changes the cache key.
     */
    private fun getCertificateCountCacheKey(): String {
        return addSIDForKey(api_student_textbook_certificate_count_url)
    }

    fun getCertificateNum(callBack: ICallback) {
        // Caches under getCertificateCountCacheKey with CACHE_REMOTE_DISTINCT and a lifetime of 10
        // * 60 = 600 seconds.
        XHttpHttpServiceImpl().asyncPost(addUrlPrefix(api_student_textbook_certificate_count_url), null, callBack, true, getCertificateCountCacheKey(), CacheMode.CACHE_REMOTE_DISTINCT, (10 * 60).toLong())
    }

    /*========================= 学生课程成绩排名 Start ========================= */
    var api_student_study_ranking_url: String = "/site/student/study_race_info/get_personal_rank_list"

    private fun getStudyRankApiCacheKey(): String {
        // The date in the key makes a fresh cache entry each day, so a stored ranking never
        // carries over to the next date. Like the other keys here, it is passed through
        // ApiCache.getCacheKey.
        val date = DateUtils.f(DateUtils.yyyyMMdd.get())
        return addSIDForKey("student_Study_Rank_V2_$date")
    }

    fun studyRaceInfo(callBack: ICallback) {
        val param: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        // stuUID is read from AppConfig on each call and sent as studentUid. The FIRST_CACHE
        // lifetime is 3 * 60 * 60 = 10800 seconds, so an entry can also expire earlier within the
        // same date's key.
        param.put("studentUid", AppConfig.stuUID)
        XHttpHttpServiceImpl().asyncPost(addUrlPrefix(api_student_study_ranking_url), param, callBack, true, getStudyRankApiCacheKey(), CacheMode.FIRST_CACHE, (3 * 60 * 60).toLong())
    }

    /**
     * SCHEDULE_SEARCHER_URL has no leading slash, while each suffix below starts with one. For
     * example, SCHEDULE_SEARCHER_URL + TEACHER_SEARCH gives
     * "site/student/schedule_searcher/teacher/search" before addUrlPrefix.
     */
    const val SCHEDULE_SEARCHER_URL: String = "site/student/schedule_searcher"
    const val TEACHER_SEARCH: String = "/teacher/search"
    const val FIXING_SEARCH: String = "/fixing/search"
    const val TIME_SEARCH: String = "/time/search"

    fun searchTeacher(map: Map<String, Any>, callBack: ICallback): Disposable {
        // The map is cast to the mutable, nullable-value type that params takes. keepJson(true) is
        // set before the cast to GetRequest.
        var r = XHttp.i(addUrlPrefix(SCHEDULE_SEARCHER_URL + TEACHER_SEARCH)).params(map as MutableMap<String, Any?>?).keepJson(true)
        // This is the only search here that sets CacheMode.NO_CACHE. It is also the only method in
        // the object that returns the Disposable from asyncGet, so a caller can register it with
        // addRequest or dispose of a search that is no longer needed.
        r = (r as GetRequest).cacheMode(CacheMode.NO_CACHE) as GetRequest
        return XHttpHttpServiceImpl().asyncGet(r, callBack, true)
    }

    /**
     * 查询限制的
     * */
    fun searchTeacherFix(map: Map<String, Any>, callBack: ICallback) {
        // Built the same way as getQMessageList: params and keepJson are set on the GetRequest
        // here, and no cache mode is set.
        val r = (XHttp.i(addUrlPrefix(SCHEDULE_SEARCHER_URL + FIXING_SEARCH)).params(map as MutableMap<String, Any?>?) as GetRequest).keepJson(true) as GetRequest
        XHttpHttpServiceImpl().asyncGet(r, callBack, true)
    }

    /**
     * 查询起始/结束时间
     * */
    fun searchTeacherFromToEnd(map: Map<String, Any>, callBack: ICallback) {
        // Builds the request the same way as searchTeacherFix, against TIME_SEARCH.
        val r = (XHttp.i(addUrlPrefix(SCHEDULE_SEARCHER_URL + TIME_SEARCH)).params(map as MutableMap<String, Any?>?) as GetRequest).keepJson(true) as GetRequest
        XHttpHttpServiceImpl().asyncGet(r, callBack, true)
    }

    /**
     * AI课开启
     * */
    const val PREVIEW_AI_LESSON: String = "/site/student/aigc/student_requirement/list_by_lesson"



    /**
     * This method and the two AI methods below post the caller's map unchanged to a relative path
     * with the trailing flag true.
     */
    fun previewAILesson(map: Map<String, Any>, callBack: ICallback) {
        XHttpHttpServiceImpl().asyncPost(addUrlPrefix(PREVIEW_AI_LESSON), map, callBack, true)
    }

    /**
     * AI课记录
     * */
    const val MY_AI_LESSON: String = "/site/student/aigc/preview/list"

    fun myAILesson(map: Map<String, Any>, callBack: ICallback) {
        XHttpHttpServiceImpl().asyncPost(addUrlPrefix(MY_AI_LESSON), map, callBack, true)
    }

    /**
     * 删除AI记录
     * */
    const val DELETE_AI_LESSON: String = "/site/student/aigc/student_requirement/delete"

    fun deleteAILesson(map: Map<String, Any>, callBack: ICallback) {
        XHttpHttpServiceImpl().asyncPost(addUrlPrefix(DELETE_AI_LESSON), map, callBack, true)
    }

    var api_student_ftl_report_url: String = "/site/student/lesson/ftl/report_url"

    fun getFTLReportUrl(callBack: ICallback) {
        XHttpHttpServiceImpl().asyncGet(addUrlPrefix(api_student_ftl_report_url), callBack, true)
    }

    var store_for_crm: String = "https://pay.portal.example/account/pointsuid="
    var share_friend_url_for_crm: String = "https://signup.portal.example/static_page/poster/index.htmlapp=1&response_type=code&uid="
    var share_friend_url_for_crm_adult: String = "https://signup.portal.example/static_page/poster/index_adult.htmlapp=1&response_type=code&uid="

    fun getIpAddress(callBack: ICallback) {
        // The absolute address is passed as is, without addUrlPrefix, and with the trailing flag
        // false, like the login and register calls below.
        XHttpHttpServiceImpl().asyncGet("https://pro.ip-api.com/json?key=YOUR_IP_API_KEY", callBack, false)
    }

    /* Absolute addresses for login and registration, chosen by region */
    val apiSendCodeUrl: String =
        if (AppConfig.isChinese) "https://cn-gateway.example/public/v1/login/mobile_code_global/send" else "https://global-gateway.example/public/v1/login/mobile_code_global/send"
    /**
     * AppConfig.isChinese is read only once, when the object is first initialized. These addresses
     * keep their first value even if that setting changes later.
     */
    val registerCode: String =
        if (AppConfig.isChinese) "https://cn-gateway.example/public/v1/register/email_code/send" else "https://global-gateway.example/public/v1/register/email_code/send"
    val verifiedEmailCode: String =
        if (AppConfig.isChinese) "https://cn-gateway.example/public/v1/register/student/verified_email_code" else "https://global-gateway.example/public/v1/register/student/verified_email_code"
    val registerStudent: String =
        if (AppConfig.isChinese) "https://cn-gateway.example/public/v1/register/student/register" else "https://global-gateway.example/public/v1/register/student/register"

    /**
     * The full URL comes from the caller. The string map is posted as is, without addUrlPrefix and
     * with the trailing flag false.
     */
    fun cpzhLogin(url: String, map: Map<String, String>, callBack: ICallback) {
        XHttpHttpServiceImpl().asyncPost(url, map, callBack, false)
    }

    /**
     * Posts to apiSendCodeUrl, whose region was fixed when the object was initialized.
     */
    fun cpzhSendCodeForLogin(map: Map<String, String>, callBack: ICallback) {
        XHttpHttpServiceImpl().asyncPost(apiSendCodeUrl, map, callBack, false)
    }

    fun sendRegisterCode(map: Map<String, String>, callBack: ICallback) {
        // Posts to the registerCode address, which follows the same region choice as the other
        // absolute addresses.
        XHttpHttpServiceImpl().asyncPost(registerCode, map, callBack, false)
    }

    fun verifiedEmailCode(map: Map<String, String>, callBack: ICallback) {
        // The function and the property share the name verifiedEmailCode. Here the bare name
        // refers to the String property, so the post goes to that address.
        XHttpHttpServiceImpl().asyncPost(verifiedEmailCode, map, callBack, false)
    }

    fun registerStudent(map: Map<String, String>, callBack: ICallback) {
        // Like verifiedEmailCode, the bare registerStudent inside this function refers to the
        // property of the same name.
        XHttpHttpServiceImpl().asyncPost(registerStudent, map, callBack, false)
    }
}
