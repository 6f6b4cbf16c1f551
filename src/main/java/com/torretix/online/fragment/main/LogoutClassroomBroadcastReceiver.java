/*
 * Forwards "LogoutClassroom" broadcasts to the fragment this receiver was built for, passing the
 * int "lesson_id" extra to its SettingLastLogoutClassroom method. Each constructor fills only one
 * of the two fragment fields, so at most one fragment is called per broadcast.
 */
package com.torretix.online.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.torretix.online.fragment.lesson.LessonDetailFragment;
import com.torretix.online.fragment.main.home.HomeFragment;

public class LogoutClassroomBroadcastReceiver extends BroadcastReceiver {
    HomeFragment hf = null;
    LessonDetailFragment lf = null;
    public LogoutClassroomBroadcastReceiver(HomeFragment from){
        hf = from;
    }

    public LogoutClassroomBroadcastReceiver(LessonDetailFragment from){
        lf = from;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("LogoutClassroom")) {
            BaseBundle bundle = intent.getExtras();
            String kstr = bundle.getString("name");
            String vstr = bundle.getString("field");
            // Bundle.getInt returns 0 when "lesson_id" is absent, so such a broadcast is still
            // forwarded with id 0.
            int laid = bundle.getInt("lesson_id");
            // Anything the fragment method throws is printed and swallowed, so it never escapes
            // onReceive.
            try {
                if(lf != null)
                    lf.SettingLastLogoutClassroom(laid);
                if(hf != null)
                    hf.SettingLastLogoutClassroom(laid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
