/*
 * Builds per-student cache keys and clears or probes entries in the XHttp cache. Most keys are a
 * base name plus the logged-in student's id. A removal therefore only matches an entry that was
 * cached under the same getCacheKey form.
 */
package com.torretix.online.core.http

import com.torretix.online.bean.model.Student
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xhttp2.XHttp

import io.reactivex.Observable

import java.lang.reflect.Type

/**
 * API缓存工具
 */
object ApiCache {

    const val historyLessonListKey = "lesson_status_ids_3_4_5_1"

    const val cancelLessonListKey = "lesson_status_ids_9_1"

    const val FIND_STUDENT_KEY = "find_student"

    const val SCHEDULE_FIX_TIME = "get_schedule_fix_time"

    const val LESSON_ORDER_LIST = "lesson_order_list"

    /**
     * Appends an underscore and the student id, so "find_student" with id 42 gives
     * "find_student_42". With no stored student the template prints null, giving
     * "find_student_null".
     */
    private fun addSIDForKey(key: String): String {
        val student: Student? = SettingUtils.getStudent()
        return "${key}_${student?.id}"
    }

    /**
     * 根据[key]添加用户的id等特征重新生成缓存key
     *
     * @param key String
     */
    fun getCacheKey(key: String): String {
        return addSIDForKey(key)
    }

    /**
     * 移除[LESSON_ORDER_LIST]缓存
     *
     */
    fun removeCacheForLessonOrderList() = XHttp.removeCache(getCacheKey(LESSON_ORDER_LIST))

    /**
     * 移除[SCHEDULE_FIX_TIME]缓存
     *
     */
    fun removeCacheScheduleFixTime() = XHttp.removeCache(getCacheKey(SCHEDULE_FIX_TIME))

    /**
     * 移除定时缓存-换课页面
     *
     */
    fun removeCacheForFix() {
        removeCacheScheduleFixTime()
        removeCacheForLessonOrderList()
    }

    /**
     * 查询[key]是否已经被缓存
     *
     * @param key String
     * @return Boolean
     */
    fun hasCache(key: String?, cacheTime: Int): Boolean {
        // blockingFirst waits on the calling thread. An empty source or a load error throws, and
        // that exception is caught and returned as false.
        val observable: Observable<String> = XHttp.getRxCache().load(String::class.java, key, cacheTime)
        return try {
            observable.blockingFirst() != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 查询[key]是否已经被缓存
     *
     * @param key String
     * @return Boolean
     */
    fun <T> hasCache(key: String?, cacheTime: Int, type: Type): Boolean {
        // Runs the same check but reads the entry as the given Type, so non-String payloads can be
        // probed. T is picked by the caller and is not checked against type.
        val observable: Observable<T> = XHttp.getRxCache().load(type, key, cacheTime)
        return try {
            observable.blockingFirst() != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 移除[key]缓存
     *
     * @param key String
     */
    fun removeLessonList(key: String) = XHttp.removeCache(getCacheKey(key))

    fun removeHistoryLessonList() = removeLessonList(historyLessonListKey)

    fun removeQMessageUnreadCount() {
        val student = SettingUtils.getStudent()
        // The key is the URL followed directly by the id, with no underscore, so it does not go
        // through getCacheKey.
        val key = "${ApiSite.api_student_q_messages_unread_count_url}${student?.id}"
        XHttp.removeCache(key)
    }

    fun removeFindStudentCache(){XHttp.removeCache(getCacheKey(FIND_STUDENT_KEY))}

}
