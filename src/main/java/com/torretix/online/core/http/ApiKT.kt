/*
 * Builds and sends the app's HTTP calls through the XHttp library, one method per endpoint, each
 * handing back the Disposable of the running call. The endpoint methods build their request from
 * getCustomRequest, which clears the library's shared common headers, re-adds the signature and
 * current token headers, and sets the base URL from settings. Each then sets a cache mode, time
 * and key, picks the GET or POST service interface, and passes the resulting call to addRequest.
 * Most cache keys go through addSIDForKey. getSiteConfig compares two remote version strings with
 * the stored ones and downloads the site config or the H5 white list only when its version
 * differs.
 */
package com.torretix.online.core.http

import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torretix.online.bean.ApiBannerList
import com.torretix.online.bean.ApiCalendar
import com.torretix.online.bean.ApiCanCancel
import com.torretix.online.bean.ApiCanPreviewFoLesson
import com.torretix.online.bean.ApiCanReserveData
import com.torretix.online.bean.ApiCanReserveFix
import com.torretix.online.bean.ApiLessonDetail
import com.torretix.online.bean.ApiListLesson
import com.torretix.online.bean.ApiListTeacher
import com.torretix.online.bean.ApiListTicketLog
import com.torretix.online.bean.ApiLoginStudent
import com.torretix.online.bean.ApiOpenFixTime
import com.torretix.online.bean.ApiReserveData
import com.torretix.online.bean.ApiStopLessonOrder
import com.torretix.online.bean.ApiTeacherDetail
import com.torretix.online.bean.ApiTeacherReview
import com.torretix.online.bean.ApiTeacherSchedule
import com.torretix.online.bean.ApiTeacherScheduleFix
import com.torretix.online.bean.CanReserveData
import com.torretix.online.bean.FixReserveOk
import com.torretix.online.bean.SiteAccount
import com.torretix.online.bean.master.SiteConfig
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.LessonOrder
import com.torretix.online.bean.model.QuickEntryItem
import com.torretix.online.bean.model.Student
import com.torretix.online.bean.model.Teacher
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.core.http.callback.NoTipCallBack
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.core.http.util.XHttpHttpServiceImpl
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.TokenUtils
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.XHttpSDK
import com.xuexiang.xhttp2.cache.converter.GsonDiskConverter
import com.xuexiang.xhttp2.cache.model.CacheMode
import com.xuexiang.xhttp2.callback.CallBack
import com.xuexiang.xhttp2.model.HttpHeaders
import com.xuexiang.xhttp2.request.BaseRequest
import com.xuexiang.xhttp2.request.CustomRequest
import io.reactivex.disposables.Disposable

/**
 * Holds no mutable fields of its own; the state it relies on is the XHttp common header set, which
 * getCustomRequest rewrites before each request, and the cache entries keyed by the constants
 * below.
 */
object ApiKT {
    /**
     * Base names for cache keys; most pass through addSIDForKey before use, while FIND_TEACHER_KEY
     * and TEACHER_REVIEW_KEY are used directly with a suffix appended.
     */
    const val BANNER_KEY = "banner"
    const val APP_QUICK_ENTRY_KEY = "app_quick_entry"
    const val APP_ALL_QUICK_ENTRY_KEY = "app_all_quick_entry"
    const val FIND_TEACHER_KEY = "find_teacher"
    const val TEACHER_REVIEW_KEY = "teacher_review_key"
    const val CAN_CHOOSE_CURRICULUMS_KEY = "can_choose_curriculums"
    const val CAN_RESERVE_DAY_KEY = "can_reserve_day"
    /**
     * Same prefix that getFindLessonCacheKey writes inline, so for lesson id 12 either way gives
     * find_lesson_12.
     */
    const val FIND_LESSON = "find_lesson_"
    const val LESSON_CALENDAR = "lesson_calendar"
    /**
     * Unlike the other keys this one contains a slash; getSiteAccount still passes it through
     * addSIDForKey.
     */
    const val SITE_ACCOUNT_KEY = "project_info/account"

    //    GET 请求接口
    internal operator fun get(request: CustomRequest): ApiService.IGetService {
        return request.create(ApiService.IGetService::class.java)
    }

    //    提交数据接口
    private fun post(request: CustomRequest): ApiService.IPostService {
        return request.create(ApiService.IPostService::class.java)
    }

