/*
 * Loads the signed-in student's AI lessons page by page for a tabbed list, filtered by a status
 * string. switchData maps a tab index to that status, installs a fresh request map through
 * setSearchMap and asks for page 1. reqData ignores its map argument and rebuilds the request from
 * getMap, so status, student fields and page come from current state. A reply failing isSuccess
 * shows its "error" text as a toast; a good one is parsed with Gson, setting the pager page before
 * the lesson list.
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

class MyAILessonViewModel(private val fragment: MyAILessonFragment) : AListBaseViewModel<MyAILessonBean.Data.Lesson>() {
    /**
     * Sent as the status parameter; switchData sets it, and it stays empty for tab 0.
     */
    var status = ""
    /**
     * Asks for the current page of 20 lessons: setData advances it after each page, and a refresh
     * or a tab switch starts again at page 1.
     */
    override fun getMap(): MutableMap<String, String> {
        val map = super.getMap()
        map["timezone"] = SettingUtils.getStudent().time_zone.toString()
        map["userUid"] = SettingUtils.getStudent().uid.toString()
        map["status"] = status
        map["limit"] = "20"
        map["page"] = getPage().toString()
        return map
    }

    override fun reqData(map: Map<String, String>, parserClass: String?) {
        val reqMap = getMap()

        ApiSite.myAILesson(reqMap, object : ICallback() {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onSuccess(result: String) {
                if (!isSuccess(result)) {
                    val jo = JSONObject(result)
                    val messages = jo.getString("error")
                    XToastUtils.toast(messages)
                    return
                }

                val response = Gson().fromJson(result, MyAILessonBean::class.java)
                response.data?.pager?.let { setPage(it.page) }
                response.data?.list?.let { setData(it) }
            }
        })
    }

    fun switchData(tabIndex: Int) {
        // An index outside 0 to 3 leaves status unchanged, so the previous filter is requested
        // again.
        when (tabIndex) {
            0 -> status = ""
            1 -> status = "pending"
            2 -> status = "reserve"
            3 -> status = "finished"
        }
        //请求参数
        val reqMap = getMap()
        reqMap["status"] = status
        //设置
        setSearchMap(reqMap)
        getHttpData(1)
    }

}
