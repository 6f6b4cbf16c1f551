package com.pritalio.libclass.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import com.pritalio.libclass.activities.BaseActivity;

/**
 * Tells a classroom screen whether the device is online, on every connectivity change.
 */
public class XdyNetworkManager extends BroadcastReceiver {
    private final BaseActivity mActivity;
    private boolean mRegistered;

    public XdyNetworkManager(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * The system replays its last connectivity broadcast to a new receiver; where there is none,
     * the current state is reported at once.
     */
    public void register() {
        if (mRegistered) {
            return;
        }
        mRegistered = true;
        Intent sticky = ContextCompat.registerReceiver(mActivity, this,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        if (sticky == null) {
            mActivity.onNetWorkStatus(NetWorkUtils.isNetworkConnected(mActivity));
        }
    }

    public void unregister() {
        if (mRegistered) {
            mRegistered = false;
            mActivity.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mActivity.onNetWorkStatus(NetWorkUtils.isNetworkConnected(context));
    }
}
