/*
 * Extends the preview photo fragment so that a long press on the image opens a bottom dialog with
 * back, cancel and save buttons. Saving runs on a single-thread executor created on first use. It
 * writes the shown drawable as a PNG into the app's external "picture" folder, named after the
 * last path segment of the root view's tag. It then inserts the file into the media store,
 * broadcasts a scan request and posts message 1 to a main-looper handler, which shows a success
 * toast. initView runs from onViewCreated and must come before any long press, because it creates
 * that handler.
 */
package com.torretix.online.fragment.lesson.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torretix.online.R;
import com.torretix.online.utils.XToastUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;
import com.xuexiang.xui.widget.imageview.preview.ui.BasePhotoFragment;
import com.xuexiang.xutil.display.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MyBasePhotoFragment extends BasePhotoFragment {

    /**
     * Built in initView on the main looper. The save task posts to it from the worker thread so
     * that the toast appears on the UI thread.
     */
    private MyHandler myHandler;

    /**
     * Creates fragmentClass by reflection and falls back to a plain MyBasePhotoFragment when that
     * fails. The fallback also covers a class that is not a MyBasePhotoFragment, because the
     * failing cast throws inside the try. It then stores the preview settings in the arguments
     * bundle.
     */
    public static MyBasePhotoFragment newInstance2(Class<? extends BasePhotoFragment> fragmentClass, IPreviewInfo iPreviewMenuInfo, boolean transPhoto, boolean enableDragCloseCache, boolean enableScaleImageCache, float sensitivityCache, int progressColorCache) {

        MyBasePhotoFragment fragment;
        try {
            fragment = (MyBasePhotoFragment) fragmentClass.newInstance();
        } catch (Exception e) {
            fragment = new MyBasePhotoFragment();
        }

        // The keys are written out as literals here, so they must match exactly the keys the
        // reading side uses.
        Bundle args = new Bundle();
        args.putParcelable("com.xuexiang.xui.widget.preview.KEY_PREVIEW_ITEM", iPreviewMenuInfo);
        args.putBoolean("com.xuexiang.xui.widget.preview.KEY_TRANS_PHOTO", transPhoto);
        args.putBoolean("com.xuexiang.xui.widget.preview.KEY_SING_FILING", enableDragCloseCache);
        args.putBoolean("com.xuexiang.xui.widget.preview.KEY_DRAG", enableScaleImageCache);
        args.putFloat("com.xuexiang.xui.widget.preview.KEY_SENSITIVITY", sensitivityCache);
        args.putInt("com.xuexiang.xui.widget.preview.KEY_PROGRESS_COLOR", progressColorCache);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Picks the app's external files directory when external storage is mounted or not removable,
     * and the internal files directory otherwise.
     */
    public String getFilesPath(Context context) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalFilesDir(null).getPath();
        } else {
            cachePath = context.getFilesDir().getPath();
        }
        return cachePath;
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // getContext() is non-null here because this runs from onViewCreated while the fragment is
        // attached.
        Looper looper = getContext().getMainLooper();
        myHandler = new MyHandler(looper, getActivity());
        // Returning false reports the long press as not consumed.
        mImageView.setOnLongClickListener(v -> {
            showBottomDialog();
            return false;
        });
    }

    private void savePicture() {
        // Created lazily with one worker, so repeated saves wait in its queue and run one after
        // another.
        if (executorService == null) {
            executorService = newFixedThreadPool(1);
        }
        executorService.execute(() -> {
            try {
                Context context = getActivity();
                File imgFolder = getActivity().getExternalFilesDir("picture");
                // The root view's tag must be a String path. For a tag of "a/b/cat.png" the split
                // yields [a, b, cat.png], and the file becomes <picture folder>/cat.png. A null or
                // non-String tag throws here, and the outer catch drops the save.
                String[] split = ((String) mRootView.getTag()).split("/");
                Drawable image = mImageView.getDrawable();
                String lastStr = split[split.length - 1];
                String saveFileName = imgFolder.getPath()
                        + "/" + lastStr;
                // Always compresses as PNG, whatever extension the tag's last segment carries.
                Boolean saveBitmap = ImageUtils.save(ImageUtils.drawable2Bitmap(image), saveFileName, Bitmap.CompressFormat.PNG);
                // Media store insertion, the scan broadcast and the toast happen only when the
                // file write reported success.
                if (saveBitmap) {
                    File file = new File(saveFileName);
                    //把文件插入到系统图库
                    try {
                        // A missing file here is only logged, and the broadcast and success
                        // message below still follow.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), lastStr, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    //保存图片后发送广播通知更新数据库
                    Uri uri = Uri.parse("file://" + saveFileName);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    //保存成功
                    myHandler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                // Any other failure is only logged and no message is sent, so the user gets no
                // toast.
                e.printStackTrace();
            }
        });
    }

    ExecutorService executorService = null;

    /**
     * Builds a pool with nThreads core and maximum threads and an unbounded queue, so extra tasks
     * wait instead of being rejected.
     */
    public static ExecutorService newFixedThreadPool(int nThreads) {
        return new ThreadPoolExecutor(nThreads, nThreads,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>());
    }

    private void showBottomDialog() {
        //1、使用Dialog、设置style
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        //2、设置布局
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_circle, null);
        dialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Sets the dialog width to the screen width minus 16dp. For example, on a 1080 px screen
        // where 16dp converts to 48 px, the width is 1032 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(16);
        layoutParams.bottomMargin = DensityUtil.dp2px(8);
        contentView.setLayoutParams(layoutParams);
        //3、设置参数
        dialog.setCanceledOnTouchOutside(true);
        // Anchors the window at the bottom of the screen, and the 8dp bottom margin set above
        // keeps it off the edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog);
        dialog.show();

        // Back closes the dialog and also finishes the hosting activity, which leaves the preview
        // entirely.
        contentView.findViewById(R.id.bt_back).setOnClickListener(view -> {
            dialog.dismiss();
            getActivity().finish();
        });

        contentView.findViewById(R.id.bt_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });

        // The save is queued before the dialog is dismissed and finishes on the worker after the
        // dialog is gone.
        contentView.findViewById(R.id.bt_save).setOnClickListener(view -> {
            savePicture();
            dialog.dismiss();
        });
    }

    /**
     * Static, with only a weak reference to the activity, so pending messages do not hold the
     * activity in memory.
     */
    public static class MyHandler extends Handler {
        WeakReference<Activity> mActivity;
        public MyHandler(@NonNull Looper looper, Activity activity) {
            super(looper);
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 1, sent after a successful save, shows the toast; any other message is
            // ignored.
            if (msg.what == 1) {
                XToastUtils.toast(R.string.save_picture_ok);
            }
        }
    }
}
