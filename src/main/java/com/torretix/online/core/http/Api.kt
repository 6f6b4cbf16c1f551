/*
 * Turns the Java pages' HttpParams and callbacks into the map-based calls of ApiKT and ApiSite,
 * and returns the RxJava Disposable of each running request so the page can dispose it. Calls that
 * are not passed on whole are built in three steps: request() or cached() makes a CustomRequest
 * with a cache mode, ApiKT.get or request.create gives the service observable for that request,
 * and call() joins the two to the callback and registers the result with ApiKT.addRequest. Several
 * methods differ only in the cache mode they pick (CACHE_REMOTE_DISTINCT, FIRST_CACHE or NO_CACHE)
 * for the same ApiKT call. The remove and has methods act on stored answers by the keys that
 * ApiCache, ApiKT and ApiSite compute.
 */
package com.torretix.online.core.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torretix.online.bean.ApiBannerList
import com.torretix.online.bean.ApiCanReserveData
import com.torretix.online.bean.ApiLessonDetail
import com.torretix.online.bean.ApiListLesson
import com.torretix.online.bean.ApiLoginStudent
import com.torretix.online.bean.ApiOpenFixTime
import com.torretix.online.bean.ApiReserveData
import com.torretix.online.bean.ApiTeacherDetail
import com.torretix.online.bean.ApiTeacherReview
import com.torretix.online.bean.ApiTeacherSchedule
import com.torretix.online.bean.ApiTeacherScheduleFix
import com.torretix.online.bean.CanReserveData
import com.torretix.online.bean.SiteAccount
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.LessonOrder
import com.torretix.online.bean.model.QuickEntryItem
import com.torretix.online.bean.model.Student
import com.torretix.online.bean.model.Teacher
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.core.http.util.QApiResult
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.update.IUpdateHttpService
import com.torretix.online.utils.update.XHttpUpdateHttpServiceImpl
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.cache.model.CacheMode
import com.xuexiang.xhttp2.callback.CallBack
import com.xuexiang.xhttp2.model.HttpParams
import com.xuexiang.xhttp2.request.CustomRequest
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Static entry for the Java pages: takes HttpParams and the callback first, and hands each call on
 * to ApiKT (api/app/1 on the site's base URL) or ApiSite (the student's api_domain). The few calls
 * neither has are built here the same way, from ApiService.
 */
object Api {
    @JvmField
    val api_student_q_messages_unread_count_url = ApiSite.api_student_q_messages_unread_count_url
    @JvmField
    val api_student_q_messages_unread_notices_url = ApiSite.api_student_q_messages_unread_notices_url
    @JvmField
    val api_student_q_last_bind_mobile_url = ApiSite.api_student_q_last_bind_mobile_url
    @JvmField
    val api_student_q_account_inactive_url = ApiSite.api_student_q_account_inactive_url
    @JvmField
    val api_student_get_chat_url = ApiSite.api_student_get_chat_url
    @JvmField
    val api_student_messages_url = ApiSite.api_student_messages_url
    @JvmField
    val api_student_messages_detail_url = ApiSite.api_student_messages_detail_url
    @JvmField
    val api_student_messages_reply_url = ApiSite.api_student_messages_reply_url
    @JvmField
    val api_student_messages_cleanup_url = ApiSite.api_student_messages_cleanup_url
    @JvmField
    val api_student_device_info_save_url = ApiSite.api_student_device_info_save_url
    @JvmField
    val api_student_subscription_points_info = ApiSite.api_student_subscription_points_info
    /**
     * These three paths are written out here and not taken from ApiSite. removeJpushAlias builds
     * its cache key from this one by appending the student id: for id 42 the key is this path
     * followed by 42, and with no student it is the bare path.
     */
    @JvmField
    val api_student_push_jpush_alias_url = "/site/student/jpush/alias"
    @JvmField
    val api_student_get_game_puzzle_message_url = "/site/student/game/puzzle/message"
    @JvmField
    val api_student_lesson_leave_report_url = "/site/student/lesson/leave/report"

    /**
     * Used only by httpServicePost, to turn the data map into a JSON body. Gson keeps no per-call
     * state, so one instance serves every call.
     */
    private val gson = Gson()

    /** The query map of the params; every value is sent as its text. */
    private fun map(params: HttpParams?): MutableMap<String, String> {
        // LinkedHashMap keeps the parameters in the order HttpParams yields them. A null params
        // gives an empty map, and a null value becomes an empty string instead of the text null. A
        // value 2 is sent as "2".
        val map = LinkedHashMap<String, String>()
        params?.urlParamsMap?.forEach { (k, v) -> map[k] = v?.toString() ?: "" }
        return map
    }

