/*
 * Loads the bookmarked teacher list and removes single bookmarks, reporting results through the
 * base class's data and removeItem LiveData that the list fragment observes.
 */
package com.torretix.online.fragment.bookmark_teacher

import com.google.gson.JsonObject
import com.torretix.online.bean.ApiListTeacher
import com.torretix.online.bean.model.Teacher
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.xuexiang.xhttp2.exception.ApiException

class TeacherListViewModel: AListBaseViewModel<Teacher>(){

    /**
     * Adds the bookmarked mode and a page size of 20 to the base query map.
     */
    override fun getMap()  = super.getMap().also {
        it["mode"] = "bookmarked"
        it["limit"] = "20"
    }

    override fun reqData(map: Map<String, String>, sort: String?) {
        addList(ApiKT.getTeacherList(map, object : TipCallBack<ApiListTeacher>(){
            override fun onSuccess(res: ApiListTeacher) {
                setData(res.list)
            }
        }))
    }


    fun unFavorite(t: Teacher) {
        showLoading()
        ApiKT.removeBookmarkForTeacher(t.id, object : TipCallBack<JsonObject>() {
            override fun onSuccess(res: JsonObject) {
                hideLoading()
                // The removed teacher reaches the fragment only after the server confirms; on
                // error the list stays unchanged and only the loading state is cleared.
                removeItem.postValue(t)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                hideLoading()
            }
        })
    }

}
