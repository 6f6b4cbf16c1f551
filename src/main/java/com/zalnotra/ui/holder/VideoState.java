package com.zalnotra.ui.holder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a video tile currently is: in its default slot, dragged out, split screen, collected, or removed. A tile's
 * tools dialog keeps it across a re-creation, as a Parcelable.
 */
public enum VideoState implements Parcelable {
    defult, Move, SplitScreen, VideoCollection, remove;

    public static final Creator<VideoState> CREATOR = new Creator<VideoState>() {
        @Override
        public VideoState createFromParcel(Parcel in) {
            return values()[in.readInt()];
        }

        @Override
        public VideoState[] newArray(int size) {
            return new VideoState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
