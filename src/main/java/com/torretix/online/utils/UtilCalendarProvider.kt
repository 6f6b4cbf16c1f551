/*
 * Keeps the device calendar in step with a student's lessons, writing one event per lesson to the
 * calendar account that CalendarProviderManager obtains. Adding, looking up and removing a single
 * lesson all rebuild its title and start/end millis the same way. An event counts as the current
 * student's when its description equals the student's nickname. adjustLessonCalendarProvider first
 * deletes the student's events that are still more than 15 minutes away, then re-adds each lesson,
 * and hasCalendarRemind keeps those adds from duplicating events. Most entry points do nothing
 * without a stored student or while the flag saved by SettingCalendar is off; removeCalendarAll
 * checks only for the student.
 */
package com.torretix.online.utils

import android.content.Context
import com.kyle.calendarprovider.calendar.CalendarEvent
import com.kyle.calendarprovider.calendar.CalendarProviderManager
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.Student
import com.xuexiang.xutil.data.DateUtils
import com.xuexiang.xutil.data.SPUtils
import java.util.TimeZone

object UtilCalendarProvider {
    fun addCalendarRemind(context: Context?, l: Lesson) {
        // Returns quietly when no student is stored, because both event ownership and the time
        // zone come from the student.
        val student = getStudent() ?: return
        if (!getCanSettingCalendar()) return
        try {
            // Checking first means calling this twice for the same lesson still leaves a single
            // event.
            if (hasCalendarRemind(context, l)) return
            val startTime = getStartTime(l, student)
            val endTime = getEndTime(l, student)
            // Skip lessons starting within the next 15 minutes or already started
            if(startTime/1000-900<DateUtils.getNowMills()/1000) return
            // Reached only when the start is more than 900 seconds away: a 10:00 lesson gives a
            // cutoff of 09:45, so at 09:50 the method has already returned.
            val event = CalendarEvent(
                getTitle(l),
                student.nickname,
                "",
                startTime,
                endTime,
                15,
                null
            )
            CalendarProviderManager.addCalendarEvent(context, event)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    fun adjustLessonCalendarProvider(context: Context?, list: List<Lesson>) {
        try {
            removeCalendarNoStartLesson(context) //移除没有上课的课程

            for (lesson in list) {
                // A null start_time is not skipped here; it reaches addCalendarRemind, whose try
                // block catches any parse failure.
                if (lesson.start_time?.isEmpty() == true) continue

                addCalendarRemind(context, lesson)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getStudent(): Student? {
        return SettingUtils.getStudent()
    }

    private fun getTitle(lesson: Lesson): String {
        // The title is part of the match key, so add and remove must build it identically; missing
        // names become empty, giving " - " when both are null.
        return (lesson.curriculum?.name?:"") + " - " + (lesson.teacher?.name?:"")
    }

    private fun getEndTime(lesson: Lesson, student: Student):Long{
        val format = DateUtils.yyyyMMddHHmmss.get()
        // Uses the student's time zone when one is set; otherwise the format keeps whatever zone
        // it already had.
        student.time_zone?.let { format?.timeZone = TimeZone.getTimeZone(it) }
        // ":00" is appended to end_time before parsing, and a null parse result becomes 0.
        return format?.parse(lesson.end_time + ":00")?.time ?: 0
    }
    private fun getStartTime(lesson: Lesson, student: Student):Long{
        val format = DateUtils.yyyyMMddHHmmss.get()
        student.time_zone?.let { format?.timeZone = TimeZone.getTimeZone(it) }
        return format?.parse(lesson.start_time + ":00")?.time ?: 0
    }

    fun hasCalendarRemind(context: Context?, l: Lesson): Boolean {
        val student = getStudent() ?: return false
        if (!getCanSettingCalendar()) return false
        try {
            val title = getTitle(l)
            val startTime = getStartTime(l, student)
            val endTime = getEndTime(l, student)

            val events = CalendarProviderManager.queryAccountEvent(
                context,
                CalendarProviderManager.obtainCalendarAccountID(context)
            ) ?: return false

            if (events.size == 0) return false

            for (event in events) {
                // All four fields must match, so after a lesson's times change it no longer
                // matches its old event.
                if (event.title == title && event.start == startTime && event.end == endTime && event.description == student.nickname) {
                    return true
                }
            }
        } catch (_: Exception) { }
        return false
    }

    /**
     * Deletes every event of this student on the account, past or future, without checking the
     * calendar flag.
     */
    fun removeCalendarAll(context: Context?) {
        val student = getStudent() ?: return
        try {
            val events = CalendarProviderManager.queryAccountEvent(
                context,
                CalendarProviderManager.obtainCalendarAccountID(context)
            ) ?: return

            if (events.size == 0) return

            for (event in events) {
                if (student.nickname == event.description) {
                    CalendarProviderManager.deleteCalendarEvent(context, event.id)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeCalendarNoStartLesson(context: Context?) {
        val student = getStudent() ?: return
        if (!getCanSettingCalendar()) return
        try {
            val events = CalendarProviderManager.queryAccountEvent(
                context,
                CalendarProviderManager.obtainCalendarAccountID(context)
            ) ?: return

            if (events.size == 0) return

            for (event in events) {
                //非当前用户执行跳过
                if (student.nickname != event.description) continue

                val startTime = event.start
                // Only events more than 15 minutes ahead are deleted: for a 10:00 event the cutoff
                // is 09:45, so at 09:40 it is deleted and at 09:50 it is kept.
                if(startTime/1000-900 > (DateUtils.getNowMills()/1000)){
                    CalendarProviderManager.deleteCalendarEvent(context, event.id)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeCalendarRemind(context: Context?, l: Lesson) {
        val student = getStudent() ?: return
        if (!getCanSettingCalendar()) return
        try {
            val title = getTitle(l)
            val startTime = getStartTime(l, student)
            val endTime = getEndTime(l, student)

            val events = CalendarProviderManager.queryAccountEvent(
                context,
                CalendarProviderManager.obtainCalendarAccountID(context)
            ) ?: return

            if (events.size == 0) return

            for (event in events) {
                // Deletes every matching event, so any duplicates are removed too.
                if (event.title == title && event.start == startTime && event.end == endTime && event.description == student.nickname) {
                    CalendarProviderManager.deleteCalendarEvent(context, event.id)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun SettingCalendar(on:Boolean){
        // getCanSettingCalendar reads this key with a default of false, so calendar writes stay
        // off until this is called with true.
        SPUtils.putBoolean(SPUtils.getDefaultSharedPreferences(), CalendarKey, on)
    }

    fun getCanSettingCalendar():Boolean{
        return SPUtils.getBoolean(SPUtils.getDefaultSharedPreferences(), CalendarKey, false)
    }


    private const val CalendarKey = "SystemCalendarTip"

}
