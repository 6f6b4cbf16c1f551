/*
 * Shows a draggable singleton popup for choosing the local video mirror mode among auto, enabled
 * and disabled. Callers set the anchor and activity with setViewAndActivity, then call
 * showPopupWindow, which discards any earlier window, rebuilds it with initPopupWindow, and places
 * it over the anchor. initPopupWindow fills a three-row list and marks the saved mode, defaulting
 * to auto. A row click updates the adapter's selected mode and redraws. The registered listener
 * then saves the enum name under "tk_video_mirror" and applies the mode through TKRoomManager.
 */
package com.zalnotra.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.adapter.BaseRecyclerViewAdapter;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.SharePreferenceUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.TKVideoMirrorMode;

import java.util.ArrayList;
import java.util.List;

public class VideoMirrorPopupWindow implements View.OnTouchListener, MovePopupwindowTouchListener.onMoveListener {

    private PopupWindow popupWindow;
    private View contentView;
    private Activity mActivity;
    private View mRootView;
    private boolean isShow = false;
    private double moveX;
    private double movieY;
    private boolean isHaiping;
    private MovePopupwindowTouchListener movePopupwindowTouchListener;
    private int offsetX;
    private int offsetY;
    private static volatile VideoMirrorPopupWindow instance;
    private RecyclerView recyclerView;
    private VideoMirrorAdapter adapter;
    /**
     * Cleared and refilled on each initPopupWindow, so its index order matches the rows shown.
     */
    private ArrayList<MirrorBean> list = new ArrayList<>();



