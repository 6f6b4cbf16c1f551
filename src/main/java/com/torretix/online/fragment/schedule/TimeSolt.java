/*
 * Holds one selectable time slot with a name, a label and a checked flag, and turns a range of
 * half-hour slot indices into clock strings. The constructor builds that list through
 * time_from_to, and setList_time can replace it later.
 */
package com.torretix.online.fragment.schedule;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

public class TimeSolt {
    private String name;
    private String solt;
    private boolean check;

    private final int from,to;

    private List<String> listTime;

    public TimeSolt(String name, String solt, boolean check, int from, int to, int lesson_time_id) {
        this.name = name;
        this.solt = solt;
        this.check = check;
        this.from = from;
        this.to = to;
        time_from_to(from,to,lesson_time_id);
    }

    public List<String> getList_time() {
        return listTime;
    }

    public String getName() {
        return name;
    }

    public String getSolt() {
        return solt;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setList_time(List<String> list_time) {
        this.listTime = list_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSolt(String solt) {
        this.solt = solt;
    }

    @SuppressLint("DefaultLocale")
    public void time_from_to(int from, int to, int lesson_time_id) {

        listTime = new ArrayList<>();
        String from_str;


        // Indices are half-hour steps from midnight and to is exclusive; for example from 46 to 50
        // with a lesson id other than 60 gives 23:00, 23:30, 00:00 and 00:30.
        for(int i = from; i < to; i++){
            int time = i;
            // Indices above 48 wrap into the next day, so 49 becomes 1, which is shown as 00:30.
            if(i > 48){
                time = time - 48;
            }
            int hour=time/2 ;

            // Index 48 itself is not wrapped and gives hour 24, which is shown as 00.
            if(hour == 24)hour = 0;


            // 60 分钟课程只保留整点
            if( lesson_time_id == 60){
                // With id 60 only even indices survive, so 46 to 50 gives 23:00 and 00:00.
                if(time % 2 == 0)
                    listTime.add(String.format("%02d:00",hour));
            }else{
                from_str = String.format("%02d:%02d",hour,(time % 2) * 30);
                listTime.add(from_str);
            }
        }
        setList_time(listTime);
    }
}
