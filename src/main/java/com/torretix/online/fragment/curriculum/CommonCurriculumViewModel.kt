/*
 * Holds the full curriculum list for a curriculum-choice page and the user's current picks, then
 * saves the picks to the student profile. reqData fetches every curriculum (getMap adds
 * get_all=1), passes it through adjustData, takes entries already flagged choose as the first
 * picks and posts a filtered view to data. The choose, add and remove methods edit chooseList in
 * place and repost it, up to ten picks. sureChoose or skipChooseCurriculum send ids through
 * updateStudent, which posts settingComplete on success.
 */
package com.torretix.online.fragment.curriculum

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torretix.online.R
import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Student
import com.torretix.online.core.http.ApiCache
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.fragment.abs.AListBaseViewModel
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xutil.common.StringUtils

open class CommonCurriculumViewModel : AListBaseViewModel<Curriculum>() {
    /**
     * init seeds CurriculumApplicableId and settCurriculumApplicableUserId replaces it, but
     * filterCurriculum() reads only the "min" entry.
     */
    private val filterMap = mutableMapOf<String, String>()
    /**
     * Every filter starts from this list, and its entries are the same objects whose choose flag
     * gets set.
     */
    var allList = listOf<Curriculum>()

    open fun adjustData(list: List<Curriculum>): List<Curriculum> {
        return list
    }

    val chooseList = MutableLiveData<List<Curriculum>>()

    @SingleClick
    fun showReviewChooseCurriculum(v: View) {
        showReviewDialog.postValue(true)
    }

    /**
     * Matches by id, so a different object for the same curriculum is still removed.
     */
    fun removeChooseCurriculum(curr: Curriculum) {
        (chooseList.value as MutableList<Curriculum>?).run {
            this?.removeAll() {
                it.id == curr.id
            }
            chooseList.postValue(this)
        }
    }

    fun addChooseCurriculum(curr: Curriculum) {
        chooseList().run {
            add(curr)
            chooseList.postValue(this)
        }
    }

    /**
     * Flags are cleared first because filterCurriculum re-marks entries only while some are
     * picked, so flags left set would still show as chosen.
     */
    fun removeChooseAllCurriculum() {
        chooseList.value?.run {
            forEach {
                it.choose = false
            }
        }
        chooseList().run {
            clear()
            chooseList.postValue(this)
        }
    }

    /**
     * When the value is null or not mutable, the new empty list reaches chooseList only once a
     * caller posts it.
     */
    fun chooseList(): MutableList<Curriculum> {
        return (chooseList.value as? MutableList<Curriculum>) ?: mutableListOf()
    }

    val showReviewDialog = MutableLiveData<Boolean>()
    /** The page's own fields sent with the update (the first login's nickname and applicable id). */
    var otherDate: () -> Map<String, String> = { emptyMap() }
    val settingComplete = MutableLiveData<Boolean>()

    init {
        // The adult app always uses "5"; otherwise the student's applicable id, or "1" when there
        // is no student or no id.
        filterMap["CurriculumApplicableId"] =
            if (AppConfig.isCnAdultApp()) {
                "5"
            } else {
                AppConfig.student?.getCurriculumApplicableUserId() ?: "1"
            }
    }


    @SingleClick
    fun skipChooseCurriculum(view: View) {
        updateStudent(view.tag.toString())
    }

    @SingleClick
    open fun sureChoose(view: View?) {
        // Picks with ids 3 and 7 give "3,7"; no picks give an empty string, which posts an error
        // and sends nothing.
        val sj = chooseList().joinToString(",") { it.id.toString() }
        if (sj.isEmpty()) {
            error.postValue(ResUtils.getString(R.string.VT_SecondSelectLessSelect))
            return
        }
        updateStudent(sj)
    }

