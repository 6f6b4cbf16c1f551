package com.zalnotra.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnotra.R;
import com.zalnotra.comparator.PeerIDComparator;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.holder.OneToManyRootHolder;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.view.videoViewPage.VideoViewPagerManager;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.VideoProfileUtil;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The shown methods arrange views reached through mRootHolder rather than children added to this
 * group, and its public fields act as scratch state between calls, so each reSetLayout call
 * overwrites the sizes stored by the previous one.
 */
public class TKVideoGroup extends RelativeLayout {

    /**
     * Each constant selects one layout method in the switch of the full reSetLayout overload:
     * phone/pad normal and right, LAYOUT_DOUBLE for speakVideoDoLayout, LAYOUT_LIVE_VIDEO for
     * setLiveSwitchDualVideo, and the two pad top/bottom row layouts.
     */
    public enum VideoLayoutTransform {
        LAYOUT_PHONE_RIGHT, LAYOUT_PAD_RIGHT, LAYOUT_PHONE_NORMAL, LAYOUT_PAD_NORMAL,
        LAYOUT_DOUBLE, LAYOUT_LIVE_VIDEO, LAYOUT_VIDEO_TOP, LAYOUT_VIDEO_BOTTOM
    }

    /**
     * Items per page for onCreateDian: 13 items give 13 / 6 = 2 with a remainder, so 3 pages,
     * while 6 or fewer give one page and therefore no dots.
     */
    public static final int pageNumber = 6;
    public String pID;
    /**
     * The only five rules removeRules clears; rules outside this list (CENTER_HORIZONTAL,
     * CENTER_VERTICAL, ALIGN_TOP, ALIGN_BOTTOM, ALIGN_LEFT) survive it, so a layout that adds one
     * of those keeps it on the shared params until something removes it explicitly.
     */
    public int[] mRemoveRules = new int[] { ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM, CENTER_IN_PARENT };
    /**
     * Holds the caller's list object itself (assigned, not rebuilt, at the top of the full
     * reSetLayout), so the sorting methods and setLiveSwitchDualVideo reorder the caller's list in
     * place.
     */
    public ArrayList<VideoItemToMany> notMoveVideoItems;
    public OneToManyRootHolder mRootHolder;
    /**
     * These LayoutParams fields are loaded by removeOtherGroupLayout from the holder's views and
     * then mutated and written back with setLayoutParams; speakVideoDoLayout reads its own local
     * copies instead of these fields.
     */
    public RelativeLayout.LayoutParams rel_wb_containerLayoutParams;
    public RelativeLayout.LayoutParams rel_wb_layoutparams;
    public RelativeLayout.LayoutParams relControlLayout;
    public RelativeLayout.LayoutParams linBottomChatLayoutParams;
    public RelativeLayout.LayoutParams chat_bgLayoutParams;
    public RelativeLayout.LayoutParams rlMessageLayoutParams;
    public RelativeLayout.LayoutParams videoParams;
    public RelativeLayout.LayoutParams vpVideolistLayoutParams;
    public RelativeLayout.LayoutParams dianPageparams;

    /**
     * Number of role-0 entries in notMoveVideoItems, written by initVideoListData; the pad layouts
     * and measureVideo branch on whether it equals 1 or 2.
     */
    public int teacherVideoNum = 0;
    /**
     * 1 only when index 0 of the list is role 0, else 0; layouts subtract it from tile indexes so
     * student cells start counting after that first entry.
     */
    public int isContainTeacher = 0;
    /**
     * List size captured by initVideoListData; the pad row layouts divide by it when shrinking
     * tiles into one row.
     */
    public int videoSize = 0;
    public int screenHeight = 0;
    public int screenWidth = 0;
    /**
     * Status bar height, used as an extra horizontal offset (doubled in videoToRightPhone) and
     * subtracted vertically in the pad strip layouts.
     */
    public int heightStatusBar;
    public int toolBarHeight = 0;
    /**
     * Spacing value; the phone and pad layouts derive their inner gaps margin3, lineSize and
     * marginNewWid from it, choosing 8 when allMargin is 12 or more, 4 when it is 1 to 11, and 0
     * when it is 0.
     */
    public int allMargin = 0;
    /**
     * Aspect-ratio pair; heights are computed as width * hid_ratio / wid_ratio, so a 4:3 ratio
     * turns a 400 px width into 300 px, and a zero in either would make those divisions throw
     * ArithmeticException.
     */
    public int wid_ratio = 0;
    public int hid_ratio = 0;
    /**
     * Cell size of the phone grids; onCreateDian also reads stuWidth to offset the page dots, and
     * only the two phone layouts write these two fields.
     */
    public int stuWidth = 0;
    public int stuHeight = 0;
    /**
     * Size of the pad side slot holding role-0 tiles: a quarter of the usable width, with height
     * following the ratio plus the margins.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * Student cell size for the pad strip layouts, filled by measureVideo.
     */
    public int stuVideoWidth = 0;
    public int stuvideoHeight = 0;
    /**
     * Height of the pad bottom strip, derived from a quarter of the whiteboard width so the strip
     * follows the whiteboard's size.
     */
    public int studentsHeight = 0;
    /**
     * Grid tier: the phone layouts set 0 to 4 by item count, measureVideo sets 0 to 3 for the pad
     * layouts, and the placement formulas switch on it.
     */
    public int uiType = 0;

    /**
     * Inner gaps of the pad student cells, both set to the same 8/4/0 value derived from
     * allMargin.
     */
    public int marginNewWid = 0;
    public int marginNewHid = 0;
    /**
     * Leftover horizontal space when few student cells fit, computed by measureVideo; the pad
     * strips add half of it to the first-row offset when uiType is 0.
     */
    public int margin = 0;
    /**
     * Read only by setLiveSwitchDualVideo: 0 puts the role-0 slot at the right quarter of the
     * width, 1 at the left edge.
     */
    public int mLayoutState;
    public Context context;
    /**
     * When set, speak_rl_zw stands in for a missing role-0 tile; the row layouts then reserve one
     * extra slot for it.
     */
    public boolean isShowZhanwei;
    /**
     * In setLiveSwitchDualVideo a true value keeps the main-camera tile large and the vice-camera
     * tile as the inset, instead of swapping them.
     */
    public boolean isRefresh;

    /**
     * All three constructors end in init, so context is set whether the view is built in code or
     * inflated from XML.
     */
    public TKVideoGroup(Context context) {
        this(context, null);
    }

    public TKVideoGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TKVideoGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    /**
     * Forwards with an empty pID, isRefresh false, mLayoutState 0 and toolBarHeight 0; only the
     * pad top/bottom layouts subtract toolBarHeight, so they see the full screen height through
     * this overload.
     */
    public void reSetLayout(VideoLayoutTransform videoLayoutTransform,//视频布局类型
                            boolean isShowZhanwei,//双师是是否显示展位
                            OneToManyRootHolder rootHolder,//布局对象
                            ArrayList<VideoItemToMany> notMoveVideoItems,//所有的视频数据
                            int screenWidth,//屏幕宽
                            int screenHeight,//屏幕高
                            int heightStatusBar,//状态栏高度
                            int wid_ratio,//视频宽高比率
                            int hid_ratio,//视频宽高比率
                            int allMargin) {//间隔值
        reSetLayout(videoLayoutTransform, isShowZhanwei, rootHolder, notMoveVideoItems, screenWidth, screenHeight,
                heightStatusBar, wid_ratio, hid_ratio, allMargin, "", false, 0, 0);
    }

    /**
     * Forwards with isShowZhanwei false, screenHeight and heightStatusBar 0 and an empty pID;
     * layouts that read screenHeight therefore compute with zero height through this overload.
     */
    public void reSetLayout(VideoLayoutTransform videoLayoutTransform,//视频布局类型
                            OneToManyRootHolder rootHolder,//布局对象
                            ArrayList<VideoItemToMany> notMoveVideoItems,//所有的视频数据
                            int screenWidth,//屏幕宽
                            int wid_ratio,//视频宽高比率
                            int hid_ratio,//视频宽高比率
                            int allMargin,//间隔值
                            boolean isRefresh,
                            int mLayoutState) {//布局模式
        reSetLayout(videoLayoutTransform, false, rootHolder, notMoveVideoItems, screenWidth, 0, 0,
                wid_ratio, hid_ratio, allMargin, "", isRefresh, mLayoutState, 0);
    }

    /**
     * The only overload besides the full one that passes pID through, which speakVideoDoLayout
     * uses to pick the tile moved to index 0.
     */
    public void reSetLayout(VideoLayoutTransform videoLayoutTransform,//视频布局类型
                            OneToManyRootHolder rootHolder,//布局对象
                            ArrayList<VideoItemToMany> notMoveVideoItems,//所有的视频数据
                            int screenWidth,//屏幕宽
                            int screenHeight,//屏幕高
                            int wid_ratio,//视频宽高比率
                            int hid_ratio,//视频宽高比率
                            String pID,//全屏视频时是自己pid值，非全屏的时候是"only"
                            int allMargin) {//间隔值
        reSetLayout(videoLayoutTransform, false, rootHolder, notMoveVideoItems, screenWidth, screenHeight, 0,
                wid_ratio, hid_ratio, allMargin, pID, false, 0, 0);
    }

    /**
     * This overload passes 0 for both ratios, so it fits only layouts that do not divide by them,
     * such as the two phone layouts, which size tiles at a fixed 4:3.
     */
    public void reSetLayout(VideoLayoutTransform videoLayoutTransform,//视频布局类型
                            boolean isShowZhanwei,//双师是是否显示展位
                            OneToManyRootHolder rootHolder,//布局对象
                            int screenWidth,//屏幕宽
                            int screenHeight,//屏幕高
                            ArrayList<VideoItemToMany> notMoveVideoItems,//所有的视频数据
                            int toolBarHeight,//任务栏高度
                            int allMargin,//间隔值
                            int heightStatusBar) {//状态栏高度
        reSetLayout(videoLayoutTransform, isShowZhanwei, rootHolder, notMoveVideoItems, screenWidth, screenHeight,
                heightStatusBar, 0, 0, allMargin, "", false, 0, toolBarHeight);
    }

    /**
     * Like the previous overload but with screenWidth also 0, so any layout that centres or
     * offsets by the screen width computes from zero here.
     */
    public void reSetLayout(VideoLayoutTransform videoLayoutTransform,//视频布局类型
                            boolean isShowZhanwei,//双师是是否显示展位
                            OneToManyRootHolder rootHolder,//布局对象
                            ArrayList<VideoItemToMany> notMoveVideoItems,//所有的视频数据
                            int screenHeight,//屏幕高
                            int toolBarHeight,//任务栏高度
                            int allMargin,//间隔值
                            int heightStatusBar) {//状态栏高度
        reSetLayout(videoLayoutTransform, isShowZhanwei, rootHolder, notMoveVideoItems, 0, screenHeight,
                heightStatusBar, 0, 0, allMargin, "", false, 0, toolBarHeight);
    }

    /**
     * Every other overload ends here; all arguments are copied into fields before the switch
     * because the layout methods read fields, not parameters.
     */
    public void reSetLayout(VideoLayoutTransform videoLayoutTransform,//视频布局类型
                            boolean isShowZhanwei,//双师是是否显示展位
                            OneToManyRootHolder mRootHolder,//布局对象
                            ArrayList<VideoItemToMany> notMoveVideoItems,//所有的视频数据
                            int screenWidth,//屏幕宽
                            int screenHeight,//屏幕高
                            int heightStatusBar,//状态栏高度
                            int wid_ratio,//视频宽高比率
                            int hid_ratio,//视频宽高比率
                            int allMargin,//间隔值
                            String pID,//全屏视频时是自己pid值，非全屏的时候是"only"
                            boolean isRefresh,
                            int mLayoutState,//布局模式
                            int toolBarHeight) {//任务栏高度
        this.isShowZhanwei = isShowZhanwei;
        this.mRootHolder = mRootHolder;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.notMoveVideoItems = notMoveVideoItems;
        this.wid_ratio = wid_ratio;
        this.hid_ratio = hid_ratio;
        this.allMargin = allMargin;
        this.heightStatusBar = heightStatusBar;
        this.pID = pID;
        this.isRefresh = isRefresh;
        this.mLayoutState = mLayoutState;
        this.toolBarHeight = toolBarHeight;
        // A null videoLayoutTransform makes this switch throw NullPointerException; the default
        // branch is reached by no constant, since all eight are handled.
        switch (videoLayoutTransform) {
            case LAYOUT_PHONE_NORMAL:
                videoToNormalPhone();
                break;
            case LAYOUT_PAD_NORMAL:
                videoToNormalPad();
                break;
            case LAYOUT_PHONE_RIGHT:
                videoToRightPhone();
                break;
            case LAYOUT_PAD_RIGHT:
                videoToRightPad();
                break;
            case LAYOUT_DOUBLE:
                speakVideoDoLayout();
                break;
            case LAYOUT_LIVE_VIDEO:
                setLiveSwitchDualVideo();
                break;
            case LAYOUT_VIDEO_TOP:
                videoToTopPad();
                break;
            case LAYOUT_VIDEO_BOTTOM:
                videoToBottomPad();
                break;
            default:
                break;
        }
    }

