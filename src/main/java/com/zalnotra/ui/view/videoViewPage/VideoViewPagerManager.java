/*
 * Places video tiles into a ViewPager, six per page, in a single process-wide instance that keeps
 * page layouts, per-page slot bookkeeping, tile sizes and page-indicator dots in step. The adapter
 * owns the per-page layouts, stored in maps keyed by page index plus PAGER_KEY or PLACEHOLDER_KEY;
 * this manager fills them with each item's parent view and a name label placeholder.
 * initVideoViewPager must run first with a TKBaseActivity context and with isOpenViewPager already
 * set true, or later calls reach a null adapter or list. Adding, removing and re-measuring all
 * funnel through addView, which picks the next free slot from PageNummap. Playback is started only
 * for tiles on the current page, and is re-evaluated when scrolling settles.
 */
package com.zalnotra.ui.view.videoViewPage;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.holder.TkSurfaceViewRenderer;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.holder.VideoState;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.viewutils.OnetoManyLayoutUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.tkwebrtc.RendererCommon;

/**
 * Listens to its own ViewPager's page changes to track mCurrent and to restart playback for the
 * page that came to rest.
 */
public class VideoViewPagerManager implements ViewPager.OnPageChangeListener {
    /**
     * Shared with the adapter in initVideoViewPager; its size decides the page count as ceil(size
     * / pageNumber), with at least one page.
     */
    private ArrayList<VideoItemToMany> mlist;
    private VideoViewPagerAdapater videoViewPagerAdapater;
    private ViewPager mViewPager;
    /**
     * Maps "PAGER_NUM_KEY" + page to "PAGER_NUM_KEY" + the last slot filled on that page;
     * substring(13) strips that 13-character prefix to recover the slot number, and an empty or
     * absent value means the page starts at slot 0.
     */
    private HashMap<String, String> PageNummap = new HashMap<String, String>();//用来存储某一个子元素在某一个页面多少位置映射;
    /**
     * Set to null by onDestory, so the next getInstance builds a fresh manager.
     */
    private static VideoViewPagerManager mInstance;
    private Context mContext;
    public final static String PAGER_KEY = "PAGER_KEY";
    public final static String PLACEHOLDER_KEY = "PLACEHOLDER_KEY";
    public final static String PAGER_NUM_KEY = "PAGER_NUM_KEY";
    /**
     * Updated by onPageSelected; playback and indicator dots follow it only once scrolling is
     * idle.
     */
    private int mCurrent = 0;//当前页标
    /**
     * Tile size in pixels from onMeasureView; a later change of stuWidth triggers a full re-layout
     * of every tile.
     */
    private int stuWidth, stuHeight;
    private int wid_ratio, hid_ratio;//视频宽高比例；
    /**
     * Used for page counts, per-page child limits and slot ranges; slot 5 is treated as the last
     * slot of a page.
     */
    public static final int pageNumber = 6;//一页显示六个视频
    private LinearLayout rl_banner_dian;
    /**
     * Gate for init and notify; true only when enabled and the room type is 3, see
     * setOpenViewPager.
     */
    private boolean isOpenViewPager;
    private int toolBarHeight, allMargin, marginNewHid, marginNewWid;
    /**
     * Pad-only left offset that centres the single row of tiles; recomputed on each addView.
     */
    private int parentLeft;
    private ArrayList<VideoItemToMany> videoItemToManies = new ArrayList<>();


