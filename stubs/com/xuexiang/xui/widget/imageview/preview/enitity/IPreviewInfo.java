// Stand-in for XUI's IPreviewInfo (com.github.xuexiangjys:XUI): one image to preview (its URL, on-screen bounds,
// optional video URL).
package com.xuexiang.xui.widget.imageview.preview.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IPreviewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