    private fun updateStudent(ids: String) {
        showLoading()
        // common_curriculum_ids is put after the otherDate fields, so it wins if both hold that
        // key.
        ApiKT.updateStudent(mutableMapOf<String, String>().also { map ->
            map.putAll(otherDate())
            map["common_curriculum_ids"] = ids
        }, object : TipCallBack<Student>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                hideLoading()
            }

            override fun onSuccess(student: Student) {
                SettingUtils.getLoginStudent()?.saveStudent(student)
                ApiCache.removeFindStudentCache()
                settingComplete.postValue(true)
                hideLoading()
            }
        })
    }

    /**
     * The parameter shadows the field, so type and min come from the given map.
     */
    fun filterCurriculum(filterMap: Map<String, String?>): List<Curriculum> {
        val type = StringUtils.toInt(filterMap["CurriculumApplicableId"])
        val min = StringUtils.toInt(filterMap["min"])
        return filterCurriculum(type, min)
    }

    /**
     * Uses type 0, so no type limit; a missing or empty "min" becomes 0, which lets every lesson
     * time pass.
     */
    fun filterCurriculum(): List<Curriculum> {
        val type = 0
        val min = if (!filterMap["min"].isNullOrEmpty()) {
            StringUtils.toInt(filterMap["min"])
        } else {
            0
        }
        return filterCurriculum(type, min)
    }

    private fun filterCurriculum(type: Int, min: Int): List<Curriculum> {


        // type: 0 = any, 1 = children, 5 = adults
        var list = allList.filter {
            // Example: min 0, type 1 keeps every children's curriculum; min 25, type 5 keeps adult
            // entries with lesson_time_id 25; type 2 keeps none.
            var right = if (min == 0 || it.lesson_time_id == min) {
                when (type) {
                    0 -> {
                        true
                    }

                    1 -> {
                        it.isChildrenCurriculum;
                    }

                    5 -> {
                        it.isAdultsCurriculum
                    }

                    else -> {
                        false
                    }
                }
            } else {
                false
            }
            return@filter right
        }
        // A new list holding the same Curriculum objects, so the flags set below also change
        // allList.
        val list2 = list.toList()
        // mark the entries that are already chosen
        val chosenIds = chooseList.value?.map { it.id }?.toSet() ?: emptySet()
        // With no picks, existing choose flags stay as they are.
        if (chosenIds.isNotEmpty()) {
            list2.forEach {
                it.choose = chosenIds.contains(it.id)
            }
        }
        data.postValue(list2)
        return list2
    }

    fun settCurriculumApplicableUserId(id:String){
        filterMap["CurriculumApplicableId"]=id
    }
    @SingleClick
    open fun chooseCurriculum(v: View, curr: Curriculum) {

        if (curr.choose) {
            removeChooseCurriculum(curr)
        } else {
            // With nine picked the tenth is added; with ten the error gets "10" formatted in.
            if ((chooseList.value?.size ?: 0) < 10) {
                addChooseCurriculum(curr)
            } else {
                error.postValue(
                    String.format(
                        ResUtils.getString(R.string.VT_SecondSelectMostSe),
                        "10"
                    )
                )
            }
        }
    }

    override fun getMap(): MutableMap<String, String> {
        return super.getMap().apply {
            put("get_all", "1")
        }
    }

    override fun reqData(map: Map<String, String>, extra: String?) {
        addList(
            ApiKT.getChooseCurriculumNoCache(
                map,
                object : TipCallBack<List<Curriculum>>() {
                    override fun onSuccess(t: List<Curriculum>) {
                        allList = adjustData(t)
                        // Assigning directly makes the picks readable at once, before
                        // filterCurriculum below reads chooseList.value to mark entries.
                        chooseList.value = allList!!.filter {
                            it.choose == true
                        }
                        chooseList.postValue(allList!!.filter {
                            it.choose == true
                        })
                        data.postValue(filterCurriculum())
                        SettingUtils.saveAllCommonCurriculum(allList)

                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                    }

                })
        )
    }


}
