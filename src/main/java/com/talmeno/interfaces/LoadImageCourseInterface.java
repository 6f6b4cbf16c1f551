package com.talmeno.interfaces;

/** The whiteboard that shows the current document: it is to load it (again, when needDel). */
public interface LoadImageCourseInterface {
    void onCourseLoad(boolean needDel);
}
