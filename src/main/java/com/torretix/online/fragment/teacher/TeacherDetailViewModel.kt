package com.torretix.online.fragment.teacher

import android.view.View
import com.google.gson.JsonObject
import com.torretix.online.bean.ApiTeacherDetail
import com.torretix.online.bean.model.Teacher
import com.torretix.online.core.MBaseViewModel
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.event.EventBusBean
import com.torretix.online.utils.Utils
import com.xuexiang.xaop.annotation.SingleClick
import org.greenrobot.eventbus.EventBus

/**
 * Backs the teacher detail layout. Its click handlers toggle a bookmark or open the teacher's
 * video, and loadData fetches details. Each request goes through ApiKT with a TipCallBack and is
 * registered with addList. Fetched details return to the owning fragment directly through
 * setTeacher. Bookmark results are posted on the default EventBus as TeacherFollow events, which
 * the fragment's main-thread subscriber applies to its teacher.
 */
class TeacherDetailViewModel(val bf: TeacherDetailFragment2) : MBaseViewModel() {

    private fun addBookmark(t: Teacher) {
        addList(ApiKT.addBookmarkForTeacher(t.id, object : TipCallBack<JsonObject>() {
            override fun onSuccess(response: JsonObject) {
                // Posting an event instead of changing the teacher here lets the fragment's
                // subscriber update the flag and rebind.
                EventBus.getDefault().post(EventBusBean(TeacherFollow.ADD_BOOKMARK, "teacher_follow"))
            }
        }))
    }

    private fun removeBookmark(t: Teacher) {
        addList(ApiKT.removeBookmarkForTeacher(t.id, object : TipCallBack<JsonObject>() {
            override fun onSuccess(response: JsonObject) {
                EventBus.getDefault().post(EventBusBean(TeacherFollow.REMOVE_BOOKMARK, "teacher_follow"))
            }
        }))
    }

    @SingleClick
    fun bookmarkAction(v: View, t: Teacher) {
        // The direction follows the current flag, which changes only after the server call
        // succeeds and the event is handled.
        if (t.hasBookmarked()) {
            removeBookmark(t)
        } else {
            addBookmark(t)
        }
    }

    fun loadData(t: Teacher) {
        addList(ApiKT.findTeacher(t, object : TipCallBack<ApiTeacherDetail>() {
            override fun onSuccess(res: ApiTeacherDetail) {
                bf.setTeacher(res)
            }
        }))
    }

    @SingleClick
    fun openFixTSchedule(v: View, t: Teacher) {

    }

    @SingleClick
    fun openMovieUrl(v: View, t: Teacher) {
        // If detail or movie_url is null, nothing opens.
        t.detail?.movie_url?.apply {
            Utils.goWeb(v.context, this)
        }
    }

    @SingleClick
    fun openSchedule(v: View, t: Teacher) {

    }

    /**
     * The event payload for bookmark changes; the fragment turns ADD_BOOKMARK into flag 1 and
     * anything else into 0.
     */
    enum class TeacherFollow {
        ADD_BOOKMARK, REMOVE_BOOKMARK;
    }

}
