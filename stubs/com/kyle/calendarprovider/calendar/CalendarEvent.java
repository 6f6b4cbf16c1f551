// Stand-in for CalendarProviderManager's (com.github.KyleCe:CalendarProviderManager, JitPack only) CalendarEvent,
// with the shrunk getters the app calls: b = description, c = end, e = id, g = start, h = title.
package com.kyle.calendarprovider.calendar;

public class CalendarEvent {
    long id;
    final String title;
    final String description;
    final String eventLocation;
    final long start;
    final long end;
    final int advanceTime;
    final String rRule;

    public CalendarEvent(String title, String description, String eventLocation, long start, long end,
                         int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }

    public String b() {
        return description;
    }

    public long c() {
        return end;
    }

    public long e() {
        return id;
    }

    public long g() {
        return start;
    }

    public String h() {
        return title;
    }
}
