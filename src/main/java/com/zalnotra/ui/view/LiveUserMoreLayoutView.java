package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velmeren.room.entity.RoomUser;

/** The user list's "more" panel over the list: who it is about; a tap on it hides it. */
public class LiveUserMoreLayoutView extends FrameLayout {
    private final TextView name;

    public LiveUserMoreLayoutView(Context context) {
        super(context);
        name = new TextView(context);
        name.setBackgroundColor(Color.WHITE);
        name.setTextColor(Color.DKGRAY);
        name.setPadding(24, 16, 24, 16);
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> setVisibility(GONE));
    }

    public void setUser(RoomUser user) {
        name.setText(user.getNickName());
    }
}
