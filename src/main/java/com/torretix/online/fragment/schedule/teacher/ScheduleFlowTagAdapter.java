/*
 * Draws time tags for one day of a teacher schedule, combining the day's slots with two extra
 * sources. The first source is reserved "date time" strings given through setReserveLesson. The
 * second is lesson start times given through setListLesson. convert looks only at slots of the
 * same date, and the first slot whose start equals the tag decides its state. A booked or reserved
 * slot is marked orange first, and then its closed or reservable flag sets grey, selectable (tag
 * 0) or struck-through. A tag with no slot turns orange when it matches a lesson start time, and
 * grey otherwise. All styling helpers go through removeClick, which stores tag 1 and drops the
 * click listeners before each helper changes colour, enabled state or paint flags.
 */
package com.torretix.online.fragment.schedule.teacher;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torretix.online.R;
import com.torretix.online.bean.ApiTeacherSchedule;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.widget.flowlayout.BaseTagAdapter;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScheduleFlowTagAdapter extends BaseTagAdapter<String, LinearLayout> { // 标签适配器
    /**
     * Returned by getItems and set only through setItems; it stays null until setItems is called.
     */
    List<String> items;

    public ApiTeacherSchedule.DaysBean getDaysBean() {
        return daysBean;
    }

    /**
     * A null day makes every tag render as closed.
     */
    ApiTeacherSchedule.DaysBean daysBean = null;
    private List<Lesson> listLesson = null;
    /**
     * Start times of listLesson, in list order, rebuilt by setListLesson. hasLessonForMy compares
     * them with "date time" strings.
     */
    private String[] lessonTimeArr = null;

    /**
     * Starts empty. setReserveLesson replaces it with the caller's raw list, which may be null;
     * hasLesson handles that case.
     */
    ArrayList<String> resereTime = new ArrayList<>();
    public ScheduleFlowTagAdapter(Context context, ApiTeacherSchedule.DaysBean daysBean) {
        super(context);
        this.daysBean = daysBean;
    }

    private boolean hasLesson(String thisTime){
        if(resereTime==null ||resereTime.size()==0){
            return false;
        }
        // Entries must use the same "date time" form that convert builds from the slot date, a
        // space and the tag text.
        return resereTime.contains(thisTime);
    }


    private boolean hasLessonForMy(String thisTime){
        boolean hasLesson = false;
        if (listLesson != null && lessonTimeArr!=null) {
            // Arrays.asList only wraps the array, so each call does a linear scan of the lesson
            // times.
            List<String> ary = Arrays.asList(lessonTimeArr);

            if(ary.contains(thisTime)){
                hasLesson = true;
            }
        }
        return hasLesson;
    }

    private void myHasLessonForTime( LinearLayout holder,LinearLayout layout8,TextView textView){
        removeClick(holder,layout8,textView);
        // Opaque orange (alpha ff). removeClick has already disabled the text and stored tag 1.
        textView.setTextColor(0xffE69138);

    }

    private void removeClick(@NonNull LinearLayout holder,LinearLayout layout,TextView textView){
        holder.setTag(1);
        textView.setTag(1);
        textView.setEnabled(false);
        layout.setOnClickListener(null);
        textView.setOnClickListener(null);
    }

    /*
    * 关闭本节课
    * */
    private void slotClose(LinearLayout holder,LinearLayout layout8,TextView textView){
        removeClick(holder,layout8,textView);
        textView.setTextColor(getColor(R.color.grey_300));
        // Enabled is set back to true after removeClick, but the listeners stay cleared and the
        // tag stays 1.
        textView.setEnabled(true);
    }

    /*
    * 这节课预约过了
    * */
    private void thisSlotHasLesson(LinearLayout holder,LinearLayout layout8,TextView textView){
        removeClick(holder,layout8,textView);
        // Replaces every paint flag with strike-through only; the text stays disabled from
        // removeClick.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_tag;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public List<String> getItems() {
        return this.items;
    }

    public void setListLesson(List<Lesson> listLesson) {

        // A null list leaves the earlier lessons and times unchanged and skips the refresh.
        if(listLesson==null){
            return ;
        }
        this.listLesson =listLesson;

        lessonTimeArr = new String[listLesson.size()];
        int i = 0;
        for (Lesson lesson:listLesson) {
            lessonTimeArr[i++] = lesson.getStart_time();
        }
        // Redraws the tags so the new lesson times take effect.
        notifyDataSetChanged();
    }
    public void setReserveLesson(ArrayList thisReserveLesson) {
        // Unlike setListLesson, this does not call notifyDataSetChanged, so the tags show new
        // reservations only the next time they are drawn.
        resereTime = thisReserveLesson;
    }
    @Override
    public void convert(LinearLayout holder, String item, int position) {

        // The holder is already the layout_tag view, and View.findViewById checks the view's own
        // id first, so layout is the holder itself.
        final LinearLayout layout = holder.findViewById(R.id.layout_tag);
        // Example: a 1080 px screen at density 3 gives (1080 - 60) / 6 = 170 px minimum width, so
        // about six tags fit in a row.
        layout.setMinimumWidth((DensityUtils.getScreenWidth() - DensityUtils.dip2px(20)) / 6);
        layout.setMinimumHeight(DensityUtils.dip2px(40));
        final TextView textView = holder.findViewById(R.id.tv_tag);

        textView.setText(item);
        boolean hasTime = false;
        if (daysBean != null) {

            // The day's date, a space and the tag text; this form is matched against the lesson
            // start times when no slot fits.
            String thisTime = daysBean.getDate()+" "+item;
            for (ApiTeacherSchedule.DaysBean.SlotsBean slotsBean : daysBean.getSlots()) {
                // Slots from other dates are skipped even when their start time equals the tag.
                if(!daysBean.getDate().equals(slotsBean.getDate())){
                    continue;
                }
                String thisTime2 = slotsBean.getDate() +" "+item;

                if (slotsBean.getTime_from().equals(item)) {
                    hasTime = true;

                    // These two checks only apply the orange booked look. The closed or reservable
                    // branch below still runs and can overwrite colour, tag and enabled state.
                    if(slotsBean.getLesson_id()!=0){
                        myHasLessonForTime(holder,layout,textView);
                    }

                    if(hasLesson(thisTime2)){
                        myHasLessonForTime(holder,layout,textView);
                    }

                    if (slotsBean.isColse()) {
                        slotClose(holder,layout,textView);
                    } else {
                        //不Close  canResever可以预约
                        if (slotsBean.canResever()){
                            holder.setTag(0);
                            textView.setTag(0);
                            textView.setEnabled(true);
                        }else{
                            thisSlotHasLesson(holder,layout,textView);
                        }

                    }

                    // The first matching slot decides the tag; later slots with the same time are
                    // ignored.
                    break;
                }

            }
            if(!hasTime){
                //查询自己的日程
                if(hasLessonForMy(thisTime)){
                    myHasLessonForTime(holder,layout,textView);
                    textView.setEnabled(true);
                }else{
                    slotClose(holder,layout,textView);
                }


            }

        } else {
            //没有日程表 关闭这节课
            slotClose(holder,layout,textView);


        }

    }

    @Override
    public LinearLayout newViewHolder(View view) {
        // The holder passed to convert is this layout_tag view.
        return view.findViewById(R.id.layout_tag);
    }


}
