// Stand-in for CalendarProviderManager's (com.github.KyleCe:CalendarProviderManager, JitPack only) CalendarEvent,
// with the getters the app calls.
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

    public String getDescription() {
        return description;
    }

    public long getEnd() {
        return end;
    }

    public long getId() {
        return id;
    }

    public long getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }
}
