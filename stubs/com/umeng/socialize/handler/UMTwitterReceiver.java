// Stand-in for the UMeng share SDK's UMTwitterReceiver (receives the Twitter kit's share results). No Twitter kit
// runs here, so no result ever comes.
package com.umeng.socialize.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UMTwitterReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
