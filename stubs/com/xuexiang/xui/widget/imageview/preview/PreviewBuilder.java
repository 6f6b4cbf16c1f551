// Stand-in for XUI's PreviewBuilder (com.github.xuexiangjys:XUI):
// opens the image preview activity on a list of images at a position.
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;
import com.xuexiang.xui.widget.imageview.preview.ui.BasePhotoFragment;
import com.xuexiang.xui.widget.imageview.preview.ui.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class PreviewBuilder {
    public enum IndicatorType {
        Dot, Number
    }

    private final Context mContext;
    private final ArrayList<IPreviewInfo> mInfos = new ArrayList<>();
    private int mPosition;
    private IndicatorType mType = IndicatorType.Dot;
    private Class<? extends BasePhotoFragment> mFragmentClass;
    private Class<? extends PreviewActivity> mActivityClass = PreviewActivity.class;

    private PreviewBuilder(Context context) {
        mContext = context;
    }

    public static PreviewBuilder from(Context context) {
        return new PreviewBuilder(context);
    }

    /** The images. */
    public <T extends IPreviewInfo> PreviewBuilder setImgs(List<T> infos) {
        mInfos.clear();
        mInfos.addAll(infos);
        return this;
    }

    /** The image shown first. */
    public PreviewBuilder setCurrentIndex(int position) {
        mPosition = position;
        return this;
    }

    /** Whether a drag closes the preview (kept for the caller; no effect here). */
    public PreviewBuilder setDrag(boolean drag) {
        return this;
    }

    /** Whether a fling closes the preview (kept for the caller; no effect here). */
    public PreviewBuilder setSingleFling(boolean fling) {
        return this;
    }

    /** Transition duration in ms (kept for the caller; no effect here). */
    public PreviewBuilder setDuration(int duration) {
        return this;
    }

    public PreviewBuilder setType(IndicatorType type) {
        mType = type;
        return this;
    }

    public PreviewBuilder setPhotoFragment(Class<? extends BasePhotoFragment> fragmentClass) {
        mFragmentClass = fragmentClass;
        return this;
    }

    public PreviewBuilder to(Class<? extends PreviewActivity> activityClass) {
        mActivityClass = activityClass;
        return this;
    }

    /** Opens the preview. */
    public void start() {
        Intent intent = new Intent(mContext, mActivityClass);
        intent.putParcelableArrayListExtra(PreviewActivity.KEY_IMAGE_PATHS, new ArrayList<>(mInfos));
        intent.putExtra(PreviewActivity.KEY_POSITION, mPosition);
        intent.putExtra(PreviewActivity.KEY_SHOW_NUMBER, mType == IndicatorType.Number);
        if (mFragmentClass != null) {
            intent.putExtra(PreviewActivity.KEY_FRAGMENT_CLASS, mFragmentClass.getName());
        }
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