    /**
     * Each call gets a fresh request from ApiKT, so no cache settings carry over between calls.
     * The cast narrows the chained builder's result back to CustomRequest so that apiCall and
     * create can be used on it.
     */
    private fun request(cacheMode: CacheMode): CustomRequest {
        return ApiKT.getCustomRequest().cacheMode(cacheMode) as CustomRequest
    }

    /**
     * Same as request, plus a lifetime in seconds and the key under which the answer is read and
     * stored. Two calls share a stored answer only if they pass the same key.
     */
    private fun cached(cacheMode: CacheMode, key: String, seconds: Long): CustomRequest {
        return ApiKT.getCustomRequest().cacheMode(cacheMode).cacheTime(seconds).cacheKey(key) as CustomRequest
    }

    /**
     * Runs the call; the answer's data is read as the callback's own type, so one service call
     * serves callbacks of other bean classes (e.g. the classroom JSON as ApiClassroom).
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(request: CustomRequest, observable: Observable<out QApiResult<*>>, callBack: CallBack<T>): Disposable {
        // The unchecked cast changes only the compile-time type of the observable. Because of
        // erasure nothing is checked at runtime, so a mismatch between the service's data and T
        // shows up only where the callback uses its value.
        return ApiKT.addRequest(request.apiCall(observable as Observable<QApiResult<T>>, callBack))
    }

    @JvmStatic
    fun login(callBack: CallBack<ApiLoginStudent>, params: HttpParams): Disposable = ApiKT.login(map(params), callBack)

    /**
     * Uses the same cache mode as the first lesson page, so a stored student can reach the
     * callback before the server's answer does.
     */
    @JvmStatic
    fun findStudent(callBack: CallBack<ApiLoginStudent>, params: HttpParams): Disposable =
        ApiKT.findStudent(map(params), CacheMode.CACHE_REMOTE_DISTINCT, callBack)

    @JvmStatic
    fun reomveFindStudentCache() = ApiCache.removeFindStudentCache()

    @JvmStatic
    fun updateStudent(callBack: CallBack<Student>, params: HttpParams): Disposable = ApiKT.updateStudent(map(params), callBack)

    @JvmStatic
    fun getChooesCurriculum(callBack: CallBack<List<Curriculum>>, params: HttpParams): Disposable =
        ApiKT.getChooseCurriculum(map(params), callBack)

    @JvmStatic
    fun getSiteAccount(callBack: CallBack<SiteAccount>): Disposable = ApiKT.getSiteAccount(callBack)

    @JvmStatic
    fun getBanner(callBack: CallBack<ApiBannerList>): Disposable = ApiKT.getBanner(callBack)

    /** The banner from the cache when there is one (used for pulls within a few seconds). */
    @JvmStatic
    fun getOldBanner(callBack: CallBack<ApiBannerList>): Disposable {
        // FIRST_CACHE with a lifetime of 2592000 seconds (30 days), under the key ApiCache derives
        // from BANNER_KEY. The observable comes from ApiKT.get(request), so the service call
        // carries this request's cache settings.
        val request = cached(CacheMode.FIRST_CACHE, ApiCache.getCacheKey(ApiKT.BANNER_KEY), 2592000L)
        return call(request, ApiKT.get(request).getBanner(), callBack)
    }

    @JvmStatic
    fun getQuickEntry(callBack: CallBack<List<QuickEntryItem>>): Disposable = ApiKT.getQuickEntry(callBack)

    @JvmStatic
    fun getOldQuickEntry(callBack: CallBack<List<QuickEntryItem>>): Disposable {
        // Same pattern as getOldBanner, keyed by APP_QUICK_ENTRY_KEY.
        val request = cached(CacheMode.FIRST_CACHE, ApiCache.getCacheKey(ApiKT.APP_QUICK_ENTRY_KEY), 2592000L)
        return call(request, ApiKT.get(request).getQuickEntry(), callBack)
    }

    /** Lesson list, first page: shown from the cache, then refreshed from the server. */
    @JvmStatic
    fun getMainLesson(callBack: TipCallBack<ApiListLesson>, params: HttpParams, cacheKey: String): Disposable =
        ApiKT.getLessonList(cacheKey, map(params), CacheMode.CACHE_REMOTE_DISTINCT, callBack)

    /** Lesson list, later pages: always from the server. */
    @JvmStatic
    fun getLesson(callBack: TipCallBack<ApiListLesson>, params: HttpParams): Disposable =
        ApiKT.getLessonList("lesson_list", map(params), CacheMode.NO_CACHE, callBack)

