package com.zalnotra.interfaces;

/**
 * The choices of the upload-picture pop-up: take a photo, or pick one or several pictures of a kind (the kind says
 * what the picture is for, e.g. 101 a chat picture, 102 a courseware page).
 */
public interface UploadPhotoPopupWindowClick {
    void cameraClickListener();

    void photoClickListener(int type);

    void photosClickListener(int type);
}
