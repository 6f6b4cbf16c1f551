/*
 * Holds one lesson record and turns its raw fields into UI decisions: which classroom-entry state
 * to show, countdown text, and whether cancelling, taking leave, previewing or reviewing is
 * allowed. Nested beans carry playback entries, exercise results and moment images. Most time
 * checks parse start_time and end_time through getTimestamp, with the pattern "yyyy-MM-dd HH:mm"
 * in the student's time zone, and compare the result in seconds against DateUtilKT's current
 * timestamp. status_id, incomplete_reason_id and the master lesson-time and cancel-reason tables
 * (looked up by time_id and cancel_reason_id) feed these rules. The static label maps are filled
 * by initLessonStatus, which the label getters call lazily when the maps are null.
 */
package com.torretix.online.bean.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torretix.online.CommonApp;
import com.torretix.online.R;
import com.torretix.online.bean.master.CancelReasonBean;
import com.torretix.online.bean.master.LessonTimeBean;
import com.torretix.online.bean.master.Master;
import com.torretix.online.utils.AppConfig;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.DateUtilKT;
import com.torretix.online.utils.SettingUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Besides the field accessors, the derived methods call one another heavily: showEnterClassroom
 * feeds finsh and the status label, and showTime feeds the preview checks.
 */
public class Lesson {

    private int id;
    private int student_id;
    private int teacher_id;
    private String start_date;
    private String start_time;
    private String end_time;
    /**
     * Key into the master lesson-time table; canReviewForTeacher and canStudentLeave read the
     * lesson length in minutes from the matching bean's getMins.
     */
    private int time_id;
    private String time_from;
    private String time_to;
    private String request;
    /**
     * Category ids are 1-based positions in the request_category string array, so id 1 maps to
     * index 0 in getRequestAndTagToString.
     */
    private List<Integer> request_category_ids;
    private int cancel_reason_id;
    private int incomplete_reason_id;
    private String reserved_by;
    private int reserved_by_id;
    private String reserved_time;
    private Object requested;
    private String requested_time;
    private Object substituted;
    private Object allow_substitute;
    private String substituted_time;
    private Object cancel_reason;
    private String canceled_time;
    private Object sent_reminder;
    private Object sent_reminder_time;
    private String one_to_one_or_group;
    private String status_name;
    /**
     * Values read by this class: 3 is not assessed, 4 completed, 5 late and 9 cancelled. Other
     * values fall through to the time-based checks.
     */
    private int status_id;
    private String incomplete_notes;
    private String can_cancel;
    private String can_playback;
    private String classroom_url;
    private String crm_moment_url;
    private String paid_by;
    private int result_id;
    private Assessment assessment;
    private String assessment_entered_time;
    private Teacher teacher;
    private Curriculum curriculum;
    private ExerciseDataBean exercise_data;
    private List<MomentBean> moments;
    private List<TalkPlaypathBean> talk_playpath;
    private List<XdyPlaypathBean> xdy_playpath;

    /**
     * Server-side 0/1 flags; canPreview and canPreviewLessonDetail require can_preview == 1, and
     * canGoReview requires can_post_review == 1.
     */
    private int can_preview;
    private int can_post_review;
    private int can_switch_curriculum;
    private int is_review;
    private String patrol_classroom_url;
    private int original_teacher_id;
    private String has_lesson_leave; //是否有请假
    private List<HuodePlaypath> huode_playpath; //回放链接
    private List<Curriculum> teacher_available_curiculums; //老师可用的课程
    /**
     * hasTeacherReview dereferences this object, so it must be set before the review checks run.
     */
    private TeacherReview teacher_review; //评价
    /**
     * Starts as "" and is compared against "1" in hasFtlReport; ftl_report_url is returned as-is
     * by getFtlReportUrl.
     */
    private String has_ftl_report = "";//是否有复盘报告
    private String ftl_report_url = "";//复盘报告URL

    /**
     * Keys are the string forms of showEnterClassroom codes, plus "10" for any incomplete reason
     * and "default" for unknown codes. mapDay is keyed "today", "yesterday" and "tomorrow" for
     * getDay.
     */
    public static Map<String, String> mapEnter;
    public static Map<String, String> mapDay;

    /**
     * 初始化状态，或者切换语言调用这个
     * @param context
     */
    public static void initLessonStatus(Context context) {
        // Both maps are replaced rather than cleared, so each call rebuilds the labels from the
        // given context's current language.
        mapEnter = new HashMap<>();
        mapDay = new HashMap<>();
        mapEnter.put("0", context.getString(R.string.VT_Home_NoClass));
        mapEnter.put("1", context.getString(R.string.VT_Home_NoClass));
        mapEnter.put("2", context.getString(R.string.VT_Home_OnClass));
        mapEnter.put("3", context.getString(R.string.VT_Home_HaveEnd));
        mapEnter.put("4", context.getString(R.string.VT_Home_HaveEnd));
        mapEnter.put("5", context.getString(R.string.VT_Home_HaveEnd));
        mapEnter.put("5", context.getString(R.string.VT_Home_HaveEnd));
        // Code 8 is the state of being within four minutes of the start, and code 9 is a cancelled
        // lesson.
        mapEnter.put("8", context.getString(R.string.VT_Home_FromClass));
        mapEnter.put("9", context.getString(R.string.VT_LearnRecord_Cancel));
        mapEnter.put("10", context.getString(R.string.VT_ClassDetail_Others));
        mapEnter.put("default", context.getString(R.string.VT_Home_HaveEnd));

        mapDay.put("tomorrow", context.getString(R.string.QQ_Tomorrow));
        mapDay.put("yesterday", context.getString(R.string.QQ_Yesterday));
        mapDay.put("today", context.getString(R.string.QQ_Today));
    }


