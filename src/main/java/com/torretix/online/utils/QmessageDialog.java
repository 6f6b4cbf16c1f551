/*
 * Shows a dialog from the custom_qmessage_dialog layout in the TransparentDialog style, with an
 * image taken from a URL, that closes through its bt_close button. showDialogForPopIndex shows the
 * same dialog with no Handler.
 */
package com.torretix.online.utils;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.torretix.online.R;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xutil.display.ScreenUtils;

public class QmessageDialog {

    public static String REVIEW_OK = "review_ok";
    public static String REVIEW_FAIL = "review_fail";
    public static void showDialogForPopIndex(String url, Fragment f){
        showDialogForTeacherReview(url,f,null);
    }
    public static void showDialogForTeacherReview(String url, Fragment f, Handler h){


        View v = LayoutInflater.from(f.getContext()).inflate(R.layout.custom_qmessage_dialog, null, false);
        ImageView img = v.findViewById(R.id.img_teacher);
        ImageLoader.get().a(img,url);


        AlertDialog alertDialog2 = new AlertDialog.Builder(f.getContext(), R.style.TransparentDialog)
                .setView(v)
                .create();
        v.findViewById(R.id.bt_close).setOnClickListener(view -> {
            KeyboardUtils.c(v);
            alertDialog2.dismiss();
        });
        alertDialog2.show();
        // The width depends on the screen width in pixels and uses integer division. A 720 screen
        // gives 720/5*4 = 576 (four fifths) and a 1080 screen gives 1080/4*3 = 810 (three
        // quarters); the height wraps the content.
        if(ScreenUtils.getScreenWidth()<=720){
            alertDialog2.getWindow().setLayout((ScreenUtils.getScreenWidth()/5)*4, ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            alertDialog2.getWindow().setLayout((ScreenUtils.getScreenWidth()/4)*3, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