    /**
     * Lazy creation with a check inside a lock on the class object, the same monitor the mutating
     * methods below use.
     */
    public static VideoViewPagerManager getInstance(){
        //防止多线程引起异常单例
        if(mInstance == null){
            synchronized (VideoViewPagerManager.class){
                if(mInstance == null){
                    mInstance = new VideoViewPagerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Rejects a second construction while an instance exists, so only getInstance creates it.
     */
    private VideoViewPagerManager(){
        if(null != mInstance){
            throw new RuntimeException("instance is exist!");
        }
    }

    //初始化
    public void initVideoViewPager(Context context,ViewPager viewPager,LinearLayout rl_banner_dian,ArrayList<VideoItemToMany> mList,int wid_ratio,int hid_ratio,int toolbarHeight){
        // Context and allMargin are stored even when the pager is disabled, because other methods
        // cast mContext to TKBaseActivity and read its layout state.
        this.mContext= context;
        TKBaseActivity baseActivity = ((TKBaseActivity) mContext);
        allMargin = TKBaseActivity.allMargin;
        // When disabled, the adapter, list and sizes stay unset, so calls such as addView or
        // removeVideo would fail on null.
        if(!isOpenViewPager){
            return;
        }
        videoViewPagerAdapater = new VideoViewPagerAdapater(context,mList);
        mlist = mList;
        this.wid_ratio = wid_ratio;
        this.rl_banner_dian = rl_banner_dian;
        this.hid_ratio = hid_ratio;
        toolBarHeight = toolbarHeight;
        // Must run after the ratios, list and toolbar height are stored, since the tile size is
        // computed from them.
        onMeasureView();
        this.mViewPager = viewPager;
        // Keeps up to four pages on each side of the current one alive, so their layouts stay in
        // the adapter maps instead of being destroyed when off screen.
        viewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(videoViewPagerAdapater);
        mViewPager.addOnPageChangeListener(this);
    }


    /**
     * 视频数量变化后刷新页数
     * @param videoLength
     */
    public void notifyViewPagerAdapter(int videoLength){
        // Compares the page count for the current list with the one for videoLength, e.g. 12 items
        // give 2 pages and 13 give 3, and only acts when they differ.
        synchronized(VideoViewPagerManager.class){
            if (!isOpenViewPager){
                return;
            }
            if (videoViewPagerAdapater != null) {
                int defuVideo = 1;
                int lastVideo=1;
                if (mlist.size() > pageNumber) {
                    defuVideo = mlist.size() % pageNumber == 0 ? mlist.size() / pageNumber : (mlist.size() / pageNumber + 1);
                }
                if (videoLength > pageNumber) {
                    lastVideo = videoLength % pageNumber == 0 ? videoLength / pageNumber : (videoLength/pageNumber+1);
                }
                if(defuVideo != lastVideo){
                    if(defuVideo <lastVideo){
                        // When pages grow, the cached layouts under the old page count, which is
                        // the first new page index since indices start at 0, are dropped so the
                        // adapter rebuilds that page.
                        videoViewPagerAdapater.getVideoRootMap().remove(defuVideo + PAGER_KEY);
                        videoViewPagerAdapater.getVideoMap().remove(defuVideo + PAGER_KEY);
                        videoViewPagerAdapater.getPlaceRootMap().remove(defuVideo + PLACEHOLDER_KEY);
                    }
                    // After the page set changes, tile size and indicator dots are recomputed for
                    // the new count.
                    videoViewPagerAdapater.notifyDataSetChanged();
                    onMeasureView();
                    onCreateDian(((TKBaseActivity)mContext).mLayoutState);
                }
                videoViewPagerAdapater.getPlaceRootMap();

            }

        }
    }

    public ArrayList<VideoItemToMany> getMlist(){
        return mlist;
    }

    /**
     * Puts one item into the first page whose video layout has fewer than six children and whose
     * last recorded slot is not 5, assigning it a page and slot number, creating its hidden name
     * placeholder and scheduling its view to be attached.
     */
    public void addView(VideoItemToMany videoItemToMany) {
        synchronized(VideoViewPagerManager.class){
            //如果是pad判断 个人视频长度；

            if(Tools.isPad(mContext)){
                // Layout states 5 and 6 start the row at twice the video margin; other states
                // centre up to six tiles in the width left after a fifth of the screen and four
                // outer margins.
                if(((TKBaseActivity)mContext).mLayoutState==5||((TKBaseActivity)mContext).mLayoutState==6){
                    parentLeft = TKBaseActivity.videoMargin * 2;
                }else{
                    parentLeft = (TKBaseActivity.mScreenValueWidth - TKBaseActivity.mScreenValueWidth/5 - allMargin*4 - (stuWidth + TKBaseActivity.videoMargin * 2)* Math.min(mlist.size(),6))/2;
                }
            }

            // Pages whose layout has not been created yet are built on demand through
            // instantiateItem, so items can be placed on pages never scrolled to.
            for (int i = 0; i < videoViewPagerAdapater.getCount(); i++) {
                RelativeLayout rl_video = (RelativeLayout) videoViewPagerAdapater.getVideoMap().get(i + PAGER_KEY);
                RelativeLayout rl_rootPlace = (RelativeLayout) videoViewPagerAdapater.getPlaceRootMap().get(i + PLACEHOLDER_KEY);
                if (rl_video == null) {
                    videoViewPagerAdapater.instantiateItem(mViewPager, i);// 进来第一个i=0//获取两个数据
                    rl_video = (RelativeLayout) videoViewPagerAdapater.getVideoMap().get(i + PAGER_KEY);
                    rl_rootPlace = (RelativeLayout) videoViewPagerAdapater.getPlaceRootMap().get(i + PLACEHOLDER_KEY);
                    videoViewPagerAdapater.notifyDataSetChanged();
                }
                // Children are counted on the video layout, but the slot check also uses
                // PageNummap, because views are attached only after a delay and the layout can
                // still look short.
                if (rl_video.getChildCount() < pageNumber) {//如果没有超过六个直接添加,和回收列表
                    String indexPage = PageNummap.get(PAGER_NUM_KEY+i);//返回在某一页所处的位置
                    //此页最后一个位置已被占用时放到下一页
                    if (TextUtils.isEmpty(indexPage) || Integer.parseInt(indexPage.substring(13)) != 5) {
                        // A peer id of the form user:stream is split at the first colon; without a
                        // colon the whole id is the user id and streamId stays null.
                        String indexNumber = null;
                        String streamId=null;//流id
                        if(videoItemToMany.peerid.contains(":")){
                            indexNumber = videoItemToMany.peerid.substring(0,videoItemToMany.peerid.indexOf(":"));
                            streamId=videoItemToMany.peerid.substring(videoItemToMany.peerid.indexOf(":")+1,videoItemToMany.peerid.length());
                        }else{
                            indexNumber = videoItemToMany.peerid;
                        }

                        // For a student viewer with audio isolation on, audio of non-teacher users
                        // (role other than 0) is stopped; this cast requires the item's view to
                        // live in a OneToManyActivity.
                        if(!(TKUserUtil.mySelf_isTeacher())&&videoItemToMany.role!=0){
                            if(((OneToManyActivity)(videoItemToMany.parent.getContext())).isAudioIsolation&&TKUserUtil.mySelf_isStudent()){
                                TKRoomManager.getInstance().unPlayAudio(indexNumber);
                            }
                        }

                        // Only tiles on the page being shown are played; tiles placed on other
                        // pages are stopped.
                        if(i != mCurrent){
                            TKRoomManager.getInstance().unPlayVideo(indexNumber,streamId);
                        }else{//第一次打开时可以播放视频；
                            if (TextUtils.isEmpty(streamId)) {
                                TKRoomManager.getInstance().playVideo(indexNumber, videoItemToMany.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                            } else {
                                TKRoomManager.getInstance().playVideo(indexNumber, videoItemToMany.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED, streamId);
                            }
                        }
                        // Slot is the last recorded slot plus one, or 0 on an empty page; for
                        // example a stored "PAGER_NUM_KEY3" puts this item in slot 4.
                        videoItemToMany.page = i;
                        if(!TextUtils.isEmpty(indexPage)){
                            videoItemToMany.number = Integer.parseInt(indexPage.substring(13))+1;
                        }else {
                            videoItemToMany.number=0;
                        }

                        // The slot number is stored as the view tag; removeVideo parses it back to
                        // decide which children to drop.
                        videoItemToMany.parent.setTag(videoItemToMany.number);
                        TextView textView = new TextView(mContext);
                        textView.setBackgroundResource(R.drawable.tk_bg_000000_4_);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setMaxLines(1);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(mContext.getResources().getColor(R.color.white));
                        textView.setTextSize(18);
                        if(!TextUtils.isEmpty(videoItemToMany.peerid)){
                            RoomUser user = TKRoomManager.getInstance().getUser(videoItemToMany.peerid);
                            if(user != null){
                                textView.setText(user.getNickName());
                            }
                        }
                        // The label starts hidden and is shown only for items whose video is not
                        // in the default state, or later through onShowPlaceView.
                        textView.setVisibility(View.GONE);
                        rl_rootPlace.addView(textView);
                        RelativeLayout.LayoutParams layoutParamsd = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                        layoutParamsd.width = stuWidth - (Tools.isPad(mContext) ? 0 : marginNewWid);
                        layoutParamsd.height = stuHeight - (Tools.isPad(mContext) ? 0 : marginNewHid);
                        // Pad puts tiles in one row: left = parentLeft + number * (stuWidth + 2 *
                        // videoMargin); phone uses a 3-column grid, so slot 4 sits in column 1 and
                        // row 1.
                        layoutParamsd.leftMargin = Tools.isPad(mContext) ? (parentLeft + stuWidth * videoItemToMany.number + videoItemToMany.number*TKBaseActivity.videoMargin*2) : stuWidth * (videoItemToMany.number % 3);
                        // On phones the row height is recomputed from the inner width and aspect
                        // ratio plus the vertical margin, then shifted down by half that margin.
                        layoutParamsd.topMargin = (Tools.isPad(mContext) ? 0 : (((stuWidth - marginNewWid) * hid_ratio / wid_ratio + marginNewHid) * (videoItemToMany.number / 3) ))+ marginNewHid/2;
                        textView.setPadding(20,10,10,20);
                        textView.setLayoutParams(layoutParamsd);
                        // Recording the slot before the delayed attach is what lets the next
                        // addView call, even within the same loop, pick the following slot.
                        PageNummap.put(PAGER_NUM_KEY+i, PAGER_NUM_KEY+videoItemToMany.number);
                        // Items not in the default state keep only the visible label and exit
                        // addView here, so no video view is attached.
                        if (videoItemToMany.videoState != VideoState.defult) {
                            textView.setVisibility(View.VISIBLE);
                            return;
                        }
                        final RelativeLayout finalVideoLayout = rl_video;
                        // The attach runs half a second later and rechecks the state, so an item
                        // removed or changed in the meantime is not attached; states 2 and 3 skip
                        // the attach entirely.
                        mViewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (videoItemToMany.videoState != VideoState.defult) {
                                    return;
                                }
                                if (((TKBaseActivity) mContext).mLayoutState != 2 && ((TKBaseActivity) mContext).mLayoutState != 3) {//如果不是在小窗口模式下才加视图;
                                    TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToMany.parent);
                                    finalVideoLayout.addView(videoItemToMany.parent);
                                    OnetoManyLayoutUtil.videoLayout(videoItemToMany, stuWidth, stuHeight);
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoItemToMany.parent.getLayoutParams();
                                    // Phone tiles are offset by the outer margin minus half the
                                    // horizontal spacing; for example slot 4 gets left = stuWidth
                                    // + allMargin - 4 and top = stuHeight.
                                    layoutParams.leftMargin = Tools.isPad(mContext) ? (stuWidth * videoItemToMany.number + videoItemToMany.number*TKBaseActivity.videoMargin*2 + parentLeft) : (stuWidth * (videoItemToMany.number % 3) + allMargin - marginNewWid/2);
                                    layoutParams.topMargin = Tools.isPad(mContext) ? 0 : stuHeight * (videoItemToMany.number / 3);
                                    videoItemToMany.parent.setLayoutParams(layoutParams);
                                }

                            }
                        }, 500);
                        // Stops after the first page that accepted the item, so each call places
                        // exactly one tile.
                        break;
                    }
                }
            }
        }

    }


    /**
     * 判断是否开启ViewPager；
     * @param enable
     */
    public void setOpenViewPager(boolean enable){
        // Passing true still leaves the pager off unless RoomInfo reports room type 3.
        isOpenViewPager = enable&&RoomInfo.getInstance().getRoomType()==3;
    }

    public boolean isOpenViewPager(){
        return isOpenViewPager;
    }

    //仅限个人视频控制
    public boolean isOpenViewPagerSelf(){
        return isOpenViewPager;
    }

    /**
     * tv box 创建dian
     * @param state
     */
    public void onCreateDian(int state) {
        // Dot count equals the page count, with a single page producing no dots at all.
        int num=0;
        if (mlist.size() > pageNumber) {
            num = mlist.size() % pageNumber == 0 ? mlist.size() / pageNumber : (mlist.size() / pageNumber + 1);
        } else {
            num = 1;
        }
        num = num == 1 ? 0 : num;
        int childCount = rl_banner_dian.getChildCount();
        // Extra dots are removed from the front; missing ones are appended, and the first dot
        // added to an empty row gets the drawable that marks the current page.
        if (childCount > num) {//如果层次比当前页数多就把前几个都干掉;
            for(int i=0;i<(childCount-num);i++){
                rl_banner_dian.removeView(rl_banner_dian.getChildAt(0));
            }
        } else {
            for (int i = 0; i < num - childCount; i++) {
                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                ImageView imageview = new ImageView(mContext);
                imageview.setImageResource(rl_banner_dian.getChildCount() == 0 ? R.drawable.bg_9_fff_9  : R.drawable.bg_4_fff_9);
                rl_banner_dian.addView(imageview);
                imageview.setScaleType(scaleType);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenScale.getScaleValueByWidth(6), ScreenScale.getScaleValueByWidth(6));
                // Re-measures before each dot so its top margin follows the current tile height;
                // if stuWidth changed this also re-lays out all tiles.
                onMeasureView();
                // On pad, or in states other than 0 and 1, dots sit below one tile row; otherwise
                // below the two-row phone grid.
                if(Tools.isPad(mContext) || (state != 1 && state != 0)){
                    layoutParams.topMargin = stuHeight + ScreenScale.getScaleValueByWidth(6);
                }else{
                    layoutParams.topMargin = stuHeight * 2 + ScreenScale.getScaleValueByWidth(6);
                }
                layoutParams.leftMargin = layoutParams.rightMargin = ScreenScale.getScaleValueByWidth(5);
                imageview.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Clears slot bookkeeping and the shared list before notifying the adapter, then releases the
     * adapter and instance; the manager must be re-initialised after this.
     */
    public void onDestory(){
        PageNummap.clear();
        if(null!= mlist){
            mlist.clear();

        }
        if(null!=videoViewPagerAdapater){
            videoViewPagerAdapater.notifyDataSetChanged();
        }
        mlist = null;
        if(null!=videoViewPagerAdapater){
            videoViewPagerAdapater.onDestory();

        }
        videoViewPagerAdapater = null;
        mInstance = null;
    }

    /**
     * Computes tile width and height from screen size, margins and aspect ratio, and re-places
     * every tile when an earlier non-zero width changes.
     */
    public void onMeasureView() {
        marginNewWid = 8;
        marginNewHid = 6;
        int w=0, h=0;
        if(Tools.isPad(mContext)){
            if(((TKBaseActivity)mContext).mLayoutState==5||((TKBaseActivity)mContext).mLayoutState==6){
                // Layout states 5 and 6 on pad start from a tile height of 16 percent of the
                // screen height and shrink the width when items plus one more tile do not fit.
                h= (int)(TKBaseActivity.mScreenValueHeight*16d/100);
                w=h*wid_ratio/hid_ratio;
                if (TKBaseActivity.mScreenValueWidth - TKBaseActivity.allMargin * 4 <= (w + TKBaseActivity.videoMargin * 2) * (mlist.size() + 1)) {
                    w = (TKBaseActivity.mScreenValueWidth - w - TKBaseActivity.allMargin * 4) / (6) - TKBaseActivity.videoMargin * 2;
                }
                h=w * hid_ratio / wid_ratio;
            }else{
                // Other pad states reserve a fifth of the width and fit up to six tiles in the
                // rest; with ratio 16:9 and a 1000 px height, h is 160 and w is 284 before any
                // shrink.
                int xw = TKBaseActivity.mScreenValueWidth/5;
                h= (int)(TKBaseActivity.mScreenValueHeight*16d/100);
                w=h*wid_ratio/hid_ratio;
                if((w + TKBaseActivity.videoMargin * 2)* Math.min(mlist.size(),6) > TKBaseActivity.mScreenValueWidth - allMargin * 4 - xw){
                    w = (TKBaseActivity.mScreenValueWidth - allMargin * 4 - xw) / (Math.min(mlist.size(),6)) - TKBaseActivity.videoMargin * 2;
                    h=w*hid_ratio/wid_ratio;
                }
            }
        }else{
            // Local name shadows the field: it holds the screen height left after the toolbar.
            int toolBarHeight = ScreenScale.getScreenHeight() - this.toolBarHeight;
            // Phone height is split into two rows; for example 1000 px left, allMargin 10 and
            // ratio 4:3 give (1000 - 40 + 6) / 2 - 6 = 477, then 477 * 4 / 3 = 636.
            w = ((toolBarHeight - allMargin * 4 + marginNewHid) / 2 - marginNewHid) * wid_ratio / hid_ratio;
            // Three columns share the row width: (636 + 8 - 20 + 8) / 3 = 210 in that example.
            w = (w + marginNewWid - allMargin * 2 + marginNewWid) / 3;
            // Height follows the inner width plus the vertical spacing: (210 - 8) * 3 / 4 + 6 =
            // 157.
            h = (w - marginNewWid) * hid_ratio / wid_ratio + marginNewHid;
        }

        // onReAdddAllView calls this method again, but by then stuWidth equals w, so the nested
        // call takes the else branch and does not recurse further.
        if(stuWidth > 0 && stuWidth != w){
            stuWidth = w;
            stuHeight = h;
            onReAdddAllView();
        }else{
            stuWidth = w;
            stuHeight = h;
        }
    }

    /**
     * 移除全部视频并移到指定布局
     * @param baseActivity
     */
    public void onRemoveAllView(RelativeLayout baseActivity) {
        // Moves every tile out of the pager into the given layout, or just detaches it when that
        // layout is null, and empties all placeholders and slot records.
        synchronized(VideoViewPagerManager.class) {
            PageNummap.clear();
            for (int i = 0; i < videoViewPagerAdapater.getCount(); i++) {
                RelativeLayout rl_child = (RelativeLayout) videoViewPagerAdapater.getVideoMap().get(i + PAGER_KEY);
                if (rl_child != null) {//防止报错
                    int size = rl_child.getChildCount();
                    // Always takes child 0, since each removal shifts the remaining children down.
                    for (int j = 0; j < size; j++) {
                        View view = rl_child.getChildAt(0);
                        rl_child.removeView(view);

                        if(null!=baseActivity)
                            baseActivity.addView(view);
                    }
                    RelativeLayout rl_rootPlace = (RelativeLayout) videoViewPagerAdapater.getPlaceRootMap().get(i + PLACEHOLDER_KEY);
                    rl_rootPlace.removeAllViews();
                }
            }
        }
    }

    /**
     * 设置占位视图可见性
     * @param page
     * @param number
     */
    public void onShowPlaceView(int page,int number,int visible){
        // page and number pick the placeholder layout and the label index inside it; missing pages
        // or labels are ignored.
        RelativeLayout rl_rootPlace = (RelativeLayout) videoViewPagerAdapater.getPlaceRootMap().get(page + PLACEHOLDER_KEY);
        if(null!=rl_rootPlace&&null!=rl_rootPlace.getChildAt(number)){
            rl_rootPlace.getChildAt(number).setVisibility(visible);
        }
    }

    /**
     * 重新刷新全部视频
     */
    public void onReAdddAllView() {
        // Rebuilds all tiles from scratch: empties every page and placeholder, then re-adds items
        // in list order so slots are renumbered from 0 without gaps.
        synchronized(VideoViewPagerManager.class) {
            // Measuring first means the re-added tiles use the current size.
            onMeasureView();
            PageNummap.clear();
            if (videoViewPagerAdapater == null) {
                return;
            }
            for (int i = 0; i < videoViewPagerAdapater.getCount(); i++) {
                RelativeLayout rl_child = (RelativeLayout) videoViewPagerAdapater.getVideoMap().get(i + PAGER_KEY);
                if (rl_child != null) {//防止报错
                    rl_child.removeAllViews();
                }
                RelativeLayout rl_rootPlace = (RelativeLayout) videoViewPagerAdapater.getPlaceRootMap().get(i + PLACEHOLDER_KEY);
                if(rl_rootPlace != null){
                    rl_rootPlace.removeAllViews();
                }
            }
            // addView re-enters the class monitor already held here, which Java allows because
            // intrinsic locks are reentrant.
            for (int i = 0; i < mlist.size(); i++) {
                addView(mlist.get(i));
            }
        }
    }

    /**
     * Maps "CoursewareDown" to state 5, "VideoDown" to state 6 and any other key to 1, then
     * rebuilds the dots from an empty row.
     */
    public void onRefreshDianView(String key){
        rl_banner_dian.removeAllViews();
        int state = 1;
        if(key.equals("CoursewareDown")){
            state = 5;
        }else if(key.equals("VideoDown")){
            state = 6;
        }
        onCreateDian(state);
    }



    /**
     * 移除条目
     */
    public void removeVideo(VideoItemToMany item) {//不需要重新排序；删除视频；
        // Removes one tile by clearing its page from its slot onward and all later pages, then
        // drops it from the list and re-adds every later item so they move up to fill the gap.
        synchronized(VideoViewPagerManager.class) {
            int defuVideo = 1;
            int lastVideo=1;
            if (mlist.size() > pageNumber) {
                defuVideo = mlist.size() % pageNumber == 0 ? mlist.size() / pageNumber : (mlist.size() / pageNumber + 1);
            }
            int removePosition = mlist.indexOf(item);
            // Rewinds the page's last slot to the one before the removed item, so re-added items
            // start at its slot; a slot-0 item records -1 and the next add gets slot 0.
            PageNummap.put(PAGER_NUM_KEY+item.page,PAGER_NUM_KEY+(item.number-1));//当有一个删掉的时候

            // For example removing slot 2 on page 0 clears slots 2 to 5 there and every tile on
            // pages 1 and later, before those items are added again.
            for(int i=item.page;i<videoViewPagerAdapater.getCount();i++){
                //当前页从被删除的位置开始移除，后面的页全部移除
                int startNumber;
                // Later pages are reset to an empty record, which addView reads as start at slot
                // 0.
                if(i != item.page){
                    PageNummap.put(PAGER_NUM_KEY+i,"");
                    startNumber = 0;
                }else{
                    startNumber = item.number;
                }
                // An item whose number is -1 ends the whole removal here, leaving the list and
                // later items untouched.
                if(startNumber == -1){//当前页隐藏
                    return;
                }
                // Up to six passes per page; j is stepped back after each removal so the child
                // that shifted into index j is checked again.
                for(int j=0;j<6;j++){
                    RelativeLayout rl_child = (RelativeLayout) videoViewPagerAdapater.getVideoMap().get(i + PAGER_KEY);
                    RelativeLayout rl_rootPlace = (RelativeLayout) videoViewPagerAdapater.getPlaceRootMap().get(i + PLACEHOLDER_KEY);

                    //当前页如果存在mIndex位置的子视图则移除该子视图
                    if (rl_child != null) {//防止报错
                        // Untagged or missing children only cause the matching placeholder to be
                        // removed, at startNumber on the item's page or at j elsewhere.
                        if (rl_child.getChildAt(j)==null||(rl_child.getChildAt(j)).getTag() ==null){
                            if(rl_rootPlace.getChildAt(i==item.page?startNumber:j)==null){
                                continue;
                            }
                            rl_rootPlace.removeViewAt(i==item.page?startNumber:j);
                            j--;
                            continue;
                        }
                        int n = Integer.parseInt((rl_child.getChildAt(j)).getTag().toString());
                        // Tiles whose stored slot is at or after the start slot are removed
                        // together with their placeholder; earlier tiles stay in place.
                        if(n>=startNumber) {
                        //如果该子视图tag为mIndex则移除
                            rl_child.removeView(rl_child.getChildAt(j));
                            if(rl_rootPlace.getChildAt(i==item.page?startNumber:j)!=null){
                                rl_rootPlace.removeViewAt(i==item.page?startNumber:j);
                            }
                            j--;
                        }
                    }
                }
            }

            item.videoState = VideoState.remove;
            mlist.remove(item);
            if(mlist.size() > pageNumber){
                lastVideo=mlist.size()%pageNumber == 0 ? mlist.size() / pageNumber : (mlist.size() / pageNumber + 1);
            }
            // If the page count changed, the adapter, dots and, when exactly six items remain, all
            // tiles are refreshed.
            if(defuVideo != lastVideo){
                if(defuVideo < lastVideo){
                    videoViewPagerAdapater.getVideoRootMap().remove(lastVideo + PAGER_KEY);
                    videoViewPagerAdapater.getVideoMap().remove(lastVideo + PAGER_KEY);
                    videoViewPagerAdapater.getPlaceRootMap().remove(lastVideo + PLACEHOLDER_KEY);
                }
                videoViewPagerAdapater.notifyDataSetChanged();
                onCreateDian(((TKBaseActivity)mContext).mLayoutState);
                if(mlist.size() == pageNumber){
                    onReAdddAllView();
                }
            }
            // Items after the removed one are re-added in order, so each moves one slot forward;
            // nothing is re-added when the last item was removed.
            if (removePosition < mlist.size()) {//防止最后一个删除而导致异常;
                for (int i = removePosition; i < mlist.size(); i++) {
                    if (i >= 0) {
                        addView(mlist.get(i));//删除后其后所有元素前移再加入
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Work is done only when the scroll has settled, not on every page selection.
        if(state==ViewPager.SCROLL_STATE_IDLE){
            // If the highest-numbered root page layout has measured to zero width or height, the
            // adapter is told to redraw.
            if(videoViewPagerAdapater != null && videoViewPagerAdapater.getVideoRootMap() != null && videoViewPagerAdapater.getVideoRootMap().size()>0 && videoViewPagerAdapater.getVideoRootMap().get(videoViewPagerAdapater.getVideoRootMap().size()-1+PAGER_KEY) != null && (
                    ((View) videoViewPagerAdapater.getVideoRootMap().get(videoViewPagerAdapater.getVideoRootMap().size()-1+PAGER_KEY)).getMeasuredWidth() == 0 || ((View) videoViewPagerAdapater.getVideoRootMap().get(videoViewPagerAdapater.getVideoRootMap().size()-1+PAGER_KEY)).getMeasuredHeight() == 0)){//绘制不一致,先重新刷新下
                videoViewPagerAdapater.notifyDataSetChanged();
            }

            // Stops every default-state tile on the current page, covering slots mCurrent * 6 up
            // to the list end or the next page start.
            for(int j=mCurrent*pageNumber;j<Math.min(mlist.size(),(mCurrent+1)*pageNumber);j++){
                if(mlist.get(j).videoState == VideoState.defult){
                    TKRoomManager.getInstance().unPlayVideo(mlist.get(j).peerid, DoubleShotUtils.getInstance().getUserId(mlist.get(j),false));
                }
            }

            // Restarts those tiles, splitting user:stream ids as addView does, but only for users
            // whose publish state is 2 or 3.
            for(int j=mCurrent*pageNumber;j<Math.min(mlist.size(),(mCurrent+1)*pageNumber);j++){
                if(mlist.get(j).videoState == VideoState.defult){
                    String index = mlist.get(j).peerid;
                    String streamId = null;
                    if(index.contains(":")){
                        streamId = index.substring(index.indexOf(":")+1);
                        index = index.substring(0,index.indexOf(":"));
                    }
                    RoomUser cuseUser = TKRoomManager.getInstance().getUser(index);
                    if(cuseUser!=null){
                        int p=cuseUser.getPublishState();
                        if(p==2||p==3){
                            if (TextUtils.isEmpty(streamId)) {
                                TKRoomManager.getInstance().playVideo(index,mlist.get(j).sf_video,RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                            } else {
                                TKRoomManager.getInstance().playVideo(index,mlist.get(j).sf_video,RendererCommon.ScalingType.SCALE_ASPECT_BALANCED,streamId);
                            }
                        }
                    }
                }
            }

            // Gives the dot at the current page index the highlighted drawable and all others the
            // plain one.
            for(int i = 0; i < rl_banner_dian.getChildCount(); i++){
                ImageView img1 = (ImageView) rl_banner_dian.getChildAt(i);
                img1.setImageResource(i == mCurrent ?  R.drawable.bg_9_fff_9  : R.drawable.bg_4_fff_9);
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {//记录当前页
        // Only records the index; playback and dots are updated later in onPageScrollStateChanged.
        mCurrent = position;

    }

    //切换页的时候播放视频是否在当前页面
    public void onPlayVideo(String peerId,RelativeLayout rlVideo,String index,TkSurfaceViewRenderer sf_video){
        // Finds the page whose video layout is rlVideo's parent, then plays the video if that page
        // is current and stops it otherwise; if no page matches, nothing happens.
        int i = 0;
        for (; i < videoViewPagerAdapater.getCount(); i++) {
            RelativeLayout parent = (RelativeLayout) videoViewPagerAdapater.getVideoMap().get(i + PAGER_KEY);
            if (parent != null) {
                if (parent == rlVideo.getParent()) {
                    if (i == mCurrent) {
                        TKRoomManager.getInstance().playVideo(peerId, sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                    } else {
                        TKRoomManager.getInstance().unPlayVideo(index);
                    }
                    break;
                } else if (parent == rlVideo.getParent() && i == videoViewPagerAdapater.getCount() - 1) {//停止当前视频播放
                    TKRoomManager.getInstance().unPlayVideo(index);
                }
            }
        }
    }

    public void setVideoViewList(ArrayList<VideoItemToMany> videoItemToManies) {
        this.videoItemToManies = videoItemToManies;
    }

    /**
     *
     * @param videoItemToMany
     * @param page
     * @param i 占位视图位置
     */

    public void addView(final VideoItemToMany videoItemToMany, final int page,final int i) {
        // Attaches an item that already has page and slot numbers to a given page, without
        // assigning new numbers or updating PageNummap.
        synchronized(VideoViewPagerManager.class){
            final RelativeLayout mRootLayout = (RelativeLayout) videoViewPagerAdapater.getVideoMap().get(page + PAGER_KEY);
            final RelativeLayout rl_rootPlace = (RelativeLayout) videoViewPagerAdapater.getPlaceRootMap().get(page + PLACEHOLDER_KEY);
            if (null==mRootLayout){
                return;
            }
            // Pages already holding six tiles are left unchanged.
            if (mRootLayout.getChildCount() < pageNumber) {//如果没有超过六个直接添加,和回收列表
            // The attach is posted to the item's view and rechecks state, layout mode 2 or 3 and
            // the pager gate before running.
            videoItemToMany.parent.post(new Runnable() {
                @Override
                public void run() {
                    if (videoItemToMany.videoState != VideoState.defult) {
                        return;
                    }
                    if ((((TKBaseActivity) mContext).mLayoutState == 3)||((TKBaseActivity) mContext).mLayoutState == 2||!isOpenViewPager()) {//如果不是在小窗口模式下才加视图;
                        return;
                    }
                    // Re-parents only a view that already has a parent; a detached view is left as
                    // it is.
                    if(videoItemToMany.parent.getParent() != null){
                        TkVideoViewCatchUtils.getmInstance().removeSelfFromParent(videoItemToMany.parent);
                        mRootLayout.addView(videoItemToMany.parent);
                        OnetoManyLayoutUtil.videoLayout(videoItemToMany, stuWidth, stuHeight);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoItemToMany.parent.getLayoutParams();
                        layoutParams.leftMargin = Tools.isPad(mContext) ? (stuWidth * videoItemToMany.number + videoItemToMany.number*TKBaseActivity.videoMargin*2 + parentLeft) : (stuWidth * (videoItemToMany.number % 3) + allMargin - marginNewWid/2);
                        layoutParams.topMargin = Tools.isPad(mContext) ? 0 : stuHeight * (videoItemToMany.number / 3);
                        videoItemToMany.parent.setLayoutParams(layoutParams);
                    }
                }
            });
                String indexNumber = null;
                if(videoItemToMany.peerid.contains(":")){
                    indexNumber = videoItemToMany.peerid.substring(0,videoItemToMany.peerid.indexOf(":"));
                }else{
                    indexNumber = videoItemToMany.peerid;
                }

                // When audio isolation is on, a student does not play the audio of users other than the teacher.
                if(videoItemToMany.role!=0&&((OneToManyActivity)(videoItemToMany.parent.getContext())).isAudioIsolation&&TKUserUtil.mySelf_isStudent()){
                    TKRoomManager.getInstance().unPlayAudio(indexNumber);
                }
                // Hides the placeholder label at index i, since the real tile now covers that
                // slot.
                if (rl_rootPlace.getChildAt(i)!=null){
                    rl_rootPlace.getChildAt(i).setVisibility(View.GONE);
                }
        }
        }
    }

    public int getStuWidth() {
        return stuWidth;
    }

    public int getmCurrent() {
        return mCurrent;
    }
}