    @JvmStatic
    internal fun getCustomRequest(): CustomRequest {
        // Common headers are global to XHttp, so clearing first keeps the headers from an earlier
        // request out of the set before the new ones are added.
        clearHeader()
        val baseUrl = SettingUtils.getApiURL()
        // The header getter builds a new HttpHeaders on each read, so the token is read from
        // TokenUtils at the moment of this call and a changed token applies from the next request
        // on.
        XHttp.getInstance().addCommonHeaders(header).O((40 * 1000).toLong())

       // A new custom request is created per call, so settings made by one endpoint method never
       // carry over to another; the cast narrows the builder's return type back to CustomRequest.
       val request = XHttp.custom().baseUrl(baseUrl)


        return request as CustomRequest
    }

    private fun clearHeader() {
        // Only clears when the library returns a header set; a null set is left alone.
        if (XHttp.getCommonHeaders() != null) {
            XHttp.getCommonHeaders().clear()
        }
    }

    //获取Banner
    fun getBanner(callBack: CallBack<ApiBannerList>): Disposable {
        // 2592000 seconds is 30 days (30 × 86400), the same span findTeacher writes as 3600 * 24 *
        // 30. With CACHE_REMOTE_DISTINCT the cached banner is delivered first and the network is
        // still asked; the callback runs a second time only if the fresh data differs.
        val request = getCustomRequest()
            .cacheTime((2592000).toLong())
            .cacheMode(CacheMode.CACHE_REMOTE_DISTINCT)
            .cacheKey(addSIDForKey(BANNER_KEY)) as CustomRequest
        return addRequest(request.apiCall(get(request).getBanner(), callBack))
    }

    //LessonOrderList 订单名称列表
    fun getLessonOrderList(callBack: CallBack<List<LessonOrder>>): Disposable {
        // Kept for one day (86400 seconds) under a key from addSIDForKey, in the same
        // cache-then-network mode as getBanner.
        val request = getCustomRequest()
            .cacheTime((86400).toLong())
            .cacheMode(CacheMode.CACHE_REMOTE_DISTINCT)
            .cacheKey(addSIDForKey("lesson_order_list")) as CustomRequest
        return addRequest(request.apiCall(get(request).lessonOrderList(), callBack))
    }

    //    查找老师接口
    fun findTeacher(teacher: Teacher, callBack: CallBack<ApiTeacherDetail>): Disposable {
        // idBeanUse supplies one key and value pair, copied into a one-entry map because the
        // service takes a map of query fields.
        val map = teacher.idBeanUse
        val mapUse = mutableMapOf<String, String>()
        mapUse[map.key] = map.value

        // The key is FIND_TEACHER_KEY plus the id value without addSIDForKey, so teacher id 15 is
        // cached as find_teacher15.
        val request = getCustomRequest()
            .cacheMode(CacheMode.CACHE_REMOTE_DISTINCT)
            .cacheTime((3600 * 24 * 30).toLong())
            .cacheKey(FIND_TEACHER_KEY + map.value) as CustomRequest
        val findTeacher = get(request).findTeacher(mapUse)
        return addRequest(request.apiCall(findTeacher, callBack))
    }

    //获取快捷键配置信息
    fun getQuickEntry(callBack: CallBack<List<QuickEntryItem>>): Disposable {
        val request = getCustomRequest()
            .cacheTime((2592000).toLong())
            .cacheMode(CacheMode.CACHE_REMOTE_DISTINCT)
            .cacheKey(addSIDForKey(APP_QUICK_ENTRY_KEY)) as CustomRequest
        return addRequest(request.apiCall(get(request).getQuickEntry(), callBack))
    }

    //获取所有快捷键配置信息
    fun getAllQuickEntry(callBack: CallBack<Any>): Disposable {
        // hashMap yields a new empty map on every read, so setting is_all here touches no other
        // call. The same service method as getQuickEntry is used, but under a separate key, so the
        // is_all list and the list without it do not overwrite each other.
        val map = hashMap
        map["is_all"] = "1"
        val request = getCustomRequest()
            .cacheTime((2592000).toLong())
            .cacheMode(CacheMode.CACHE_REMOTE_DISTINCT)
            .cacheKey(addSIDForKey(APP_ALL_QUICK_ENTRY_KEY)) as CustomRequest
        return addRequest(request.apiCall(get(request).getQuickEntry(map), callBack))
    }

