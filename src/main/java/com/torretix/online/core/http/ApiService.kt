/*
 * Declares the app's REST endpoints as Retrofit interfaces, each method returning an RxJava
 * Observable of a QApiResult around the response model. Paths are relative and are resolved
 * against the base URL of the Retrofit instance that creates the interfaces; all of them share the
 * api/app/1 prefix. GET methods take a @QueryMap whose entries become query parameters. POST
 * methods are form-encoded and take a @FieldMap sent as the request body. Callers build the
 * parameter maps, and an empty map adds no parameters.
 */
package com.torretix.online.core.http

import com.google.gson.JsonObject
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
import com.torretix.online.core.http.util.QApiResult

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Holds no state or members of its own and serves only as the namespace for the two interfaces,
 * which are referenced as ApiService.IGetService and ApiService.IPostService.
 */
class ApiService {

    /**
     * Several pairs share one path under different method names, such as the two bookmark add
     * methods and the two bookmark remove methods, so either name sends the same request. Where
     * the result's type argument is nullable, the payload may be absent and callers must handle
     * null.
     */
    interface IGetService {

        /**
         * 获取学生排课日历
         */
        @GET("api/app/1/lesson/calendar")
        fun getLessonCalendar(@QueryMap params: Map<String, String>): Observable<QApiResult<ApiCalendar>>

        /**
         * 获取学生课程列表
         */
        @GET("api/app/1/lesson/list")
        fun getLessonList(@QueryMap params: Map<String, String>): Observable<QApiResult<ApiListLesson>>

        /**
         * 获取[课程](qc)列表
         */
        @GET("api/app/1/lesson_order/list")
        fun lessonOrderList(): Observable<QApiResult<List<LessonOrder>>>

        /**
         * 根据课id获取课详情
         */
        @GET("api/app/1/lesson/find")
        fun findLesson(@QueryMap params: Map<String, String>): Observable<QApiResult<ApiLessonDetail>>

        /**
         * 获取教师列表
         */
        @GET("api/app/1/teacher/list")
        fun getTeacherList(@QueryMap params: Map<String, String>): Observable<QApiResult<ApiListTeacher>>

        /**
         * 获取轮播图
         */
        @GET("api/app/1/banner")
        fun getBanner(): Observable<QApiResult<ApiBannerList>>

        /**
         * 根据老师id获取老师详情
         */
        @GET("api/app/1/teacher/find")
        fun findTeacher(@QueryMap params: Map<String, String>): Observable<QApiResult<ApiTeacherDetail>>

        /**
         * 获取老师点评列表
         */
        @GET("api/app/1/teacher/review")
        fun getTeacherReview(@QueryMap params: Map<String, String>): Observable<QApiResult<ApiTeacherReview>>

        /**
         * 搜索老师
         */
        @GET("api/app/1/schedule/teacher/search")
        fun searchTeacherFromToEnd(@QueryMap params: Map<String, String>): Observable<QApiResult<ApiListTeacher>>

        /**
         * 获取教师时间表
         */
        @GET("api/app/1/schedule/teacher/days")
        fun getTeacherSchedule(@QueryMap params: Map<String, String>): Observable<QApiResult<ApiTeacherSchedule>>

        /**
         * 收藏老师
         */
        @GET("api/app/1/bookmark/teacher/add")
        fun addTeacherBookmark(@QueryMap params: Map<String, String>): Observable<QApiResult<JsonObject>>

        /**
         * 收藏老师
         */
        @GET("api/app/1/bookmark/teacher/add")
        fun addBookmarkForTeacher(@QueryMap params: Map<String, String>): Observable<QApiResult<JsonObject>>
        /**
         * 取消收藏老师
         */
        @GET("api/app/1/bookmark/teacher/remove")
        fun removeTeacherBookmark(@QueryMap params: Map<String, String>): Observable<QApiResult<JsonObject>>

        /**
         * 取消收藏老师
         */
        @GET("api/app/1/bookmark/teacher/remove")
        fun removeBookmarkForTeacher(@QueryMap params: Map<String, String>): Observable<QApiResult<JsonObject>>

        /**
         * 登录
         */
        @FormUrlEncoded
        @POST("api/app/1/login")
        fun login(@FieldMap params: Map<String, String>): Observable<QApiResult<ApiLoginStudent>>

        /**
         * 签名
         */
        @GET("api/app/1/api/JWT/sign")
        fun sign(): Observable<QApiResult<ApiLoginStudent>>

        /**
         * Returns the classroom data as a raw Gson JsonObject rather than a model class, so
         * callers read its fields by name.
         */
        @GET("api/app/1/lesson/classroom")
        fun getLessonClassRoom(@QueryMap params: Map<String, String>): Observable<QApiResult<JsonObject>>

        /**
         * 根据学生id获取学生详情
         */
        @GET("api/app/1/student/find")
        fun findStudent(@QueryMap params: Map<String, String>): Observable<QApiResult<ApiLoginStudent>>

        /**
         * 绑定邮箱
         */
        @GET("api/app/1/student/update_email")
        fun bindEmail(@QueryMap params: Map<String, String>): Observable<QApiResult<ApiListLesson>>

        /**
         * 获取邮箱验证码
         */
        @GET("api/app/1/student/send_email_code")
        fun getEmailCode(@QueryMap params: Map<String, String>): Observable<QApiResult<ApiListLesson?>>

