// Stand-in for XUI's Badge (com.github.xuexiangjys:XUI): a number badge bound to a target view.
package com.xuexiang.xui.widget.textview.badge;

import android.view.View;

public interface Badge {
    Badge bindTarget(View target);

    Badge setBadgeNumber(int number);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    void hide(boolean animate);
}
