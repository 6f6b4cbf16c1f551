/*
 * Caches the schedule in static fields: the last ApiCanReserveData reply, a flat list of its
 * lessons, and the time in seconds when the reply was stored. setReserveData stamps the time,
 * keeps the reply and rebuilds the list from every scheduled date; addLessonList and
 * removeLessonList then edit that same list in place without touching the stamp, and isOverTime
 * compares the stamp with the clock.
 */
package com.torretix.online.common;

import com.torretix.online.bean.ApiCanReserveData;
import com.torretix.online.bean.model.Lesson;
import com.xuexiang.xutil.data.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyScheduleData {
    // 缓存我的日程数据
   static ApiCanReserveData reserveData;
   static List<Lesson> lessonList = new ArrayList<>();

   // 记录缓存生成的时间戳记
   static Long timestamp = Long.valueOf(0);


    public static List setReserveData(ApiCanReserveData reserveData) {
        MyScheduleData.timestamp = DateUtils.getNowMills() / 1000;
        MyScheduleData.reserveData = reserveData;
        return SetScheduleLisData(reserveData);
    }

    // 判断缓存是否过期
    public static boolean isOverTime(int minutes){
        Long b = DateUtils.getNowMills() / 1000;

        Long c = b-timestamp;
        // Stored at 1000 s with minutes 5, a check at 1299 s gives 299 < 300 and is still fresh,
        // while 1300 s is over time; before any setReserveData the stamp is 0, so the cache counts
        // as over time.
        if (c >= minutes * 60){
            return true;
        }else {
            return false;
        }
    }
    public static boolean notOverTime(int minutes){
        return !isOverTime(minutes);
    }


   // 从 ApiCanReserveData 转换成 list
   private static List SetScheduleLisData(ApiCanReserveData data) {
       // A null reply returns null and leaves the old lesson list, though the stamp and reply were
       // already replaced.
       if (data == null) return null;

       List<ApiCanReserveData.CurrentScheduledDatesBean> currentScheduledDates = data.getCurrentScheduledDates();
       // 重置缓存数据
       lessonList = new ArrayList<>();
       if(currentScheduledDates.size()>0){
           for( ApiCanReserveData.CurrentScheduledDatesBean obj :currentScheduledDates){
              List lesson = obj.getLessons();
              if(lesson.size()>0){
                  lessonList.addAll(obj.getLessons());
              }
           }
       }
       setLessonList(lessonList);
       return lessonList;
   }

    // 添加预约课到课程list并缓存
    public static  List<Lesson> addLessonList(Lesson lesson){
        lessonList.add(lesson);
        return  lessonList;
    }

    // 从课程list中删除预约课程
    public static  List<Lesson> removeLessonList(Lesson lesson){
        // 查询出需要删除的 课程
        Lesson cancelLesson =null;
        for(Lesson e :lessonList){
            // Lessons match by start_time alone; if several share it, the last one found is
            // removed.
            if (e.getStart_time().equals(lesson.getStart_time())){
                cancelLesson = e;
            }
        }
        lessonList.remove(cancelLesson);
        return  lessonList;
    }

    public static List<Lesson> getLessonList() {
        return lessonList;
    }

    public static void setLessonList(List<Lesson> lessonList) {
        MyScheduleData.lessonList = lessonList;
    }

    public static ApiCanReserveData getReserveData() {
        return reserveData;
    }
}
