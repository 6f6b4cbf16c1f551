package com.pritalio.libclass.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.pritalio.libclass.utils.XdyNetworkManager;

/**
 * Base of the classroom screens: keeps the screen's long and short side, and reports the network
 * state to onNetWorkStatus while the screen is started (once on start, then on every change).
 */
public class BaseActivity extends AppCompatActivity {
    private int maxWidth;
    private int maxHeight;
    private XdyNetworkManager mNetworkManager;

    @Override
    protected void onStart() {
        super.onStart();
        mNetworkManager = new XdyNetworkManager(this);
        mNetworkManager.register();
    }

    @Override
    protected void onStop() {
        if (mNetworkManager != null) {
            mNetworkManager.unregister();
            mNetworkManager = null;
        }
        super.onStop();
    }

    public void onNetWorkStatus(boolean connected) {
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
