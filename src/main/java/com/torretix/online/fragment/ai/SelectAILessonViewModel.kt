/*
 * Fetches the student's AI lessons 20 per page for SelectAILessonFragment, with an empty status
 * and queryModel "1" on every request. Unlike MyAILessonViewModel, reqData sends the map it
 * receives rather than rebuilding it. A failed reply toasts its "error" field, and a good one sets
 * the pager page and then the list.
 */
package com.torretix.online.fragment.ai

import com.google.gson.Gson
import com.torretix.online.bean.MyAILessonBean
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.XToastUtils
import org.json.JSONObject

class SelectAILessonViewModel(private val fragment: SelectAILessonFragment) : AListBaseViewModel<MyAILessonBean.Data.Lesson>() {

    /**
     * Asks for the current page of 20 lessons: setData advances it after each page, and a resume
     * or a refresh starts again at page 1.
     */
    override fun getMap(): MutableMap<String, String> {
        val map = super.getMap()
        map["timezone"] = SettingUtils.getStudent().time_zone.toString()
        map["userUid"] = SettingUtils.getStudent().uid.toString()
        map["status"] = ""
        map["limit"] = "20"
        map["queryModel"] = "1"
        map["page"] = getPage().toString()
        return map
    }

    override fun reqData(map: Map<String, String>, parserClass: String?) {
        ApiSite.myAILesson(map, object : ICallback() {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onSuccess(result: String) {
                if (!isSuccess(result)) {
                    val jo = JSONObject(result)
                    // If the reply has no "error" key, getString throws JSONException instead of
                    // showing a toast.
                    val messages = jo.getString("error")
                    XToastUtils.toast(messages)
                    return
                }

                val response = Gson().fromJson(result, MyAILessonBean::class.java)
                // Null data, pager or list skips the matching step.
                response.data?.pager?.let { setPage(it.page) }
                response.data?.list?.let { setData(it) }
            }
        })
    }
}