        /**
         * 获取学生换课列表
         */
        @GET("api/app/1/lesson/can_preview")
        fun getLessonCanPreview(@QueryMap params: Map<String, String>):
                Observable<QApiResult<ApiCanPreviewFoLesson>>

        /**
         * 获取老师时间表
         */
        @GET("api/app/1/schedule/teacher/fix_week")
        fun getTeacherScheduleFix(@QueryMap params: Map<String, String>): Observable<QApiResult<ApiTeacherScheduleFix?>>

        /**
         * 获取老师可换课日期
         */
        @GET("api/app/1/schedule/teacher/fixing_dates")
        fun getTeacherScheduleFixingDates(
                @QueryMap params: Map<String, String>): Observable<QApiResult<List<String>?>>

        /**
         * 获取可换功能日期
         */
        @GET("api/app/1/schedule/fix")
        fun getScheduleFixTime(
                @QueryMap params: Map<String, String>): Observable<QApiResult<ApiOpenFixTime?>>

        /**
         * 获取换课点
         */
        @GET("api/app/1/fixing/register_order_points")
        fun getFixReservePoints(
                @QueryMap params: Map<String, String>): Observable<QApiResult<ApiCanReserveFix?>>

        /**
         * 换课下单
         */
        @GET("api/app/1/fixing/register_new_order")
        fun goFixReserve(
                @QueryMap params: Map<String, String>): Observable<QApiResult<FixReserveOk?>>

        /**
         * 获取站点配置信息
         */
        @GET("api/app/1/site_config")
        fun getSiteConfig(): Observable<QApiResult<List<SiteConfig>?>>

        /**
         * 获取站点账号信息
         */
        @GET("api/app/1/project_info/account")
        fun getSiteAccount(): Observable<QApiResult<SiteAccount?>>

        /**
         * Takes no parameters, so every call sends the identical request and the result may be
         * null.
         */
        @GET("api/app/1/student/can_reserve_day")
        fun getStudentCanReserveDay(): Observable<QApiResult<ApiCanReserveData?>>

        /**
         * 获取可选择的课程
         */
        @GET("api/app/1/student/can_chooes_curriculums")
        fun getChooseCurriculum(
                @QueryMap params: Map<String, String>): Observable<QApiResult<List<Curriculum>?>>

        /**
         * This overload and the one further down hit the same configure path, and Kotlin tells
         * them apart only by the parameter list. This one parses the response as a list of
         * QuickEntryItem, while the one taking query parameters parses it as a raw JsonObject.
         */
        @GET("api/app/1/configure")
        fun getQuickEntry(): Observable<QApiResult<List<QuickEntryItem>?>>

        /**
         * Any filter values travel in the query map, and the result comes back as ApiListTicketLog
         * or null.
         */
        @GET("api/app/1/ticket_log/list")
        fun getTicketLogList(
                @QueryMap params: Map<String, String>): Observable<QApiResult<ApiListTicketLog?>>

        @GET("api/app/1/lesson_order/stop")
        fun stopLessonOrder(
                @QueryMap params: Map<String, String>): Observable<QApiResult<ApiStopLessonOrder?>>

        @GET("api/app/1/configure")
        fun getQuickEntry(
                @QueryMap params: Map<String, String>): Observable<QApiResult<JsonObject>>

    }

    /**
     * Mixes GET methods, whose parameters go into the query string, with form POSTs whose
     * parameters go into the body. The annotation on each method, not the interface name, decides
     * the HTTP method.
     */
    interface IPostService {

        /**
         * Declares a non-null CanReserveData payload, unlike the many nullable results in
         * IGetService.
         */
        @GET("api/app/1/lesson/reserve_pay")
        fun getLessonReserveCanPay(
                @QueryMap params: Map<String, String>): Observable<QApiResult<CanReserveData>>

        @FormUrlEncoded
        @POST("api/app/1/lesson/can_cancel")
        fun getLessonCanCancel(
                @FieldMap params: Map<String, String>): Observable<QApiResult<ApiCanCancel>>

        /**
         * A GET that sends all of its parameters in the query string; the response is parsed into
         * ApiReserveData.
         */
        @GET("api/app/1/lesson/reserve")
        fun goLessonReserve(
                @QueryMap params: Map<String, String>): Observable<QApiResult<ApiReserveData>>

        @GET("api/app/1/lesson/review")
        fun goLessonReview(
                @QueryMap params: Map<String, String>): Observable<QApiResult<JsonObject>>

        /**
         * This method and goLessonCancelFtl share the same signature and both return the payload
         * as a plain String. Only the path differs, so the caller selects the endpoint by which
         * method it calls.
         */
        @FormUrlEncoded
        @POST("api/app/1/lesson/cancel")
        fun goLessonCancel(
                @FieldMap params: Map<String, String>): Observable<QApiResult<String>>


        @FormUrlEncoded
        @POST("api/app/1/lesson/ftl_cancel")
        fun goLessonCancelFtl(
                @FieldMap params: Map<String, String>): Observable<QApiResult<String>>

        /**
         * Posts the change request as form fields and parses the response payload into a Lesson.
         */
        @FormUrlEncoded
        @POST("api/app/1/lesson/send_request")
        fun changeLessonRequest(
                @FieldMap params: Map<String, String>): Observable<QApiResult<Lesson>>

        /**
         * 更新学生信息
         */
        @FormUrlEncoded
        @POST("api/app/1/student/update")
        fun updateStudent(@FieldMap params: Map<String, String>): Observable<QApiResult<Student>>
    }


}
