/*
 * Arranges the video tiles of a one-to-many room in a grid sized to the screen and an aspect
 * ratio, or centres the role-0 video alone when centred display is asked for and that video is
 * present. freeVideoDoLayout drives everything: it clears placeholders, re-anchors four panels to
 * the bottom left, stores the screen and ratio values in the singleton's fields, sorts the list,
 * then calls calculationLayout, calculationSize and setLayout in that order. Every tile is finally
 * sized and placed by the six-argument doLayout. The fields are shared state across calls, so a
 * later call sees the ratios and list left by an earlier one.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.comparator.PeerIDComparator;
import com.zalnotra.room.RoomControler;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.holder.OneToManyRootHolder;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.utils.TKUserUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OneToManyFreeLayoutUtil {
    private static volatile OneToManyFreeLayoutUtil instance;
    /**
     * Width and height parts of the tile aspect ratio, used as integers; they are set only by the
     * non-centred path of freeVideoDoLayout.
     */
    private int wid_ratio;
    private int hid_ratio;

    private OneToManyFreeLayoutUtil() {
        // Guards against a second construction, since getInstance is the only intended way to
        // obtain the object.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    private int videoWidth;
    private int videoHeight;
    private int rowNumber = 1;
    private int columnNumber = 1;
    private int layoutLeftMargin;
    private int layoutTopMargin;
    private int mScreenValueWidth;
    private int mScreenValueHeight;
    private int mHeightStatusBar;
    private OneToManyRootHolder mRootHolder;
    private ArrayList<VideoItemToMany> notMoveVideoItems;
    private int allMargin;
    /**
     * These gaps are added to the computed cell size and subtracted again in the six-argument
     * doLayout, so each cell keeps a visible border between neighbours.
     */
    int marginNewWid = 8; //各个item之间的宽间隔
    int marginNewHid = 6; //各个item之间的高间隔

    /**
     * Picks rows from the tile count, then columns as ceil(count / rows); for example 7 tiles give
     * 3 rows and ceil(7/3) = 3 columns, and 2 tiles give 1 row and 2 columns. With an empty list
     * the previous row and column counts are kept.
     */
    private void calculationLayout() {
        int count = notMoveVideoItems.size();
        if (count > 0) {
            double r = 1;
            double c;
            if (count > 25) {
                r = 6;
            } else if (count > 20) {
                r = 5;
            } else if (count > 12) {
                r = 4;
            } else if (count > 6) {
                r = 3;
            } else if (count > 2) {
                r = 2;
            } else {
                r = 1;
            }
            c = Math.ceil(count / r);
            rowNumber = (int) r;
            columnNumber = (int) c;
        }

        calculationSize();
    }

    private void calculationSize() {
        // Fits the height first, then derives width from the ratio; if the grid would be too wide
        // it fits the width instead. With height 1000, width 1600, allMargin 10, 2x2 grid and
        // ratio 16:9: height (1000-40+6)/2 = 483, width (483-6)*16/9+8 = 856, 856*2 > 1580, so
        // width (1600-40+8)/2 = 784 and height 776*9/16+6 = 442.
        videoHeight = (mScreenValueHeight - allMargin * 4 + marginNewHid) / rowNumber;
        videoWidth = (videoHeight - marginNewHid) * wid_ratio / hid_ratio + marginNewWid;
        if (videoWidth * columnNumber > (mScreenValueWidth - allMargin * 2)) {
            videoWidth = (mScreenValueWidth - allMargin * 4 + marginNewWid) / columnNumber;
            videoHeight = (videoWidth - marginNewWid) * hid_ratio / wid_ratio + marginNewHid;
        }
        // Centres the grid in the space left; in the example above top is (1000-20-884)/2 = 48 and
        // left is (1600-20-1568)/2 = 6.
        layoutTopMargin = (mScreenValueHeight - allMargin * 2 - videoHeight * rowNumber) / 2;
        layoutLeftMargin = (mScreenValueWidth - allMargin * 2 - videoWidth * columnNumber) / 2;
    }

    private void setLayout() {
        // Three tiles use a 2x2 grid with two on top and one bottom-left; five use a 2x3 grid with
        // three on top and two below, starting at column 0.
        if (notMoveVideoItems.size() == 3) {
            doLayout(notMoveVideoItems.get(0), layoutTopMargin, layoutLeftMargin);
            doLayout(notMoveVideoItems.get(1), layoutTopMargin, layoutLeftMargin + videoWidth);
            doLayout(notMoveVideoItems.get(2), layoutTopMargin + videoHeight, layoutLeftMargin);
        } else if (notMoveVideoItems.size() == 5) {
            for (int i = 0; i < 5; i++) {
                doLayout(notMoveVideoItems.get(i), layoutTopMargin + (i > 2 ? videoHeight : 0), layoutLeftMargin + videoWidth * (i % 3));
            }
        } else {
            // 一行可以放下的个数有 columnNumber 个，index值从0开始
            doLayout(0, notMoveVideoItems.size());
        }
    }

    /**
     * Places items from start up to count (exclusive) row by row. With 3 columns, i = 2 gives
     * (3)/3 = 1 remainder 0, corrected to row 0 column 3, so left offset uses column index 2; i =
     * 3 gives row 1, column index 0.
     */
    private void doLayout(int start, int count) {
        for (int i = start; i < count; i++) {
            int tempRowIndex = (i + 1) / columnNumber; // 行索引
            int remainder = (i + 1) % columnNumber;  //取余数
            if (remainder == 0) { //取余数为 0的时候
                tempRowIndex = tempRowIndex - 1; //往上一行
                remainder = columnNumber;
            }
            VideoItemToMany item = notMoveVideoItems.get(i);
            doLayout(item, layoutTopMargin + videoHeight * (tempRowIndex), layoutLeftMargin + videoWidth * (remainder - 1));
        }
    }

    /**
     * The ratio arguments are stored only on the non-centred path, while the centred path reads
     * the ratios left in the fields by an earlier call.
     */
    public void freeVideoDoLayout(Context context, OneToManyRootHolder mRootHolder, ArrayList<VideoItemToMany> notMoveVideoItems
            , int mScreenValueWidth, int mScreenValueHeight, int mHeightStatusBar, int mWid_ratio, int mHid_ratio, int allMargin, boolean is1VNCenterVideo) {
        boolean is1VNVideo = false;
        // Any role-0 item enables centred display; placeholders for every listed peer are removed
        // on the way.
        if (notMoveVideoItems != null) {
            for (int i = 0; i < notMoveVideoItems.size(); i++) {
                if (notMoveVideoItems.get(i).role == 0) {
                    is1VNVideo = true;
                }
                cleanZhanwei(mRootHolder,notMoveVideoItems.get(i));
            }
        }
        if (!is1VNVideo) {
            // Without a role-0 video, centred display is switched off and the activity's
            // double-click flag is cleared.
            if (((Activity) context) instanceof OneToManyActivity) {
                ((OneToManyActivity) context).isDoubleClick = false;
            }
            is1VNCenterVideo = false;
        }
        if (is1VNCenterVideo) {
            // 居中显示时使用已保存的宽高比例
            int newWidth = (mScreenValueWidth - allMargin * 2) * hid_ratio / wid_ratio;
            int parentWidth;
            int parentHeight;
            int parentLeftMargin;
            int parentTopMargin;
            // Fits the centred video to the width unless its height would overflow, in which case
            // the width is derived from the available height.
            if (newWidth > (mScreenValueHeight - allMargin * 2)) {
                parentWidth = (mScreenValueHeight - allMargin * 2) * wid_ratio / hid_ratio;
            } else {
                parentWidth = mScreenValueWidth - allMargin * 4;
            }
            // marginNewWid and marginNewHid are added here because doLayout subtracts them again
            // when setting the final size.
            parentHeight = hid_ratio * parentWidth / wid_ratio - allMargin * 2 + marginNewHid;
            parentWidth = parentWidth + marginNewWid;
            parentLeftMargin = (mScreenValueWidth - parentWidth) / 2;
            parentTopMargin = (mScreenValueHeight - parentHeight) / 2;

            for (VideoItemToMany item : notMoveVideoItems) {
                if (item.role == 0) {
                    item.sf_video.setZOrderMediaOverlay(true);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) item.parent.getLayoutParams();
                    lp.width = parentWidth;
                    lp.height = parentHeight;
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    doLayout(parentWidth, parentHeight, item, parentTopMargin, parentLeftMargin,0);
                } else {
                    item.parent.setVisibility(View.GONE);
                }
            }
            return;
        }
        this.allMargin = allMargin;
        RelativeLayout.LayoutParams rel_control_layout_rl = (RelativeLayout.LayoutParams) mRootHolder.rel_control_layout.getLayoutParams();
        RelativeLayout.LayoutParams lin_bottom_chat_rl = (RelativeLayout.LayoutParams) mRootHolder.lin_bottom_chat.getLayoutParams();
        RelativeLayout.LayoutParams rlyt_chat_bg_rl = (RelativeLayout.LayoutParams) mRootHolder.rlyt_chat_bg.getLayoutParams();
        RelativeLayout.LayoutParams rl_message_rl = (RelativeLayout.LayoutParams) mRootHolder.rl_message.getLayoutParams();
        // The four bottom panels lose their old rules and are pinned to the bottom-left with no
        // left margin.
        OnetoManyLayoutUtil.removeRules(rel_control_layout_rl);
        OnetoManyLayoutUtil.removeRules(lin_bottom_chat_rl);
        OnetoManyLayoutUtil.removeRules(rlyt_chat_bg_rl);
        OnetoManyLayoutUtil.removeRules(rl_message_rl);
        rel_control_layout_rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rel_control_layout_rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rel_control_layout_rl.leftMargin = 0;
        mRootHolder.rel_control_layout.setLayoutParams(rel_control_layout_rl);

        lin_bottom_chat_rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lin_bottom_chat_rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lin_bottom_chat_rl.leftMargin = 0;
        mRootHolder.lin_bottom_chat.setLayoutParams(lin_bottom_chat_rl);

        rlyt_chat_bg_rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlyt_chat_bg_rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlyt_chat_bg_rl.leftMargin = 0;
        mRootHolder.rlyt_chat_bg.setLayoutParams(rlyt_chat_bg_rl);

        rl_message_rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rl_message_rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_message_rl.leftMargin = 0;
        mRootHolder.rl_message.setLayoutParams(rl_message_rl);

        this.notMoveVideoItems = notMoveVideoItems;
        this.mScreenValueWidth = mScreenValueWidth;
        this.mScreenValueHeight = mScreenValueHeight;
        this.mHeightStatusBar = mHeightStatusBar;
        this.wid_ratio = mWid_ratio;
        this.hid_ratio = mHid_ratio;
        // Sorting happens before the grid is computed, so the sorted order decides each tile's
        // position.
        if (RoomControler.isStudentVideoSequence()) {
            getSortPlayingList(this.notMoveVideoItems);
        } else {
            getSortPlayingListBigRoom(this.notMoveVideoItems);
        }
        // The holder must be stored before setLayout, because doLayout uses it to attach a view
        // that has no layout parameters yet.
        this.mRootHolder = mRootHolder;
        calculationLayout();
        setLayout();
    }
    /**
     * Unlike getSortPlayingList, this moves the own role-2 video to second place without checking
     * the always-up setting, comparing against the current user's peer id directly.
     */
    public static void getSortPlayingListBigRoom(ArrayList<VideoItemToMany> videoList) {
        if (videoList != null && videoList.size() > 0) {
            List<VideoItemToMany> localVideoList = Collections.synchronizedList(new ArrayList<VideoItemToMany>());
            VideoItemToMany mainShow = null;
            VideoItemToMany self = null;
            for (VideoItemToMany videoItemToMany : videoList) {

                if (videoItemToMany.role == 0) {
                    mainShow = videoItemToMany;
                } else if ((videoItemToMany.role == 2) && (videoItemToMany.peerid.equals(TKUserUtil.mySelf().getPeerId()))) {
                    self = videoItemToMany;
                } else {
                    localVideoList.add(videoItemToMany);
                }
            }

            PeerIDComparator compartor = new PeerIDComparator();
            compartor.setisUp(true);
            Collections.sort(localVideoList, compartor);
            if (self != null) {
                localVideoList.add(0, self);
            }
            if (mainShow != null) {
                localVideoList.add(0, mainShow);
            }

            if (localVideoList.size() > 0) {
                videoList.clear();
                videoList.addAll(localVideoList);
                localVideoList.clear();
            }
        }
    }

    //角色为0的视频排在最前，其次是自己（上台常驻时），其余按ID排序。
    public static void getSortPlayingList(ArrayList<VideoItemToMany> videoList) {
        if (videoList != null && videoList.size() > 0) {
            List<VideoItemToMany> localVideoList = Collections.synchronizedList(new ArrayList<VideoItemToMany>());
            VideoItemToMany mainShow = null;
            VideoItemToMany self = null;
            for (VideoItemToMany videoItemToMany : videoList) {
                if (videoItemToMany.role == 0) {
                    mainShow = videoItemToMany;
                } else if ((videoItemToMany.role == 2) && (TKUserUtil.isMyself(videoItemToMany.peerid)) && (RoomControler.is1VNAlawysUp())) {
                    self = videoItemToMany;
                } else {
                    localVideoList.add(videoItemToMany);
                }
            }

            // The remaining videos are sorted by peer id with setisUp(true); self and then the
            // role-0 video are inserted at index 0, giving role-0 first and self second.
            PeerIDComparator compartor = new PeerIDComparator();
            compartor.setisUp(true);
            Collections.sort(localVideoList, compartor);
            if (self != null) {
                localVideoList.add(0, self);
            }
            if (mainShow != null) {
                localVideoList.add(0, mainShow);
            }

            // The caller's list is refilled in place, so references held elsewhere see the new
            // order.
            if (localVideoList.size() > 0) {
                videoList.clear();
                videoList.addAll(localVideoList);
                localVideoList.clear();
            }
        }
    }

    /**
     * Removes placeholder children of rel_students: only TextViews whose tag equals the item's
     * peer id.
     */
    public static void cleanZhanwei(OneToManyRootHolder mRootHolder,VideoItemToMany videoItemToMany){
        for (int i = 0; i < mRootHolder.rel_students.getChildCount(); i++) {
            if(mRootHolder.rel_students.getChildAt(i) instanceof TextView
                    && mRootHolder.rel_students.getChildAt(i).getTag() != null
                    && mRootHolder.rel_students.getChildAt(i).getTag().equals(videoItemToMany.peerid)){
                mRootHolder.rel_students.removeView(mRootHolder.rel_students.getChildAt(i));
            }
        }
    }
    /**
     * Double-checked locking on a volatile field creates the singleton once.
     */
    public static OneToManyFreeLayoutUtil getInstance() {
        if (instance == null) {
            synchronized (OneToManyFreeLayoutUtil.class) {
                if (instance == null) {
                    instance = new OneToManyFreeLayoutUtil();
                }
            }
        }
        return instance;
    }

    /**
     * After reset, the next getInstance builds a fresh object with none of the stored ratios,
     * sizes or list.
     */
    public void resetInstance() {
        instance = null;
    }

    /**
     * Uses the cell size from calculationSize for grid placement.
     */
    private void doLayout(VideoItemToMany item, int itemTop, int itemleft) {
        item.parent.setVisibility(View.VISIBLE);
        doLayout(videoWidth, videoHeight, item, itemTop, itemleft, allMargin);
    }

    public void doLayout(int itemWidth, int itemHeight, VideoItemToMany item, int top, int left, int margin) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) item.parent.getLayoutParams();
        // A view without layout parameters is first added to rel_students so it receives
        // RelativeLayout parameters; if there is no holder or it still has none, nothing is laid
        // out.
        if (lp == null) {
            if (mRootHolder != null) {
                mRootHolder.rel_students.addView(item.parent);
            }
            lp = (RelativeLayout.LayoutParams) item.parent.getLayoutParams();
        }
        if (lp == null) {
            return;
        }
        item.parent.setVisibility(View.VISIBLE);
        OnetoManyLayoutUtil.removeRules(lp);
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        // For example a 784 x 442 cell becomes a 776 x 436 view, leaving the gap.
        lp.width = itemWidth - marginNewWid;
        lp.height = itemHeight - marginNewHid;

        // A negative top leaves the existing top margin; a negative left keeps the zero set above.
        if (top >= 0) {
            lp.topMargin = top;
        }
        if (left >= 0) {
            lp.leftMargin = left;
        }

        item.setParentLayoutParamt(lp);
    }
}
