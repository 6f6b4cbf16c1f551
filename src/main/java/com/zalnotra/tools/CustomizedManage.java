package com.zalnotra.tools;

import com.zalnotra.R;
import com.zalnotra.ui.activity.LiveClassActivity;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.activity.OneToOneActivity;

/** Which screens a room of each kind opens in. */
public class CustomizedManage {
    private static final CustomizedManage INSTANCE = new CustomizedManage();

    public static CustomizedManage getInstance() {
        return INSTANCE;
    }

    public Class<?> getOnetoOne() {
        return OneToOneActivity.class;
    }

    public Class<?> getOnetoMany() {
        return OneToManyActivity.class;
    }

    public Class<?> getOnetoLive() {
        return LiveClassActivity.class;
    }

    public int getAudioIconOpen() {
        return R.drawable.tk_button_open_audio;
    }

    public int getAudioIconOff() {
        return R.drawable.tk_button_close_audio;
    }

    /** No customized teacher video background: 0 lets callers use their own. */
    public int getTeaVideoDefultBg() {
        return 0;
    }

    /** No customized fixed capture size: the local video's size follows the number of videos shown. */
    public boolean isFixedResolution() {
        return false;
    }
}
