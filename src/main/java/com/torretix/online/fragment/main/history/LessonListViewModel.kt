/*
 * Serves the lesson history list with click handlers and paged loading. Navigation handlers open
 * pages through bf(v). reqData loads one page with ApiKT.getLessonList and keeps the request in
 * list. A successful response stores the report lesson id, updates the page and passes the items
 * to setData.
 */
package com.torretix.online.fragment.main.history

import android.view.View
import com.torretix.online.bean.ApiListLesson
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.Teacher
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.ApiUtils
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.ext.openLessonDetail
import com.torretix.online.ext.openTeacherDetail
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.Utils
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xhttp2.cache.model.CacheMode

open class LessonListViewModel : AListBaseViewModel<Lesson>() {

    @SingleClick
    fun openCancelLesson(v: View) {
        bf(v)?.openNewPage(CancelLessonFragmentPage::class.java)
    }

    @SingleClick
    fun openFTLReport(v: View) {

        // A stored report URL opens at once; otherwise one is fetched through ApiUtils first, and
        // whatever comes back, even null, goes to goWeb.
        if (AppConfig.ftlReportLessonUrl.isNotEmpty()) {
            Utils.goWeb(v.context, AppConfig.ftlReportLessonUrl)
        } else
            ApiUtils.getFtlReportUrl(object : ApiUtils.OnFinshCallBackListener<String> {
                override fun onCallBack(url: String?) {
                    Utils.goWeb(v.context, url)
                }
            })
    }

    @SingleClick
    fun openLessonDetail(v: View, l: Lesson) {
        bf(v)?.openLessonDetail(l)
    }

    @SingleClick
    fun openTeacherDetail(v: View, t: Teacher) {
        bf(v)?.openTeacherDetail(t)
    }

    /**
     * Only page "1" may be served from cache, so a map with page "2" loads with NO_CACHE; a null
     * fragmentId is sent as an empty string.
     */
    override fun reqData(map: Map<String, String>, fragmentId: String?) {
        val cacheMode =
            if (map["page"] == "1") CacheMode.CACHE_REMOTE_DISTINCT else CacheMode.NO_CACHE
        list.add(
            ApiKT.getLessonList(
                fragmentId ?: "",
                map,
                cacheMode,
                object : TipCallBack<ApiListLesson>() {
                    override fun onSuccess(data: ApiListLesson?) {
                        // A missing response or id stores 0 and replaces any earlier id.
                        AppConfig.saveFtlReportLessonId(data?.ftl_report_lesson_id ?: 0)
                        // The page only changes when the response has both a pager and a page.
                        data?.pager?.page?.let { page -> this@LessonListViewModel.setPage(page) }
                        data?.list?.let { setData(it) }
                    }
                })
        )
    }
}
