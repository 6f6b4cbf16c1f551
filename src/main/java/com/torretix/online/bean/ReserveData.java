/*
 * Collects a lesson booking as it is built up. It holds the teacher, curriculum, date and start
 * time, a fixed-weekly or one-off choice, a payment type with an optional ticket, and request
 * options. Payment is stored as the int paid_by_id and mapped to and from LessonPayType. getMap
 * turns this state into booking request parameters, choosing a weekly or a single-date form by
 * fix. The time getters join the date or weekday with the start time for display.
 */
package com.torretix.online.bean;

import android.text.TextUtils;

import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.utils.DateUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 预约课程时所选的老师、课程、时间和支付方式；以JSON在页面之间传递，getMap() 生成预约请求参数
 */
public class ReserveData {

    private Teacher teacher;
    private Curriculum curriculum;
    private String date;                    // 上课日期（固定预约时为首次上课日期）
    private String from_time;               // 开始时间 HH:mm
    private String week;                    // 固定预约的星期名称
    private int fixWeekIndex;               // 固定预约的星期序号
    private boolean fix;                    // 是否固定预约
    /**
     * Defaults to point payment until a type is chosen.
     */
    private int paid_by_id = LessonPayType.POINT.getValue();
    /**
     * Sent only for ticket payment and only when non-zero; setTicket copies it from the chosen
     * ticket.
     */
    private int ticket_log_id;
    private CanReserveData.TicketsBean ticket;
    private String allow_substitute_flag;
    private String request_category_ids;
    private String request;

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public Curriculum getCurriculum() {
        return curriculum;
    }

    public void setCurriculum(Curriculum curriculum) {
        this.curriculum = curriculum;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setFromTime(String fromTime) {
        setFrom_time(fromTime);
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setFixWeekIndex(int fixWeekIndex) {
        this.fixWeekIndex = fixWeekIndex;
    }

    public void setFix(boolean fix) {
        this.fix = fix;
    }

    public int getPaid_by_id() {
        return paid_by_id;
    }

    public void setPaid_by_id(int paid_by_id) {
        this.paid_by_id = paid_by_id;
    }

    /**
     * Does a linear search over the LessonPayType values and returns null when paid_by_id matches
     * none of them, for example a value set through setPaid_by_id that no type uses.
     */
    public LessonPayType getPaidById() {
        for (LessonPayType type : LessonPayType.values()) {
            if (type.getValue() == paid_by_id) return type;
        }
        return null;
    }

    public void setPaidById(LessonPayType type) {
        // A null type leaves the current payment unchanged.
        if (type != null) paid_by_id = type.getValue();
    }

    public boolean isPoint() {
        return paid_by_id == LessonPayType.POINT.getValue();
    }

    public boolean isTicket() {
        return paid_by_id == LessonPayType.TICKET.getValue();
    }

    public boolean isEveryday() {
        return paid_by_id == LessonPayType.EVERYDAY.getValue();
    }

    public CanReserveData.TicketsBean getTicket() {
        return ticket;
    }

    public void setTicket(CanReserveData.TicketsBean ticket) {
        this.ticket = ticket;
        // Copies the ticket's log id so getMap can send it. A null ticket leaves the stored id as
        // it was.
        if (ticket != null) ticket_log_id = ticket.getTicket_log_id();
    }

    public void setTicket_log_id(int ticket_log_id) {
        this.ticket_log_id = ticket_log_id;
    }

    public String getAllowSubstituteFlag() {
        return allow_substitute_flag;
    }

    public void setAllowSubstituteFlag(String flag) {
        this.allow_substitute_flag = flag;
    }

    public void setAllow_substitute_flag(String flag) {
        this.allow_substitute_flag = flag;
    }

    public void setRequest_category_ids(String request_category_ids) {
        this.request_category_ids = request_category_ids;
    }

    public String getRequest() {
        return request;
    }

    /**
     * 上课时间，如 "2024-05-01 18:30"
     */
    public String getLessonTime() {
        return join(date, from_time);
    }

    /**
     * 固定预约的每周上课时间，如 "Wednesday 18:30"
     */
    public String getFixFromTime() {
        // Gets the weekday name from DateUtil.getWeek for fixWeekIndex and joins it with the start
        // time.
        return join(DateUtil.getWeek(null, fixWeekIndex), from_time);
    }

    /**
     * 固定预约的首次上课时间
     */
    public String getFirstLessonTime() {
        // Gives the same text as getLessonTime, because for a fixed booking date holds the first
        // lesson date.
        return join(date, from_time);
    }

    private static String join(String a, String b) {
        // Null becomes an empty string and the space is always kept. For example, a null date with
        // "18:30" gives " 18:30".
        return (a == null ? "" : a) + " " + (b == null ? "" : b);
    }

    /**
     * 预约请求参数
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new LinkedHashMap<>();
        if (teacher != null) {
            // The teacher decides the parameter key as well as its value, so the key is not fixed
            // here.
            Teacher.IdBean idBean = teacher.getIdBeanUse();
            map.put(idBean.getKey(), idBean.getValue());
        }
        if (curriculum != null) {
            map.put("curriculum_id", String.valueOf(curriculum.getId()));
        }
        // A fixed booking sends the weekday index and a start date, while a one-off sends a single
        // date. A null date becomes an empty string, so the key is still present.
        if (fix) {
            map.put("day_of_week", String.valueOf(fixWeekIndex));
            map.put("start_date", date == null ? "" : date);
        } else {
            map.put("date", date == null ? "" : date);
        }
        map.put("time_from", from_time == null ? "" : from_time);
        // Always sent; it holds the point payment value unless another type was set.
        map.put("paid_by_id", String.valueOf(paid_by_id));
        // For example, ticket payment with ticket_log_id 0 sends no ticket_log_id, and point
        // payment never sends it even when it is set.
        if (isTicket() && ticket_log_id != 0) {
            map.put("ticket_log_id", String.valueOf(ticket_log_id));
        }
        // Optional text fields are left out when null or empty rather than sent blank.
        if (!TextUtils.isEmpty(allow_substitute_flag)) {
            map.put("allow_substitute_flag", allow_substitute_flag);
        }
        if (!TextUtils.isEmpty(request_category_ids)) {
            map.put("request_category_ids", request_category_ids);
        }
        if (!TextUtils.isEmpty(request)) {
            map.put("request", request);
        }
        return map;
    }
}
