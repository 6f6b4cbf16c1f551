/*
 * Plain holder of a video's title and URL; PickerAdapter shows only the title.
 */
package b.m.b.h.c.a;

/**
 * 视频列表的一项：标题和视频地址
 */
public class PickerItem {

    public String title;
    public String url;
}
