/*
 * Runs the curriculum-choice page as part of a student's first setup, driven by a JSON string
 * stored in the fragment arguments under pageName. initOther reads curriculum_applicable_user_id
 * from it into the view model's filter. getUpdateStudentOtherDate supplies nickname, that id and,
 * in the CampusTop app, names and birthday. settingComplete passes MainActivity's class to
 * ActivityUtils.d.
 */
package com.torretix.online.fragment.curriculum

import com.torretix.online.activity.MainActivity
import com.torretix.online.utils.AppConfig
import com.xuexiang.xutil.app.ActivityUtils
import org.json.JSONObject

open class InitCurriculumFragment : CommonCurriculumFragment() {


    /**
     * JSONObject.getString throws when a key is absent, so all three keys must be present; only
     * non-empty values are copied.
     */
    private fun extractUserInfo(map: MutableMap<String, String>, info: JSONObject): MutableMap<String, String> {
        var first_name = info.getString("first_name")
        var last_name = info.getString("last_name")
        var birthday = info.getString("birthday")

        if (!last_name.isNullOrEmpty()) {
            map.put("last_name", last_name)
        }

        if (!first_name.isNullOrEmpty()) {
            map.put("first_name", first_name)
        }

        if (!birthday.isNullOrEmpty()) {
            map.put("birthday", birthday)
        }
        return map
    }

    /**
     * Without arguments the map is empty; each call parses the JSON again and also resets
     * curriculumApplicableUserId.
     */
    private fun getInitStudentData(): MutableMap<String, String> {
        var map = mutableMapOf<String, String>();
        val info = arguments?.getString(pageName)
        if (info != null) {
            val o = JSONObject(info)
            val nickname = o.getString("nickname")
            curriculumApplicableUserId = o.getString("curriculum_applicable_user_id")
            map.put("curriculum_applicable_user_id", curriculumApplicableUserId)
            map.put("nickname", nickname!!)
            if (AppConfig.isCampusTopApp) {
                extractUserInfo(map, o)
            }
        }

        return map
    }

    override fun getUpdateStudentOtherDate(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map.putAll(getInitStudentData())
        return map
    }

    override fun settingComplete() {
        ActivityUtils.d(MainActivity::class.java)
    }
    override fun initOther() {
        super.initOther()
        val info = arguments?.getString(pageName)
        if (info != null) {
            val o = JSONObject(info)
           curriculumApplicableUserId = o.getString("curriculum_applicable_user_id")
            vm.settCurriculumApplicableUserId(curriculumApplicableUserId)
        }
        initSkipView()



    }

}
