/*
 * Narrows the lesson query to status_ids 3, 4 and 5, newest start_time first, under its own cache
 * key. It also adds the study-race rank and two click actions used by the history header.
 * getStudyRaceData posts the parsed rank into rank, which HistoryFragment observes to refresh the
 * study-race section.
 */
package com.torretix.online.fragment.main.history

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torretix.online.bean.ApiPersonalRank
import com.torretix.online.core.BaseFragment
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.ApiUtils
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.utils.Utils
import com.xuexiang.xaop.annotation.SingleClick

class HistoryViewModel : LessonListViewModel() {
    val rank = MutableLiveData<ApiPersonalRank?>()
    /**
     * Starts as false and is exposed only as read-only LiveData.
     */
    val canShowStudyRaceView: LiveData<Boolean> = MutableLiveData(false)

    override fun getCacheKey(): String =
        "lesson_status_ids_3_4_5_1"

    override fun getMap(): MutableMap<String, String> {
        return (super.getMap() as MutableMap<String, String>).apply {
            this["status_ids"] = "3,4,5"
            this["sort_by"] = "start_time"
            this["sort_order"] = "desc"
        }
    }

    fun getStudyRaceData() {
        ApiSite.studyRaceInfo(object : ICallback() {
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            // When isSuccess passes, rank becomes the parsed object, or null if the parse yields
            // another type. Errors are only printed, and rank keeps its old value.
            override fun onSuccess(result: String) {
                if (isSuccess(result)) {
                    rank.value =
                        getIClass(result, ApiPersonalRank::class.java) as? ApiPersonalRank
                }
            }
        })
    }

    @SingleClick
    fun openRankingCountryUrl(v: View) {
        Utils.goWeb(v.context, ApiUtils.getRankingCountryUrl())
    }

    @SingleClick
    fun openSearchLessonPage(v: View) {
        // Nothing opens when bf(v) returns null.
        val fragment: BaseFragment? = bf(v)
        fragment?.openNewPage(SearchLessonFragmentPage::class.java)
    }
}
