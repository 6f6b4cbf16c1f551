// Stand-in for ImagePicker (com.github.dhaval2404:imagepicker, JitPack only), under the shrunk names the app calls:
// a = Companion, a(fragment) = with, k = galleryOnly, j = crop, f = compress(KB), m = maxResultSize, o = start.
// The picture is chosen with the system's image picker and its Uri comes back in the fragment's onActivityResult;
// crop and size limits are not applied here.
package com.github.dhaval2404.imagepicker;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public class ImagePicker {
    public static final Companion a = new Companion();

    public static final class Companion {
        public Builder a(Fragment fragment) {
            return new Builder(fragment);
        }
    }

    public static final class Builder {
        private final Fragment fragment;
        private boolean galleryOnly;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder k() {
            galleryOnly = true;
            return this;
        }

        public Builder j() {
            return this;
        }

        public Builder f(int maxKb) {
            return this;
        }

        public Builder m(int maxWidth, int maxHeight) {
            return this;
        }

        public void o(int requestCode) {
            Intent pick = galleryOnly
                    ? new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            fragment.startActivityForResult(pick, requestCode);
        }
    }
}
