// Stand-in for CalendarProviderManager (com.github.KyleCe:CalendarProviderManager, JitPack only): addCalendarEvent
// (0 done, -1 failed, -2 no permission), obtainCalendarAccountID (makes a local calendar when there is none),
// queryAccountEvent, deleteCalendarEvent. Works on the system calendar provider.
package com.kyle.calendarprovider.calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class CalendarProviderManager {
    private static final String ACCOUNT = "torretix";

    private static boolean allowed(Context context) {
        return context.checkSelfPermission("android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission("android.permission.WRITE_CALENDAR") == PackageManager.PERMISSION_GRANTED;
    }

    public static long obtainCalendarAccountID(Context context) {
        if (!allowed(context)) return -2;
        ContentResolver resolver = context.getContentResolver();
        try (Cursor c = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID},
                Calendars.ACCOUNT_NAME + "=?", new String[]{ACCOUNT}, null)) {
            if (c != null && c.moveToFirst()) return c.getLong(0);
        }
        ContentValues v = new ContentValues();
        v.put(Calendars.NAME, ACCOUNT);
        v.put(Calendars.ACCOUNT_NAME, ACCOUNT);
        v.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        v.put(Calendars.CALENDAR_DISPLAY_NAME, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        v.put(Calendars.VISIBLE, 1);
        v.put(Calendars.CALENDAR_COLOR, Color.BLUE);
        v.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        v.put(Calendars.SYNC_EVENTS, 1);
        v.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        v.put(Calendars.OWNER_ACCOUNT, ACCOUNT);
        Uri uri = Calendars.CONTENT_URI.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();
        Uri made = resolver.insert(uri, v);
        return made == null ? -1 : Long.parseLong(made.getLastPathSegment());
    }

    public static int addCalendarEvent(Context context, CalendarEvent event) {
        if (!allowed(context)) return -2;
        long calId = obtainCalendarAccountID(context);
        if (calId < 0) return -1;
        ContentValues v = new ContentValues();
        v.put(Events.CALENDAR_ID, calId);
        v.put(Events.TITLE, event.title);
        v.put(Events.DESCRIPTION, event.description);
        v.put(Events.EVENT_LOCATION, event.eventLocation);
        v.put(Events.DTSTART, event.start);
        v.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        if (event.rRule == null || event.rRule.isEmpty()) {
            v.put(Events.DTEND, event.end);
        } else {
            v.put(Events.RRULE, event.rRule);
            v.put(Events.DURATION, "P" + Math.max(0, (event.end - event.start) / 1000) + "S");
        }
        v.put(Events.HAS_ALARM, 1);
        Uri made = context.getContentResolver().insert(Events.CONTENT_URI, v);
        if (made == null) return -1;
        event.id = Long.parseLong(made.getLastPathSegment());
        ContentValues r = new ContentValues();
        r.put(Reminders.EVENT_ID, event.id);
        r.put(Reminders.MINUTES, event.advanceTime);
        r.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        return context.getContentResolver().insert(Reminders.CONTENT_URI, r) == null ? -1 : 0;
    }

    public static List<CalendarEvent> queryAccountEvent(Context context, long calId) {
        if (!allowed(context)) return null;
        String[] cols = {Events._ID, Events.TITLE, Events.DESCRIPTION, Events.EVENT_LOCATION, Events.DTSTART,
                Events.DTEND, Events.RRULE};
        try (Cursor c = context.getContentResolver().query(Events.CONTENT_URI, cols, Events.CALENDAR_ID + "=?",
                new String[]{String.valueOf(calId)}, null)) {
            if (c == null) return null;
            List<CalendarEvent> list = new ArrayList<>();
            while (c.moveToNext()) {
                CalendarEvent e = new CalendarEvent(c.getString(1), c.getString(2), c.getString(3), c.getLong(4),
                        c.getLong(5), 0, c.getString(6));
                e.id = c.getLong(0);
                list.add(e);
            }
            return list;
        }
    }

    public static int deleteCalendarEvent(Context context, long eventId) {
        if (!allowed(context)) return -2;
        return context.getContentResolver().delete(Events.CONTENT_URI, Events._ID + "=?",
                new String[]{String.valueOf(eventId)});
    }
}
