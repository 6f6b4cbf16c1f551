package com.talmeno.utils;

/** Tells the courseware dialog when a file was added to the room, so its list is shown again. */
public class ChangeCourseFileUtil {
    private static uploadFileSuccess uploadSuccess;

    public interface uploadFileSuccess {
        void fileUpSuccess();
    }

    public static void setUploadSuccess(uploadFileSuccess listener) {
        uploadSuccess = listener;
    }
}
