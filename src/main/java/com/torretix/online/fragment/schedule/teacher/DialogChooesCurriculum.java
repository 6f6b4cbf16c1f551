/*
 * Builds a dialog from the dialog_schedule layout as soon as it is constructed. The dialog sits at
 * the bottom of the screen, spans the full width and about three quarters of the screen height,
 * uses the DialogAnimation style and closes on an outside tap. It looks up the curriculum recycler
 * and hides the next button. creatDialog keeps the Dialog in the dialog field and also returns it.
 */
package com.torretix.online.fragment.schedule.teacher;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.core.BaseFragment;
import com.xuexiang.xutil.display.ScreenUtils;

public class DialogChooesCurriculum {

    RecyclerView recyclerView;
    Teacher teacher;
    Dialog dialog;

    Context context;

    BaseFragment baseFragment;

    public DialogChooesCurriculum(Context context,BaseFragment baseFragment, Teacher teacher){
        this.context = context;
        this.teacher = teacher;
        this.baseFragment = baseFragment;
        creatDialog(context,teacher);
    }

    private void initDialogView(){
        recyclerView = dialog.findViewById(R.id.curriculum_recycler);

        // initDialogView needs the content view to be set, so it runs after setContentView.
        dialog.findViewById(R.id.img_next).setVisibility(View.GONE);
    }

    public Dialog creatDialog(Context context, Teacher teacher){

        try{

            View view = View.inflate(context,R.layout.dialog_schedule, null);

            dialog = new Dialog(context, R.style.DialogTheme);

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            Window w = dialog.getWindow();

            //设置dialog出现的位置
            w.setGravity(Gravity.BOTTOM);

            //设置dialog的宽高
            WindowManager.LayoutParams lp = w.getAttributes();
            //设置进出动画
            w.setWindowAnimations(R.style.DialogAnimation);
            // -1 is MATCH_PARENT, so the dialog fills the window width.
            lp.width = -1;
            // Height is three quarters of the value from ScreenUtils.getScreenHeight(), e.g. 2000 gives 1500;
            // the integer division by 4 happens first.
            lp.height = ((ScreenUtils.getScreenHeight()) / 4) * 3;

            w.setAttributes(lp);

            initDialogView();

        }catch (Exception e){
            e.printStackTrace();
        }

        return dialog;
    }
}
