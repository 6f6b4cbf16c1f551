/*
 * Fetches teacher search pages: getMap adds the student's site_id to the base parameters. reqData
 * calls ApiSite.searchTeacher, parses the JSON with Gson, and updates the page number when one is
 * present before handing over the list.
 */
package com.torretix.online.fragment.main.lesson

import com.google.gson.Gson
import com.torretix.online.bean.model.Teacher
import com.torretix.online.bean.model.TimeSearchTeacher
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.torretix.online.utils.SettingUtils

class SearchTeacherVM : AListBaseViewModel<Teacher>() {
    override fun getMap(): MutableMap<String, String> {
        return super.getMap().apply {
            // Put after the base entries, so it replaces any site_id those entries already
            // contain.
            put("site_id",SettingUtils.getStudent().site_id.toString())
        }
    }
    override fun reqData(map:Map<String,String>, extra: String?) {
        addList(ApiSite.searchTeacher(map, object: ICallback() {
            override fun onSuccess(result: String) {
                val r: TimeSearchTeacher = Gson().fromJson(result,TimeSearchTeacher::class.java)
                // The page is updated only when both pager and page are present; otherwise the
                // current page value is kept.
                r.data?.pager?.page?.let {
                    setPage(it)
                }
                setData(r.data!!.getList())
            }
        }))
    }
}
