package com.zalnotra.room;

import android.app.Activity;
import android.widget.Toast;

import com.zalnotra.R;

/** Checks of what the classroom needs from the device. */
public class RoomCheck {
    private static final RoomCheck INSTANCE = new RoomCheck();

    public static RoomCheck getInstance() {
        return INSTANCE;
    }

    /** Storage was refused: photos can't be sent nor the board saved until it is allowed; the user is told so. */
    public void checkStorage(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, R.string.tk_room_storage_needed, Toast.LENGTH_LONG).show();
        }
    }
}
