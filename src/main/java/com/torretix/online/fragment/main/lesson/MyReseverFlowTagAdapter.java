/*
 * Renders time-slot strings as tags in a flow layout and decides for each tag whether it can be
 * tapped. A tag's starting enabled state comes from the matching item in the constructor list. If
 * a calendar day is set, slots that are already booked or that start within five minutes are
 * disabled. Otherwise, if a weekday level is set, slots that clash with recurring orders are
 * disabled. Each setter rebuilds its lookup data and calls notifyDataSetChanged, so all visible
 * tags are re-evaluated.
 */
package com.torretix.online.fragment.main.lesson;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.torretix.online.R;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.bean.model.LessonOrder;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.DateUtilKT;
import com.torretix.online.utils.SettingUtils;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;
import com.xuexiang.xutil.data.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

public class MyReseverFlowTagAdapter extends BaseTagAdapter<String, TextView> {

    //已经预约
    private List<Lesson> listLesson = null;
    /**
     * Start times copied from listLesson, rebuilt by setListLesson and searched by hasLesson.
     */
    private String[] lessonTimeArr = null;
    //练日历当前选中的日期
    private Calendar calendar = null;
    //已经周期预约
    private List<LessonOrder> orderList = null;
    /**
     * Keys joined as dayOfWeek_timeFrom from orderList; for example, day 3 with start 09:00 gives
     * 3_09:00.
     */
    private String[] fixOrderTime = null;
    //固定预约当前周几级别
    private int fixChooesWeek = -1;

    /**
     * Items matched by time string against each rendered tag; if this is null, convert only sets
     * the text and the width.
     */
    private List<MyReserveFlowTagAdapterItem> list;

    public MyReseverFlowTagAdapter(Context context, List<MyReserveFlowTagAdapterItem> list) {
        super(context);
        this.list = list;
    }

    @Override
    public TextView newViewHolder(View view) {
        return (TextView) view.findViewById(R.id.tv_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_my_select_time_span_tag;
    }

    /**
     * A null calendar is ignored, so once a calendar is set, date mode stays on through this
     * setter and the weekday level is not consulted.
     */
    public void setCalendar(Calendar calendar) {
        if (calendar == null) {
            return;
        } else {
            this.calendar = calendar;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置当前星期级别，固定插课预约用
     * @param week
     */
    public void setFixChooesWeek(int week) {
        // -1 means no weekday is chosen; any other value turns on the recurring-order check, but
        // only while no calendar is set.
        fixChooesWeek = week;
        notifyDataSetChanged();
    }

    /**
     * 设置当前老师的已经被预约的
     * @param list
     */
    public void setFixOrder(List<LessonOrder> list) {
        orderList = list;
        // The list must not be null, because its size is read at once; the array holds one key per
        // order, including duplicates.
        fixOrderTime = new String[list.size()];
        int index = 0;
        for(LessonOrder v : list) {
            fixOrderTime[index] = v.getDay_of_week() + "_" + v.getTime_from();
            index++;
        }

        notifyDataSetChanged();
    }

    /**
     * 设置当前老师的已经被预约的
     * @param list
     */
    public void setListLesson(List<Lesson> list) {
        this.listLesson = list;
        lessonTimeArr = new String[list.size()];
        int index = 0;
        for(Lesson v : list) {
            lessonTimeArr[index] = v.getStart_time();
            index++;
        }

        notifyDataSetChanged();
    }

    /**
     * Does an exact string match of a full date-time value against the booked start times; it
     * returns false until setListLesson has run.
     */
    private boolean hasLesson(String time) {
        if(listLesson != null && lessonTimeArr != null) {
            List<String> strings = Arrays.asList(lessonTimeArr);
            if(strings.contains(time)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean hasFixOrder(String time) {
        if(orderList != null && fixOrderTime != null) {
            List<String> strings = Arrays.asList(fixOrderTime);
            if(strings.contains(time)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true only if the slot starts more than 300 seconds from now. It parses the time as
     * yyyy-MM-dd HH:mm in the student's time zone and compares it, in seconds, with the current
     * timestamp. For example, a slot 10 minutes ahead gives 600 > 300 and is bookable, while one
     * exactly 5 minutes ahead gives 300 and is not.
     */
    private boolean canResever(String time) {
        long unixSecondsNow = DateUtilKT.INSTANCE.getNowTimestamp();

        // 按学生时区解析时间
        final DateFormat formatBeijing = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        formatBeijing.setTimeZone(TimeZone.getTimeZone(SettingUtils.getStudent().getTime_zone()));
        long start = DateUtils.string2Millis(time, formatBeijing);

        if((start / 1000 - unixSecondsNow) > 300) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void convert(TextView textView, String time, int position) {
        textView.setText(time);

        // Gives every tag a width of at least 55dp, converted to pixels for the screen density.
        textView.setMinWidth(DensityUtils.dp2px(55f));

        if(list == null) return;
        for(MyReserveFlowTagAdapterItem v : list) {
            if(v.getTime().equals(time)) {
                // The item sets the base state; both the label and its container are toggled
                // together.
                textView.setEnabled(v.isActivity());

                View parent = (View)textView.getParent();
                parent.setEnabled(v.isActivity());

                if(calendar != null) {
                    //调整可点击范围
                    time = DateUtil.getCalendarDate(calendar) + " " + time;
                    // Booked slots also get a distinct text colour, while slots too close to now
                    // are disabled without a colour change.
                    if(hasLesson(time)) {
                        textView.setEnabled(false);
                        parent.setEnabled(false);
                        textView.setOnClickListener(null);
                        textView.setTextColor(0xFFE69138);
                    } else if(!canResever(time)) {
                        textView.setEnabled(false);
                        parent.setEnabled(false);
                        textView.setOnClickListener(null);
                    }
                } else if(fixChooesWeek != -1) {
                    // Builds the same weekday_time key that setFixOrder stores, so a match means a
                    // recurring order already holds this slot.
                    if(hasFixOrder(fixChooesWeek+"_"+time)) {
                        textView.setEnabled(false);
                        parent.setEnabled(false);
                        textView.setOnClickListener(null);
                        textView.setTextColor(0xFFE69138);
                    }
                }

                // Only the first item with a matching time is applied.
                break;
            }
        }

    }
}