    //pad 底部
    public void videoToBottomPad() {
        // Whiteboard at the top, tile row along the bottom. removeOtherGroupLayout must run first:
        // it loads the LayoutParams fields used in the next lines and clears their old rules,
        // otherwise fields could be null on the first call or carry the previous layout's
        // alignment.
        removeOtherGroupLayout(mRootHolder, false);
        //设置白板的位置
        rel_wb_containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rel_wb_containerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootHolder.rel_wb_container.setLayoutParams(rel_wb_containerLayoutParams);
        vpVideolistLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.vpVideolist.setLayoutParams(vpVideolistLayoutParams);
        dianPageparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.rl_banner_dian.setLayoutParams(dianPageparams);
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        videoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootHolder.fl_share_screen.setLayoutParams(videoParams);
        rel_wb_layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rel_wb_layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootHolder.rel_wb.setLayoutParams(rel_wb_layoutparams);
        // ALIGN_BOTTOM anchored to rel_wb_container makes the control bar share the whiteboard's
        // bottom edge; this rule is not in mRemoveRules, so it stays on the params after a later
        // removeRules.
        relControlLayout.addRule(RelativeLayout.ALIGN_BOTTOM, mRootHolder.rel_wb_container.getId());
        relControlLayout.leftMargin = 0;
        mRootHolder.rel_control_layout.setLayoutParams(relControlLayout);
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRootHolder.lin_bottom_chat.setLayoutParams(linBottomChatLayoutParams);
        rlMessageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.rl_message.setLayoutParams(rlMessageLayoutParams);

        // Despite the names, videoLayoutWidth is applied as the tile height and videoLayoutHeight
        // as the width. Example: screenHeight 1200, toolBarHeight 100, allMargin 10 give (1200 -
        // 100 - 60) / 5.5 = 189, and with wid_ratio 4, hid_ratio 3 the width becomes 189 * 4 / 3 =
        // 252.
        int videoLayoutWidth = (int) ((screenHeight - toolBarHeight - allMargin * 6) / 5.5);
        int videoLayoutHeight = videoLayoutWidth * wid_ratio / hid_ratio;

        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();

        removeRules(relativeParams);
        // With the self view pager open the tile is pinned at allMargin; otherwise it is centred,
        // e.g. (1920 - 252) / 2 = 834.
        relativeParams.leftMargin = VideoViewPagerManager.getInstance().isOpenViewPagerSelf() ? allMargin : (screenWidth - videoLayoutHeight) / 2;
        // Puts the tile's top so its bottom sits above the toolbar: 1200 - 189 - 100 - 20 = 891
        // with the example values.
        relativeParams.topMargin = screenHeight - videoLayoutWidth - toolBarHeight - allMargin * 2;
        relativeParams.width = videoLayoutHeight;
        relativeParams.height = videoLayoutWidth;
        mRootHolder.speak_rl_zw.setLayoutParams(relativeParams);
        //是否显示展位视频
        if (isShowZhanwei) {
            // speak_rl_zw is made visible unless the class has begun and the room type is 4 or 7
            // or the local role is 4; in that case its visibility is left as it was.
            if (!(RoomSession.isClassBegin && (RoomInfo.getInstance().getRoomType() == 4 ||
                    RoomInfo.getInstance().getRoomType() == 7 ||
                    TKRoomManager.getInstance().getMySelf().getRole() == 4))) {
                // tk_iv_zhanwei is hidden when the first RoomSession.playingList entry is role 0
                // with a positive publish state; nothing here makes it visible again.
                if (RoomSession.playingList.size() > 0 && RoomSession.playingList.get(0).getRole() == 0
                        && RoomSession.playingList.get(0).getPublishState() > 0) {
                    mRootHolder.tk_iv_zhanwei.setVisibility(GONE);
                }
                mRootHolder.speak_rl_zw.setVisibility(VISIBLE);
            }
        } else {
            mRootHolder.speak_rl_zw.setVisibility(GONE);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                mRootHolder.speak_rl_zw.getLayoutParams();
        if (notMoveVideoItems.size() == 0) {
            if (!VideoViewPagerManager.getInstance().isOpenViewPagerSelf()) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mRootHolder.speak_rl_zw.setLayoutParams(params);
            }
            return;
        }
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootHolder.speak_rl_zw.setLayoutParams(params);
        // Both sorters rebuild notMoveVideoItems in place, so initVideoListData must follow them
        // to see the final entry at index 0.
        if (RoomControler.isStudentVideoSequence()) {
            getSortPlayingList();
        } else {
            getSortPlayingListBigRoom();
        }
        initVideoListData(notMoveVideoItems);

        // Slot count for the row: a leading role-0 entry occupies its own slot; otherwise
        // speak_rl_zw, when shown, adds one. Example: three items led by a role-2 entry with
        // isShowZhanwei set give num 4.
        int num = 0;
        //判断有没有老师
        if (notMoveVideoItems.size() > 0 && notMoveVideoItems.get(0).role == 0) {
            num = notMoveVideoItems.size();
        } else if (isShowZhanwei) {
            num = notMoveVideoItems.size() + 1;
        } else {
            num = notMoveVideoItems.size();
        }

        // How many full-size tiles fit in one row: (1920 - 20) / (252 + 4) = 7 with the example
        // values, 4 px being the gap between tiles.
        int showStuNumberTwoLine = (screenWidth - allMargin * 2) / (videoLayoutHeight + 4);//判断能显示几个学生视频2行排版

        // How many half-height tiles fit beside the full-size tile: half height 189 / 2 = 94,
        // width 94 * 4 / 3 = 125, so (1920 - 252 - 2 - 20) / 129 = 12.
        int showStuNumberOneLine = (screenWidth - videoLayoutHeight - 2 - allMargin * 2) / (videoLayoutWidth / 2 * wid_ratio / hid_ratio + 4);//判断能显示几个学生视频1行排版
        int itemWidth = 0;
        int itemHeight = 0;
        int layoutType = 0;
        // Tier 0 keeps every tile full size; tier 1 shrinks tiles so videoSize of them fit beside
        // one full-size tile. Example num 10, videoSize 10, no speak tile: (1920 - 252 - 20 - 2 -
        // 36) / 10 = 161 wide, 161 * 3 / 4 = 120 high.
        if (num <= showStuNumberTwoLine) {
            itemWidth = videoLayoutHeight;
            itemHeight = videoLayoutWidth;
        } else if (num > showStuNumberTwoLine && num <= showStuNumberOneLine) {
            itemWidth = (screenWidth - videoLayoutHeight - allMargin * 2 - 2 - 4 * (isShowZhanwei ? videoSize : (videoSize - 1))) / videoSize;
            itemHeight = itemWidth * hid_ratio / wid_ratio;
            layoutType = 1;
        } else if (num > showStuNumberOneLine) {
            // Tier 2 (12 per row, two rows) is chosen only when a row holds at most 12 small tiles
            // and there are more items than two rows; otherwise tier 3 sizes tiles to
            // showStuNumberOneLine per row.
            if (showStuNumberOneLine <= 12 && notMoveVideoItems.size() > showStuNumberOneLine * 2) {
                itemWidth = (screenWidth - videoLayoutHeight - allMargin * 2 - 2) / 12 - 4;
                itemHeight = itemWidth * hid_ratio / wid_ratio;
                layoutType = 2;
            } else {
                itemWidth = (screenWidth - videoLayoutHeight - allMargin * 2 - 2) / showStuNumberOneLine - 4;
                itemHeight = itemWidth * hid_ratio / wid_ratio;
                layoutType = 3;
            }
        }
        for (int i = 0; i < notMoveVideoItems.size(); i++) {
            // A role-0 entry keeps the large size only when tk_vicecamera is empty; a role-0 entry
            // carrying a vice camera is sized like the other items.
            boolean showTeacher = notMoveVideoItems.get(i).role == 0;
            if (showTeacher) {
                showTeacher = TextUtils.isEmpty(notMoveVideoItems.get(i).tk_vicecamera);
            }
            int width = showTeacher ? videoLayoutHeight : itemWidth;
            int height = showTeacher ? videoLayoutWidth : itemHeight;
            // Since showTeacher already required an empty tk_vicecamera, this branch is taken only
            // when tk_vicecamera is non-null yet empty.
            if (notMoveVideoItems.get(i).peerid.contains(":")) {
                if (showTeacher) {
                    if (notMoveVideoItems.get(i).tk_vicecamera != null) {
                        width = itemWidth;
                        height = itemHeight;
                    }
                }
            }
            // Each tile's own params object is reused, so ALIGN_PARENT_BOTTOM and CENTER_IN_PARENT
            // from earlier layouts are removed and margins are measured from the top-left corner.
            RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams)
                    notMoveVideoItems.get(i).parent.getLayoutParams();
            videoParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            videoParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            videoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            videoParams.width = width;
            videoParams.height = height;

            // Tier 0 without the speak tile centres the row: startLeft = (screenWidth - itemWidth
            // * num - (num - 1) * 4) / 2. Example 1920, three 252 px tiles: 578 for tile 0, and
            // 578 + 8 + 252 = 838 for tile 1.
            if (layoutType == 0) {
                if (!isShowZhanwei) {
                    int leftWidth = (i + 1) * 4 + itemWidth * i;
                    int startLeft = (screenWidth - itemWidth * num - (num - 1) * 4) / 2;
                    if (i == 0) {
                        videoParams.leftMargin = startLeft;
                    } else {
                        videoParams.leftMargin = leftWidth + startLeft;
                    }
                    // When the view pager is open every tile in this tier is moved to left margin
                    // allMargin, overriding the centred position.
                    if (VideoViewPagerManager.getInstance().isOpenViewPager()) {
                        videoParams.leftMargin = allMargin;
                    }
                } else {
                    // With the speak tile shown it takes the first slot at startLeft and item i
                    // moves to slot i + 1, i.e. startLeft + (i + 1) * (itemWidth + 4).
                    int v = i + 1;
                    int startLeft = (screenWidth - (num - 1) * 4 - itemWidth * num) / 2;
                    RelativeLayout.LayoutParams tk_re_speak = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
                    tk_re_speak.leftMargin = startLeft;
                    // speak_rl_zw is lifted to the row's top (allMargin * 3 above the bottom
                    // instead of allMargin * 2) so it lines up with the tiles.
                    tk_re_speak.topMargin = screenHeight - videoLayoutWidth - toolBarHeight - allMargin * 3;
                    mRootHolder.speak_rl_zw.setLayoutParams(tk_re_speak);
                    videoParams.leftMargin = (v + 1) * 4 + v * itemWidth + startLeft - 4;
                }
                videoParams.topMargin = screenHeight - videoLayoutWidth - toolBarHeight - allMargin * 3;
            } else if (layoutType == 1) {
                // Tier 1 without the speak tile: tile 0 at allMargin with the full width, later
                // tiles after it. Example i = 1: 0 + 252 + 0 + 10 + 4 = 266.
                if (!isShowZhanwei) {
                    int leftWidth = (i - 1) * itemWidth + videoLayoutHeight + 4 * (i - 1);
                    if (i == 0) {
                        videoParams.leftMargin = allMargin;
                    } else {
                        videoParams.leftMargin = leftWidth + allMargin + 4;
                    }
                } else {
                    // v equals i, so each item shifts one slot right of the speak tile, which sits
                    // at allMargin: left = allMargin + 4 + videoLayoutHeight + v * (itemWidth +
                    // 4).
                    int v = i + 1 - 1;
                    RelativeLayout.LayoutParams tk_re_speak = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
                    tk_re_speak.leftMargin = allMargin;
                    tk_re_speak.topMargin = screenHeight - videoLayoutWidth - toolBarHeight - allMargin * 3;
                    mRootHolder.speak_rl_zw.setLayoutParams(tk_re_speak);
                    int w = v * itemWidth + videoLayoutHeight + 4 * (v) + allMargin + 4;
                    videoParams.leftMargin = w;
                }
                videoParams.topMargin = screenHeight - videoLayoutWidth - toolBarHeight - allMargin * 3;
            } else if (layoutType == 2) {
                // Tier 2: indexes 0 to 12 share the first row (thirteen tiles); from 13 on, tiles
                // wrap to a second row one itemHeight lower.
                if (i <= 12) {
                    if (!isShowZhanwei) {
                        if (i == 0) {
                            videoParams.leftMargin = allMargin;
                        } else {
                            videoParams.leftMargin = 4 * i + videoLayoutHeight + (i - 1) * itemWidth + allMargin;
                        }
                    } else {
                        RelativeLayout.LayoutParams tk_re_speak1 = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();
                        tk_re_speak1.leftMargin = allMargin;
                        tk_re_speak1.topMargin = screenHeight - videoLayoutWidth - toolBarHeight - allMargin * 3;
                        mRootHolder.speak_rl_zw.setLayoutParams(tk_re_speak1);
                        videoParams.leftMargin = 4 * (i + 1) + videoLayoutHeight + (i + 1 - 1) * itemWidth + allMargin;
                    }
                    videoParams.topMargin = screenHeight - videoLayoutWidth - toolBarHeight - allMargin * 3;
                } else {
                    // Second-row position restarts at v = 0 for index 13, starting right after the
                    // full-size tile's width.
                    int v = i - 13;
                    videoParams.leftMargin = videoLayoutHeight + allMargin + 4 * v + (v) * itemWidth;
                    videoParams.topMargin = screenHeight - videoLayoutWidth - toolBarHeight - allMargin * 3 + itemHeight;
                }
            } else if (layoutType == 3) {
                // Tier 3 wraps after index showStuNumberOneLine, placing later tiles in a second
                // row one itemHeight lower.
                if (i <= showStuNumberOneLine) {
                    if (!isShowZhanwei) {
                        if (i == 0) {
                            videoParams.leftMargin = allMargin;
                        } else {
                            videoParams.leftMargin = videoLayoutHeight + 4 * i + (i - 1) * itemWidth + allMargin;
                        }
                    } else {
                        RelativeLayout.LayoutParams tk_re_speak1 = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw
                                .getLayoutParams();
                        tk_re_speak1.leftMargin = allMargin;
                        tk_re_speak1.topMargin = screenHeight - videoLayoutWidth - toolBarHeight - allMargin * 3;
                        mRootHolder.speak_rl_zw.setLayoutParams(tk_re_speak1);
                        videoParams.leftMargin = 4 * (i + 1) + videoLayoutHeight + (i + 1 - 1) * itemWidth + allMargin;
                    }
                    videoParams.topMargin = screenHeight - videoLayoutWidth - toolBarHeight - allMargin * 3;
                } else {
                    int v = i - showStuNumberOneLine;
                    videoParams.leftMargin = allMargin + videoLayoutHeight + 4 * v + (v - 1) * itemWidth;
                    videoParams.topMargin = screenHeight - videoLayoutWidth - toolBarHeight - allMargin * 3 + itemHeight;
                }
            }
            notMoveVideoItems.get(i).parent.setLayoutParams(videoParams);
            // A tile is attached to rel_students only when it has no parent, since adding a view
            // that already has a parent throws IllegalStateException.
            if (notMoveVideoItems.get(i).parent.getParent() == null) {
                mRootHolder.rel_students.addView(notMoveVideoItems.get(i).parent);
            }
            // The inner window is 4 px wider and 6 px taller than the tile frame; a 161 x 120 tile
            // gets a 165 x 126 window.
            videoLayout(notMoveVideoItems.get(i), showTeacher ? videoLayoutHeight : itemWidth, showTeacher ? videoLayoutWidth : itemHeight,
                    showTeacher ? videoLayoutHeight + 4 : itemWidth + 4,
                    showTeacher ? videoLayoutWidth + 6 : itemHeight + 6);
        }
    }

    //PAD顶部
    public void videoToTopPad() {
        // Mirror of videoToBottomPad with the whiteboard at the bottom and the row at the top;
        // differences: the speak tile is allMargin / 2 taller, a tile with null params ends the
        // loop, and the leading role-0 surface is raised as a media overlay.
        removeOtherGroupLayout(mRootHolder, false);
        //设置白板的位置
        rel_wb_containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rel_wb_containerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootHolder.rel_wb_container.setLayoutParams(rel_wb_containerLayoutParams);
        vpVideolistLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        dianPageparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRootHolder.vpVideolist.setLayoutParams(vpVideolistLayoutParams);
        mRootHolder.rl_banner_dian.setLayoutParams(dianPageparams);
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        videoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootHolder.fl_share_screen.setLayoutParams(videoParams);
        rel_wb_layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rel_wb_layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootHolder.rel_wb.setLayoutParams(rel_wb_layoutparams);
        // CENTER_VERTICAL is not in mRemoveRules, so it remains on the control bar params after
        // later layouts clear them.
        relControlLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        relControlLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relControlLayout.leftMargin = 0;
        mRootHolder.rel_control_layout.setLayoutParams(relControlLayout);
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRootHolder.lin_bottom_chat.setLayoutParams(linBottomChatLayoutParams);
        rlMessageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.rl_message.setLayoutParams(rlMessageLayoutParams);

        // Same sizing as the bottom variant: 189 tall and 252 wide for screenHeight 1200,
        // toolBarHeight 100, allMargin 10 at 4:3.
        int videoLayoutWidth = (int) ((screenHeight - toolBarHeight - allMargin * 6) / 5.5);
        int videoLayoutHeight = videoLayoutWidth * wid_ratio / hid_ratio;

        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw.getLayoutParams();

        removeRules(relativeParams);
        relativeParams.leftMargin = VideoViewPagerManager.getInstance().isOpenViewPagerSelf() ? allMargin : (screenWidth - videoLayoutHeight) / 2;
        // The tile row starts allMargin below the top edge, so the speak tile uses that top margin
        // too.
        relativeParams.topMargin = allMargin;
        relativeParams.width = videoLayoutHeight;
        relativeParams.height = videoLayoutWidth + allMargin / 2;
        mRootHolder.speak_rl_zw.setLayoutParams(relativeParams);
        if (isShowZhanwei) {
            if (!(RoomSession.isClassBegin && (RoomInfo.getInstance().getRoomType() == 4 ||
                    RoomInfo.getInstance().getRoomType() == 7 ||
                    TKRoomManager.getInstance().getMySelf().getRole() == 4))) {
                if (RoomSession.playingList.size() > 0 && RoomSession.playingList.get(0).getRole() == 0
                        && RoomSession.playingList.get(0).getPublishState() > 0) {
                    mRootHolder.tk_iv_zhanwei.setVisibility(GONE);
                }
                mRootHolder.speak_rl_zw.setVisibility(VISIBLE);
            }
        } else {
            mRootHolder.speak_rl_zw.setVisibility(GONE);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                mRootHolder.speak_rl_zw.getLayoutParams();
        if (notMoveVideoItems.size() == 0) {
            if (!VideoViewPagerManager.getInstance().isOpenViewPagerSelf()) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mRootHolder.speak_rl_zw.setLayoutParams(params);
            }
            return;
        }
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        mRootHolder.speak_rl_zw.setLayoutParams(params);
        if (RoomControler.isStudentVideoSequence()) {
            getSortPlayingList();
        } else {
            getSortPlayingListBigRoom();
        }
        initVideoListData(notMoveVideoItems);

        int num = 0;
        //判断有没有老师
        if (notMoveVideoItems.size() > 0 && notMoveVideoItems.get(0).role == 0) {
            num = notMoveVideoItems.size();
        } else if (isShowZhanwei) {
            num = notMoveVideoItems.size() + 1;
        } else {
            num = notMoveVideoItems.size();
        }

        int showStuNumberTwoLine = (screenWidth - allMargin * 2) / (videoLayoutHeight + 4);//判断能显示几个学生视频2行排版

        int showStuNumberOneLine = (screenWidth - videoLayoutHeight - 2 - allMargin * 2) / (videoLayoutWidth / 2 * wid_ratio / hid_ratio + 4);//判断能显示几个学生视频1行排版
        int itemWidth = 0;
        int itemHeight = 0;
        int layoutType = 0;
        if (num <= showStuNumberTwoLine) {
            itemWidth = videoLayoutHeight;
            itemHeight = videoLayoutWidth;
        } else if (num > showStuNumberTwoLine && num <= showStuNumberOneLine) {
            itemWidth = (screenWidth - videoLayoutHeight - allMargin * 2 - 2 - 4 * (isShowZhanwei ? videoSize : (videoSize - 1))) / videoSize;
            itemHeight = itemWidth * hid_ratio / wid_ratio;
            layoutType = 1;
        } else if (num > showStuNumberOneLine) {
            if (showStuNumberOneLine <= 12 && notMoveVideoItems.size() > showStuNumberOneLine * 2) {
                itemWidth = (screenWidth - videoLayoutHeight - allMargin * 2 - 2) / 12 - 4;
                itemHeight = itemWidth * hid_ratio / wid_ratio;
                layoutType = 2;
            } else {
                itemWidth = (screenWidth - videoLayoutHeight - allMargin * 2 - 2) / showStuNumberOneLine - 4;
                itemHeight = itemWidth * hid_ratio / wid_ratio;
                layoutType = 3;
            }

        }
        for (int i = 0; i < notMoveVideoItems.size(); i++) {
            boolean showTeacher = notMoveVideoItems.get(i).role == 0;
            if (showTeacher) {
                showTeacher = TextUtils.isEmpty(notMoveVideoItems.get(i).tk_vicecamera);
            }
            int width = showTeacher ? videoLayoutHeight : itemWidth;
            int height = showTeacher ? videoLayoutWidth : itemHeight;
            if (notMoveVideoItems.get(i).peerid.contains(":")) {
                if (showTeacher) {
                    if (notMoveVideoItems.get(i).tk_vicecamera != null) {
                        width = itemWidth;
                        height = itemHeight;
                    }
                }
            }
            RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) notMoveVideoItems.get(i).parent.getLayoutParams();
            // A tile without LayoutParams ends the whole method, so tiles after it keep their
            // previous placement.
            if (videoParams == null) {
                return;
            }
            // Here all five mRemoveRules entries are cleared on each tile, where the bottom
            // variant removes only two rules.
            removeRules(videoParams);
            videoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            videoParams.width = width;
            videoParams.height = height;

            if (layoutType == 0) {
                if (!isShowZhanwei) {
                    int leftWidth = (i + 1) * 4 + itemWidth * i;
                    int startLeft = (screenWidth - itemWidth * num - (num - 1) * 4) / 2;
                    if (i == 0) {
                        // When the first tile is role 0 its video surface is asked to sit above
                        // other media surfaces, so it is not hidden under neighbouring video.
                        if (notMoveVideoItems.get(i).role == 0) {
                            notMoveVideoItems.get(i).sf_video.setZOrderMediaOverlay(true);
                        }
                        videoParams.leftMargin = startLeft;
                    } else {
                        videoParams.leftMargin = leftWidth + startLeft;
                    }
                    if (VideoViewPagerManager.getInstance().isOpenViewPager()) {
                        videoParams.leftMargin = allMargin;
                    }
                } else {
                    int v = i + 1;
                    int startLeft = (screenWidth - (num - 1) * 4 - itemWidth * num) / 2;
                    RelativeLayout.LayoutParams tk_re_speak = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw
                            .getLayoutParams();
                    tk_re_speak.leftMargin = startLeft;
                    // In this tier the speak tile's top is a fixed 6 px, while tiers 2 and 3 use
                    // allMargin / 2 and 4.
                    tk_re_speak.topMargin = 6;
                    mRootHolder.speak_rl_zw.setLayoutParams(tk_re_speak);
                    videoParams.leftMargin = (v + 1) * 4 + v * itemWidth + startLeft - 4;
                }
                videoParams.topMargin = allMargin;
            } else if (layoutType == 1) {
                if (!isShowZhanwei) {
                    int leftWidth = (i - 1) * itemWidth + videoLayoutHeight + 4 * (i - 1);
                    if (i == 0) {
                        videoParams.leftMargin = allMargin;
                    } else {
                        videoParams.leftMargin = leftWidth + allMargin + 4;
                    }
                } else {
                    int v = i + 1 - 1;
                    RelativeLayout.LayoutParams tk_re_speak = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw
                            .getLayoutParams();
                    tk_re_speak.leftMargin = allMargin;
                    tk_re_speak.topMargin = 6;
                    mRootHolder.speak_rl_zw.setLayoutParams(tk_re_speak);

                    int w = v * itemWidth + videoLayoutHeight + 4 * (v) + allMargin + 4;
                    videoParams.leftMargin = w;
                }
                videoParams.topMargin = allMargin;
            } else if (layoutType == 2) {
                if (i <= 12) {
                    if (!isShowZhanwei) {
                        if (i == 0) {
                            videoParams.leftMargin = allMargin;
                        } else {
                            videoParams.leftMargin = 4 * i + videoLayoutHeight + (i - 1) * itemWidth + allMargin;
                        }
                    } else {
                        RelativeLayout.LayoutParams tk_re_speak1 = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw
                                .getLayoutParams();
                        tk_re_speak1.leftMargin = allMargin;
                        tk_re_speak1.topMargin = allMargin / 2;
                        mRootHolder.speak_rl_zw.setLayoutParams(tk_re_speak1);

                        videoParams.leftMargin = 4 * (i + 1) + videoLayoutHeight + (i + 1 - 1) * itemWidth + allMargin;
                    }
                    videoParams.topMargin = allMargin;
                } else {
                    // Second row of tier 2 starts at index 13 and sits itemHeight lower, at
                    // allMargin + itemHeight.
                    int v = i - 13;
                    videoParams.leftMargin = videoLayoutHeight + allMargin + 4 * v + (v) * itemWidth;
                    videoParams.topMargin = allMargin + itemHeight;
                }
            } else if (layoutType == 3) {
                if (i <= showStuNumberOneLine) {
                    if (!isShowZhanwei) {
                        if (i == 0) {
                            videoParams.leftMargin = allMargin;
                        } else {
                            videoParams.leftMargin = videoLayoutHeight + 4 * i + (i - 1) * itemWidth + allMargin;
                        }
                    } else {
                        RelativeLayout.LayoutParams tk_re_speak1 = (RelativeLayout.LayoutParams) mRootHolder.speak_rl_zw
                                .getLayoutParams();
                        tk_re_speak1.leftMargin = allMargin;
                        tk_re_speak1.topMargin = 4;
                        mRootHolder.speak_rl_zw.setLayoutParams(tk_re_speak1);

                        videoParams.leftMargin = 4 * (i + 1) + videoLayoutHeight + (i + 1 - 1) * itemWidth + allMargin;
                    }
                    videoParams.topMargin = allMargin;
                } else {
                    int v = i - showStuNumberOneLine;
                    videoParams.leftMargin = allMargin + videoLayoutHeight + 4 * v + (v - 1) * itemWidth;
                    videoParams.topMargin = allMargin + itemHeight;
                }
            }
            notMoveVideoItems.get(i).parent.setLayoutParams(videoParams);
            if (notMoveVideoItems.get(i).parent.getParent() == null) {
                mRootHolder.rel_students.addView(notMoveVideoItems.get(i).parent);
            }
            videoLayout(notMoveVideoItems.get(i), showTeacher ? videoLayoutHeight : itemWidth, showTeacher ? videoLayoutWidth : itemHeight,
                    showTeacher ? videoLayoutHeight + 4 : itemWidth + 4,
                    showTeacher ? videoLayoutWidth + 6 : itemHeight + 6);
        }

    }

    /**
     * Phone layout with the whiteboard on the left and a video column on the right; tiles use
     * fixed 4:3 sizes rather than the ratio fields, and new LayoutParams objects are built for
     * each tile so no old rules carry over.
     */
    public void videoToRightPhone() {
        removeOtherGroupLayout(mRootHolder, false);
        rel_wb_containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRootHolder.rel_wb_container.setLayoutParams(rel_wb_containerLayoutParams);
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRootHolder.fl_share_screen.setLayoutParams(videoParams);
        rel_wb_layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRootHolder.rel_wb.setLayoutParams(rel_wb_layoutparams);
        //控制工具栏位置
        relControlLayout.addRule(RelativeLayout.ALIGN_TOP, mRootHolder.rel_parent.getId());
        relControlLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relControlLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relControlLayout.leftMargin = heightStatusBar;
        mRootHolder.rel_control_layout.setLayoutParams(relControlLayout);
        vpVideolistLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        vpVideolistLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        dianPageparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dianPageparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRootHolder.vpVideolist.setLayoutParams(vpVideolistLayoutParams);
        mRootHolder.rl_banner_dian.setLayoutParams(dianPageparams);
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.lin_bottom_chat.setLayoutParams(linBottomChatLayoutParams);
        rlMessageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlMessageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.rl_message.setLayoutParams(rlMessageLayoutParams);
        // Column tile size at 4:3: screenHeight 1080, toolBarHeight 80, allMargin 8 give h = 500 -
        // 16 = 484 and w = (484 - 16) * 4 / 3 + 16 = 640.
        int h = (screenHeight - toolBarHeight) / 2 - allMargin * 2;
        int w = (h - allMargin * 2) * 4 / 3 + allMargin * 2;
        stuWidth = 0;
        stuHeight = 0;
        int number = notMoveVideoItems.size();
        // The speak tile gets w and h minus the margins (624 x 468) and sits at the column's left
        // edge, e.g. 2340 - 640 - 8 - 120 = 1572 with a 60 px status bar.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(w - allMargin * 2, h - allMargin * 2);
        relativeParams.leftMargin = screenWidth - w - allMargin - heightStatusBar * 2;
        relativeParams.topMargin = allMargin;
        mRootHolder.speak_rl_zw.setLayoutParams(relativeParams);
        if (isShowZhanwei) {
            // Unlike the pad layouts, this check ignores whether the class has begun; for room
            // type 4 or 7 or local role 4 the visibility is left unchanged.
            if (RoomInfo.getInstance().getRoomType() != 4 && RoomInfo.getInstance().getRoomType() != 7
                    && TKRoomManager.getInstance().getMySelf().getRole() != 4) {
                mRootHolder.speak_rl_zw.setVisibility(VISIBLE);
            }
        } else {
            mRootHolder.speak_rl_zw.setVisibility(GONE);
        }
        // Sorting happens before the empty check, though both sorters return at once on an empty
        // list.
        if (RoomControler.isStudentVideoSequence()) {
            getSortPlayingList();
        } else {
            getSortPlayingListBigRoom();
        }

        if (notMoveVideoItems.size() == 0) {
            return;
        }
        // initVideoListData is not called here; teacherNumber and isContainTeacher are computed
        // locally and teacherVideoNum and videoSize keep their previous values.
        int teacherNumber = 0;
        for (int i = 0; i < notMoveVideoItems.size(); i++) {
            if (notMoveVideoItems.get(i).role == 0) {
                teacherNumber++;
            }
        }
        isContainTeacher = notMoveVideoItems.get(0).role == 0 ? 1 : 0;

        int teacherVideoWidth = w;
        int teacherVideoHeight = h;
        // Inner gaps: allMargin 12 or more gives margin3 8 and lineSize 6; allMargin 1 to 11 gives
        // 4 and 3; 0 gives 0 and 3.
        int margin3 = allMargin / 4 >= 3 ? 8 : (allMargin == 0 ? 0 : 4);
        int lineSize = margin3 == 8 ? 6 : 3;
        // Tiers by item count: exactly one beyond the leading role-0 entry uses full tiles; up to
        // four beyond it, a 2-column grid; up to nine, 3 columns; beyond that 3 columns up to 18
        // items and 4 columns above, with the role-0 tile shrunk to a grid cell too.
        if (number == isContainTeacher + 1) {
            stuWidth = w;
            stuHeight = h;
            uiType = 0;
        } else if (number <= isContainTeacher + 4) {
            // Example w 640, h 484, allMargin 8, margin3 4, lineSize 3: (640 - 16 - 4) / 2 + 4 =
            // 314 wide and (484 - 16 - 3) / 2 + 3 = 235 high.
            stuWidth = (w - allMargin * 2 - margin3) / 2 + margin3;
            stuHeight = (h - allMargin * 2 - lineSize) / 2 + lineSize;
            uiType = 1;
        } else if (number > isContainTeacher + 4 && number <= isContainTeacher + 9) {
            stuWidth = (w - allMargin * 2 - margin3 * 2) / 3 + margin3;
            stuHeight = (h - allMargin * 2 - lineSize * 2) / 3 + lineSize;
            uiType = 2;
        } else {
            // Tiers 3 and 4 compare the raw item count with 18, not a count offset by
            // isContainTeacher.
            if (number <= 18) {
                teacherVideoWidth = (w - allMargin * 2 - margin3 * 3) / 3 + margin3;
                teacherVideoHeight = (h - allMargin * 2 - lineSize * 3) / 3 + lineSize;
                stuWidth = teacherVideoWidth;
                stuHeight = teacherVideoHeight;
                uiType = 3;
            } else {
                teacherVideoWidth = (w - allMargin * 2 - margin3 * 4) / 4 + margin3;
                teacherVideoHeight = (h - allMargin * 2 - lineSize * 4) / 4 + lineSize;
                stuWidth = teacherVideoWidth;
                stuHeight = teacherVideoHeight;
                uiType = 4;
            }
        }
        // Role-0 entries with a main camera, or with neither camera, take the column's top slot; a
        // vice-camera entry's slot depends on how many role-0 entries there are.
        for (int i = 0; i < notMoveVideoItems.size(); i++) {
            VideoItemToMany videoItem = notMoveVideoItems.get(i);
            if (videoItem.role == 0) {
                if (videoItem.tk_maincamera != null) {
                    RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(teacherVideoWidth, teacherVideoHeight);
                    // The column's left edge: screenWidth - w minus allMargin * 2 for tiers up to
                    // 2, or allMargin + margin3 / 2 for the denser grids, minus twice the status
                    // bar.
                    parentParams.leftMargin = screenWidth - w - (uiType <= 2 ? allMargin * 2 : allMargin + margin3 / 2) - heightStatusBar * 2;

                    videoItem.parent.setLayoutParams(parentParams);
                    videoLayout(videoItem, teacherVideoWidth, teacherVideoHeight,
                            teacherVideoWidth - (uiType <= 2 ? allMargin * 2 : margin3),
                            teacherVideoHeight - (uiType <= 2 ? allMargin * 2 : lineSize));
                } else if (videoItem.tk_vicecamera != null) {
                    // With two role-0 entries the vice-camera tile becomes a cell: below the top
                    // slot in tiers up to 2 when the speak tile is visible or index 0 is role 0,
                    // and one cell to the right in tiers 3 and 4.
                    if (teacherNumber == 2) {
                        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(stuWidth, stuHeight);
                        parentParams.topMargin = uiType <= 2 && (mRootHolder.speak_rl_zw.getVisibility() != GONE || isContainTeacher != 0) ? teacherVideoHeight : 0;
                        parentParams.leftMargin = screenWidth - w - (uiType <= 2 ? allMargin * 2 : allMargin + margin3 / 2) - heightStatusBar * 2
                                + (uiType <= 2 ? 0 : stuWidth);
                        videoItem.parent.setLayoutParams(parentParams);
                        videoLayout(videoItem, stuWidth, stuHeight,
                                stuWidth - (uiType == 0 ? allMargin * 2 : margin3),
                                stuHeight - (uiType == 0 ? allMargin * 2 : lineSize));
                    } else if (teacherNumber == 1) {
                        // A single role-0 entry with only a vice camera takes the full top slot.
                        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(teacherVideoWidth, teacherVideoHeight);

                        parentParams.leftMargin = screenWidth - w - (uiType <= 2 ? allMargin * 2 : allMargin + margin3 / 2) - heightStatusBar * 2;

                        videoItem.parent.setLayoutParams(parentParams);
                        videoLayout(videoItem, teacherVideoWidth, teacherVideoHeight,
                                teacherVideoWidth - (uiType <= 2 ? allMargin * 2 : margin3),
                                teacherVideoHeight - (uiType <= 2 ? allMargin * 2 : lineSize));
                    } else {
                        // Reached with three or more role-0 entries: the vice-camera tile sits
                        // right-aligned in the column under the top slot, or at the top when
                        // nothing occupies that slot.
                        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(stuWidth, stuHeight);
                        parentParams.topMargin = mRootHolder.speak_rl_zw.getVisibility() == GONE && isContainTeacher == 0 ? 0 : teacherVideoHeight;
                        parentParams.leftMargin = screenWidth - stuWidth - allMargin * 2 - heightStatusBar * 2;
                        videoItem.parent.setLayoutParams(parentParams);
                        videoLayout(videoItem, stuWidth, stuHeight,
                                stuWidth - (uiType == 0 ? allMargin * 2 : margin3),
                                stuHeight - (uiType == 0 ? allMargin * 2 : lineSize));
                    }
                } else {
                    RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(teacherVideoWidth, teacherVideoHeight);
                    parentParams.leftMargin = screenWidth - w - (uiType <= 2 ? allMargin * 2 : allMargin + margin3 / 2) - heightStatusBar * 2;

                    videoItem.parent.setLayoutParams(parentParams);

                    videoLayout(videoItem, teacherVideoWidth, teacherVideoHeight,
                            teacherVideoWidth - (uiType <= 2 ? allMargin * 2 : margin3),
                            teacherVideoHeight - (uiType <= 2 ? allMargin * 2 : lineSize));
                }
            } else {
                RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(stuWidth, stuHeight);
                // Grid cells count from i - isContainTeacher in tiers 0 to 2, below the top slot;
                // tiers 3 and 4 index by i directly from the top, because the role-0 tile itself
                // is cell 0.
                switch (uiType) {
                    case 0:
                        parentParams.topMargin = mRootHolder.speak_rl_zw.getVisibility() == GONE && isContainTeacher == 0 ? 0 : teacherVideoHeight;
                        parentParams.leftMargin = screenWidth - teacherVideoWidth - allMargin * 2 - heightStatusBar * 2;
                        break;
                    case 1:
                        // Example tier 1 with isContainTeacher 1 and i = 3: index 2 gives row 1,
                        // column 0, so top = teacherVideoHeight + 235.
                        parentParams.topMargin = (mRootHolder.speak_rl_zw.getVisibility() == GONE && isContainTeacher == 0 ? 0 : teacherVideoHeight)
                                + stuHeight * ((i - isContainTeacher) / 2);
                        parentParams.leftMargin = screenWidth - teacherVideoWidth + ((i - isContainTeacher) % 2) * stuWidth - allMargin - margin3 / 2 - heightStatusBar * 2;
                        break;
                    case 2:
                        parentParams.topMargin = (mRootHolder.speak_rl_zw.getVisibility() == GONE && isContainTeacher == 0 ? 0 : teacherVideoHeight)
                                + stuHeight * ((i - isContainTeacher) / 3);
                        parentParams.leftMargin = screenWidth - teacherVideoWidth + ((i - isContainTeacher) % 3) * stuWidth - allMargin - margin3 / 2 - heightStatusBar * 2;
                        break;
                    // Example tier 3 and i = 4: row 4 / 3 = 1, column 4 % 3 = 1, so the tile sits
                    // one cell down and one cell right.
                    case 3:
                        parentParams.topMargin = i / 3 * stuHeight;
                        parentParams.leftMargin = screenWidth - w + (i % 3) * stuWidth - allMargin - margin3 / 2 - heightStatusBar * 2;
                        break;
                    case 4:
                        parentParams.topMargin = i / 4 * stuHeight;
                        parentParams.leftMargin = screenWidth - w + (i % 4) * stuWidth - allMargin - margin3 / 2 - heightStatusBar * 2;
                        break;
                }

                videoItem.parent.setLayoutParams(parentParams);

                videoLayout(videoItem, stuWidth, stuHeight,
                        stuWidth - (uiType == 0 ? allMargin * 2 : margin3),
                        stuHeight - (uiType == 0 ? allMargin * 2 : lineSize));
            }

        }
    }

    public void videoToRightPad() {
        // Pad layout with the whiteboard on the left, the role-0 slot in the top-right quarter and
        // student cells in a strip along the bottom; passing true to removeOtherGroupLayout also
        // resets the chat background and the chat_bg rules.
        removeOtherGroupLayout(mRootHolder, true);
        rel_wb_containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRootHolder.rel_wb_container.setLayoutParams(rel_wb_containerLayoutParams);
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRootHolder.fl_share_screen.setLayoutParams(videoParams);
        rel_wb_layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRootHolder.rel_wb.setLayoutParams(rel_wb_layoutparams);
        relControlLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relControlLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.rel_control_layout.setLayoutParams(relControlLayout);
        vpVideolistLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dianPageparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.vpVideolist.setLayoutParams(vpVideolistLayoutParams);
        mRootHolder.rl_banner_dian.setLayoutParams(dianPageparams);
        // Chat bottom and right margins are set only outside room types 4 and 7 and local role 4;
        // otherwise they keep earlier values.
        if (RoomInfo.getInstance().getRoomType() != 4 && RoomInfo.getInstance().getRoomType() != 7
                && TKRoomManager.getInstance().getMySelf().getRole() != 4) {
            linBottomChatLayoutParams.bottomMargin = linBottomChatLayoutParams.rightMargin = allMargin;
        }
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.lin_bottom_chat.setLayoutParams(linBottomChatLayoutParams);
        chat_bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        chat_bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.rlyt_chat_bg.setLayoutParams(chat_bgLayoutParams);
        rlMessageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlMessageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.rl_message.setLayoutParams(rlMessageLayoutParams);
        // Runs after the current layout pass: the control bar is removed from rel_parent and,
        // outside room types 4 and 7, re-added at the end so it draws above its siblings; in those
        // room types it stays detached.
        mRootHolder.rel_parent.post(new Runnable() {
            @Override
            public void run() {
                mRootHolder.rel_parent.removeView(mRootHolder.rel_control_layout);
                if (RoomInfo.getInstance().getRoomType() != 4 && RoomInfo.getInstance().getRoomType() != 7) {
                    mRootHolder.rel_parent.addView(mRootHolder.rel_control_layout, -1);
                }
            }
        });

        // Example screenWidth 2000, allMargin 10, 4:3: videoWidth = 1980 / 4 = 495, videoHeight =
        // (495 - 20) * 3 / 4 + 20 = 376.
        videoWidth = (screenWidth - allMargin * 2) / 4;
        videoHeight = videoWidth - allMargin * 2;
        videoHeight = videoHeight * hid_ratio / wid_ratio + allMargin * 2;
        // Strip height follows the whiteboard width: a 1480 px whiteboard gives 1500 / 4 - 20 =
        // 355, then 355 * 3 / 4 + 20 = 286.
        studentsHeight = ((rel_wb_layoutparams.width + allMargin * 2) / 4 - allMargin * 2);
        studentsHeight = studentsHeight * hid_ratio / wid_ratio + allMargin * 2;
        stuVideoWidth = 0;
        stuvideoHeight = 0;
        margin = 0;
        // allMargin 10 gives 10 / 4 = 2, below 3 and non-zero, so both gaps are 4.
        marginNewHid = marginNewWid = allMargin / 4 >= 3 ? 8 : (allMargin == 0 ? 0 : 4);

        // The speak tile fills the role-0 slot inset by allMargin, at left 1980 * 3 / 4 + 10 =
        // 1495 in the example.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth - allMargin * 2,
                videoHeight - allMargin * 2);
        params.leftMargin = (screenWidth - allMargin * 2) * 3 / 4 + allMargin;
        params.topMargin = allMargin;
        mRootHolder.speak_rl_zw.setLayoutParams(params);
        // speak_rl_zw is hidden unless isShowZhanwei is set and the local role is neither 98 nor
        // 6.
        if (isShowZhanwei && TKRoomManager.getInstance().getMySelf().getRole() != 98
                && TKRoomManager.getInstance().getMySelf().getRole() != 6) {
            if (RoomInfo.getInstance().getRoomType() != 4 ||
                    RoomInfo.getInstance().getRoomType() != 7 ||
                    TKRoomManager.getInstance().getMySelf().getRole() != 4 ||
                    RoomSession.isClassBegin) {
                mRootHolder.speak_rl_zw.setVisibility(VISIBLE);
            }
        } else {
            mRootHolder.speak_rl_zw.setVisibility(GONE);
        }

        if (RoomControler.isStudentVideoSequence()) {
            getSortPlayingList();
        } else {
            getSortPlayingListBigRoom();
        }

        // With no tiles only the surrounding views and the speak tile are placed.
        if (notMoveVideoItems.size() == 0) {
            return;
        }
        // measureVideo reads teacherVideoNum, videoSize and isContainTeacher, so initVideoListData
        // must run first.
        initVideoListData(notMoveVideoItems);
        measureVideo();
        for (int i = 0; i < notMoveVideoItems.size(); i++) {
            VideoItemToMany videoItem = notMoveVideoItems.get(i);
            if (videoItem.role != 0) {
                // With two role-0 entries the second occupies a list position, so student indexes
                // are shifted back by one to start where they would with one.
                int index = teacherVideoNum == 2 ? i - 1 : i;
                RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(stuVideoWidth, stuvideoHeight);

                // Up to isContainTeacher + 4 cells share the first strip row; its top is
                // screenHeight - heightStatusBar - studentsHeight - allMargin * 2, and tier 0 adds
                // half the leftover margin to centre the cells.
                if (index <= (isContainTeacher + 4)) {
                    parentParams.leftMargin = stuVideoWidth * (index - isContainTeacher) + 1 + (uiType != 0 ? allMargin - marginNewWid / 2 : margin / 2);
                    parentParams.topMargin = screenHeight - heightStatusBar - studentsHeight - allMargin * 2;
                } else if (index <= isContainTeacher + 7) {
                    parentParams.leftMargin = stuVideoWidth * (index - isContainTeacher) + 1 + (allMargin - marginNewWid / 2);
                    parentParams.topMargin = screenHeight - heightStatusBar - studentsHeight - allMargin * 2;
                } else if (index < isContainTeacher + 16) {
                    if (uiType == 3) {
                        parentParams.leftMargin = stuVideoWidth * (index - isContainTeacher - (index > 12 ? 12 : 0)) + 1 + (allMargin - marginNewWid / 2);
                        parentParams.topMargin = screenHeight - heightStatusBar - studentsHeight + (index > 12 ? stuvideoHeight : 0) - allMargin * 2;
                    } else {
                        parentParams.leftMargin = stuVideoWidth * (index - isContainTeacher - 8) + 1 + (allMargin - marginNewWid / 2);
                        parentParams.topMargin = screenHeight - heightStatusBar - studentsHeight + stuvideoHeight - allMargin * 2;
                    }
                } else {
                    parentParams.leftMargin = stuVideoWidth * (index - isContainTeacher - 12) + 1 + (allMargin - marginNewWid / 2);
                    parentParams.topMargin = screenHeight - heightStatusBar - studentsHeight + stuvideoHeight - allMargin * 2;
                }

                videoItem.parent.setLayoutParams(parentParams);

                videoLayout(videoItem, stuVideoWidth, stuvideoHeight,
                        stuVideoWidth - (uiType == 0 ? allMargin * 2 : marginNewWid),
                        stuvideoHeight - (uiType == 0 ? allMargin * 2 : marginNewHid));
            } else {
                // Role-0 tiles are placed only for OneToManyActivity (full slot at three quarters
                // of the width) and LargeClassRoomActivity; under any other context they keep
                // their previous placement.
                if (context instanceof OneToManyActivity) {
                    RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
                    parentParams.leftMargin = (screenWidth - allMargin * 2) * 3 / 4;
                    videoItem.parent.setLayoutParams(parentParams);
                    videoLayout(videoItem, videoWidth, videoHeight,
                            videoWidth - allMargin * 2, videoHeight - allMargin * 2);
                } else if (context instanceof LargeClassRoomActivity) {
                    // The static LargeClassRoomActivity.isRefresh decides which camera gets the
                    // small inset: when true the vice camera is inset, when false the main camera
                    // is, unless only one role-0 entry exists, in which case it takes the full
                    // slot.
                    if (LargeClassRoomActivity.isRefresh) {
                        if (videoItem.tk_maincamera != null) {
                            setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth, videoHeight,
                                    videoWidth - allMargin * 2, videoHeight - allMargin * 2,
                                    (screenWidth - allMargin * 2) * 3 / 4, false);
                        } else if (videoItem.tk_vicecamera != null) {
                            if (teacherVideoNum == 1) {
                                setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth, videoHeight,
                                        videoWidth - allMargin * 2, videoHeight - allMargin * 2,
                                        (screenWidth - allMargin * 2) * 3 / 4, false);
                            } else {
                                // The inset is a third of the slot in the slot's right third, 495
                                // / 3 = 165 px wide at 1485 + 330 = 1815, with top set to true so
                                // its surface draws over the full-size one.
                                setTeacherLayout(videoItem, videoWidth / 3, videoHeight / 3, videoWidth / 3, videoHeight / 3,
                                        (videoWidth - allMargin * 2) / 3, (videoHeight - allMargin * 2) / 3,
                                        (screenWidth - allMargin * 2) * 3 / 4 + videoWidth * 2 / 3, true);
                            }
                        } else {
                            setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth, videoHeight,
                                    videoWidth - allMargin * 2, videoHeight - allMargin * 2,
                                    (screenWidth - allMargin * 2) * 3 / 4, false);
                        }
                    } else {
                        if (videoItem.tk_maincamera != null) {
                            if (teacherVideoNum == 1) {
                                setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth, videoHeight,
                                        videoWidth - allMargin * 2, videoHeight - allMargin * 2,
                                        (screenWidth - allMargin * 2) * 3 / 4, false);
                            } else {
                                setTeacherLayout(videoItem, videoWidth / 3, videoHeight / 3, videoWidth / 3, videoHeight / 3,
                                        (videoWidth - allMargin * 2) / 3, (videoHeight - allMargin * 2) / 3,
                                        (screenWidth - allMargin * 2) * 3 / 4 + videoWidth * 2 / 3, true);
                            }
                        } else if (videoItem.tk_vicecamera != null) {
                            setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth, videoHeight,
                                    videoWidth - allMargin * 2, videoHeight - allMargin * 2,
                                    (screenWidth - allMargin * 2) * 3 / 4, false);
                        } else {
                            setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth, videoHeight,
                                    videoWidth - allMargin * 2, videoHeight - allMargin * 2,
                                    (screenWidth - allMargin * 2) * 3 / 4, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Phone layout mirroring videoToRightPhone: whiteboard on the right and the video column at
     * the left edge; it calls initVideoListData, so teacherVideoNum and isContainTeacher are fresh
     * here.
     */
    public void videoToNormalPhone() {
        this.removeOtherGroupLayout(mRootHolder, false);
        rel_wb_containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRootHolder.rel_wb_container.setLayoutParams(rel_wb_containerLayoutParams);
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRootHolder.fl_share_screen.setLayoutParams(videoParams);
        rel_wb_layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRootHolder.rel_wb.setLayoutParams(rel_wb_layoutparams);
        // Approximate column width at 4:3: (1080 - 80) / 2 = 500, then 500 / 3 * 4 = 664, dividing
        // first so up to 3 px are lost.
        int controlWidth = (screenHeight - toolBarHeight) / 2;
        controlWidth = controlWidth / 3 * 4;
        //控制工具栏位置
        relControlLayout.addRule(RelativeLayout.ALIGN_LEFT, mRootHolder.rel_wb_container.getId());
        relControlLayout.addRule(RelativeLayout.ALIGN_TOP, mRootHolder.rel_wb_container.getId());
        relControlLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relControlLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The control bar starts right of the video column and the status bar.
        relControlLayout.leftMargin = controlWidth + heightStatusBar;
        mRootHolder.rel_control_layout.setLayoutParams(relControlLayout);
        vpVideolistLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        vpVideolistLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        dianPageparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dianPageparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRootHolder.vpVideolist.setLayoutParams(vpVideolistLayoutParams);
        mRootHolder.rl_banner_dian.setLayoutParams(dianPageparams);
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.lin_bottom_chat.setLayoutParams(linBottomChatLayoutParams);
        rlMessageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlMessageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.rl_message.setLayoutParams(rlMessageLayoutParams);
        int h = (screenHeight - toolBarHeight) / 2 - allMargin * 2;
        int w = (h - allMargin * 2) * 4 / 3 + allMargin * 2;
        stuWidth = 0;
        stuHeight = 0;


        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(w - allMargin * 2, h - allMargin * 2);
        // The speak tile sits inset by allMargin at the column's top-left corner.
        relativeParams.topMargin = relativeParams.leftMargin = allMargin;
        mRootHolder.speak_rl_zw.setLayoutParams(relativeParams);
        if (isShowZhanwei) {
            mRootHolder.speak_rl_zw.setVisibility(VISIBLE);
        } else {
            mRootHolder.speak_rl_zw.setVisibility(GONE);
        }

        if (RoomControler.isStudentVideoSequence()) {
            getSortPlayingList();
        } else {
            getSortPlayingListBigRoom();
        }

        if (notMoveVideoItems.size() == 0) {
            return;
        }

        initVideoListData(notMoveVideoItems);

        int number = notMoveVideoItems.size();

        int margin3 = allMargin / 4 >= 3 ? 8 : (allMargin == 0 ? 0 : 4);
        int lineSize = margin3 == 8 ? 6 : 3;
        // Same tiers as videoToRightPhone, except that tiers 3 and 4 overwrite w and h themselves,
        // so every later use of w and h is the grid cell size.
        if (number == isContainTeacher + 1) {
            stuWidth = w;
            stuHeight = h;
            uiType = 0;
        } else if (number <= isContainTeacher + 4) {
            stuWidth = (w - allMargin * 2 - margin3) / 2 + margin3;
            stuHeight = (h - allMargin * 2 - lineSize) / 2 + lineSize;
            uiType = 1;
        } else if (number > isContainTeacher + 4 && number <= isContainTeacher + 9) {
            stuWidth = (w - allMargin * 2 - margin3 * 2) / 3 + margin3;
            stuHeight = (h - allMargin * 2 - lineSize * 2) / 3 + lineSize;
            uiType = 2;
        } else {
            if (number <= 18) {
                w = (w - allMargin * 2 - margin3 * 3) / 3 + margin3;
                h = (h - allMargin * 2 - lineSize * 3) / 3 + lineSize;
                stuWidth = w;
                stuHeight = h;
                uiType = 3;
            } else {
                w = (w - allMargin * 2 - margin3 * 4) / 4 + margin3;
                h = (h - allMargin * 2 - lineSize * 4) / 4 + lineSize;
                stuWidth = w;
                stuHeight = h;
                uiType = 4;
            }
        }
        for (int i = 0; i < notMoveVideoItems.size(); i++) {
            VideoItemToMany videoItem = notMoveVideoItems.get(i);
            if (videoItem.role == 0) {
                if (videoItem.tk_maincamera != null) {
                    RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(w, h);
                    // In tiers 3 and 4 the role-0 tile moves in by allMargin to align with grid
                    // cells.
                    parentParams.leftMargin = uiType <= 2 ? 0 : allMargin;
                    videoItem.parent.setLayoutParams(parentParams);
                    videoLayout(videoItem, w, h,
                            w - (uiType <= 2 ? allMargin * 2 : margin3),
                            h - (uiType <= 2 ? allMargin * 2 : lineSize));
                } else if (videoItem.tk_vicecamera != null) {
                    // With two role-0 entries the vice-camera tile is placed in a 2-column grid
                    // from index i - isContainTeacher, whatever the tier.
                    if (teacherVideoNum == 2) {
                        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(stuWidth, stuHeight);
                        parentParams.topMargin = stuHeight * ((i - isContainTeacher) / 2) +
                                (mRootHolder.speak_rl_zw.getVisibility() == GONE && isContainTeacher == 0 ? 0 : h);
                        parentParams.leftMargin = stuWidth *
                                ((i - isContainTeacher) % 2) + allMargin - margin3 / 2;
                        videoItem.parent.setLayoutParams(parentParams);
                        videoLayout(videoItem, stuWidth, stuHeight,
                                stuWidth - (uiType == 0 ? allMargin * 2 : margin3),
                                stuHeight - (uiType == 0 ? allMargin * 2 : lineSize));
                    } else if (teacherVideoNum == 1) {
                        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(w, h);
                        parentParams.leftMargin = uiType <= 2 ? 0 : allMargin;
                        videoItem.parent.setLayoutParams(parentParams);
                        videoLayout(videoItem, w, h,
                                w - (uiType <= 2 ? allMargin * 2 : margin3),
                                h - (uiType <= 2 ? allMargin * 2 : lineSize));
                    } else {
                        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(stuWidth, stuHeight);
                        parentParams.topMargin = stuHeight * ((i - isContainTeacher) / 2) + (mRootHolder.speak_rl_zw.getVisibility() == GONE && isContainTeacher == 0 ? 0 : h);
                        parentParams.leftMargin = stuWidth * ((i - isContainTeacher) % 2) + allMargin - margin3 / 2;
                        videoItem.parent.setLayoutParams(parentParams);
                        videoLayout(videoItem, stuWidth, stuHeight,
                                stuWidth - (uiType == 0 ? allMargin * 2 : margin3),
                                stuHeight - (uiType == 0 ? allMargin * 2 : lineSize));
                    }
                } else {
                    RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(w, h);
                    parentParams.leftMargin = uiType <= 2 ? 0 : allMargin;
                    videoItem.parent.setLayoutParams(parentParams);
                    videoLayout(videoItem, w, h,
                            w - (uiType <= 2 ? allMargin * 2 : margin3),
                            h - (uiType <= 2 ? allMargin * 2 : lineSize));
                }
            } else {
                RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(stuWidth, stuHeight);
                switch (uiType) {
                    case 0:
                        parentParams.topMargin = mRootHolder.speak_rl_zw.getVisibility() == GONE && isContainTeacher == 0 ? 0 : h;
                        parentParams.leftMargin = 0;
                        break;
                    case 1:

                        parentParams.topMargin = stuHeight * ((i - isContainTeacher) / 2) +
                                (mRootHolder.speak_rl_zw.getVisibility() == GONE && isContainTeacher == 0 ? 0 : h);
                        parentParams.leftMargin = stuWidth *
                                ((i - isContainTeacher) % 2) + allMargin - margin3 / 2;
                        break;
                    case 2:

                        parentParams.topMargin = stuHeight * ((i - isContainTeacher) / 3) +
                                (mRootHolder.speak_rl_zw.getVisibility() == GONE && isContainTeacher == 0 ? 0 : h);
                        parentParams.leftMargin = stuWidth * ((i - isContainTeacher) % 3) + allMargin - margin3 / 2;
                        break;
                    // Tiers 3 and 4 index cells by i directly, so the role-0 tile at index 0 fills
                    // cell 0.
                    case 3:
                        parentParams.topMargin = stuHeight * (i / 3);
                        parentParams.leftMargin = stuWidth * (i % 3) + allMargin;
                        break;
                    case 4:
                        parentParams.topMargin = stuHeight * (i / 4);
                        parentParams.leftMargin = stuWidth * (i % 4) + allMargin;
                        break;
                }
                videoItem.parent.setLayoutParams(parentParams);

                videoLayout(videoItem, stuWidth, stuHeight,
                        stuWidth - (uiType == 0 ? allMargin * 2 : margin3),
                        stuHeight - (uiType == 0 ? allMargin * 2 : lineSize));
            }
        }
    }

    /**
     * Pad layout mirroring videoToRightPad: whiteboard on the right, role-0 slot at the left edge
     * and the student strip starting videoWidth in.
     */
    public void videoToNormalPad() {
        removeOtherGroupLayout(mRootHolder, true);
        rel_wb_containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRootHolder.rel_wb_container.setLayoutParams(rel_wb_containerLayoutParams);
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRootHolder.fl_share_screen.setLayoutParams(videoParams);
        rel_wb_layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRootHolder.rel_wb.setLayoutParams(rel_wb_layoutparams);
        relControlLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relControlLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.rel_control_layout.setLayoutParams(relControlLayout);
        linBottomChatLayoutParams.leftMargin = allMargin;
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.lin_bottom_chat.setLayoutParams(linBottomChatLayoutParams);
        vpVideolistLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dianPageparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.vpVideolist.setLayoutParams(vpVideolistLayoutParams);
        mRootHolder.rl_banner_dian.setLayoutParams(dianPageparams);
        chat_bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        chat_bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.rlyt_chat_bg.setLayoutParams(chat_bgLayoutParams);
        rlMessageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlMessageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootHolder.rl_message.setLayoutParams(rlMessageLayoutParams);
        // Moves the control bar to child index 4 of rel_parent at once rather than in a posted
        // task; addView at index 4 needs at least four other children or it throws
        // IndexOutOfBoundsException.
        if (mRootHolder.rel_control_layout.getParent() == mRootHolder.rel_parent) {
            mRootHolder.rel_parent.removeView(mRootHolder.rel_control_layout);
            mRootHolder.rel_parent.addView(mRootHolder.rel_control_layout, 4);
        }

        videoWidth = (screenWidth - allMargin * 2) / 4;
        videoHeight = videoWidth - allMargin * 2;
        videoHeight = videoHeight * hid_ratio / wid_ratio + allMargin * 2;
        studentsHeight = ((rel_wb_layoutparams.width + allMargin * 2) / 4 - allMargin * 2);
        studentsHeight = studentsHeight * hid_ratio / wid_ratio + allMargin * 2;
        stuVideoWidth = 0;
        stuvideoHeight = 0;
        margin = 0;
        marginNewHid = marginNewWid = allMargin / 4 >= 3 ? 8 : (allMargin == 0 ? 0 : 4);

        // Sorting runs before the speak tile is placed, unlike videoToRightPad; the speak tile
        // does not depend on list order.
        if (RoomControler.isStudentVideoSequence()) {
            getSortPlayingList();
        } else {
            getSortPlayingListBigRoom();
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth - allMargin * 2,
                videoHeight - allMargin * 2);
        params.topMargin = params.leftMargin = allMargin;
        mRootHolder.speak_rl_zw.setLayoutParams(params);

        if (isShowZhanwei) {
            mRootHolder.speak_rl_zw.setVisibility(VISIBLE);
        } else {
            mRootHolder.speak_rl_zw.setVisibility(GONE);
        }

        if (notMoveVideoItems.size() == 0) {
            return;
        }

        initVideoListData(notMoveVideoItems);

        measureVideo();

        for (int i = 0; i < notMoveVideoItems.size(); i++) {
            VideoItemToMany videoItem = notMoveVideoItems.get(i);
            if (videoItem.role != 0) {
                RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(stuVideoWidth, stuvideoHeight);

                // Same shift as in videoToRightPad: a second role-0 entry pushes the student
                // indexes back by one.
                int index = teacherVideoNum == 2 ? i - 1 : i;

                if (index <= (isContainTeacher + 4)) {
                    // Cells are offset by videoWidth so the strip starts after the role-0 slot,
                    // with a 2 px gap instead of 1.
                    parentParams.leftMargin = videoWidth + stuVideoWidth * (index - isContainTeacher) + 2 + (uiType != 0 ? allMargin - marginNewWid / 2 : margin / 2);
                    parentParams.topMargin = screenHeight - heightStatusBar - studentsHeight - allMargin * 2;
                } else if (index <= isContainTeacher + 7) {
                    parentParams.leftMargin = videoWidth + stuVideoWidth * (index - isContainTeacher) + 2 + (allMargin - marginNewWid / 2);
                    parentParams.topMargin = screenHeight - heightStatusBar - studentsHeight - allMargin * 2;
                } else if (index < isContainTeacher + 16) {
                    if (uiType == 3) {
                        parentParams.leftMargin = videoWidth + stuVideoWidth * (index - isContainTeacher - (index > 12 ? 12 : 0)) + 1 + (allMargin - marginNewWid / 2);
                        parentParams.topMargin = screenHeight - heightStatusBar - studentsHeight + (index > 12 ? stuvideoHeight : 0) - allMargin * 2;
                    } else {
                        parentParams.leftMargin = videoWidth + stuVideoWidth * (index - isContainTeacher - 8) + 2 + (allMargin - marginNewWid / 2);
                        parentParams.topMargin = screenHeight - heightStatusBar - studentsHeight + stuvideoHeight - allMargin * 2;
                    }
                } else {
                    parentParams.leftMargin = videoWidth + stuVideoWidth * (index - isContainTeacher - 12) + 2 + (allMargin - marginNewWid / 2);
                    parentParams.topMargin = screenHeight - heightStatusBar - studentsHeight + stuvideoHeight - allMargin * 2;
                }

                videoItem.parent.setLayoutParams(parentParams);

                videoLayout(videoItem, stuVideoWidth, stuvideoHeight, stuVideoWidth - (uiType == 0 ? allMargin * 2 : marginNewWid),
                        stuvideoHeight - (uiType == 0 ? allMargin * 2 : marginNewHid));
            } else {
                if (context instanceof OneToManyActivity) {
                    RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
                    parentParams.leftMargin = 0;
                    videoItem.parent.setLayoutParams(parentParams);
                    videoLayout(videoItem, videoWidth, videoHeight,
                            videoWidth - allMargin * 2, videoHeight - allMargin * 2);
                } else if (context instanceof LargeClassRoomActivity) {
                    // Refresh state is read from the static flag on LargeClassRoomActivity, not
                    // from this group's isRefresh field.
                    if (LargeClassRoomActivity.isRefresh) {
                        if (videoItem.tk_maincamera != null) {
                            setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth, videoHeight,
                                    videoWidth - allMargin * 2, videoHeight - allMargin * 2, 0, false);
                        } else if (videoItem.tk_vicecamera != null) {
                            // Each setTeacherLayout call builds fresh params, so when
                            // teacherVideoNum is 1 the second call supersedes the inset and the
                            // vice-camera tile fills the slot.
                            setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth / 3, videoHeight / 3,
                                    (videoWidth - allMargin * 2) / 3, (videoHeight - allMargin * 2) / 3, videoWidth * 2 / 3, true);
                            if (teacherVideoNum == 1) {
                                setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth, videoHeight,
                                        videoWidth - allMargin * 2, videoHeight - allMargin * 2, 0, false);
                            }
                        } else {
                            setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth, videoHeight,
                                    videoWidth - allMargin * 2, videoHeight - allMargin * 2, 0, false);
                        }
                    } else {
                        if (videoItem.tk_maincamera != null) {
                            // Without refresh the main camera becomes the inset at the slot's
                            // right third, and again a lone role-0 entry is then given the full
                            // slot.
                            setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth / 3, videoHeight / 3,
                                    (videoWidth - allMargin * 2) / 3, (videoHeight - allMargin * 2) / 3, videoWidth * 2 / 3, true);
                            if (teacherVideoNum == 1) {
                                setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth, videoHeight,
                                        videoWidth - allMargin * 2, videoHeight - allMargin * 2, 0, false);
                            }
                        } else if (videoItem.tk_vicecamera != null) {
                            setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth, videoHeight,
                                    videoWidth - allMargin * 2, videoHeight - allMargin * 2, 0, false);
                        } else {
                            setTeacherLayout(videoItem, videoWidth, videoHeight, videoWidth, videoHeight,
                                    videoWidth - allMargin * 2, videoHeight - allMargin * 2, 0, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 双讲时候的视频布局
     */
    public void speakVideoDoLayout() {
        // Does not call removeOtherGroupLayout; it reads the four panel params into locals, which
        // shadow the fields of the same names.
        if (notMoveVideoItems == null) {
            return;
        }

        RelativeLayout.LayoutParams relControlLayout = (RelativeLayout.LayoutParams)
                mRootHolder.rel_control_layout.getLayoutParams();
        RelativeLayout.LayoutParams linBottomChatLayoutParams = (RelativeLayout.LayoutParams)
                mRootHolder.lin_bottom_chat.getLayoutParams();
        RelativeLayout.LayoutParams chat_bgLayoutParams = (RelativeLayout.LayoutParams)
                mRootHolder.rlyt_chat_bg.getLayoutParams();
        RelativeLayout.LayoutParams rlMessageLayoutParams = (RelativeLayout.LayoutParams)
                mRootHolder.rl_message.getLayoutParams();
        // Chat, message and control views are cleared of the five standard rules and pinned to the
        // bottom-left with no left margin.
        removeRules(relControlLayout);
        removeRules(linBottomChatLayoutParams);
        removeRules(chat_bgLayoutParams);
        removeRules(rlMessageLayoutParams);
        relControlLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relControlLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relControlLayout.leftMargin = 0;
        mRootHolder.rel_control_layout.setLayoutParams(relControlLayout);
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        linBottomChatLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linBottomChatLayoutParams.leftMargin = 0;
        mRootHolder.lin_bottom_chat.setLayoutParams(linBottomChatLayoutParams);
        chat_bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        chat_bgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        chat_bgLayoutParams.leftMargin = 0;
        mRootHolder.rlyt_chat_bg.setLayoutParams(chat_bgLayoutParams);
        rlMessageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlMessageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlMessageLayoutParams.leftMargin = 0;
        mRootHolder.rl_message.setLayoutParams(rlMessageLayoutParams);
        /**判断数据中是否有老师，以及是否包含自己*/
        boolean isTeacher = false;
        boolean isHasMe = false;

        // isTeacher marks any role-0 entry; isHasMe holds when some peerid equals pID or pID is
        // "only", so with "only" any non-empty list counts. pID must be non-null, since pID.equals
        // is called on it.
        for (int i = 0; i < notMoveVideoItems.size(); i++) {
            if (notMoveVideoItems.get(i).role == 0) {
                isTeacher = true;
            }
            if (notMoveVideoItems.get(i).peerid.equals(pID)
                    || pID.equals("only")) {
                isHasMe = true;
            }
        }
        // After sorting, the entry whose peerid equals pID is swapped to index 0 so it gets the
        // large tile; both branches differ only in the sorter.
        if (RoomControler.isStudentVideoSequence()) {
            getSortPlayingList();
            for (int i = 0; i < notMoveVideoItems.size(); i++) {
                if (notMoveVideoItems.get(i).peerid.equals(pID)) {
                    Collections.swap(notMoveVideoItems, 0, i);
                }
            }
        } else {
            getSortPlayingListBigRoom();
            for (int i = 0; i < notMoveVideoItems.size(); i++) {
                if (notMoveVideoItems.get(i).peerid.equals(pID)) {
                    Collections.swap(notMoveVideoItems, 0, i);
                }
            }
        }
        // Counts non-role-0 tiles, subtracting one when any role-0 entry exists.
        int number = notMoveVideoItems.size() - (isTeacher ? 1 : 0);

        int videoLayoutWidth = 0;
        int videoLayoutHeight = 0;
        int itemWidth = 0;
        int itemHeight = 0;
        int studentSize = 0;

        // Tests whether two thirds of the usable width at the ratio would be taller than the
        // usable height. Example 1920 x 1080, allMargin 10, 4:3: 1900 * 2 * 3 / 3 / 4 = 950, not
        // above 1060, so it is false.
        boolean sideWays = ((screenWidth - allMargin * 2) * 2 * hid_ratio / 3 / wid_ratio
                > screenHeight - allMargin * 2);
        // Not sideways: the large tile takes two thirds of the width, 1266 px, with height (1266 -
        // 20) * 3 / 4 + 20 = 954 in the example.
        videoLayoutWidth = sideWays ? (screenWidth - 2) * wid_ratio / hid_ratio :
                (screenWidth - allMargin * 2) * 2 / 3;
        videoLayoutHeight = videoLayoutWidth - allMargin * 2;
        videoLayoutHeight = videoLayoutHeight * hid_ratio / wid_ratio + allMargin * 2;

        // If the large tile is still too tall, its height is clamped to the usable height and its
        // width recomputed from that height and the ratio.
        if (videoLayoutHeight > screenHeight - allMargin * 2) {
            videoLayoutHeight = screenHeight - allMargin * 2;
            videoLayoutWidth = videoLayoutHeight - allMargin * 2;
            videoLayoutWidth = videoLayoutWidth * wid_ratio / hid_ratio + allMargin * 2;
        }

        // margin3 centres the layout vertically, (1080 - 954) / 2 = 63 in the example; margin4
        // centres it horizontally, but only when sideways.
        int margin3 = sideWays ? 0 : (screenHeight - videoLayoutHeight) / 2;
        int margin4 = sideWays ? (screenWidth - videoLayoutWidth - videoLayoutWidth / 2) / 2 : 0;

        // Grid density by count: up to 2 tiles use half the large tile in one column; up to 8, a
        // quarter in 2 columns; up to 18, a sixth in 3; up to 24, an eighth in 4; beyond that, a
        // tenth in 5. Example: 1266 / 4 = 316 by 954 / 4 = 238.
        if (number <= 2) {
            // A lone role-0 entry fills the screen at the ratio and is centred, using margin3 and
            // margin4 computed from the new size.
            if (isTeacher && number == 0) {
                videoLayoutWidth = (screenWidth - allMargin * 2) * hid_ratio / wid_ratio;
                if (videoLayoutWidth > screenHeight - allMargin * 2) {
                    videoLayoutWidth = (screenHeight - allMargin * 2) * wid_ratio / hid_ratio + allMargin * 2;
                } else {
                    videoLayoutWidth = screenWidth - allMargin * 2;
                }
                videoLayoutHeight = videoLayoutWidth - allMargin * 2;
                videoLayoutHeight = videoLayoutHeight * hid_ratio / wid_ratio + allMargin * 2;
                margin3 = (screenHeight - videoLayoutHeight) / 2 - allMargin;
                margin4 = (screenWidth - videoLayoutWidth) / 2 - allMargin;
            }
            itemWidth = videoLayoutWidth / 2;
            itemHeight = videoLayoutHeight / 2;
            studentSize = 1;
        } else if (number <= 8) {
            itemWidth = videoLayoutWidth / 4;
            itemHeight = videoLayoutHeight / 4;
            studentSize = 2;
        } else if (number <= 18) {
            itemWidth = videoLayoutWidth / 6;
            itemHeight = videoLayoutHeight / 6;
            studentSize = 3;
        } else if (number <= 24) {
            itemWidth = videoLayoutWidth / 8;
            itemHeight = videoLayoutHeight / 8;
            studentSize = 4;
        } else {
            itemWidth = videoLayoutWidth / 10;
            itemHeight = videoLayoutHeight / 10;
            studentSize = 5;
        }

        // When the list holds a role-0 entry and the local entry, the speak tile is hidden, index
        // 0 becomes the large tile and the rest form the grid to its right.
        if (isTeacher && isHasMe) {
            mRootHolder.speak_rl_zw.setVisibility(GONE);
            for (int i = 0; i < notMoveVideoItems.size(); i++) {
                // vw and vh also feed videoLayout, so index 0 gets the large window and the others
                // the cell size.
                int vw = i == 0 ? videoLayoutWidth : itemWidth;
                int vh = i == 0 ? videoLayoutHeight : itemHeight;

                RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams)
                        notMoveVideoItems.get(i).parent.getLayoutParams();
                videoParams.height = vh;
                videoParams.width = vw;
                videoParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                videoParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                videoParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                videoParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                if (i == 0) {
                    // A single tile has no grid beside it, so it is centred in its parent with
                    // zero margins.
                    if (notMoveVideoItems.size() == 1) {
                        videoParams.leftMargin = 0;
                        videoParams.topMargin = 0;
                        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    } else {
                        videoParams.leftMargin = margin4;
                        videoParams.topMargin = margin3;
                    }
                } else {
                    // Grid cell from v = i - 1: row v / studentSize, column v % studentSize.
                    // Example studentSize 2, i = 4: v 3, row 1, column 1, left 1266 + 316 +
                    // margin4, top 238 + 63 = 301.
                    int v = i - 1;
                    int num = v / studentSize;
                    int leftWidth = v;
                    if (studentSize == 1) {
                        leftWidth = 0;
                    } else {
                        leftWidth = leftWidth % studentSize;
                    }

                    int topWidth = videoLayoutWidth + vw * leftWidth;
                    int topHeight = vh * num;
                    videoParams.leftMargin = (leftWidth > 0 ? topWidth : videoLayoutWidth) + margin4;
                    videoParams.topMargin = topHeight + margin3;
                }
                notMoveVideoItems.get(i).parent.setLayoutParams(videoParams);
                videoLayout(notMoveVideoItems.get(i), vw, vh, vw - allMargin * 2,
                        vh - allMargin * 2);
            }
        } else {
            // Otherwise the speak tile takes the large position and every tile goes to the grid
            // from index 0; the speak tile is made visible once the class has begun, or outside
            // room type 4/7 and local role 4.
            if (RoomSession.isClassBegin || !(RoomInfo.getInstance().getRoomType() == 4 ||
                    RoomInfo.getInstance().getRoomType() == 7 ||
                    TKRoomManager.getInstance().getMySelf().getRole() == 4)) {
                mRootHolder.speak_rl_zw.setVisibility(VISIBLE);
            }
            RelativeLayout.LayoutParams zwParams = (RelativeLayout.LayoutParams)
                    mRootHolder.speak_rl_zw.getLayoutParams();
            zwParams.height = videoLayoutHeight - allMargin * 2;

            zwParams.width = videoLayoutWidth - allMargin * 2;
            // With an empty list the speak tile is centred horizontally; otherwise it keeps the
            // grid's horizontal offset margin4.
            zwParams.leftMargin = notMoveVideoItems.size() == 0 ?
                    (screenWidth - videoLayoutWidth) / 2 : margin4;
            zwParams.topMargin = margin3 + allMargin;
            mRootHolder.speak_rl_zw.setLayoutParams(zwParams);

            // Grid cells here count from i rather than i - 1, since no tile takes the large
            // position.
            for (int i = 0; i < notMoveVideoItems.size(); i++) {
                RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams)
                        notMoveVideoItems.get(i).parent.getLayoutParams();
                videoParams.width = itemWidth;
                videoParams.height = itemHeight;
                int num = i / studentSize;
                int leftWidth = studentSize == 1 ? 0 : i % studentSize;
                int topWidth = itemWidth * leftWidth;
                int topHeight = itemHeight * num;

                videoParams.leftMargin = (leftWidth > 0 ? videoLayoutWidth + topWidth : videoLayoutWidth) + margin4;
                videoParams.topMargin = topHeight + margin3;
                videoParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                videoParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                notMoveVideoItems.get(i).parent.setLayoutParams(videoParams);
                videoLayout(notMoveVideoItems.get(i), itemWidth, itemHeight, itemWidth - allMargin * 2,
                        itemHeight - allMargin * 2);
            }
        }
    }

    /**
     * Sets the speak tile to the given size and position, decides its visibility with the same
     * class-begun, room-type and playingList checks as the pad row layouts, and toggles
     * CENTER_HORIZONTAL depending on whether list is empty.
     */
    private void setSpeakRlZwLayout(OneToManyRootHolder rootHolder, List<VideoItemToMany> list,
                                    boolean isAllVideo, int marginLeft, int marginTop, int videoItemWidth, int videoItemHeight) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootHolder.speak_rl_zw.getLayoutParams();
        removeRules(params);
        params.leftMargin = marginLeft;
        params.topMargin = marginTop;
        params.width = videoItemWidth;
        params.height = videoItemHeight;
        rootHolder.speak_rl_zw.setLayoutParams(params);
        if (isAllVideo) {
            if (!(RoomSession.isClassBegin && (RoomInfo.getInstance().getRoomType() == 4 ||
                    RoomInfo.getInstance().getRoomType() == 7 ||
                    TKRoomManager.getInstance().getMySelf().getRole() == 4))) {
                if (RoomSession.playingList.size() > 0 && RoomSession.playingList.get(0).getRole() == 0
                        && RoomSession.playingList.get(0).getPublishState() > 0) {
                    rootHolder.tk_iv_zhanwei.setVisibility(GONE);
                }
                rootHolder.speak_rl_zw.setVisibility(VISIBLE);
            }
        } else {
            rootHolder.speak_rl_zw.setVisibility(GONE);
        }
        RelativeLayout.LayoutParams rl_zwParams = (RelativeLayout.LayoutParams) rootHolder.speak_rl_zw.getLayoutParams();
        if (list.size() == 0) {
            if (!VideoViewPagerManager.getInstance().isOpenViewPagerSelf()) {
                rl_zwParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rootHolder.speak_rl_zw.setLayoutParams(rl_zwParams);
            }
        } else {
            rl_zwParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            rootHolder.speak_rl_zw.setLayoutParams(rl_zwParams);
        }
    }

    /**
     * 直播双推视频布局
     */
    public void setLiveSwitchDualVideo() {
        // Lays out a main-camera and a vice-camera role-0 tile in one quarter-width slot, one
        // large and one inset, and without a refresh swaps which is which on each call.
        VideoItemToMany vi_fullScreen = null;
        VideoItemToMany vi_bottomRight = null;
        // Same slot size as the pad layouts: a quarter of the usable width, height by ratio plus
        // margins.
        int videoLayoutWidth = (screenWidth - allMargin * 2) / 4;
        int videoLayoutHeight = videoLayoutWidth - allMargin * 2;
        videoLayoutHeight = videoLayoutHeight * hid_ratio / wid_ratio + allMargin * 2;
        // When several role-0 entries carry a main or vice camera, the last of each kind is the
        // one kept.
        for (int i = 0; i < notMoveVideoItems.size(); i++) {
            VideoItemToMany videoItemToMany = notMoveVideoItems.get(i);
            if (videoItemToMany.role == 0) {
                if (videoItemToMany.tk_maincamera != null) {
                    vi_fullScreen = videoItemToMany;
                    continue;
                } else if (videoItemToMany.tk_vicecamera != null) {
                    vi_bottomRight = videoItemToMany;
                    continue;
                }
            }
        }

        // Both tiles are removed from the list and rel_students and re-added in a chosen order; in
        // rel_students later children draw above earlier ones, so the tile at index 1 is the one
        // drawn on top.
        if (vi_fullScreen != null && vi_bottomRight != null) {
            notMoveVideoItems.remove(vi_fullScreen);
            notMoveVideoItems.remove(vi_bottomRight);

            mRootHolder.rel_students.removeView(vi_fullScreen.parent);
            mRootHolder.rel_students.removeView(vi_bottomRight.parent);

            // If the main-camera tile currently has the full slot width, it is about to become the
            // inset, so it is re-added second to draw over the vice-camera tile.
            if (vi_fullScreen.parent.getLayoutParams().width == videoLayoutWidth && !isRefresh) {
                notMoveVideoItems.add(0, vi_bottomRight);
                notMoveVideoItems.add(1, vi_fullScreen);
                mRootHolder.rel_students.addView(vi_bottomRight.parent, 0);
                mRootHolder.rel_students.addView(vi_fullScreen.parent, 1);
            }
            // When neither stream's width equals the slot width and isRefresh is false, both are
            // re-added in their default order below, as on a refresh.
            if (vi_bottomRight.parent.getLayoutParams().width == videoLayoutWidth && !isRefresh) {
                notMoveVideoItems.add(0, vi_fullScreen);
                notMoveVideoItems.add(1, vi_bottomRight);
                mRootHolder.rel_students.addView(vi_fullScreen.parent, 0);
                mRootHolder.rel_students.addView(vi_bottomRight.parent, 1);
            }
            // On a refresh, or when neither width check re-added the tiles, the default order puts
            // the main camera first and the vice camera on top.
            if (isRefresh || !notMoveVideoItems.contains(vi_fullScreen)) {
                notMoveVideoItems.add(0, vi_fullScreen);
                notMoveVideoItems.add(1, vi_bottomRight);
                mRootHolder.rel_students.addView(vi_fullScreen.parent, 0);
                mRootHolder.rel_students.addView(vi_bottomRight.parent, 1);
            }
        }
        //切换大小屏
        for (int i = 0; i < notMoveVideoItems.size(); i++) {
            VideoItemToMany videoItemToMany = notMoveVideoItems.get(i);

            if (videoItemToMany.role == 0) {
                if (videoItemToMany.tk_maincamera != null) {
                    // Slot position: mLayoutState 0 uses left (screenWidth - 2 * allMargin) * 3 /
                    // 4, state 1 uses the left edge; other values leave the tiles untouched.
                    if (mLayoutState == 0) {
                        // A refresh always gives the main camera the full slot instead of
                        // toggling.
                        if (isRefresh) {
                            setTeacherLayout(videoItemToMany, videoLayoutWidth, videoLayoutHeight, videoLayoutWidth, videoLayoutHeight,
                                    videoLayoutWidth - allMargin * 2, videoLayoutHeight - allMargin * 2, (screenWidth - allMargin * 2) * 3 / 4,
                                    false);
                        } else {
                            // The toggle reads the width set by the previous call: a full-width
                            // tile becomes a third-size inset at the slot's right third, and an
                            // inset becomes full width.
                            if (vi_fullScreen.parent.getLayoutParams().width == videoLayoutWidth) {
                                setTeacherLayout(videoItemToMany, videoLayoutWidth / 3, videoLayoutHeight / 3, videoLayoutWidth / 3, videoLayoutHeight / 3,
                                        (videoLayoutWidth - allMargin * 2) / 3, (videoLayoutHeight - allMargin * 2) / 3
                                        , (screenWidth - allMargin * 2) * 3 / 4 + videoLayoutWidth * 2 / 3, true);
                            } else {
                                setTeacherLayout(videoItemToMany, videoLayoutWidth, videoLayoutHeight, videoLayoutWidth, videoLayoutHeight,
                                        videoLayoutWidth - allMargin * 2, videoLayoutHeight - allMargin * 2, (screenWidth - allMargin * 2) * 3 / 4,
                                        false);
                            }
                        }
                    } else if (mLayoutState == 1) {
                        if (isRefresh) {
                            setTeacherLayout(videoItemToMany, videoLayoutWidth, videoLayoutHeight, videoLayoutWidth, videoLayoutHeight,
                                    videoLayoutWidth - allMargin * 2, videoLayoutHeight - allMargin * 2, 0, false);
                        } else {
                            if (vi_fullScreen.parent.getLayoutParams().width == videoLayoutWidth) {
                                setTeacherLayout(vi_fullScreen, videoLayoutWidth / 3, videoLayoutHeight / 3, videoLayoutWidth / 3, videoLayoutHeight / 3,
                                        (videoLayoutWidth - allMargin * 2) / 3, (videoLayoutHeight - allMargin * 2) / 3, videoLayoutWidth * 2 / 3,
                                        true);
                            } else {
                                setTeacherLayout(vi_fullScreen, videoLayoutWidth, videoLayoutHeight, videoLayoutWidth, videoLayoutHeight,
                                        videoLayoutWidth - allMargin * 2, videoLayoutHeight - allMargin * 2, 0,
                                        false);
                            }
                        }
                    }
                }

                // The vice-camera tile toggles the same way, and on a refresh is always the inset.
                if (videoItemToMany.tk_vicecamera != null) {
                    if (mLayoutState == 0) {
                        if (isRefresh) {
                            setTeacherLayout(vi_bottomRight, videoLayoutWidth / 3, videoLayoutHeight / 3, videoLayoutWidth / 3, videoLayoutHeight / 3,
                                    (videoLayoutWidth - allMargin * 2) / 3, (videoLayoutHeight - allMargin * 2) / 3,
                                    (screenWidth - allMargin * 2) * 3 / 4 + videoLayoutWidth * 2 / 3,
                                    true);
                        } else {
                            //右下角视频在右侧
                            if (vi_bottomRight.parent.getLayoutParams().width == videoLayoutWidth) {
                                setTeacherLayout(vi_bottomRight, videoLayoutWidth / 3, videoLayoutHeight / 3, videoLayoutWidth / 3, videoLayoutHeight / 3,
                                        (videoLayoutWidth - allMargin * 2) / 3, (videoLayoutHeight - allMargin * 2) / 3, (screenWidth - allMargin * 2) *
                                        3 / 4 + videoLayoutWidth * 2 / 3, true);
                            } else {
                                setTeacherLayout(vi_bottomRight, videoLayoutWidth, videoLayoutHeight, videoLayoutWidth, videoLayoutHeight,
                                        videoLayoutWidth - allMargin * 2,
                                        videoLayoutHeight - allMargin * 2, (screenWidth - allMargin * 2) * 3 / 4,
                                        false);
                            }
                        }
                    } else if (mLayoutState == 1) {
                        if (isRefresh) {
                            setTeacherLayout(vi_bottomRight, videoLayoutWidth / 3, videoLayoutHeight / 3, videoLayoutWidth / 3,
                                    videoLayoutHeight / 3,
                                    (videoLayoutWidth - allMargin * 2) / 3, (videoLayoutHeight - allMargin * 2) / 3,
                                    videoLayoutWidth * 2 / 3,
                                    true);
                        } else {
                            //右下角视频在右侧
                            if (vi_bottomRight.parent.getLayoutParams().width == videoLayoutWidth) {
                                setTeacherLayout(vi_bottomRight, videoLayoutWidth / 3, videoLayoutHeight / 3, videoLayoutWidth / 3,
                                        videoLayoutHeight / 3, (videoLayoutWidth - allMargin * 2) / 3,
                                        (videoLayoutHeight - allMargin * 2) / 3,
                                        videoLayoutWidth * 2 / 3,
                                        true);
                            } else {
                                setTeacherLayout(vi_bottomRight, videoLayoutWidth, videoLayoutHeight, videoLayoutWidth, videoLayoutHeight,
                                        videoLayoutWidth - allMargin * 2,
                                        videoLayoutHeight - allMargin * 2, 0,
                                        false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds fresh params holding only leftMargin, so any rules the tile had are dropped;
     * videoLayout then sets the parent's size to videoItemWidth by videoItemHeight, so those
     * arguments decide the final tile size.
     */
    private void setTeacherLayout(VideoItemToMany videoItemToMany, int width, int height,
                                  int videoItemWidth, int videoItemHeight, int speakWidth, int speakHeight, int leftMargin, boolean top) {
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(width, height);
        videoParams.leftMargin = leftMargin;
        videoItemToMany.parent.setLayoutParams(videoParams);
        // top raises the surface as a media overlay so an inset draws above the larger surface;
        // false lowers it again.
        if (videoItemToMany.sf_video != null) {
            videoItemToMany.sf_video.setZOrderMediaOverlay(top);
            videoItemToMany.sf_video.setVisibility(VISIBLE);
        }
        videoItemToMany.parent.setVisibility(VISIBLE);
        videoLayout(videoItemToMany, videoItemWidth, videoItemHeight, speakWidth, speakHeight);
    }

    /**
     * Resets the three counters before counting, so a null list leaves them all at 0 rather than
     * at the previous layout's values.
     */
    private void initVideoListData(List<VideoItemToMany> vi_listData) {
        teacherVideoNum = 0;
        isContainTeacher = 0;
        videoSize = 0;
        if (vi_listData == null) {
            return;
        }
        videoSize = vi_listData.size();
        for (int i = 0; i < videoSize; i++) {
            if (vi_listData.get(i).role == 0) {
                teacherVideoNum++;
                // Only a role-0 entry at index 0 sets isContainTeacher; a role-0 entry further
                // down is counted in teacherVideoNum only.
                if (i == 0) {
                    isContainTeacher = 1;
                }
            }
        }
    }

    // 测量视频布局的宽高
    private void measureVideo() {
        // With two role-0 entries the thresholds allow one more item per tier and divide by one
        // fewer student, since the second role-0 entry also sits in the list.
        if (teacherVideoNum == 2) {
            // Tier 0 sizes cells from the strip height: studentsHeight 286, allMargin 10, 4:3 give
            // (286 - 20) * 4 / 3 + 20 = 374 wide.
            if (videoSize <= isContainTeacher + 5) {
                uiType = 0;
                stuVideoWidth = (studentsHeight - allMargin * 2) * wid_ratio / hid_ratio + allMargin
                        * 2;
                stuvideoHeight = studentsHeight;
            } else if (videoSize > isContainTeacher + 5 && videoSize <= isContainTeacher + 9) {
                uiType = 1;
                stuVideoWidth = (screenWidth - allMargin * 4 - videoWidth + marginNewWid)
                        / (videoSize - isContainTeacher - 1);
                stuvideoHeight = (stuVideoWidth - marginNewWid) * hid_ratio / wid_ratio
                        + marginNewHid;
            } else {
                // Tier 2 fits 8 cells across the space beside the role-0 slot and tier 3 fits 12;
                // the same space for tier 1 is split evenly by the student count.
                if (9 < videoSize + isContainTeacher && videoSize - isContainTeacher - 1 < 18) {

                    uiType = 2;
                    stuVideoWidth = (screenWidth - allMargin * 4 - videoWidth + marginNewWid) / 8;
                    stuvideoHeight = (stuVideoWidth - marginNewWid) * hid_ratio / wid_ratio
                            + marginNewHid;
                } else {
                    uiType = 3;
                    stuVideoWidth = (screenWidth - allMargin * 4 - videoWidth + marginNewWid) / 12;
                    stuvideoHeight = (stuVideoWidth - marginNewWid) * hid_ratio / wid_ratio
                            + marginNewHid;
                }
            }

            // With up to 6 entries, margin holds the width left over after the students and the
            // role-0 slot, which tier 0 halves to centre the cells.
            if (videoSize <= 6) {
                int num = videoSize - isContainTeacher - 1;
                margin = screenWidth - num * stuVideoWidth - videoWidth - allMargin * 2;
            }
        } else {
            // Example one role-0 entry at index 0, videoSize 7: tier 1, width (2000 - 40 - 495 +
            // 4) / 6 = 244 and height (244 - 4) * 3 / 4 + 4 = 184.
            if (videoSize <= isContainTeacher + 4) {
                uiType = 0;
                stuVideoWidth = (studentsHeight - allMargin * 2) * wid_ratio / hid_ratio + allMargin
                        * 2;
                stuvideoHeight = studentsHeight;
            } else if (videoSize > isContainTeacher + 4 && videoSize <= isContainTeacher + 8) {
                uiType = 1;
                stuVideoWidth = (screenWidth - allMargin * 4 - videoWidth + marginNewWid)
                        / (videoSize - isContainTeacher);
                stuvideoHeight = (stuVideoWidth - marginNewWid) * hid_ratio / wid_ratio
                        + marginNewHid;
            } else {
                if (8 < videoSize + isContainTeacher && videoSize - isContainTeacher < 17) {

                    uiType = 2;
                    stuVideoWidth = (screenWidth - allMargin * 4 - videoWidth + marginNewWid) / 8;
                    stuvideoHeight = (stuVideoWidth - marginNewWid) * hid_ratio / wid_ratio
                            + marginNewHid;
                } else {
                    uiType = 3;
                    stuVideoWidth = (screenWidth - allMargin * 4 - videoWidth + marginNewWid) / 12;
                    stuvideoHeight = (stuVideoWidth - marginNewWid) * hid_ratio / wid_ratio
                            + marginNewHid;
                }
            }

            // Example three students at 374 px: 2000 - 1122 - 495 - 20 = 363 left over, so cells
            // start 181 px further right.
            if (videoSize - isContainTeacher <= 4) {
                int num = videoSize - isContainTeacher;
                margin = screenWidth - num * stuVideoWidth - videoWidth - allMargin * 2;
            }
        }

    }

    /**
     * Sets the tile frame and its label to the parent size and the video window, backgrounds and
     * surface to the window size; the window may be smaller (margins subtracted) or larger (the
     * pad rows add 4 and 6) than the frame.
     */
    public void videoLayout(VideoItemToMany videoItem, int parentWidth,
                            int parentHeight, int windoWidth, int windoHeight) {
        // The name label is forced visible on every layout, whatever hid it before.
        if (videoItem.lin_name_label.getVisibility() == INVISIBLE || videoItem.lin_name_label.getVisibility() == GONE) {
            videoItem.lin_name_label.setVisibility(VISIBLE);
        }
        RelativeLayout.LayoutParams impl = (RelativeLayout.LayoutParams)
                videoItem.parent.getLayoutParams();
        impl.width = parentWidth;
        impl.height = parentHeight;
        videoItem.parent.setLayoutParams(impl);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                videoItem.rel_video_label.getLayoutParams();
        params.width = parentWidth;
        params.height = parentHeight;
        videoItem.rel_video_label.setLayoutParams(params);
        videoItem.rel_video_label.setBackground(null);

        ViewGroup.LayoutParams params1 = videoItem.re_background.getLayoutParams();
        params1.width = windoWidth;
        params1.height = windoHeight;
        videoItem.re_background.setLayoutParams(params1);

        ViewGroup.LayoutParams params2 = videoItem.rel_group.getLayoutParams();
        params2.width = windoWidth;
        params2.height = windoHeight;
        videoItem.rel_group.setLayoutParams(params2);

        // The surface is sized only when the room knows the user behind this tile; a missing
        // sf_video is then taken from TkVideoViewCatchUtils by peerid.
        if (TKRoomManager.getInstance().getUser(DoubleShotUtils.getInstance().getUserId(videoItem, true)) != null) {
            if (videoItem.sf_video == null) {
                videoItem.sf_video = TkVideoViewCatchUtils.getmInstance().getRenderer(context, videoItem.peerid);
            }
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)
                    videoItem.sf_video.getLayoutParams();
            params3.width = windoWidth;
            params3.height = windoHeight;
            params3.topMargin = 0;
            params3.leftMargin = 0;
            videoItem.sf_video.setLayoutParams(params3);
            // re_background receives the same params object as sf_video, so later changes to one
            // object affect both views.
            videoItem.re_background.setLayoutParams(params3);
        }
        //背景
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams)
                videoItem.bg_video_back.getLayoutParams();
        // The fallback background and image are always sized to the window, whether or not a
        // surface exists.
        params4.width = windoWidth;
        params4.height = windoHeight;
        videoItem.bg_video_back.setLayoutParams(params4);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams)
                videoItem.img_video_back.getLayoutParams();
        params5.width = windoWidth;
        params5.height = windoHeight;
        videoItem.img_video_back.setLayoutParams(params5);
    }

    /**
     * Clears exactly the five rules in mRemoveRules using RelativeLayout.LayoutParams.removeRule.
     */
    public void removeRules(RelativeLayout.LayoutParams params) {
        for (int element : mRemoveRules) {
            params.removeRule(element);
        }
    }

    /**
     * Loads every shared params field from the holder's views and clears their standard rules, so
     * it must run before a layout method touches those fields.
     */
    private void removeOtherGroupLayout(OneToManyRootHolder rootHolder, boolean isPad) {
        rel_wb_containerLayoutParams = (RelativeLayout.LayoutParams) rootHolder.rel_wb_container.getLayoutParams();
        rel_wb_layoutparams = (RelativeLayout.LayoutParams) rootHolder.rel_wb.getLayoutParams();
        relControlLayout = (RelativeLayout.LayoutParams) rootHolder.rel_control_layout.getLayoutParams();
        linBottomChatLayoutParams = (RelativeLayout.LayoutParams) rootHolder.lin_bottom_chat.getLayoutParams();
        chat_bgLayoutParams = (RelativeLayout.LayoutParams) rootHolder.rlyt_chat_bg.getLayoutParams();
        rlMessageLayoutParams = (RelativeLayout.LayoutParams) rootHolder.rl_message.getLayoutParams();
        videoParams = (RelativeLayout.LayoutParams) rootHolder.fl_share_screen.getLayoutParams();
        vpVideolistLayoutParams = (RelativeLayout.LayoutParams) rootHolder.vpVideolist.getLayoutParams();
        dianPageparams = (RelativeLayout.LayoutParams) rootHolder.rl_banner_dian.getLayoutParams();
        // For pad layouts the chat bar background depends on the activity: one drawable for
        // OneToOneActivity or OneToManyActivity, another for every other context.
        if (isPad) {
            if (!(context instanceof OneToOneActivity || context instanceof OneToManyActivity)) {
                //取消chat_bg的颜色
                rootHolder.lin_bottom_chat.setBackgroundResource(R.drawable.bg_30_000_0);
            } else {
                rootHolder.lin_bottom_chat.setBackgroundResource(R.drawable.bg_30_000_10);
            }

        }
        removeRules(rel_wb_containerLayoutParams);
        removeRules(rel_wb_layoutparams);
        removeRules(relControlLayout);
        removeRules(linBottomChatLayoutParams);
        removeRules(rlMessageLayoutParams);
        // chat_bg rules are cleared only for pad layouts, the only ones that place rlyt_chat_bg
        // afterwards.
        if (isPad) {
            removeRules(chat_bgLayoutParams);
        }
        removeRules(videoParams);
        removeRules(vpVideolistLayoutParams);
        removeRules(dianPageparams);
    }

    //改变视频位置排列
    @SuppressWarnings("unchecked")
    public void getSortPlayingListBigRoom() {

        // Reorders the list to: main-camera role-0 entry, vice-camera role-0 entry, the entry kept
        // aside as mySelf, then the rest sorted by PeerIDComparator with setisUp(true). Only the
        // last role-0 entry of each kind is kept, so earlier duplicates drop out of the rebuilt
        // list.
        ArrayList<VideoItemToMany> allVideoData = notMoveVideoItems;

        if (allVideoData == null || allVideoData.size() <= 0) {
            return;
        }
        List<VideoItemToMany> studentList = Collections.synchronizedList(new ArrayList<VideoItemToMany>());
        VideoItemToMany vi_teacher = null;
        VideoItemToMany vi_assistant = null;
        VideoItemToMany mySelf = null;
        for (VideoItemToMany videoItem : allVideoData) {
            // A peerid containing ':' routes role-0 entries by camera field; one with both cameras
            // set fills both vi_teacher and vi_assistant and so appears twice.
            if (videoItem.peerid.contains(":")) {
                if (videoItem.role == 0) {
                    if (videoItem.tk_maincamera != null) {
                        vi_teacher = videoItem;
                    }
                    if (videoItem.tk_vicecamera != null) {
                        vi_assistant = videoItem;
                    }
                } else {
                    if (videoItem.role != 2 || videoItem.peerid != TKRoomManager.getInstance().getMySelf().getPeerId()) {
                        studentList.add(videoItem);
                    } else {
                        mySelf = videoItem;
                    }

                }
                continue;
            }
            if (videoItem.role == 0) {
                vi_teacher = videoItem;
            } else {
                if (videoItem.role != 2 || videoItem.peerid != TKRoomManager.getInstance().getMySelf().getPeerId()) {
                    studentList.add(videoItem);
                } else {
                    mySelf = videoItem;
                }
            }
        }
        // Only the remaining entries are sorted; the role-0 and mySelf entries are inserted at
        // fixed positions afterwards.
        PeerIDComparator comparator = new PeerIDComparator();
        comparator.setisUp(true);

        Collections.sort(studentList, comparator);

        if (vi_teacher != null) {
            studentList.add(0, vi_teacher);
            if (vi_assistant != null) {
                studentList.add(1, vi_assistant);
                if (mySelf != null) {
                    studentList.add(2, mySelf);
                }
            } else {
                if (mySelf != null) {
                    studentList.add(1, mySelf);
                }
            }
        } else {
            if (vi_assistant != null) {
                studentList.add(0, vi_assistant);
                if (mySelf != null) {
                    studentList.add(1, mySelf);
                }
            } else {
                if (mySelf != null) {
                    studentList.add(0, mySelf);
                }
            }
        }
        // The list is replaced only when something was collected, so a list holding only role-0
        // entries with ':' and no camera stays as it was.
        if (studentList != null && studentList.size() > 0) {
            notMoveVideoItems.clear();
            notMoveVideoItems.addAll(studentList);
            studentList.clear();
        }

    }

    //改变视频位置排列
    @SuppressWarnings("unchecked")
    public void getSortPlayingList() {

        // Same ordering as getSortPlayingListBigRoom without a mySelf slot: main-camera role-0
        // entry, then vice-camera entry, then the sorted rest.
        ArrayList<VideoItemToMany> allVideoData = notMoveVideoItems;

        if (allVideoData == null || allVideoData.size() <= 0) {
            return;
        }
        List<VideoItemToMany> studentList = Collections.synchronizedList(new ArrayList<VideoItemToMany>());
        VideoItemToMany vi_teacher = null;
        VideoItemToMany vi_assistant = null;
        for (VideoItemToMany videoItem : allVideoData) {
            if (videoItem.peerid.contains(":")) {
                if (videoItem.role == 0) {
                    if (videoItem.tk_maincamera != null) {
                        vi_teacher = videoItem;
                    }
                    if (videoItem.tk_vicecamera != null) {
                        vi_assistant = videoItem;
                    }
                } else {
                    studentList.add(videoItem);
                }
                continue;
            }
            if (videoItem.role == 0) {
                vi_teacher = videoItem;
            } else {
                studentList.add(videoItem);
            }
        }
        PeerIDComparator comparator = new PeerIDComparator();
        comparator.setisUp(true);

        Collections.sort(studentList, comparator);

        if (vi_teacher != null) {
            studentList.add(0, vi_teacher);
        }
        // The vice-camera entry goes right after a leading role-0 entry, or to the front when
        // there is none.
        if (vi_assistant != null) {
            if (studentList.size() > 0 && studentList.get(0).role == 0) {
                studentList.add(1, vi_assistant);
            } else {
                studentList.add(0, vi_assistant);
            }
        }
        if (studentList != null && studentList.size() > 0) {
            notMoveVideoItems.clear();
            notMoveVideoItems.addAll(studentList);
            studentList.clear();
        }

    }

    /**
     * Restores the views hidden by hideView and shows tool buttons by local role; a null holder
     * does nothing.
     */
    public void ShowView(OneToManyRootHolder rootHolder) {
        if (rootHolder != null) {
            if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
                rootHolder.rel_tool_bar.cb_file_person_media_list.setVisibility(VISIBLE);
                if (RoomSession.isClassBegin) {
                    ClassRoomTitleBarView.cb_tool_case.setVisibility(VISIBLE);
                }
            }
            // The speak tile is shown only for local role 4 or 6 before the class begins and
            // hidden in every other case.
            if ((TKRoomManager.getInstance().getMySelf().getRole() == 4
                    || TKRoomManager.getInstance().getMySelf().getRole() == 6) && !RoomSession.isClassBegin) {
                rootHolder.speak_rl_zw.setVisibility(VISIBLE);
            } else {
                rootHolder.speak_rl_zw.setVisibility(GONE);
            }

            if (TKRoomManager.getInstance().getMySelf().getRole() == 2) {

                // A "canupload" user property decides the photo button when present; otherwise
                // RoomControler.isShowUploadImageCourse does.
                boolean isUploadImage = TKRoomManager.getInstance().getMySelf().getProperties()
                        .containsKey("canupload") ? Tools.isTure(TKRoomManager.getInstance().getMySelf()
                        .getProperties().get("canupload")) : RoomControler.isShowUploadImageCourse();
                if (isUploadImage) {
                    rootHolder.rel_tool_bar.cb_choose_photo.setVisibility(VISIBLE);
                }
            }
            rootHolder.rel_wb_container.setVisibility(VISIBLE);
            rootHolder.rel_wb.setVisibility(VISIBLE);
            VideoProfileUtil.getInstance().setSelfVideoChangeDefult();
        }
    }

    /**
     * Hides the whiteboard and speak tile and gives rel_students the passed width and height,
     * clearing the chat background outside room types 4/7 and local role 4.
     */
    public void hideView(OneToManyRootHolder rootHolder, int width, int height) {
        if (rootHolder != null) {
            if (RoomInfo.getInstance().getRoomType() != 4 &&
                    RoomInfo.getInstance().getRoomType() != 7 &&
                    TKRoomManager.getInstance().getMySelf().getRole() != 4) {
                rootHolder.lin_bottom_chat.setBackground(null);
            }
            rootHolder.rel_wb_container.setVisibility(INVISIBLE);
            rootHolder.rel_wb.setVisibility(INVISIBLE);
            rootHolder.speak_rl_zw.setVisibility(GONE);
            if (TKRoomManager.getInstance().getMySelf().getRole() == 2
                    || TKRoomManager.getInstance().getMySelf().getRole() == 6) {
                rootHolder.rel_tool_bar.cb_choose_photo.setVisibility(GONE);
            }
            RelativeLayout.LayoutParams rel_students_paramsLayoutParams = (RelativeLayout.LayoutParams) rootHolder.rel_students.getLayoutParams();
            rel_students_paramsLayoutParams.width = width;
            rel_students_paramsLayoutParams.height = height;
            rootHolder.rel_students.setLayoutParams(rel_students_paramsLayoutParams);
            VideoProfileUtil.getInstance().setSelfVideoChangeDefult();
        }
    }

    /**
     * Keeps one page dot per page of six items, adding or removing ImageViews so the child count
     * matches; a single page shows no dots.
     */
    public void onCreateDian() {

        int count = 0;
        // Ceiling division: 13 items give 13 / 6 + 1 = 3 pages, 12 give exactly 2, and 6 or fewer
        // give 1, which the next check turns into 0.
        if (notMoveVideoItems.size() > pageNumber) {
            if (notMoveVideoItems.size() % pageNumber == 0) {

                count = notMoveVideoItems.size() / pageNumber;
            } else {

                count = notMoveVideoItems.size() / pageNumber + 1;
            }
        } else {
            count = 1;
        }
        if (count == 1) {
            count = 0;
        }
        // Extra dots are removed from the front one at a time, each removal shifting the next to
        // index 0.
        int childCount = mRootHolder.rl_banner_dian.getChildCount();
        if (childCount > count) {
            for (int i = 0; i < childCount - count; i++) {
                mRootHolder.rl_banner_dian.removeView(mRootHolder.rl_banner_dian.getChildAt(0));
            }
        } else {
            for (int i = 0; i < count - childCount; i++) {
                ImageView imageView = new ImageView(context);
                // The first dot added to an empty row uses the bg_9 drawable, later ones bg_4.
                imageView.setImageResource(mRootHolder.rl_banner_dian.getChildCount() == 0 ? R.drawable.bg_9_fff_9 :
                        R.drawable.bg_4_fff_9);
                mRootHolder.rl_banner_dian.addView(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                // Casting context to TKBaseActivity throws ClassCastException for any other
                // context; its mLayoutState 5 or 6 selects the 10-unit dot, otherwise 28.
                if (((TKBaseActivity) context).mLayoutState == 5 ||
                        ((TKBaseActivity) context).mLayoutState == 6) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenScale.getScaleValueByWidth(10),
                            ScreenScale.getScaleValueByWidth(10));
                    // Dots sit below the grid: stuH is one cell's height at the ratio, doubled on
                    // phones. Example stuWidth 314 at 4:3 on a phone: 314 * 3 / 4 = 235, times 2
                    // is 470, plus 5 is 475.
                    int stuH = Tools.isPad(context) ? (stuWidth * hid_ratio / wid_ratio) : (stuWidth * hid_ratio / wid_ratio) * 2;
                    layoutParams.topMargin = stuH + 5;
                    imageView.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenScale.getScaleValueByWidth(28),
                            ScreenScale.getScaleValueByWidth(28));
                    int stuH = Tools.isPad(context) ? (stuWidth * hid_ratio / wid_ratio) : (stuWidth * hid_ratio / wid_ratio) * 2;
                    layoutParams.topMargin = stuH + 5;
                    imageView.setLayoutParams(layoutParams);
                }

            }
        }
    }
}
