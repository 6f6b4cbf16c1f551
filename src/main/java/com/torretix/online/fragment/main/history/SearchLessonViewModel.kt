/*
 * Runs the lesson history search: the base query map gets fixed status, sort and order values.
 * Each request fetches the lesson list without cache and passes the pager's page and the returned
 * lessons back to the base model.
 */
package com.torretix.online.fragment.main.history

import com.torretix.online.bean.ApiListLesson
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.xuexiang.xhttp2.cache.model.CacheMode

class SearchLessonViewModel : LessonListViewModel() {


    override fun getMap(): MutableMap<String, String> {
        val params = super.getMap()
        params["status_ids"] = "3,4,5"
        params["sort_by"] = "start_time"
        params["sort_order"] = "desc"
        return params
    }

    override fun reqData(params: Map<String, String>, cache: String?) {
        // The cache argument is not used; NO_CACHE is always passed.
        ApiKT.getLessonList("lessonKey", params, CacheMode.NO_CACHE,
            object : TipCallBack<ApiListLesson>() {
                override fun onSuccess(lessonApi: ApiListLesson?) {
                    lessonApi?.pager?.let { setPage(it.page) }
                    var l = lessonApi?.list
                    l?.let { setData(it) }

                }

            })
                .let {
                    list.add(it)
                }

    }
}
