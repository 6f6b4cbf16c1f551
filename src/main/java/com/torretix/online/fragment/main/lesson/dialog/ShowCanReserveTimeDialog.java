/*
 * Opens an XUI context-menu dialog of dates and keeps the returned Dialog, so a time tag layout
 * inside it can be refreshed later. adjustFlowTagLayout stores the reserved times. When both the
 * dialog and the flow layout exist, it rebuilds the tag adapter from the items it already shows,
 * so matching times appear disabled. The helpers swallow exceptions, so a missing view leaves the
 * dialog as it was.
 */
package com.torretix.online.fragment.main.lesson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torretix.online.R;
import com.torretix.online.bean.CanReserveData;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.util.List;

public class ShowCanReserveTimeDialog{

    /**
     * Holds the dialog from the last showDialog call and stays null until that call is made.
     */
    Dialog  canReserveTimeDialog;

    DialogFlowTagAdapter tagAdapter;

    FlowTagLayout flowTagLayout;


    String[] stringArray;

    /**
     * These reserved times are handed to each new DialogFlowTagAdapter.
     */
    List<String> timeList = null;

    private final CanReserveData canReserveData = null;

    public void showDialog(Context context, final Teacher teacher, String[] canReserveTime, FlowTagLayout.OnTagSelectListener listener) {
    }


    public Dialog showDialog(Context context, String[] selectDate, DialogInterface.OnClickListener onClickListener) {

        // Each entry of selectDate becomes one menu row, and onClickListener receives the position
        // of the chosen row.
        canReserveTimeDialog = DialogLoader.getInstance().showContextMenuDialog(context, context.getString(R.string.VT_TeahcerSchedule_SelectDate), selectDate, onClickListener);


        return canReserveTimeDialog;
    }

    /**
     * Creates a fresh adapter on every call instead of updating the old one.
     */
    private void initFlowTagLayout(String[] list) {
        stringArray = list;
        try {
            flowTagLayout = canReserveTimeDialog.findViewById(R.id.timeLayout);

            tagAdapter = new DialogFlowTagAdapter(flowTagLayout.getContext());
            // Set before the adapter is attached and filled, so convert already sees the reserved
            // list when the tags are bound.
            tagAdapter.setReserveLessonTimeList(timeList);
            flowTagLayout.setAdapter(tagAdapter);
            // Single checked mode lets at most one time tag be selected at once.
            flowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
            flowTagLayout.setItems(stringArray);

        }
        catch (Exception e){

        }

    }


    /**
     * Fills in the teacher's name and points, loads the photo with a placeholder, and makes the
     * close icon dismiss the dialog. For example, 12 points is shown as "12pts".
     */
    private void initOtherView(Dialog canReserveTime_Dialog,final Teacher teacher) {

        try {
            //老师图片
            Drawable TeacherImage = ContextCompat.getDrawable(canReserveTime_Dialog.getContext(), R.drawable.placeholder_head);
            //老师名称
            ((TextView) canReserveTime_Dialog.findViewById(R.id.tv_teacher_name)).setText(teacher.getName());
            //老师点数
            ((TextView) canReserveTime_Dialog.findViewById(R.id.tv_teacher_points)).setText(String.format("%dpts", teacher.getPoints()));
            //关闭Dialog对话框
            ImageView closeDialog = (ImageView) canReserveTime_Dialog.findViewById(R.id.img_close);

            //加载老师图片
            ImageLoader.get().c((ImageView) canReserveTime_Dialog.findViewById(R.id.teacher_image), teacher.getImage(), TeacherImage, DiskCacheStrategyEnum.AUTOMATIC, null);
            // The listener dismisses the dialog passed in, not the stored field.
            closeDialog.setOnClickListener(v -> {
                canReserveTime_Dialog.dismiss();
            });

        }catch (Exception ignored){

        }
    }


    public void adjustFlowTagLayout(List<String> timeList) {

        // Stored even when there is no dialog yet, so a later initFlowTagLayout picks up these
        // times.
        this.timeList = timeList;

        try {
            if (canReserveTimeDialog != null) {



                if(flowTagLayout != null){
                    // The current items are reused, so only the disabled set changes. For items
                    // [09:00, 09:30] and timeList [09:30], 09:30 comes back struck through.
                    List<String> list = tagAdapter.getItems();
                    initFlowTagLayout((String[]) list.toArray(new String[list.size()]));
                }

            }
        }catch (Exception e){
            // The stack trace is printed and the error is not passed to the caller.
            e.printStackTrace();
        }
    }


    /**
     * Returns null until showDialog has been called.
     */
    public Dialog getDialog() {
        return canReserveTimeDialog;
    }
}
