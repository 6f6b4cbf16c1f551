// Stand-in for ImagePicker (com.github.dhaval2404:imagepicker, JitPack only): with(fragment), then the builder's
// galleryOnly, crop, compress(KB), maxResultSize and start.
// The picture is chosen with the system's image picker and its Uri comes back in the fragment's onActivityResult;
// crop and size limits are not applied here.
package com.github.dhaval2404.imagepicker;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public class ImagePicker {
    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static final class Builder {
        private final Fragment fragment;
        private boolean galleryOnly;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder galleryOnly() {
            galleryOnly = true;
            return this;
        }

        public Builder crop() {
            return this;
        }

        public Builder compress(int maxKb) {
            return this;
        }

        public Builder maxResultSize(int maxWidth, int maxHeight) {
            return this;
        }

        public void start(int requestCode) {
            Intent pick = galleryOnly
                    ? new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            fragment.startActivityForResult(pick, requestCode);
        }
    }
}
