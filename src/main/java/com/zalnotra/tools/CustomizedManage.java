package com.zalnotra.tools;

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
}
