package com.talmeno;

/** The custom messages that H5 courseware sends to the classroom. */
public class TKH5DocumentManage {
    public interface OnH5DocumentListener {
        /** data: the "data" of an H5DocumentAction signal that the courseware page published. */
        void h5DocumentListener(String data);
    }
}
