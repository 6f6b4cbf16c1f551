/*
 * Login response bean; saveStudent sets the student, then caches this bean and the normalized
 * domain as the API URL through SettingUtils.
 */
package com.torretix.online.bean

import com.torretix.online.bean.model.Student
import com.torretix.online.utils.SettingUtils

/**
 * 学生登录Api Bean
 */
class ApiLoginStudent {

    var api_domain: String? = null
    var student: Student? = null
    var token: String? = null

    private var hot_reserve_time: List<String>? = null
    /**
     * Never null: reads an empty list when absent.
     */
    fun getHotReserveTime(): List<String> {
        return hot_reserve_time ?: arrayListOf()
    }



    private var _domain: String? = null
    /**
     * Adds a trailing slash when missing, so "api" reads "api/"; an unset domain reads as an empty
     * string.
     */
    var domain: String
        get() {
            return _domain?.let {
                if (!it.endsWith("/")) {
                    (it + "/")
                } else {
                    it
                }
            } ?: ""
        }
        set(value) {
            _domain = value
        }

    /**
     * 保存学生信息并缓存登录数据
     */
    fun saveStudent(s: Student?): ApiLoginStudent {
        student = s
        SettingUtils.setLoginStudent(this)  //缓存
        SettingUtils.setApiURL(domain)
        return this
    }


}
