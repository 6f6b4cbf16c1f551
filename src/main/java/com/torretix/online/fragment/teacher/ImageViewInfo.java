/*
 * Carries one picture for the XUI preview widget as a Parcelable: the image URL and an optional
 * bounds Rect, with no video URL.
 */
package com.torretix.online.fragment.teacher;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

/**
 * 图片预览的一项：图片地址（及其在列表中的位置）
 */
public class ImageViewInfo implements IPreviewInfo {

    private final String url;
    private Rect mBounds;

    public ImageViewInfo(String url) {
        this.url = url;
    }

    /**
     * Must read the fields in the order writeToParcel writes them: url first, then the bounds.
     */
    protected ImageViewInfo(Parcel in) {
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public String getVideoUrl() {
        // Always null: items of this class carry no video.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild items, which it does through the Parcel
     * constructor.
     */
    public static final Creator<ImageViewInfo> CREATOR = new Creator<ImageViewInfo>() {
        @Override
        public ImageViewInfo createFromParcel(Parcel in) {
            return new ImageViewInfo(in);
        }

        @Override
        public ImageViewInfo[] newArray(int size) {
            return new ImageViewInfo[size];
        }
    };
}