    /**
     * 初始化VideoMirrorPopupWindow
     */
    private VideoMirrorPopupWindow() {
        // Blocks a second construction while a singleton is held; new objects come only from
        // getInstance after resetInstance.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * 获取唯一实例 并有返回值 双重校验锁
     */
    public static VideoMirrorPopupWindow getInstance() {
        // The double-checked lock creates one instance even when threads race past the first null
        // check.
        if (instance == null) {
            synchronized (VideoMirrorPopupWindow.class) {
                if (instance == null) {
                    instance = new VideoMirrorPopupWindow();
                }
            }
        }
        return instance;
    }


    /**
     * Clears the singleton before dismissing, so the next getInstance yields a new object needing
     * setViewAndActivity.
     */
    public void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            resetInstance();
            popupWindow.dismiss();
        }
    }


    /**
     * 初始化PopupWindow类
     */
    public void initPopupWindow() {

        contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_layout_video_mirror_pop,
                null);
        if (popupWindow == null) {
			popupWindow = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
        }
        //将布局加载PopupWindow
        popupWindow.setContentView(contentView);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //popwindow弹出后，点击外部不使其消失
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        if (movePopupwindowTouchListener == null) {
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, mActivity);
            movePopupwindowTouchListener.setOnMoveListener(this);
        }
        contentView.setOnTouchListener(movePopupwindowTouchListener);

        // The close button calls dismissPop, which also drops the singleton.
        contentView.findViewById(R.id.tk_iv_close).setOnClickListener((v)->dismissPop());
        recyclerView  =contentView.findViewById(R.id.recyclerView);
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // Clearing first keeps repeated shows from adding duplicate rows; positions 0, 1 and 2 map
        // to Auto, Enable and Disabled.
        list.clear();
        list.add(new MirrorBean(TKVideoMirrorMode.TKVideoMirrorModeAuto, R.string.tk_only_front_facing_camera));
        list.add(new MirrorBean(TKVideoMirrorMode.TKVideoMirrorModeEnable, R.string.tk_open_video));
        list.add(new MirrorBean(TKVideoMirrorMode.TKVideoMirrorModeDisabled, R.string.tk_off));
        // The saved value is an enum name; an empty string falls back to the Auto name so one row
        // is always marked.
        String tkMirror = SharePreferenceUtil.getString(mActivity, "tk_video_mirror","");
        if(tkMirror.equals("")){
            tkMirror = TKVideoMirrorMode.TKVideoMirrorModeAuto.name();
        }
        adapter = new VideoMirrorAdapter(mActivity,list,tkMirror);
        adapter.setNeedScaleView(false);
        // The saved name is what the next initPopupWindow reads back to mark the row, and the mode
        // is applied to the room right away.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SharePreferenceUtil.putString(mActivity, "tk_video_mirror", list.get(position).mirrorMode.name());
            TKRoomManager.getInstance().setLocalVideoMirrorMode(list.get(position).mirrorMode);
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        } else {
            return false;
        }
    }

    public void movePopupWindow(View view, double moveX, double movieY, boolean isHaiping) {

        this.mRootView = view;
        this.moveX = moveX;
        this.movieY = movieY;
        this.isHaiping = isHaiping;
        PopupWindowTools.movePopupWindow(popupWindow, view, moveX, movieY, isHaiping);
    }


    /**
     * 显示popupWindow
     */
    public void showPopupWindow() {

        if (mRootView == null || mActivity == null) {
            return;
        }

        isShow = true;
        contentView = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        initPopupWindow();
        if (Tools.isPad(mActivity)) {
            // Heights scale against a 768 reference: an anchor 1536 high gives 1536 / 768 * 291 =
            // 582 on a pad and 1536 / 768 * 570 = 1140 otherwise.
            popupWindow.setHeight((int) (mRootView.getMeasuredHeight() / 768f * 291f));
        } else {
            popupWindow.setHeight((int) (mRootView.getMeasuredHeight() / 768f * 570f));
        }
        // Integer division first: a width of 1920 gives 274 * 3 = 822.
        popupWindow.setWidth(mRootView.getMeasuredWidth() / 7 * 3);
        movePopupwindowTouchListener.setPopupWindow(popupWindow, mActivity);

        // 添加触摸事件
        movePopupwindowTouchListener.setView(mRootView);

        // 坐标
        int[] location = new int[2];
        mRootView.getLocationOnScreen(location);
        // 坐标点左
        int xPos = location[0];
        // 坐标点上
        int yPos = location[1];
        // rootView宽
        int allWidth = mRootView.getMeasuredWidth();
        int allHeight = mRootView.getMeasuredHeight();
        // rootView的宽减popupWindow的宽
        int xOff = allWidth - popupWindow.getWidth();
        int yOff = allHeight - popupWindow.getHeight();
        // For 1920 by 1536 on a pad, the window sits (1920 - 822) / 2 = 549 px in from the
        // anchor's left and (1536 - 582) / 4 = 238 px below its top.
        xOff = xPos + (xOff / 2);
        yOff = yPos + (yOff / 4);
        if (mActivity != null && !mActivity.isFinishing()) {
            popupWindow.showAtLocation(mRootView, Gravity.NO_GRAVITY, xOff, yOff);
        }
    }

    @Override
    public void onMove(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void resetInstance() {
        instance = null;
    }

    public void setViewAndActivity(View view, Activity activity) {
        this.mRootView = view;
        this.mActivity = activity;
    }

    /**
     * Inner class, so it is bound to this popup instance; it keeps the selected mode as an enum
     * name string.
     */
    public class VideoMirrorAdapter extends BaseRecyclerViewAdapter<MirrorBean> {
        private Context context;

        /**
         * Holds the enum name of the marked row and is compared with each row's mode on bind.
         */
        String mirrorMode;

        public VideoMirrorAdapter(Context context, List<MirrorBean> list, String currentStatus) {
            super(context, list, R.layout.tk_video_mirror_item);
            this.context = context;
            this.mirrorMode = currentStatus;
        }

        @Override
        public void onBindData(RecyclerViewHolder rvholder, MirrorBean data, int position) {
            if (data == null) {
                return;
            }
            // Marks the holder non-recyclable, so RecyclerView will not reuse it for another
            // position.
            rvholder.setIsRecyclable(false);
            // Exactly one row shows the selected mark, the one whose mode name equals mirrorMode;
            // the others keep their space but are invisible.
            if(mirrorMode.equals(data.mirrorMode.name())){
                rvholder.getImageView(R.id.tk_iv_selected).setVisibility(View.VISIBLE);
            }else{
                rvholder.getImageView(R.id.tk_iv_selected).setVisibility(View.INVISIBLE);
            }
            rvholder.getTextView(R.id.tk_tv_title).setText(data.mirrorTitleRes);

            rvholder.RootView.setOnClickListener((v)->{
                // Updates the selection before notifying the listener, then redraws every row so
                // the mark moves to the clicked row.
                mirrorMode = mData.get(position).mirrorMode.name();
                mListener.onItemClick(this,v,position);
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Pairs a mirror mode with the string resource shown as its title.
     */
    public class MirrorBean {
        public TKVideoMirrorMode mirrorMode;
        public int mirrorTitleRes;

        public MirrorBean(TKVideoMirrorMode mode, int titleRes) {
            this.mirrorMode = mode;
            this.mirrorTitleRes = titleRes;
        }
    }
}
