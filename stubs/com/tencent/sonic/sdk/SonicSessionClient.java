// Stand-in for Tencent VasSonic (com.tencent.sonic:sdk, not on Maven Central): the side of a session that shows the page.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    SonicSession session;

    public abstract void loadUrl(String url, Bundle extraData);

    public boolean clientReady() {
        if (session == null) return false;
        session.onClientReady();
        return true;
    }
}
