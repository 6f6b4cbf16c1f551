/*
 * Keeps the share addresses in one static list that setShareUrl replaces as a whole.
 */
package com.torretix.online.fragment.lesson.widget;

import com.xuexiang.xui.widget.imageview.preview.ui.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂照片的预览页；分享地址与图片一一对应（第 n 个地址分享第 n 张图）
 */
public class MyPreviewActivity extends PreviewActivity {

    private static final List<String> shareUrls = new ArrayList<>();

    public static void setShareUrl(List<String> urls) {
        shareUrls.clear();
        // A null argument leaves the list empty.
        if (urls != null) shareUrls.addAll(urls);
    }
}