    /**
     * One classroom-moment image entry; hasMoment only checks that the moments list is non-empty.
     */
    public static class MomentBean {

        private String image_file;

        public String getImage_file() {
            return image_file;
        }

        public void setImage_file(String image_file) {
            this.image_file = image_file;
        }
    }

    /**
     * 回放视频数量
     *
     * @return
     */
    private int getPlaypackSize() {
        // The xdy list takes precedence: the talk list is counted only when the xdy list is null
        // or empty, and huode entries are not counted. For example, xdy empty and talk holding 3
        // entries gives 3.
        List<XdyPlaypathBean> xdyPlaypath = getXdy_playpath();
        if (xdyPlaypath != null && xdyPlaypath.size() > 0) {
            return xdyPlaypath.size();
        }
        List<TalkPlaypathBean> talkPlaypath = getTalk_playpath();
        if (talkPlaypath != null && talkPlaypath.size() > 0) {
            return talkPlaypath.size();
        }

        return 0;
    }


    /**
     * Plain holder for one playback record; every value, including duration and size, is stored as
     * a String.
     */
    public static class TalkPlaypathBean {

        private String companyid;
        private String recordid;
        private String starttime;
        private String webhost;
        private String state;
        private String duration;
        private String serial;
        private String recordtitle;
        private String recordpath;
        private String size;
        private String playpath;
        private String https_playpath;

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getRecordid() {
            return recordid;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getWebhost() {
            return webhost;
        }

        public void setWebhost(String webhost) {
            this.webhost = webhost;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getRecordtitle() {
            return recordtitle;
        }

        public void setRecordtitle(String recordtitle) {
            this.recordtitle = recordtitle;
        }

        public String getRecordpath() {
            return recordpath;
        }

        public void setRecordpath(String recordpath) {
            this.recordpath = recordpath;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getPlaypath() {
            return playpath;
        }

        public void setPlaypath(String playpath) {
            this.playpath = playpath;
        }

        public String getHttps_playpath() {
            return https_playpath;
        }

        public void setHttps_playpath(String https_playpath) {
            this.https_playpath = https_playpath;
        }
    }

    /**
     * Playback entry consulted first by getPlaypackSize and exposed as a list that is never null
     * through getXdyPlaypath.
     */
    public static class XdyPlaypathBean {

        private String lesson_id;
        private String default_video_tool_provider;
        private String playpath;

        public String getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public String getDefault_video_tool_provider() {
            return default_video_tool_provider;
        }

        public void setDefault_video_tool_provider(String default_video_tool_provider) {
            this.default_video_tool_provider = default_video_tool_provider;
        }

        public String getPlaypath() {
            return playpath;
        }

        public void setPlaypath(String playpath) {
            this.playpath = playpath;
        }
    }

    /**
     * hasExam tests only exercise_page_count > 0; the per-page list is not inspected there.
     */
    public static class ExerciseDataBean {

        private int exercise_page_count;
        private int done_all_exercise;
        private List<ExercisePagesBean> exercise_pages;

        public int getExercise_page_count() {
            return exercise_page_count;
        }

        public void setExercise_page_count(int exercise_page_count) {
            this.exercise_page_count = exercise_page_count;
        }

        public int getDone_all_exercise() {
            return done_all_exercise;
        }

        public void setDone_all_exercise(int done_all_exercise) {
            this.done_all_exercise = done_all_exercise;
        }

        public List<ExercisePagesBean> getExercise_pages() {
            return exercise_pages;
        }

        public void setExercise_pages(List<ExercisePagesBean> exercise_pages) {
            this.exercise_pages = exercise_pages;
        }

        public static class ExercisePagesBean {
            private DoneExerciseBean done_exercise;
            private int page;

            public DoneExerciseBean getDone_exercise() {
                return done_exercise;
            }

            public void setDone_exercise(DoneExerciseBean done_exercise) {
                this.done_exercise = done_exercise;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            /**
             * score is kept as text and parsed on every icon request, so a null score throws
             * NullPointerException and non-numeric text throws NumberFormatException.
             */
            public static class DoneExerciseBean {
                private String id;
                private String score;
                private int page;

                public String getId() {
                    return id;
                }

                public int getSmallIcon() {
                    // Thresholds: a score below 0.7 gives the "commonly" icon, 0.7 up to but not
                    // including 1 gives "happy", and 1 or above gives "laugh". For example, "0.85"
                    // gives the happy icon.
                    return Double.parseDouble(getScore()) < 0.7 ?  R.drawable.exam_commonly_small : Double.parseDouble(getScore()) < 1 ? R.drawable.exam_happy_small: R.drawable.exam_laugh_small;
                }

                public int getIcon() {
                    // Same thresholds as getSmallIcon, but returns the full-size drawables.
                    return Double.parseDouble(getScore()) < 0.7 ?  R.drawable.exam_commonly : Double.parseDouble(getScore()) < 1 ? R.drawable.exam_happy: R.drawable.exam_laugh;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public int getPage() {
                    return page;
                }

                public void setPage(int page) {
                    this.page = page;
                }
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getTime_id() {
        return time_id;
    }

    public void setTime_id(int time_id) {
        this.time_id = time_id;
    }

    public String getTime_from() {
        return time_from;
    }

    public void setTime_from(String time_from) {
        this.time_from = time_from;
    }

    public String getTime_to() {
        return time_to;
    }

    public void setTime_to(String time_to) {
        this.time_to = time_to;
    }

    /**
     * A null request is stored back as "", and an empty request is shown as "-" so the UI never
     * displays a blank value.
     */
    public String getRequest() {
        if (request == null) {
            request = "";
        }
        if (request.equals("") || request.length() < 1) {
            return "-";
        }
        return request;
    }

    /**
     * Builds a comma-joined list of category labels from request_category_ids, then appends the
     * free-text request. For example, ids [1,3] with labels A, B, C and request "hi" give
     * "A,C,hi". Ids larger than the array length are skipped.
     */
    public String getRequestAndTagToString() {
        if (request == null) {
            request = "";
        }
        String tags = "";
        for (int i = 0; i < getRequest_category_ids().size(); i++) {
            int categoryId = getRequest_category_ids().get(i);
            if (categoryId <= ResUtils.getResources().getStringArray(R.array.request_category).length) {
                String requestCategory = ResUtils.getResources().getStringArray(R.array.request_category)[categoryId - 1];
                tags += requestCategory;
                if (i != getRequest_category_ids().size() - 1) {
                    tags += ",";
                }
            }
        }
        // Three outcomes: no tags and no text gives "-"; both present are joined with a comma;
        // otherwise whichever one exists is returned alone.
        if (tags.length() < 1 && request.length() < 1) {
            tags = "-";
        } else if (tags.length() >= 1 && request.length() >= 1) {
            tags += ",";
            tags += request;
        } else {
            tags += request;
        }

        return tags;
    }

    /**
     * Unlike getRequest, an empty request stays "" here instead of becoming "-".
     */
    public String getRequestForMaster() {
        if (request == null) {
            request = "";
        }
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    /**
     * The empty list is stored in the field, so callers can iterate or add without null checks and
     * any additions persist.
     */
    public List<Integer> getRequest_category_ids() {
        if (request_category_ids == null) {
            request_category_ids = new ArrayList<>();
        }
        return request_category_ids;
    }

    public void setRequest_category_ids(List<Integer> request_category_ids) {
        this.request_category_ids = request_category_ids;
    }

    public int getCancel_reason_id() {
        return cancel_reason_id;
    }

    public void setCancel_reason_id(int cancel_reason_id) {
        this.cancel_reason_id = cancel_reason_id;
    }

    public int getIncomplete_reason_id() {
        return incomplete_reason_id;
    }

    public void setIncomplete_reason_id(int incomplete_reason_id) {
        this.incomplete_reason_id = incomplete_reason_id;
    }


    public String getReserved_by() {
        return reserved_by;
    }

    public void setReserved_by(String reserved_by) {
        this.reserved_by = reserved_by;
    }

    public int getReserved_by_id() {
        return reserved_by_id;
    }

    public void setReserved_by_id(int reserved_by_id) {
        this.reserved_by_id = reserved_by_id;
    }

    public String getReserved_time() {
        return reserved_time;
    }

    public void setReserved_time(String reserved_time) {
        this.reserved_time = reserved_time;
    }

    public Object getRequested() {
        return requested;
    }

    public void setRequested(Object requested) {
        this.requested = requested;
    }

    public String getRequested_time() {
        return requested_time;
    }

    public void setRequested_time(String requested_time) {
        this.requested_time = requested_time;
    }

    public Object getSubstituted() {
        return substituted;
    }

    public void setSubstituted(Object substituted) {
        this.substituted = substituted;
    }

    public Object getAllow_substitute() {
        return allow_substitute;
    }

    public void setAllow_substitute(Object allow_substitute) {
        this.allow_substitute = allow_substitute;
    }

    public String getSubstituted_time() {
        return substituted_time;
    }

    public void setSubstituted_time(String substituted_time) {
        this.substituted_time = substituted_time;
    }

    public Object getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(Object cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    /**
     * Trims a value longer than 16 characters to its first 16, so "yyyy-MM-dd HH:mm:ss" becomes
     * "yyyy-MM-dd HH:mm". canceled_time must be non-null because isEmpty is called on it.
     */
    public String getCanceled_time() {
        if (!canceled_time.isEmpty()) {
            if (canceled_time.length() >= 16) {
                return canceled_time.substring(0, 16);
            }
        }

        return canceled_time;
    }

    /**
     * Produces "<cancel-time label>:<trimmed time>" and appends ",<reason>" only when
     * cancel_reason is non-null, using the reason's string form.
     */
    public String getCancelTimeAndReasonStr() {
        Object cancelReason = getCancel_reason();
        String cancelReasonStr = "";
        if (cancelReason != null) {
            cancelReasonStr = "," + cancelReason;
        }

        String timeStr = ResUtils.getString(R.string.VT_Lesson_Cancel_Time) + ":" + getCanceled_time() + cancelReasonStr;

        return timeStr;
    }

    public void setCanceled_time(String canceled_time) {
        this.canceled_time = canceled_time;
    }

    public Object getSent_reminder() {
        return sent_reminder;
    }

    public void setSent_reminder(Object sent_reminder) {
        this.sent_reminder = sent_reminder;
    }

    public Object getSent_reminder_time() {
        return sent_reminder_time;
    }

    public void setSent_reminder_time(Object sent_reminder_time) {
        this.sent_reminder_time = sent_reminder_time;
    }

    public String getOne_to_one_or_group() {
        return one_to_one_or_group;
    }

    public void setOne_to_one_or_group(String one_to_one_or_group) {
        this.one_to_one_or_group = one_to_one_or_group;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getIncomplete_notes() {
        return incomplete_notes;
    }

    public void setIncomplete_notes(String incomplete_notes) {
        this.incomplete_notes = incomplete_notes;
    }

    public String getCan_cancel() {
        return can_cancel;
    }

    /**
     * Cancellation is refused for statuses 4, 5, 9 and 3, whatever the time.
     */
    public boolean canCancelForTime() {
        if (4 == getStatus_id()) {
            //课程完成 不能取消
            return false;
        } else if (5 == getStatus_id()) {
            //迟到 不能取消
            return false;
        } else if (9 == getStatus_id()) {
            //已取消 不能取消
            return false;
        } else if (3 == getStatus_id()) {
            //未评估 不能取消
            return false;
        }
        try {
            long nowTimestamp = DateUtilKT.INSTANCE.getNowTimestamp(); //系统时间

            long startTimestamp = getTimestamp(getStart_time());//开始时间
            long endTimestamp = getTimestamp(getEnd_time());//下课时间

            // Timestamps are in seconds, so the start must be more than 301 s away. At start minus
            // 360 s this returns true; at start minus 300 s it returns false. Any parse or clock
            // failure is caught and gives false.
            if (startTimestamp - nowTimestamp > 5 * 60 + 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setCan_cancel(String can_cancel) {
        this.can_cancel = can_cancel;
    }

    public String getPaid_by() {
        return paid_by;
    }

    public void setPaid_by(String paid_by) {
        this.paid_by = paid_by;
    }

    /**
     * 学生是否可去评价老师
     * @return
     */
    public boolean canGoReview() {
        // All four conditions must hold: there is no teacher review yet, the server flag is 1, the
        // lesson is not cancelled, and the app is not running as the school site.
        if(noTeacherReview() && can_post_review == 1 && isNotCancel() && !AppConfig.INSTANCE.isSCHOOLSite()){
            return true;
        }else {
            return false;
        }
    }


    /**
     * 是否可预习
     *
     * @return
     */
    public boolean canPreview() {
        // isTimeBefore15Min is true only when showTime(15) is empty. That happens when the start
        // is 15 minutes or more away, after the lesson ends, or when parsing fails. The server
        // flag is checked after that.
        if (!isTimeBefore15Min()) {
            return false;
        }
        return can_preview == 1;//由服务器控制
    }


    /**
     * 是否可预览课程详情
     * @return
     */
    public boolean canPreviewLessonDetail() {
        // Detail preview is blocked while showTime(4) yields text, meaning the lesson is within 4
        // minutes of starting or in progress.
        if (!showTimeBefor4Mins().isEmpty()) {
            return false;
        }
        return can_preview == 1;//由服务器控制
    }

    /**
     * 课程快结束到下课后15分钟内可以评价老师
     * @return
     */
    public boolean canReviewForTeacher() {
        // The review window opens 5 minutes before the lesson's scheduled length runs out and
        // closes 15 minutes after end_time. For a 25-minute lesson starting at S, the window runs
        // from S+20 min to end+15 min. Any exception, including a failed master-table lookup,
        // returns false.
        try {
            DateFormat format= new SimpleDateFormat("yyyy-MM-dd HH:mm");
            format.setTimeZone(TimeZone.getTimeZone(SettingUtils.getStudent().getTime_zone()));
            long nowTimestamp = DateUtilKT.INSTANCE.getNowTimestamp(); //系统时间

            long startTimestamp = getTimestamp(getStart_time());//开始时间
            // The master bean is cast to LessonTimeBean, and its minute string is parsed. A
            // non-numeric value throws and is caught below.
            int mins = Integer.parseInt(((LessonTimeBean)Master.INSTANCE.getMasterLessonTime().getIdToBean(time_id)).getMins()) - 5;
            startTimestamp += mins * 60;

            // Parsed with the same pattern and time zone as getTimestamp, so the start and end
            // values are comparable seconds.
            long endTimestamp = DateUtils.string2Millis(getEnd_time(), format) / 1000;//下课时间
            endTimestamp += 15 * 60;//下课后15分钟内可以评价

            if(startTimestamp > nowTimestamp){
                return false;
            }

            // The check against the window start is strict, so at exactly the window opening this
            // still returns false.
            if(endTimestamp >= nowTimestamp){
                if(nowTimestamp > startTimestamp){
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
        return false;
    }

    /**
     * FTL课程在下课前可显示进入教室
     * @return
     */
    public boolean canShowFtlLessonEnterClassroom() {
        // Requires curriculum to be set, because getCurriculum() is dereferenced outside any try
        // block. After end_time this returns false whatever the curriculum.
        long endTimestamp = getTimestamp(getEnd_time());//下课时间
        long nowTimestamp = DateUtilKT.INSTANCE.getNowTimestamp(); //系统时间

        if(endTimestamp < nowTimestamp){
            return false;
        }

        return getCurriculum().is_ftl() == 1;
    }

    /**
     * 是否可请假，上课前5分钟
     *
     * @return
     */
    public boolean canStudentLeave() {
        // The status gate is identical to canCancelForTime, and the time tests complement it:
        // cancelling needs the start more than 301 s away, while leave needs it less than 301 s
        // away. At exactly 301 s, neither method returns true.
        if (4 == getStatus_id()) {
            //课程完成 不能请假
            return false;
        } else if (5 == getStatus_id()) {
            //迟到 不能请假
            return false;
        } else if (9 == getStatus_id()) {
            //已取消 不能请假
            return false;
        } else if (3 == getStatus_id()) {
            //未评估 不能请假
            return false;
        }
        try {
            long nowTimestamp = DateUtilKT.INSTANCE.getNowTimestamp(); //系统时间

            long startTimestamp = getTimestamp(getStart_time());//开始时间
            long endTimestamp = getTimestamp(getEnd_time());//下课时间

            // `s` is the start plus the lesson length from the master lesson-time table minus 5
            // minutes, minus now. For example, a 25-minute entry gives 20 minutes after the start.
            // Leave is allowed only when the start is less than 301 s away, or has already
            // passed, and `s` is still positive.
            int mins = Integer.parseInt(Master.INSTANCE.getMasterLessonTime().getIdToBean(time_id).getMins()) - 5;
            Long s = startTimestamp + mins * 60 - nowTimestamp;
            if (5 * 60 + 1 > startTimestamp - nowTimestamp && s > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否可查看评估表
     *
     * @return
     */
    public boolean canShowAssessment() {
        // Assessment visibility follows the classroom state from finsh, not isFinish, which
        // applies the stricter isCanReviewStatus rule.
        return finsh();
    }

    /**
     * 是否完成 上课状态
     *
     * @return
     */
    public boolean finsh() {
        // Returns true for codes 3, 4 and 5, and for any other code outside the listed set. Codes
        // 0, 1, 2, 8 and 9 count as not finished.
        int status = showEnterClassroom();
        if (status == 0
                || status == 1
                || status == 2
                || status == 8
                || status == 9) {
            return false;
        }
        return true;
    }


    /**
     * FTL报告
     * @return
     */
    public boolean hasFtlReport() {
        // A report requires a non-null FTL curriculum, and then either has_ftl_report == "1" or
        // this lesson's id matching the report lesson id held in AppConfig.
        if (curriculum == null) return false;
        if (isNotFtl()) return false;
        if("1".equals(has_ftl_report) || AppConfig.INSTANCE.getFtlReportLessonId() == id){
            return true;
        }

        return false;
    }

    /** 是否可以查看 Exam
     * @return
     */
    public boolean hasExam() {
        // Missing exercise data means no exam; otherwise at least one exercise page is required.
        if(getExercise_data() == null){
            return false;
        }
        return getExercise_data().getExercise_page_count() > 0;
    }



    /**
     * 是否可查看课堂纪实moment
     *
     * @return
     */
    public boolean hasMoment() {
        return moments != null && moments.size() > 0;
    }

    /**
     * 是否有回放视频
     *
     * @return
     */
    public boolean hasPlaypack() {
        // Both the server's "1" playback flag and a non-zero playback count from getPlaypackSize
        // are required. "1".equals tolerates a null flag.
        if (!"1".equals(getCan_playback())) {
            return false;
        }
        return getPlaypackSize() != 0;
    }


    public String getCan_playback() {
        return can_playback;
    }

    public void setCan_playback(String can_playback) {
        this.can_playback = can_playback;
    }

    public String getClassroom_url() {
        return classroom_url;
    }

    public void setClassroom_url(String classroom_url) {
        this.classroom_url = classroom_url;
    }

    public String getCrm_moment_url() {
        return crm_moment_url;
    }

    public void setCrm_moment_url(String crm_moment_url) {
        this.crm_moment_url = crm_moment_url;
    }

    public int getResult_id() {
        return result_id;
    }

    public void setResult_id(int result_id) {
        this.result_id = result_id;
    }

    public Assessment getAssessment() {
        return assessment;
    }

    public void setAssessment(Assessment assessment) {
        this.assessment = assessment;
    }

    public String getAssessment_entered_time() {
        return assessment_entered_time;
    }

    public void setAssessment_entered_time(String assessment_entered_time) {
        this.assessment_entered_time = assessment_entered_time;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    /**
     * Returns a fresh empty list when the field is null or empty. That list is not stored, so
     * adding to it does not change the lesson.
     */
    public List<XdyPlaypathBean> getXdyPlaypath() {
        List<XdyPlaypathBean> xdyPlaypath = getXdy_playpath();
        if (xdyPlaypath == null || xdyPlaypath.size() <= 0) {
            return new ArrayList<>();
        }
        return xdyPlaypath;
    }

    public List<XdyPlaypathBean> getXdy_playpath() {
        return xdy_playpath;
    }

    public void setXdy_playpath(List<XdyPlaypathBean> xdy_playpath) {
        this.xdy_playpath = xdy_playpath;
    }

    public Curriculum getCurriculum() {
        return curriculum;
    }

    /**
     * Returns a boxed Boolean derived from isFtl, which never yields null here.
     */
    public Boolean isNotFtl() {
        return !isFtl();
    }

    /**
     * A missing curriculum counts as non-FTL; otherwise the curriculum's is_ftl flag must equal 1.
     */
    public Boolean isFtl() {
        boolean is_ftl = false;
        if (curriculum != null) {
            is_ftl = curriculum.is_ftl() == 1;
        }
        return is_ftl;
    }

    public void setCurriculum(Curriculum curriculum) {
        this.curriculum = curriculum;
    }

    public ExerciseDataBean getExercise_data() {
        return exercise_data;
    }

    public void setExercise_data(ExerciseDataBean exercise_data) {
        this.exercise_data = exercise_data;
    }

    public List<MomentBean> getMoments() {
        return moments;
    }

    public void setMoments(List<MomentBean> moments) {
        this.moments = moments;
    }

    public List<TalkPlaypathBean> getTalk_playpath() {
        return talk_playpath;
    }

    public void setTalk_playpath(List<TalkPlaypathBean> talk_playpath) {
        this.talk_playpath = talk_playpath;
    }


    /**
     * Parses "yyyy-MM-dd HH:mm" in the student's configured time zone and converts milliseconds to
     * epoch seconds. For example, "yyyy-MM-dd 10:30" becomes the seconds of 10:30 in that zone. A
     * new formatter is built per call, and SettingUtils.getStudent() must be available.
     */
    public long getTimestamp(String times) {
        DateFormat format= new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone(SettingUtils.getStudent().getTime_zone()));

        return DateUtils.string2Millis(times, format) / 1000;
    }

    public void setHuode_playpath(List<HuodePlaypath> huode_playpath) {
        this.huode_playpath = huode_playpath;
    }

    public List<HuodePlaypath> getHuode_playpath() {
        return huode_playpath;
    }

    public String getPatrol_classroom_url() {
        return patrol_classroom_url;
    }

    public void setPatrol_classroom_url(String patrol_classroom_url) {
        this.patrol_classroom_url = patrol_classroom_url;
    }

    public String getHas_lesson_leave() {
        return has_lesson_leave;
    }

    public void setHas_lesson_leave(String has_lesson_leave) {
        this.has_lesson_leave = has_lesson_leave;
    }

    /**
     * Compares start_date with the given date after DateUtil.getStringDateShort normalises it. A
     * difference of 0 gives the localized "today" label, -1 gives "yesterday" and 1 gives
     * "tomorrow"; any other value leaves the raw start_date. A thrown exception is swallowed and
     * also returns start_date.
     */
    public String getDay(String date){
        if (mapDay == null) {
            initLessonStatus(CommonApp.getInstance());
        }
        String result = getStart_date();

        try {
            long days = DateUtil.getDays(getStart_date(), DateUtil.getStringDateShort(date));
            if(days == 0){
                result = mapDay.get("today");
            }else if(days == -1){
                result = mapDay.get("yesterday");
            }else if(days == 1){
                result = mapDay.get("tomorrow");
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * A non-static inner class with public fields, so constructing one in code needs an enclosing
     * Lesson instance.
     */
    public class HuodePlaypath{
        public String fullViewReplayUrl;
        public String id;
        public int recordStatus;
        public int sourceType;
        public String playpath;
        public String startTime;
        public String stopTime;
        public String videoId;
        public String liveId;
    }


    /**
     * The assessment sheet is available only for non-cancelled lessons with status 3 or 4 that
     * also have a teacher review.
     */
    public boolean isCanReviewStatus(){
        if(isCancel()){
            return false;
        }
        //status=4课程完成，3没有评估,且有老师评价，才有评估表
        if(isNoAssessment() || isCompleted()){
            if(hasTeacherReview()){
                return true;
            }
        }

        return false;

    }

    /**
     * 老师是否已评价
     * @return
     */
    public boolean hasTeacherReview() {
        // A review counts as present when its id is non-zero; a null teacher_review throws here.
        return getTeacher_review().getId() != 0;
    }
    public boolean noTeacherReview(){
        return !hasTeacherReview();
    }

    /**
     * 进入教室的状态
     *
     * @return
     */
    public int showEnterClassroom() {
        // Stored statuses 4, 5, 9 and 3 are returned directly. FTL lessons report 2 (in class)
        // whatever the time. Otherwise the result is 1 when the start is more than 241 s away, 8
        // when it is 1 to 240 s away, 2 while before end_time, and 3 after it. A start 180 s away
        // gives 8. An exception, such as a null curriculum, or now equal to end_time falls through
        // to 0.
        try {
            if (4 == getStatus_id()) {
                //课程完成
                return 4;
            } else if (5 == getStatus_id()) {
                //迟到
                return 5;
            } else if (9 == getStatus_id()) {
                //已取消
                return 9;
            } else if (3 == getStatus_id()) {
                //未评估
                return 3;
            }

            if (1 == getCurriculum().is_ftl()) {
                return 2;
            }

            long nowTimestamp = DateUtilKT.INSTANCE.getNowTimestamp(); //系统时间

            long startTimestamp = getTimestamp(getStart_time());//开始时间
            long endTimestamp = getTimestamp(getEnd_time());//下课时间

            if (startTimestamp - nowTimestamp > 241) {//4mins
                return 1;
            } else if (startTimestamp - nowTimestamp > 0 && startTimestamp - nowTimestamp < 241) {
                //4分钟内
                return 8;
            } else if (endTimestamp > nowTimestamp) {
                //on class
                return 2;
            } else if (endTimestamp < nowTimestamp) {
                return 3;
            }
        } catch (Exception e) {
        }

        return 0;
    }

    public String getEnterClassroomStatusStringRes() {
        if (mapEnter == null) {
            initLessonStatus(CommonApp.getInstance());
        }
        // Any incomplete reason overrides the time-based state and shows the "others" label.
        if (getIncomplete_reason_id() != 0) {
            return mapEnter.get("10");
        }
        // Codes 0 and 1 share the "no class" label, and codes 3, 4 and 5 share the "ended" label.
        // Unknown codes use "default".
        switch (showEnterClassroom()) {
            case 0:
                return mapEnter.get("0");
            case 1:
                return mapEnter.get("1");
            case 2:
                return mapEnter.get("2");
            case 3:
                return mapEnter.get("3");
            case 4:
                return mapEnter.get("4");
            case 5:
                return mapEnter.get("5");
            case 8:
                return mapEnter.get("8");
            case 9:
                return mapEnter.get("9");
            default:
                return mapEnter.get("default");
        }
    }

    /**
     * 上课前15分钟内的倒计时
     * @return
     */
    public String showTime() {
        // Shortcut using a 15-minute countdown window.
        return showTime(15);
    }

    public String showTime2(int mins) {
        try {
            // This variant reads the clock from `DateUtils.getNowMills()` instead of `DateUtilKT`. It parses
            // with its own formatter, so its output can differ from `showTime` if the two clocks
            // disagree.
            long nowTimestamp = DateUtils.getNowMills() / 1000; //系统时间
            DateFormat format= new SimpleDateFormat("yyyy-MM-dd HH:mm");
            format.setTimeZone(TimeZone.getTimeZone(SettingUtils.getStudent().getTime_zone()));
            long startTimestamp = DateUtils.string2Millis(getStart_time(), format) / 1000;//开始时间
            long endTimestamp = DateUtils.string2Millis(getEnd_time(), format) / 1000;//下课时间

            long do1 = startTimestamp - nowTimestamp;
            long do2 = endTimestamp - nowTimestamp;
            // Before the start and within mins minutes, this returns the remaining time as mm:ss.
            // From the start until end_time, it returns the elapsed time instead.
            if (1 <= do1 && do1 < mins * 60) {
                long m = do1 / 60;
                long s = do1 % 60;
                return String.format("%02d:%02d", m, s);
            } else if (do1 <= 0 && do2 > 0) {
                long s = nowTimestamp - startTimestamp;
                long m = s / 60;
                long result = s % 60;

                return String.format("%02d:%02d", m, result);
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Alias of showTime() with the same 15-minute window.
     */
    public String showTimeBefor15Mins() {
        return showTime(15);
    }
    /**
     * Used by canPreviewLessonDetail; it is non-empty only within 4 minutes before the start or
     * during the lesson.
     */
    public String showTimeBefor4Mins() {
        return showTime(4);
    }
    /**  取消或未完成状态的文字
     * @return
     */
    public String statusStringForCancelOrIncomplete(){
        // Priority order: cancelled, then absent (incomplete reason 3), then the generic "others"
        // label for any other incomplete reason. Returns "" when the lesson is neither.
        if(isIncompleteOrCancel()){
            if(isCancel()){
                return ResUtils.getString(R.string.VT_LearnRecord_Cancel);
            }else if(isStudentAbsent()){
                return ResUtils.getString(R.string.VT_LearnRecord_Truant);
            }else {
                return ResUtils.getString(R.string.VT_ClassDetail_Others);
            }
        }
        return "";
    }

    /**
     * @param mins 多少分钟内
     * @return
     */
    @SuppressLint("DefaultLocale")
    public String showTime(int mins) {
        // With a 15-minute window and a start 125 s away, this gives "02:05". At 75 s after the
        // start, it gives "01:15". Minutes are not capped at two digits, so 90 minutes elapsed
        // gives "90:00". It returns "" when the start is at least mins*60 s away, after the end,
        // or when parsing fails.
        try {
            long nowTimestamp = DateUtilKT.INSTANCE.getNowTimestamp(); //系统时间

            long startTimestamp = getTimestamp(getStart_time());//开始时间
            long endTimestamp = getTimestamp(getEnd_time());//下课时间

            long do1 = startTimestamp - nowTimestamp;
            long do2 = endTimestamp - nowTimestamp;
            if (1 <= do1 && do1 < mins * 60) {
                long m = do1 / 60;
                long s = do1 % 60;
                return String.format("%02d:%02d", m, s);
            } else if (do1 <= 0 && do2 > 0) {
                long s = nowTimestamp - startTimestamp;
                long m = s / 60;
                long result = s % 60;

                return String.format("%02d:%02d", m, result);
            }
        } catch (Exception e) {
        }
        return "";
    }

    public boolean isTimeBefore15Min() {
        // True both when the lesson is far off and when it has already ended, because showTime
        // yields "" in both cases.
        return showTime(15).isEmpty();
    }

    /**
     * 是否为未完成或取消
     * @return
     */
    public boolean isIncompleteOrCancel(){
        return isIncomplete() || isCancel();
    }
    public boolean isIncomplete(){
        // Any non-zero incomplete reason marks the lesson incomplete, whatever status_id holds.
        return getIncomplete_reason_id() != 0;
    }
    /**
     * 取消
     * @return
     */
    public boolean isCancel(){
        return 9 == getStatus_id();
    }
    public boolean isNotCancel(){
        return !isCancel();
    }
    public boolean reserved_by_fixed_and_paid_by_pending(){
        // reserved_by and paid_by must be non-null, because equals is called on them directly.
        return getReserved_by().equals("fixed") && getPaid_by().equals("pending");
    }
    public boolean isCompleted(){
        // Status 4 is completed. isNoAssessment below checks status 3; both are the states in
        // which isCanReviewStatus allows the assessment sheet.
        return 4 == getStatus_id();
    }
    /**
     * 没有评估
     * @return
     */
    public boolean isNoAssessment(){
        return 3 == getStatus_id();
    }
    /**
     * 旷课
     * @return
     */
    public boolean isStudentAbsent(){
        return 3 == getIncomplete_reason_id();
    }

    /**
     * 是否为学生取消
     * @return
     */
    public boolean isStudentCancel(){
        if(!isCancel()){
            return false;
        }
        // Looks up the cancel reason bean in the master table by cancel_reason_id and casts it.
        // Whether the student cancelled is taken from that bean's alert-to-student flag.
        CancelReasonBean reasonBean = (CancelReasonBean) Master.INSTANCE.getMasterCancelReason().getIdToBean(getCancel_reason_id());
        return reasonBean.isAlertToStudent();
    }
    /**
     * 是否可查看评估表
     * @return
     */
    public boolean isFinish(){
        // Same result as isCanReviewStatus; it is not tied to finsh.
        return isCanReviewStatus();
    }



    public TeacherReview getTeacher_review() {
        return teacher_review;
    }

    public void setTeacher_review(TeacherReview teacher_review) {
        this.teacher_review = teacher_review;
    }

    public List<Curriculum> getTeacher_available_curiculums() {
        return teacher_available_curiculums;
    }

    public void setTeacher_available_curiculums(List<Curriculum> teacher_available_curiculums) {
        this.teacher_available_curiculums = teacher_available_curiculums;
    }

    public String getFtlReportUrl() {
        return ftl_report_url;
    }
    public String getStart_end_time(){
        // Joins start_date and the time range, as in "<start_date> 10:00-10:25". A null part
        // appears as the text "null" through string concatenation.
        return start_date + " " + time_from + "-" + time_to;
    }

    public int getCan_post_review() {
        return can_post_review;
    }

    public void setCan_post_review(int can_post_review) {
        this.can_post_review = can_post_review;
    }

    public int getIs_review() {
        return is_review;
    }

    public void setIs_review(int is_review) {
        this.is_review = is_review;
    }

    public int getCan_switch_curriculum() {
        return can_switch_curriculum;
    }

    public void setCan_switch_curriculum(int can_switch_curriculum) {
        this.can_switch_curriculum = can_switch_curriculum;
    }

    public int getOriginal_teacher_id() {
        return original_teacher_id;
    }

    public void setOriginal_teacher_id(int original_teacher_id) {
        this.original_teacher_id = original_teacher_id;
    }

    public float getTeacherReviewStartNum(){
        // Returns the review's rating when a review with a non-zero id exists, otherwise 0.
        return getTeacher_review()!= null && hasTeacherReview() ? getTeacher_review().getRating_num() : 0;
    }

    public String getTimeFromTo(){
        // Range text only, without the date; see getStart_end_time for the dated form.
        return getTime_from() + "-" +getTime_to();
    }
}
