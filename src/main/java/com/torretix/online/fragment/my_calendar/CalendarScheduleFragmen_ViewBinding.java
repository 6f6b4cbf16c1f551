/*
 * Wires a CalendarScheduleFragmen to its layout with ButterKnife. The constructor looks up the
 * calendar, month label and list views into the target's fields and routes clicks on pre_month and
 * next_month to target.onClick. unbind must then be called exactly once; it nulls those fields and
 * detaches both listeners.
 */
package com.torretix.online.fragment.my_calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.torretix.online.R;

public class CalendarScheduleFragmen_ViewBinding implements Unbinder {
    private CalendarScheduleFragmen target;

    /**
     * Kept so unbind can remove the click listener set on pre_month; view7f0a0ef1 does the same
     * for next_month.
     */
    private View view7f0a126c;
    private View view7f0a0ef1;

    @UiThread
    public CalendarScheduleFragmen_ViewBinding(final CalendarScheduleFragmen target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, naming the quoted
        // field or method in the message.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.pre_month, "method 'onClick'");
        view7f0a126c = view;
        // A debouncing listener drops a second tap that arrives before the first one's click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_month, "method 'onClick'");
        view7f0a0ef1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarScheduleFragmen target = this.target;
        // A second call fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarView = null;
        target.tvMonth = null;
        target.recyclerView = null;

        // Clearing the listeners drops the anonymous classes' captured reference to the fragment,
        // so the views no longer hold it.
        view7f0a126c.setOnClickListener(null);
        view7f0a126c = null;
        view7f0a0ef1.setOnClickListener(null);
        view7f0a0ef1 = null;
    }
}