    /**
     * FIRST_CACHE under the caller's key. getOldLesson below makes the identical call, so the
     * cacheKey alone decides which stored page is read.
     */
    @JvmStatic
    fun getOldMainLesson(callBack: TipCallBack<ApiListLesson>, params: HttpParams, cacheKey: String): Disposable =
        ApiKT.getLessonList(cacheKey, map(params), CacheMode.FIRST_CACHE, callBack)

    @JvmStatic
    fun getOldLesson(callBack: TipCallBack<ApiListLesson>, params: HttpParams, cacheKey: String): Disposable =
        ApiKT.getLessonList(cacheKey, map(params), CacheMode.FIRST_CACHE, callBack)

    @JvmStatic
    fun getLessonCalendar(callBack: CallBack<com.torretix.online.bean.ApiCalendar>, params: HttpParams, key: String): Disposable =
        ApiKT.getLessonCalendar(map(params), callBack)

    /**
     * The id is put after the caller's params, so it replaces any id already among them: params
     * holding id=5 called with id 7 send id=7.
     */
    @JvmStatic
    fun getLessonDetail(callBack: CallBack<ApiLessonDetail>, params: HttpParams, id: Int): Disposable =
        ApiKT.findLesson(map(params).also { it["id"] = id.toString() }, callBack)

    /** Whether the lesson's detail is cached (one day, as findLesson stores it). */
    @JvmStatic
    fun hasLessonCache(id: Int): Boolean =
        ApiCache.hasCache<ApiLessonDetail>(ApiKT.getFindLessonCacheKey(id), 24 * 3600, object : TypeToken<ApiLessonDetail>() {}.type)

    /**
     * Uses the same ApiKT.getFindLessonCacheKey(id) that hasLessonCache checks, so both refer to
     * the one stored detail of that lesson.
     */
    @JvmStatic
    fun removeLessonDetail(id: Int) = XHttp.removeCache(ApiKT.getFindLessonCacheKey(id))

    @JvmStatic
    fun getLessoCanCancel(callBack: CallBack<com.torretix.online.bean.ApiCanCancel>, params: HttpParams): Disposable =
        ApiKT.getLessonCanCancel(map(params), callBack)

    @JvmStatic
    fun <T> getLessonCancel(callBack: CallBack<T>, params: HttpParams): Disposable {
        // Unlike the other calls built here, the service comes from
        // request.create(ApiService.IPostService) and not from ApiKT.get. NO_CACHE keeps a
        // cancellation from being read from, or written to, the cache.
        val request = request(CacheMode.NO_CACHE)
        return call(request, request.create(ApiService.IPostService::class.java).goLessonCancel(map(params)), callBack)
    }

    /**
     * The callback is cast to CallBack<Any?> to fit ApiKT.goLessonCancelFtl. As in call, erasure
     * means T is never checked, so the callback receives whatever that call delivers.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getLessonCancelFtl(callBack: CallBack<T>, params: HttpParams): Disposable =
        ApiKT.goLessonCancelFtl(map(params), callBack as CallBack<Any?>)

    @JvmStatic
    fun postLessonReview(callBack: CallBack<com.google.gson.JsonObject?>, params: HttpParams): Disposable =
        ApiKT.goLessonReview(map(params), callBack)

    /** Enters the lesson's classroom: the answer carries the classroom address. */
    @JvmStatic
    fun <T> lessonClassroom(callBack: CallBack<T>, params: HttpParams): Disposable {
        // NO_CACHE, so the classroom answer always comes from the server. The caller chooses T, as
        // the comment on call describes.
        val request = request(CacheMode.NO_CACHE)
        return call(request, ApiKT.get(request).getLessonClassRoom(map(params)), callBack)
    }

    @JvmStatic
    fun reservePay(callBack: CallBack<CanReserveData>, map: Map<String, String>): Disposable =
        ApiKT.getLessonReserveCanPay(map, callBack)

    /**
     * reservePay and lessonReserve take a ready map, so map() is skipped. lessonReserve passes
     * null values on to ApiKT unchanged.
     */
    @JvmStatic
    fun lessonReserve(callBack: CallBack<ApiReserveData>, map: Map<String, String?>): Disposable =
        ApiKT.goLessonReserve(map, callBack)

    @JvmStatic
    fun getLessonOrderList(callBack: CallBack<List<LessonOrder>>): Disposable = ApiKT.getLessonOrderList(callBack)

    @JvmStatic
    fun getLessonOrderList(callBack: CallBack<List<LessonOrder>>, params: HttpParams): Disposable = ApiKT.getLessonOrderList(callBack)

    @JvmStatic
    fun removeCacheForLessonOrderList() = ApiCache.removeCacheForLessonOrderList()