    //老师日历,allDay:布尔,type:布尔,today:2020-10-27,teacher_id:
    fun getTeacherSchedule(
        map: Map<String, String>,
        callBack: CallBack<ApiTeacherSchedule>
    ): Disposable {
        // No cache: the schedule comes from the network on every call.
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).getTeacherSchedule(map), callBack))
    }

    //老师Review,type:布尔,sort_time:2
    fun getTeacherReview(
        map: Map<String, String>,
        callBack: CallBack<ApiTeacherReview>
    ): Disposable {
        // FIRST_CACHE answers from a one-day entry when one exists and goes to the network only
        // otherwise. The key is built from the map, so type=1, sort_time=2 gives
        // teacher_review_keytype'1^sort_time'2 and each parameter set has its own entry; it does
        // not pass through addSIDForKey.
        val request = getCustomRequest()
            .cacheTime((86400).toLong())
            .cacheMode(CacheMode.FIRST_CACHE)
            .cacheKey(TEACHER_REVIEW_KEY + transMapToString(map)) as CustomRequest
        return addRequest(request.apiCall(get(request).getTeacherReview(map), callBack))
    }

    //将map拼接为 key'value^key'value 形式的字符串
    fun transMapToString(map: Map<*, *>): String {
        // Accepts any map by casting it to Map<Any?, Any?>; keys are written with toString, so a
        // null key becomes the text null, and an empty map gives an empty string.
        val map2 = map as Map<Any?, Any?>
        val sb = StringBuffer()
        val it: Iterator<Map.Entry<Any?, Any?>> = map2.entries.iterator()
        while (it.hasNext()) {
            val entry: Map.Entry<Any?, Any?> = it.next() as Map.Entry<Any?, Any?>
            // A null value is written as nothing, so key a with a null value gives a'. The ^ is
            // added only when another entry follows, so {x=1, y=2} becomes x'1^y'2 with no
            // trailing ^; order follows the map's iteration, so the same entries in another order
            // give a different key.
            sb.append("${entry.key.toString()}'${if (entry.value == null) "" else entry.value.toString()}${if (it.hasNext()) "^" else ""}")
        }
        return sb.toString()
    }

    //老师固定的时间表，缓存12小时
    fun getScheduleFixTime(
        map: Map<String, String>,
        callBack: CallBack<ApiOpenFixTime>
    ): Disposable {
        // 3600 * 12 is 43200 seconds. The map string is joined to a fixed prefix and then passed
        // through addSIDForKey, so teacher_id=7 gives the base key
        // get_schedule_fix_timeteacher_id'7.
        val request = getCustomRequest()
            .cacheMode(CacheMode.FIRST_CACHE)
            .cacheTime((3600 * 12).toLong())
            .cacheKey(addSIDForKey("get_schedule_fix_time" + transMapToString(map))) as CustomRequest
        return addRequest(request.apiCall(get(request).getScheduleFixTime(map), callBack))
    }

    //选择课程 (买课去购买)
    fun getChooseCurriculum(
        map: Map<String, String>,
        callBack: CallBack<List<Curriculum>>
    ): Disposable {
        // The key ignores the map, so every parameter set shares one cached list for an hour;
        // getChooseCurriculumNoCache is the path that always asks the network.
        val request = getCustomRequest()
            .cacheMode(CacheMode.FIRST_CACHE)
            .cacheTime((3600).toLong())
            .cacheKey(addSIDForKey(CAN_CHOOSE_CURRICULUMS_KEY)) as CustomRequest
        return addRequest(request.apiCall(get(request).getChooseCurriculum(map), callBack))
    }

    //选择课程 (买课去购买)
    fun getChooseCurriculumNoCache(
        map: Map<String, String>,
        callBack: TipCallBack<List<Curriculum>>
    ): Disposable {
        // Same service call with no cache, and it takes a TipCallBack rather than any CallBack.
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).getChooseCurriculum(map), callBack))
    }

    //课程日历，按 today 缓存
    fun getLessonCalendar(
        map: Map<String, String>,
        callBack: CallBack<ApiCalendar>
    ): Disposable {
        // Only the today value goes into the key, so each day string has its own one-day entry and
        // the other map fields do not separate entries.
        val request = getCustomRequest()
            .cacheTime((3600 * 24).toLong())
            .cacheMode(CacheMode.CACHE_REMOTE_DISTINCT)
            .cacheKey(addSIDForKey(map["today"].toString())) as CustomRequest
        return addRequest(request.apiCall(get(request).getLessonCalendar(map), callBack))
    }

    /**
     * The caller chooses both the base key and the cache mode, which may be null and is passed on
     * as is; the key still goes through addSIDForKey and entries last one day.
     */
    fun getLessonList(
        cacheKey: String,
        map: Map<String, String>,
        cacheMode: CacheMode?,
        callBack: TipCallBack<ApiListLesson>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(cacheMode)
            .cacheTime((3600 * 24).toLong())
            .cacheKey(addSIDForKey(cacheKey)) as CustomRequest
        return addRequest(request.apiCall(get(request).getLessonList(map), callBack))
    }

    /**
     * 600 seconds; hasCanReserveDayCache passes the literal 600 to ApiCache.hasCache, so the two
     * values must change together.
     */
    private const val CAN_RESERVE_DAY_CACHE_TIME = 60 * 10L

    //固定预约的时点
    fun getFixReservePoints(
        map: Map<String, String>,
        callBack: CallBack<ApiCanReserveFix>
    ): Disposable {
        // The fixed-reservation lookups set no cache key, so each call reaches the network.
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).getFixReservePoints(map), callBack))
    }

    //返回可预约的老师，在预约前需要获取
    fun getTeacherScheduleFix(
        map: Map<String, String>,
        callBack: CallBack<ApiTeacherScheduleFix>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).getTeacherScheduleFix(map), callBack))
    }

    //老师固定预约的日期
    fun getTeacherScheduleFixingDates(
        map: Map<String, String>,
        callBack: CallBack<List<String>>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).getTeacherScheduleFixingDates(map), callBack))
    }

    //时点取得时使用的API:
    fun getStudentCanReserveDay(callBack: CallBack<ApiCanReserveData>): Disposable {
        // Shares CAN_RESERVE_DAY_KEY with getStudentCanReserveDayCache, so both use one entry:
        // this call keeps it a day and always also asks the network, while the other answers from
        // the entry first and keeps it 600 seconds.
        val request = getCustomRequest()
            .cacheMode(CacheMode.CACHE_REMOTE_DISTINCT)
            .cacheTime((86400).toLong())
            .cacheKey(addSIDForKey(CAN_RESERVE_DAY_KEY)) as CustomRequest
        return addRequest(request.apiCall(get(request).getStudentCanReserveDay(), callBack))
    }

    //缓存10分钟
    fun getStudentCanReserveDayCache(callBack: CallBack<ApiCanReserveData>): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.FIRST_CACHE)
            .cacheTime(CAN_RESERVE_DAY_CACHE_TIME)
            .cacheKey(addSIDForKey(CAN_RESERVE_DAY_KEY)) as CustomRequest
        return addRequest(request.apiCall(get(request).getStudentCanReserveDay(), callBack))
    }

    //可预约时点是否有10分钟内的缓存
    fun hasCanReserveDayCache(): Boolean {
        // The anonymous TypeToken subclass keeps the full ApiCanReserveData type at runtime, which
        // plain generics lose to erasure; it is handed to ApiCache.hasCache along with the key and
        // the age of 600.
        val type = object : TypeToken<ApiCanReserveData>() {}.type
        return ApiCache.hasCache<ApiCanReserveData>(Api.getStudentCanReserveDayCacheString(), 600, type!!)
    }

    //老师列表
    fun getTeacherList(
        map: Map<String, String>,
        callBack: CallBack<ApiListTeacher>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).getTeacherList(map), callBack))
    }

    fun searchTeacherFromToEnd(
        map: Map<String, String>,
        callBack: CallBack<ApiListTeacher>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).searchTeacherFromToEnd(map), callBack))
    }

    //停止订单
    fun stopLessonOrder(
        map: Map<String, String>,
        callBack: CallBack<ApiStopLessonOrder>
    ): Disposable {
        // With no cache key the result is never stored, so a repeat call always reaches the
        // server.
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).stopLessonOrder(map), callBack))
    }

    //登录
    fun login(
        map: Map<String, String>,
        callBack: CallBack<ApiLoginStudent>
    ): Disposable {
        // The request still carries whatever token TokenUtils returns at this moment, since
        // getCustomRequest adds it to every request.
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).login(map), callBack))
    }

    //查找学生接口
    fun findStudent(callBack: CallBack<ApiLoginStudent>): Disposable {
        // Defaults to an empty map and CACHE_REMOTE_DISTINCT; the findStudent overloads all end in
        // the four-argument version below.
        return findStudent(hashMap, CacheMode.CACHE_REMOTE_DISTINCT, callBack)
    }

    fun findStudent(cacheMode: CacheMode, callBack: CallBack<ApiLoginStudent>): Disposable {
        return findStudent(hashMap, cacheMode, callBack)
    }

    /**
     * Sets no key, so it neither reads nor writes the shared find_student entry.
     */
    fun findStudentNoCache(
        map: Map<String, String?>,
        callBack: CallBack<ApiLoginStudent>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        // The cast from Map<String, String?> is unchecked at runtime because of erasure, so null
        // values reach the service as they are.
        return addRequest(request.apiCall(get(request).findStudent(map as Map<String, String>), callBack))
    }

    fun findStudent(
        map: Map<String, String?>?,
        callBack: CallBack<ApiLoginStudent>
    ): Disposable {
        return findStudent(map, CacheMode.CACHE_REMOTE_DISTINCT, callBack)
    }

    /**
     * The key ignores the map, so any map used here reads and writes the same find_student entry
     * for 1800 seconds (30 minutes); the mode comes from the caller, and the shorter overloads
     * pass CACHE_REMOTE_DISTINCT.
     */
    fun findStudent(
        hashMap: Map<String, String?>?, cacheMode: CacheMode,
        callBack: CallBack<ApiLoginStudent>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(cacheMode)
            .cacheTime((1800).toLong())
            .cacheKey(addSIDForKey("find_student")) as CustomRequest


        // A null map throws NullPointerException at the !! before the call reaches apiCall.
        return addRequest(request.apiCall(get(request).findStudent(hashMap!! as Map<String, String>), callBack))
    }

    /**
     * Public so other code can build the same key; id 12 gives find_lesson_12, and findLesson uses
     * it without addSIDForKey.
     */
    fun getFindLessonCacheKey(id: Any): String {
        return "find_lesson_$id"
    }

    fun findLesson(
        map: Map<String, String?>,
        callBack: CallBack<ApiLessonDetail>
    ): Disposable {

        // CACHE_REMOTE delivers the cached lesson and then the network result, so the callback can
        // run twice. The key comes from map["id"] as text, so a missing id gives find_lesson_null.
        val request = getCustomRequest()
            .cacheMode(CacheMode.CACHE_REMOTE)
            .cacheTime((24 * 3600).toLong())
            .cacheKey(getFindLessonCacheKey(map["id"].toString())) as CustomRequest
        return addRequest(request.apiCall(get(request).findLesson(map as Map<String, String>), callBack))
    }

    /**
     * 预约时查看是否可以预约
     */
    fun getLessonReserveCanPay(
        map: Map<String, String>,
        callBack: CallBack<CanReserveData>
    ): Disposable {
        // Goes through the POST service, as do goLessonReserve, getLessonCanCancel,
        // goLessonCancel, goLessonCancelFtl, changeLessonRequest, updateStudent and
        // goLessonReview; the rest use GET.
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(post(request).getLessonReserveCanPay(map), callBack))
    }

    //传入 lesson_id
    fun getLessonClassRoom(
        map: Map<String, String>,
        callBack: CallBack<Any>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).getLessonClassRoom(map), callBack))
    }

    //传入lesson_id 可以预览
    fun getLessonCanPreview(
        map: Map<String, String>,
        callBack: TipCallBack<ApiCanPreviewFoLesson>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).getLessonCanPreview(map), callBack))
    }

    //开给用户看，直接打开
    fun getPreViewForLessonUrl(lessonId: Int): String {
        // Built locally without a request: the logged-in student's domain plus a fixed path, so
        // lesson 42 gives <domain>/mypage/lesson/42/preview/; it needs SettingUtils to hold a
        // logged-in student.
        return "${SettingUtils.getLoginStudent().domain}/mypage/lesson/$lessonId/preview/"
    }

    //老师添加收藏
    fun addBookmarkForTeacher(
        teacherId: String,
        callBack: CallBack<JsonObject>
    ): Disposable {
        // A fresh map holding only teacher_id; adding and removing a bookmark differ only in the
        // service method called.
        val map = hashMap
        map["teacher_id"] = teacherId


        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).addBookmarkForTeacher(map), callBack))
    }

    //老师移除收藏
    fun removeBookmarkForTeacher(
        teacherId: String,
        callBack: CallBack<JsonObject>
    ): Disposable {
        val map = hashMap
        map["teacher_id"] = teacherId
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).removeBookmarkForTeacher(map), callBack))
    }

    //预约老师
    fun goLessonReserve(
        map: Map<String, String?>,
        callBack: CallBack<ApiReserveData>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(post(request).goLessonReserve(map as Map<String, String>), callBack))
    }

    //预约老师固定
    fun goFixReserve(
        map: Map<String, String?>,
        callBack: CallBack<FixReserveOk>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        // This fixed reservation goes through the GET service, while goLessonReserve above uses
        // POST.
        return addRequest(request.apiCall(get(request).goFixReserve(map as Map<String, String>), callBack))
    }

    //获取是否学员可主动取消lesson
    fun getLessonCanCancel(
        map: Map<String, String?>,
        callBack: CallBack<ApiCanCancel>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(post(request).getLessonCanCancel(map as Map<String, String>), callBack))
    }

    //取消一个lesson
    fun goLessonCancel(lesson: Lesson, callBack: CallBack<String>): Disposable {
        // Only the lesson id is sent, converted to text.
        val map: MutableMap<String, String> = mutableMapOf()
        map["id"] = lesson.id.toString()
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        // isFtl picks the endpoint: true goes to goLessonCancelFtl, any other value to
        // goLessonCancel, both as POSTs with the same map.
        return when (lesson.isFtl) {
            true -> addRequest(request.apiCall(post(request).goLessonCancelFtl(map), callBack))
            else -> addRequest(request.apiCall(post(request).goLessonCancel(map), callBack))
        }

    }

    //取消一个lesson
    fun goLessonCancelFtl(map: Map<String, String?>, callBack: CallBack<Any?>): Disposable {
        // Takes a ready map instead of a Lesson and always calls the Ftl endpoint, with no isFtl
        // check.
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(post(request).goLessonCancelFtl(map as Map<String, String>), callBack))
    }

    //修改课程
    fun changeLessonRequest(
        map: Map<String, String?>,
        callBack: CallBack<Lesson>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(post(request).changeLessonRequest(map as Map<String, String>), callBack))
    }

    //更新用户基本信息
    fun updateStudent(
        map: Map<String, String?>,
        callBack: CallBack<Student>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(post(request).updateStudent(map as Map<String, String>), callBack))
    }

    //绑定邮箱提交
    fun bindEmail(
        map: Map<String, String?>,
        callBack: CallBack<String>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).bindEmail(map as Map<String, String>), callBack))
    }

    //通过邮箱获取验证码
    fun getEmailCode(map: Map<String, String?>, callBack: CallBack<String>): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).getEmailCode(map as Map<String, String>), callBack))
    }

    //站点账号信息
    fun getSiteAccount(callBack: CallBack<SiteAccount>): Disposable {
        // FIRST_REMOTE asks the network first and falls back to the one-day cached account only
        // when that request fails.
        val request = getCustomRequest()
            .cacheTime((86400).toLong())
            .cacheMode(CacheMode.FIRST_REMOTE)
            .cacheKey(addSIDForKey(SITE_ACCOUNT_KEY)) as CustomRequest
        return addRequest(request.apiCall(get(request).getSiteAccount(), callBack))
    }

    /**
     * A getter, not a stored map: each read returns a new empty HashMap, so methods that add
     * entries to it never share state.
     */
    private val hashMap: MutableMap<String, String>
        get() {
            return hashMapOf()
        }

    /**
     * Rebuilt on every read; signature is always APP and token is whatever TokenUtils returns at
     * that moment.
     */
    private val header: HttpHeaders
        get() {
            val headers = HttpHeaders()
            headers.put("signature", "APP")
            val token = TokenUtils.getToken()
            headers.put("token", token)

            return headers
        }

    //查看使用记录
    fun getTicketLogList(
        map: Map<String, String?>,
        callBack: CallBack<ApiListTicketLog>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(get(request).getTicketLogList(map as Map<String, String>), callBack))
    }

    //上课评价
    fun goLessonReview(
        map: Map<String, String?>,
        callBack: CallBack<JsonObject?>
    ): Disposable {
        val request = getCustomRequest()
            .cacheMode(CacheMode.NO_CACHE) as CustomRequest
        return addRequest(request.apiCall(post(request).goLessonReview(map as Map<String, String>), callBack))
    }

    /**
     * The default key is api_ plus the current time in milliseconds, so two calls started in the
     * same millisecond get the same key.
     */
    fun addRequest(disposable: Disposable?): Disposable {
        return addRequest("api_" + System.currentTimeMillis(), disposable)
    }

    /**
     * The Disposable returned here is the one each endpoint method hands back to its caller.
     */
    fun addRequest(key: String, disposable: Disposable?): Disposable {
        val addRequest = XHttpSDK.b(disposable, key)
        return addRequest
    }

    /**
     * Starts two independent background checks and returns at once; neither waits on the other.
     * key, baseUrl and callBack apply only to the site config request.
     */
    fun getSiteConfig(
        key: String,
        baseUrl: String,
        callBack: NoTipCallBack<List<SiteConfig>>
    ) {

        // First check fetches the current site config version string; errors are ignored, leaving
        // the stored version unchanged, so the next call checks again.
        XHttpHttpServiceImpl().asyncGet(
            "https://config.service.example/app/site_config/version",
            object : ICallback() {
                override fun onError(e: Throwable) {

                }

                override fun onSuccess(result: String) {
                    // An equal version means the stored config is current, so nothing is requested
                    // and callBack is never called.
                    if (TextUtils.equals(
                            SettingUtils.getSiteConfigVersion(),
                            result
                        )
                    ) {
                        return
                    }

                    // Starts from the normal request, with its headers and settings-based base
                    // URL, before the site config settings are applied.
                    val request = getCustomRequest()
                        .cacheMode(CacheMode.FIRST_CACHE) as CustomRequest
                    // An empty baseUrl keeps the one from SettingUtils.getApiURL. The caller's key
                    // is used as given, without addSIDForKey, kept 86400 seconds, with up to two
                    // retries.
                    if (baseUrl.isNotEmpty()) {
                        request.baseUrl(baseUrl)
                    }
                    (request
                        .timeOut(10000)
                        .cacheMode(CacheMode.FIRST_CACHE)
                        .cacheKey(key)
                        .retryCount(2)
                        .cacheTime(86400L) as CustomRequest)
                        .cacheDiskConverter(GsonDiskConverter())
                        .timeStamp(true)
                    // The new version is saved only once its config arrives, so a failed request is
                    // made again at the next check.
                    request.apiCall(get(request).getSiteConfig().doOnNext { if (it.isSuccess) SettingUtils.setSiteConfigVersion(result) }, callBack)


                }

            }
        )

        // Second check, for the H5 white list, runs alongside the first; its failures are silent
        // too and leave the stored version unchanged.
        XHttpHttpServiceImpl().asyncGet(
            "https://config.service.example/app/domain/version",
            object : ICallback() {
                override fun onError(e: Throwable) {

                }

                override fun onSuccess(result: String) {
                    if (TextUtils.equals(
                            SettingUtils.getH5WhiteListVersion(),
                            result
                        )
                    ) {
                        return
                    }
                    // Copied to its own name because the inner onSuccess parameter is also called
                    // result and would hide it.
                    val version = result
                    // The list URL carries the new version, so each new version asks for a
                    // fresh URL.
                    val url = "https://config.service.example/app/domain/list.json?version=" +
                            version
                    XHttpHttpServiceImpl().asyncGet(
                        url,
                        object : ICallback() {
                            override fun onError(e: Throwable) {
                            }

                            override fun onSuccess(result: String) {
                                // The list is saved before the version, so the version is updated
                                // only after the list it names is stored; if the list request
                                // fails, neither changes and the next call tries again.
                                SettingUtils.setH5WhiteList(result)
                                SettingUtils.setH5WhiteListVersion(version)
                            }

                        }
                    )


                }


            }
        )


    }

    /**
     * Every base key passed here goes through ApiCache.getCacheKey before it is set on a request;
     * keys set without this call are used exactly as built.
     */
    private fun addSIDForKey(key: String): String {

        return ApiCache.getCacheKey(key)
    }
}
