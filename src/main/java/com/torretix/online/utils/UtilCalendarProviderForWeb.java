/*
 * Adds, finds and removes daily-repeating system calendar events, using the event title as the
 * key. Every method returns early when the calendar permission group is not granted. Adding first
 * checks for an existing event with the same title, and removing deletes every matching event of
 * the account. Exceptions raised inside the try blocks are caught and never reach the caller.
 */
package com.torretix.online.utils;

import android.content.Context;
import android.widget.Toast;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kyle.calendarprovider.calendar.CalendarEvent;
import com.kyle.calendarprovider.calendar.CalendarProviderManager;

import java.util.List;

public class UtilCalendarProviderForWeb {
    public final static String CalendarKey = "SystemCalendarTip";

    /**
     * @param title       日程名字
     * @param description 日程描述
     * @param startTime   开始时间
     */

    public static void addCalendarRemind(Context context,String title, String description, String startTime) {

        // Returns silently when permission is missing; no permission request is made here.
        if(!XXPermissions.isGranted(context, Permission.Group.CALENDAR))
            return;
        try {
            // Skips the insert when an event with exactly this title already exists, so repeated
            // calls do not create duplicates.
            if (hasCalendarRemind(context,title))
                return;
            // ":00" is appended before conversion, so startTime must not include seconds. A
            // malformed time throws, lands in the catch below and inserts nothing.
            long startMillis = Long.parseLong(
                    DateUtil.dateToStamp(startTime + ":00"));

            // Start and end are the same instant, and the rule string makes the event repeat every
            // day.
            CalendarEvent calendarEvent = new CalendarEvent(title, description, "", startMillis, startMillis
                    , 0, "FREQ=DAILY;INTERVAL=1");
            // Only the results 0, -1 and -2 show a toast; any other value shows nothing.
            int result = CalendarProviderManager.addCalendarEvent(context, calendarEvent);
            if (result == 0) {
                Toast.makeText(context, "插入成功", Toast.LENGTH_SHORT).show();
            } else if (result == -1) {
                Toast.makeText(context, "插入失败", Toast.LENGTH_SHORT).show();
            } else if (result == -2) {
                Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasCalendarRemind(Context context,String title) {

        if(!XXPermissions.isGranted(context, Permission.Group.CALENDAR))
            return false;
        try {
            long calId = CalendarProviderManager.obtainCalendarAccountID(context);
            List<CalendarEvent> calendarEventList = CalendarProviderManager.queryAccountEvent(context,calId);
            if(calendarEventList==null)
                return false;
            if(calendarEventList.size()==0)
                return false;
            // Returns on the first matching title; any exception during the lookup gives false,
            // the same result as not found.
            for (CalendarEvent calendarEvent:calendarEventList) {
                if(calendarEvent.getTitle().equals(title))
                    return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean removeCalendarRemind(Context context,String title) {
        if(!XXPermissions.isGranted(context, Permission.Group.CALENDAR))
            return false;
        try {
            long calId = CalendarProviderManager.obtainCalendarAccountID(context);
            List<CalendarEvent> calendarEventList = CalendarProviderManager.queryAccountEvent(context,calId);
            if(calendarEventList==null)
                return false;
            if(calendarEventList.size()==0)
                return false;
            for (CalendarEvent calendarEvent:calendarEventList) {
                // equals is called on the argument, and every matching event is deleted, not just
                // the first.
                if(title.equals(calendarEvent.getTitle())){
                    CalendarProviderManager.deleteCalendarEvent(context,calendarEvent.getId());
                }
            }
            // Every path returns false, including after deletions, so callers cannot learn from
            // the result whether anything was removed.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