    /**
     * Same NO_CACHE pattern as lessonClassroom. It does not touch the stored order list;
     * removeCacheForLessonOrderList is a separate call for that.
     */
    @JvmStatic
    fun <T> lessonOrderStop(callBack: CallBack<T>, params: HttpParams): Disposable {
        val request = request(CacheMode.NO_CACHE)
        return call(request, ApiKT.get(request).stopLessonOrder(map(params)), callBack)
    }

    @JvmStatic
    fun getScheduleFixTime(callBack: CallBack<ApiOpenFixTime>, params: HttpParams): Disposable =
        ApiKT.getScheduleFixTime(map(params), callBack)

    @JvmStatic
    fun getStudentCanReserveDay(callBack: CallBack<ApiCanReserveData>, params: HttpParams): Disposable =
        ApiKT.getStudentCanReserveDay(callBack)

    @JvmStatic
    fun getStudentCanReserveDayCache(callBack: CallBack<ApiCanReserveData>, params: HttpParams): Disposable =
        ApiKT.getStudentCanReserveDayCache(callBack)

    /**
     * Only builds the key string from CAN_RESERVE_DAY_KEY; no request is made.
     */
    @JvmStatic
    fun getStudentCanReserveDayCacheString(): String = ApiCache.getCacheKey(ApiKT.CAN_RESERVE_DAY_KEY)

    @JvmStatic
    fun getTeacherList(callBack: CallBack<com.torretix.online.bean.ApiListTeacher>, params: HttpParams): Disposable =
        ApiKT.getTeacherList(map(params), callBack)

    /**
     * Takes the Teacher object itself instead of params and passes it on unchanged.
     */
    @JvmStatic
    fun getTeacherfind(callBack: CallBack<ApiTeacherDetail>, teacher: Teacher): Disposable = ApiKT.findTeacher(teacher, callBack)

    @JvmStatic
    fun getTeacherReview(callBack: CallBack<ApiTeacherReview>, params: HttpParams, key: String): Disposable =
        ApiKT.getTeacherReview(map(params), callBack)

    @JvmStatic
    fun getTeacherSchedule(callBack: CallBack<ApiTeacherSchedule>, params: HttpParams): Disposable =
        ApiKT.getTeacherSchedule(map(params), callBack)

    @JvmStatic
    fun getTeacherScheduleFix(callBack: CallBack<ApiTeacherScheduleFix>, params: HttpParams): Disposable =
        ApiKT.getTeacherScheduleFix(map(params), callBack)

    @JvmStatic
    fun getTeacherScheduleFixingDates(callBack: CallBack<List<String>>, params: HttpParams): Disposable =
        ApiKT.getTeacherScheduleFixingDates(map(params), callBack)

    /** Bookmarks a teacher; the params name the teacher by teacher_id or teacher_uid. */
    @JvmStatic
    fun <T> addBookmark(callBack: CallBack<T>, params: HttpParams): Disposable {
        val request = request(CacheMode.NO_CACHE)
        return call(request, ApiKT.get(request).addBookmarkForTeacher(map(params)), callBack)
    }

    @JvmStatic
    fun <T> removeBookmark(callBack: CallBack<T>, params: HttpParams): Disposable {
        // Mirror of addBookmark, using removeBookmarkForTeacher with the same params.
        val request = request(CacheMode.NO_CACHE)
        return call(request, ApiKT.get(request).removeBookmarkForTeacher(map(params)), callBack)
    }

    @JvmStatic
    fun hasQMessagePopCache(): Boolean = ApiSite.hasQMessagePopCache()

    /**
     * Removes the entry under ApiSite.getQMessageDialogCacheKey() directly through XHttp, not
     * through ApiSite.
     */
    @JvmStatic
    fun reomveQMessagePopCache() = XHttp.removeCache(ApiSite.getQMessageDialogCacheKey())

    /**
     * Drops the student's cached push alias (cached by UtilJPush under the alias address plus the
     * student id), so the next start asks the server again.
     */
    @JvmStatic
    fun removeJpushAlias() = XHttp.removeCache(api_student_push_jpush_alias_url + (SettingUtils.getStudent()?.id ?: ""))

    /** Posts the data as JSON to an api_domain address, with the token. */
    @JvmStatic
    fun httpServicePost(url: String, callback: IUpdateHttpService.Callback, data: Map<String, String>) {
        // Makes a new XHttpUpdateHttpServiceImpl for each call and serialises the map with the
        // shared gson, so a one-entry map of a to 1 is sent as {"a":"1"}. The result arrives
        // through callback; nothing is returned to cancel.
        XHttpUpdateHttpServiceImpl().asyncPost(url, gson.toJson(data), null, callback, true)
    }
}
