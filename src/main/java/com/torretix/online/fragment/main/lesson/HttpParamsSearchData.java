/*
 * Carries the teacher-search filter to the results screen as a Parcelable. Callers fill it through
 * the setters. writeToParcel then writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is what the platform uses to rebuild the object on
 * the receiving side.
 */
package com.torretix.online.fragment.main.lesson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索老师的条件：所选课程、日期/星期、时间段和老师类型；作为 Parcelable 传给搜索结果页
 */
public class HttpParamsSearchData implements Parcelable {

    private String curriculum_code;
    private int curriculum_id;
    private String curriculum_name;
    private int curriculum_lesson_time_id;
    /**
     * date and week both travel as plain strings, and each is passed on exactly as the caller set
     * it.
     */
    private String date;
    private String week;
    private String time;
    /**
     * time and endTime are separate strings, and nothing here checks how they relate.
     */
    private String endTime;
    private String gender_ids;
    private String mode;
    private String points;
    private int fixWeekIndex;
    private boolean fix;
    private String aiRequirementUid;

    /**
     * Leaves every string null, every int 0 and fix false, so filters that were never set arrive
     * as those values.
     */
    public HttpParamsSearchData() {
    }

    /**
     * Reads must match writeToParcel exactly. Adding, removing or reordering a field on only one
     * side shifts every later value, for example reading an int where a string was written.
     */
    protected HttpParamsSearchData(Parcel in) {
        curriculum_code = in.readString();
        curriculum_id = in.readInt();
        curriculum_name = in.readString();
        curriculum_lesson_time_id = in.readInt();
        date = in.readString();
        week = in.readString();
        time = in.readString();
        endTime = in.readString();
        gender_ids = in.readString();
        mode = in.readString();
        points = in.readString();
        fixWeekIndex = in.readInt();
        // Any non-zero byte reads as true, and writeToParcel writes only 1 or 0.
        fix = in.readByte() != 0;
        aiRequirementUid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as null and read back as null.
        dest.writeString(curriculum_code);
        dest.writeInt(curriculum_id);
        dest.writeString(curriculum_name);
        dest.writeInt(curriculum_lesson_time_id);
        dest.writeString(date);
        dest.writeString(week);
        dest.writeString(time);
        dest.writeString(endTime);
        dest.writeString(gender_ids);
        dest.writeString(mode);
        dest.writeString(points);
        dest.writeInt(fixWeekIndex);
        dest.writeByte((byte) (fix ? 1 : 0));
        dest.writeString(aiRequirementUid);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so the content mask is 0.
        return 0;
    }

    /**
     * The platform calls createFromParcel when it unpacks the object from a Bundle or Intent, and
     * newArray when it needs an array of them.
     */
    public static final Creator<HttpParamsSearchData> CREATOR = new Creator<HttpParamsSearchData>() {
        @Override
        public HttpParamsSearchData createFromParcel(Parcel in) {
            return new HttpParamsSearchData(in);
        }

        @Override
        public HttpParamsSearchData[] newArray(int size) {
            return new HttpParamsSearchData[size];
        }
    };

    public String getCurriculum_code() {
        return curriculum_code;
    }

    public void setCurriculum_code(String curriculum_code) {
        this.curriculum_code = curriculum_code;
    }

    public int getCurriculum_id() {
        return curriculum_id;
    }

    public void setCurriculum_id(int curriculum_id) {
        this.curriculum_id = curriculum_id;
    }

    public String getCurriculum_name() {
        return curriculum_name;
    }

    public void setCurriculum_name(String curriculum_name) {
        this.curriculum_name = curriculum_name;
    }

    public int getCurriculum_lesson_time_id() {
        return curriculum_lesson_time_id;
    }

    public void setCurriculum_lesson_time_id(int curriculum_lesson_time_id) {
        this.curriculum_lesson_time_id = curriculum_lesson_time_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGender_ids() {
        return gender_ids;
    }

    public void setGender_ids(String gender_ids) {
        this.gender_ids = gender_ids;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getFixWeekIndex() {
        return fixWeekIndex;
    }

    public void setFixWeekIndex(int fixWeekIndex) {
        this.fixWeekIndex = fixWeekIndex;
    }

    public boolean getFix() {
        return fix;
    }

    public void setFix(boolean fix) {
        this.fix = fix;
    }

    public String getAiRequirementUid() {
        return aiRequirementUid;
    }

    public void setAiRequirementUid(String aiRequirementUid) {
        this.aiRequirementUid = aiRequirementUid;
    }
}
