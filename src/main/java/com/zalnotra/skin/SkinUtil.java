/*
 * Applies the classroom's skin, read from the shared room settings, to a background ImageView and
 * to the title bar's icons, text colours and visibility. The deep or light choice comes from
 * isDeepColorMode, which each title-bar method calls again for itself. setBackgroundUI(ImageView,
 * ClassRoomTitleBarView) sets the background first and then each part of the title bar. Background
 * image loads go through Glide. When a load fails, the shared handler posts
 * onErrorReLoadBackground, which calls setClassBackground again. After the third retry fails it
 * falls back to a solid colour. The one instance keeps the retry counter and handler, so every
 * ImageView passed in shares them.
 */
package com.zalnotra.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talmeno.Constant;
import com.talmeno.thirdpartysource.glide.Glide;
import com.talmeno.thirdpartysource.glide.load.DataSource;
import com.talmeno.thirdpartysource.glide.load.engine.GlideException;
import com.talmeno.thirdpartysource.glide.request.RequestListener;
import com.talmeno.thirdpartysource.glide.request.RequestOptions;
import com.talmeno.thirdpartysource.glide.request.target.Target;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.utils.TKUserUtil;

public class SkinUtil {
    String TAG = SkinUtil.class.getSimpleName();
    private static SkinUtil mInstance;
    private DownloadCallBack downloadCallBack;
    private Handler handler;
    private int reload;

    /**
     * The instance is created lazily on first call. Taking the class lock on every call means only
     * one instance is ever created, even when threads race.
     */
    public static SkinUtil getInstance() {
        synchronized (SkinUtil.class) {
            if (mInstance == null) {
                mInstance = new SkinUtil();
            }
            return mInstance;
        }
    }

    public interface DownloadCallBack {
        void onSuccess();
    }

    /**
     * The length test lets "#RRGGBB" (7 chars) and "#AARRGGBB" (9 chars) through and skips shorter
     * or empty values. Any other 7+ char string still reaches Color.parseColor, which throws on a
     * format it does not know.
     */
    private void setTitleBarColor(ClassRoomTitleBarView classRoomTitleBarView) {
        if (!TextUtils.isEmpty(RoomInfo.getInstance().getHeaderBackgroundColor()) && (RoomInfo.getInstance().getHeaderBackgroundColor().length() > 6)) {
            classRoomTitleBarView.title_bar_parent.setBackgroundColor(Color.parseColor(RoomInfo.getInstance().getHeaderBackgroundColor()));
        }
    }

    /**
     * An empty or null room colour becomes black "#000000". Any other value is returned unchanged
     * for the caller to parse.
     */
    public String getBackgroundColor() {
        if (TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundcolor())) {
            return "#000000";
        } else {
            return RoomInfo.getInstance().getBackgroundcolor();
        }
    }

    /**
     * Stays 0 unless the room has a background image or colour. In that case the shade value is
     * parsed and returned as is. A null or non-numeric shade throws inside parseInt, is caught,
     * and leaves 0. Callers test == 0 or == 1, so any other number takes whichever else branch
     * that caller has.
     */
    public int isDeepColorMode() {
        int deepColorMode = 0;
        if (!TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundimg()) || !TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundcolor())) {
            try {
                deepColorMode = Integer.parseInt(RoomInfo.getInstance().getShadeicon());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deepColorMode;
    }

    /**
     * Called only through the handler after a failed load. The shared counter goes 1, 2, 3, and
     * each of those reposts setClassBackground. On the fourth failure it is 4, so a solid colour
     * is used instead. Deep mode defaults to white and light mode to black when the room colour is
     * empty.
     */
    public void onErrorReLoadBackground(ImageView img) {
        reload += 1;
        if (reload <= 3) {
            // Posting to the view defers the retry until the view's queue runs, instead of
            // starting a new Glide load inside the failure path.
            img.post(() -> setClassBackground(img));
        } else {
            //如果是深色模式
            if (isDeepColorMode() == 1) {
                img.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundcolor()) ? "#ffffff" : RoomInfo.getInstance().getBackgroundcolor()));
            } else {
                img.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundcolor()) ? "#000000" : RoomInfo.getInstance().getBackgroundcolor()));
            }
        }
    }

    /**
     * Each step below reads the room settings and the deep-mode value again, so calling this after
     * those settings change reapplies the whole skin.
     */
    public void setBackgroundUI(ImageView imageView, ClassRoomTitleBarView classRoomTitleBarView) {
        setClassBackground(imageView);
        setTopBarTimeUi(classRoomTitleBarView);
        setSpeedModeUI(classRoomTitleBarView);
        setShareScreenUI(classRoomTitleBarView);
        setTopRightUI(classRoomTitleBarView);//设置顶部的 颜色
        setTitleBarColor(classRoomTitleBarView);//设置主题颜色
    }

    public void setClassBackground(ImageView img) {
        // A black background is set first, so the view has a known backdrop while the image loads
        // and when the early return below leaves it as is.
        img.setBackgroundResource(R.color.black);

        String url = RoomInfo.getInstance().getBackgroundimg();
        // With the customised build flag on and room type 0, only the black backdrop is kept; no
        // colour or image is applied.
        if (Constant.IS_CUSTOMZIED && (RoomInfo.getInstance().getRoomType() == 0)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            TKLog.d(TAG, "setBackgroundColor:");
            img.setBackgroundColor(Color.parseColor(getBackgroundColor()));
        } else {
            TKLog.d(TAG, "setBackgroundImage:" + url);
            // Glide.with(img) ties the request to the view's lifecycle. fitCenter scales the image
            // to fit inside the view without cropping.
            Glide.with((img))
                    .setDefaultRequestOptions(new RequestOptions().fitCenter())
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Created on first failure with the no-argument constructor, so it
                            // binds to the Looper of the thread running this callback. The same
                            // handler then serves every later retry.
                            if (handler == null) {
                                handler = new Handler();
                            }
                            handler.post(() -> onErrorReLoadBackground(img));
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // A success resets the counter, so a later failure gets three fresh
                            // retries. Clearing the handler drops any retry still queued,
                            // including ones posted for other views, since the handler is shared.
                            reload = 0;
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            return false;
                        }
                    })
                    .into((img));
        }
    }

    public void setDownloadCallBack(DownloadCallBack downloadCallBack) {
        this.downloadCallBack = downloadCallBack;
    }

    /**
     * Mode 0 picks the light drawable, and every other value picks the black one.
     */
    public void setShareScreenUI(ClassRoomTitleBarView classRoomTitleBarView) {
        if (isDeepColorMode() == 0) {
            classRoomTitleBarView.ivShareScreen.setBackgroundResource(R.drawable.tk_select_screen_share_light);
        } else {
            classRoomTitleBarView.ivShareScreen.setBackgroundResource(R.drawable.tk_select_screen_share_black);
        }
    }

    /**
     * Same mode rule as the share-screen icon: 0 gives the grey selector, anything else the black
     * one.
     */
    public void setSpeedModeUI(ClassRoomTitleBarView classRoomTitleBarView) {
        if (isDeepColorMode() == 0) {
            classRoomTitleBarView.cb_speed_mode.setBackgroundResource(R.drawable.tk_select_speed_grey);
        } else {
            classRoomTitleBarView.cb_speed_mode.setBackgroundResource(R.drawable.tk_select_speed_black);
        }
    }

    /**
     * The hour, first separator, minute, second separator and second views are shown or hidden
     * together, so the clock never appears partly drawn.
     */
    public void setTimeVisibility(ClassRoomTitleBarView classRoomTitleBarView, int visibility) {
        classRoomTitleBarView.txt_hour.setVisibility(visibility);
        classRoomTitleBarView.txt_mao_01.setVisibility(visibility);
        classRoomTitleBarView.txt_min.setVisibility(visibility);
        classRoomTitleBarView.txt_mao_02.setVisibility(visibility);
        classRoomTitleBarView.txt_ss.setVisibility(visibility);
    }

    /**
     * Branches on deep mode == 1 and then on the static RoomSession.isClassBegin flag. This should
     * be called again when either changes. Once class has begun, the clock shows and the status
     * text is hidden. Before that, the clock is hidden and the status text is recoloured. The
     * online clock views are recoloured only in the class-begun branches.
     */
    public void setTopBarTimeUi(ClassRoomTitleBarView classRoomTitleBarView) {
        Context context = classRoomTitleBarView.tv_statue.getContext();
        if (isDeepColorMode() == 1) {
            //上课之后的颜色
            if (RoomSession.isClassBegin) {
                // The text colour is then set on each view separately, because setTimeVisibility
                // only changes visibility.
                setTimeVisibility(classRoomTitleBarView,View.VISIBLE);
                classRoomTitleBarView.tv_statue.setVisibility(View.GONE);
                classRoomTitleBarView.view_statue.setBackgroundResource(R.drawable.tk_classing_clock_green);
                classRoomTitleBarView.txt_hour.setTextColor(context.getColor(R.color.color_ff232325));
                classRoomTitleBarView.txt_mao_01.setTextColor(context.getColor(R.color.color_ff232325));
                classRoomTitleBarView.txt_min.setTextColor(context.getColor(R.color.color_ff232325));
                classRoomTitleBarView.txt_mao_02.setTextColor(context.getColor(R.color.color_ff232325));
                classRoomTitleBarView.txt_ss.setTextColor(context.getColor(R.color.color_ff232325));
                classRoomTitleBarView.txt_hour_online.setTextColor(context.getColor(R.color.color_ff232325));
                classRoomTitleBarView.txt_mao_01_online.setTextColor(context.getColor(R.color.color_ff232325));
                classRoomTitleBarView.txt_min_online.setTextColor(context.getColor(R.color.color_ff232325));
                classRoomTitleBarView.txt_mao_02_online.setTextColor(context.getColor(R.color.color_ff232325));
                classRoomTitleBarView.txt_ss_online.setTextColor(context.getColor(R.color.color_ff232325));
            } else {
                // The status text's visibility is not set here. It keeps whatever state it already
                // had.
                setTimeVisibility(classRoomTitleBarView,View.GONE);
                classRoomTitleBarView.tv_statue.setTextColor(context.getColor(R.color.color_ff232325));
                classRoomTitleBarView.view_statue.setBackgroundResource(R.drawable.tk_classing_clock_red);
            }
            // These people-count icon and text settings apply whether or not class has begun.
            classRoomTitleBarView.iv_online_number.setImageResource(R.drawable.tk_icon_people_deepcolor);
            classRoomTitleBarView.tv_online_number.setTextColor(Color.parseColor("#CC303030"));

        } else { //浅色模式
            //上课之后的颜色
            if (RoomSession.isClassBegin) {
                setTimeVisibility(classRoomTitleBarView,View.VISIBLE);
                classRoomTitleBarView.tv_statue.setVisibility(View.GONE);
                classRoomTitleBarView.view_statue.setBackgroundResource(R.drawable.tk_classing_clock_grey);
                classRoomTitleBarView.txt_hour.setTextColor(context.getColor(R.color.color_F2F2F2));
                classRoomTitleBarView.txt_mao_01.setTextColor(context.getColor(R.color.color_F2F2F2));
                classRoomTitleBarView.txt_min.setTextColor(context.getColor(R.color.color_F2F2F2));
                classRoomTitleBarView.txt_mao_02.setTextColor(context.getColor(R.color.color_F2F2F2));
                classRoomTitleBarView.txt_ss.setTextColor(context.getColor(R.color.color_F2F2F2));
                classRoomTitleBarView.txt_hour_online.setTextColor(context.getColor(R.color.color_F2F2F2));
                classRoomTitleBarView.txt_mao_01_online.setTextColor(context.getColor(R.color.color_F2F2F2));
                classRoomTitleBarView.txt_min_online.setTextColor(context.getColor(R.color.color_F2F2F2));
                classRoomTitleBarView.txt_mao_02_online.setTextColor(context.getColor(R.color.color_F2F2F2));
                classRoomTitleBarView.txt_ss_online.setTextColor(context.getColor(R.color.color_F2F2F2));
            } else {
                setTimeVisibility(classRoomTitleBarView,View.GONE);
                classRoomTitleBarView.tv_statue.setTextColor(context.getColor(R.color.color_F2F2F2));
                classRoomTitleBarView.view_statue.setBackgroundResource(R.drawable.tk_unclassing_clock_grey);
            }
            classRoomTitleBarView.iv_online_number.setImageResource(R.drawable.tk_icon_people_grey); //灰色背景 人数
            classRoomTitleBarView.tv_online_number.setTextColor(Color.parseColor("#F2F2F2"));
        }
    }

    /**
     * Report-button rule: for a non-patrol user with reporting on, it is hidden only when help
     * hiding is on and the user is an auditor, student or spectator. Any other case falls to the
     * else branch, where it shows only for a patrol user with app patrol reporting allowed. For
     * example, a patrol user with reporting on fails the first test because of the patrol check.
     * The button then shows if allowAppPatrolReport is true.
     */
    public void setTopRightUI(ClassRoomTitleBarView classRoomTitleBarView) {
        if (RoomControler.isShowReportProblem() && !TKUserUtil.mySelf_isPatrol()) {
            if (RoomControler.isHideShowHelp() && (TKUserUtil.mySelf_isAuditors() || TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isSpectator())) {
                classRoomTitleBarView.ivReportProblem.setVisibility(View.GONE);
            } else {
                classRoomTitleBarView.ivReportProblem.setVisibility(View.VISIBLE);
            }
        } else {
            if (RoomControler.allowAppPatrolReport() && TKUserUtil.mySelf_isPatrol()) {
                classRoomTitleBarView.ivReportProblem.setVisibility(View.VISIBLE);
            } else {
                classRoomTitleBarView.ivReportProblem.setVisibility(View.GONE);
            }
        }
        // The network-line group and the refresh button share one flag, so they are always shown
        // or hidden together.
        classRoomTitleBarView.llyt_net_line.setVisibility(RoomControler.isHideNetworkAndRefresh() ? View.GONE : View.VISIBLE);
        classRoomTitleBarView.ivRefreshRoom.setVisibility(RoomControler.isHideNetworkAndRefresh() ? View.GONE : View.VISIBLE);
        // Unlike setTopBarTimeUi, this tests == 0. Light mode gets the grey-tinted selectors and
        // F2F2F2 text, and every other mode gets the black ones.
        if (isDeepColorMode() == 0) {
            //浅色
            classRoomTitleBarView.ivFocusMode.setBackgroundResource(R.drawable.focusmode);
            classRoomTitleBarView.ivRefreshRoom.setBackgroundResource(R.drawable.tk_img_force_refresh);
            classRoomTitleBarView.ivChangeNetLine.setBackgroundResource(R.drawable.tk_img_change_net_line);
            classRoomTitleBarView.iv_arrow_net.setImageResource(R.drawable.tk_arrow_down);
            classRoomTitleBarView.iv_time_arrow.setImageResource(R.drawable.tk_arrow_down);
            classRoomTitleBarView.ivReportProblem.setBackgroundResource(R.drawable.tk_report_problem_grey);
            classRoomTitleBarView.cb_member_list.setBackgroundResource(R.drawable.tk_selector_member_list_grey);
            classRoomTitleBarView.cb_file_person_media_list.setBackgroundResource(R.drawable.tk_selector_file_person_media_list_grey);
            classRoomTitleBarView.share.setBackgroundResource(R.drawable.tk_selector_share_grey);
            classRoomTitleBarView.cb_tool_case.setBackgroundResource(R.drawable.tk_selector_tool_case_grey);
            classRoomTitleBarView.cb_layout.setBackgroundResource(R.drawable.tk_selector_layout_case);
            classRoomTitleBarView.cb_control.setBackgroundResource(R.drawable.tk_selector_control_grey);
            classRoomTitleBarView.img_status.setBackgroundResource(R.drawable.tk_selector_record_grey);
            classRoomTitleBarView.cb_choose_photo.setBackgroundResource(R.drawable.tk_selector_choose_photo_grey);
            classRoomTitleBarView.eye_protection.setBackgroundResource(R.drawable.tk_selector_eye_protection_grey);
            classRoomTitleBarView.cb_setting.setBackgroundResource(R.drawable.tk_selector_setting_protection_grey);
            classRoomTitleBarView.img_back.setImageResource(R.drawable.icon_back_grey);
            classRoomTitleBarView.flipCamera.setImageResource(R.drawable.tk_flip_camera_grey);
            classRoomTitleBarView.playBackList.setBackgroundResource(R.drawable.tk_selector_playback_list_grey);
            classRoomTitleBarView.iv_actionbar_notice.setBackgroundResource(R.drawable.tk_ic_notice_grey);

            // These notice text and line colours are parsed from literal strings rather than
            // colour resources.
            classRoomTitleBarView.tv_actionbar_notice.setTextColor(Color.parseColor("#F2F2F2"));
            classRoomTitleBarView.tk_line_name.setTextColor(Color.parseColor("#F2F2F2"));
            classRoomTitleBarView.view_actionbar_item_notice_line.setBackgroundColor(Color.parseColor("#F2F2F2"));

        } else {
            classRoomTitleBarView.ivFocusMode.setBackgroundResource(R.drawable.focusmode_gray);
            classRoomTitleBarView.ivRefreshRoom.setBackgroundResource(R.drawable.tk_img_force_refresh_gray);
            classRoomTitleBarView.ivChangeNetLine.setBackgroundResource(R.drawable.tk_img_change_net_line_gray);
            classRoomTitleBarView.iv_arrow_net.setImageResource(R.drawable.tk_arrow_down_grey);
            classRoomTitleBarView.iv_time_arrow.setImageResource(R.drawable.tk_arrow_down_grey);
            classRoomTitleBarView.ivReportProblem.setBackgroundResource(R.drawable.tk_report_problem_black);
            classRoomTitleBarView.img_status.setBackgroundResource(R.drawable.tk_selector_record_black);
            classRoomTitleBarView.cb_member_list.setBackgroundResource(R.drawable.tk_selector_member_list_black);
            classRoomTitleBarView.cb_file_person_media_list.setBackgroundResource(R.drawable.tk_selector_file_person_media_list_black);
            classRoomTitleBarView.share.setBackgroundResource(R.drawable.tk_selector_share_black);
            classRoomTitleBarView.cb_tool_case.setBackgroundResource(R.drawable.tk_selector_tool_case_black);
            classRoomTitleBarView.cb_layout.setBackgroundResource(R.drawable.tk_selector_layout_case_black);
            classRoomTitleBarView.cb_control.setBackgroundResource(R.drawable.tk_selector_control_black);
            classRoomTitleBarView.cb_choose_photo.setBackgroundResource(R.drawable.tk_selector_choose_photo_black);
            classRoomTitleBarView.eye_protection.setBackgroundResource(R.drawable.tk_selector_eye_protection_black);
            classRoomTitleBarView.cb_setting.setBackgroundResource(R.drawable.tk_selector_setting_protection_black);
            classRoomTitleBarView.img_back.setImageResource(R.drawable.icon_back_black);
            classRoomTitleBarView.flipCamera.setImageResource(R.drawable.tk_flip_camera_black);
            classRoomTitleBarView.playBackList.setBackgroundResource(R.drawable.tk_selector_playback_list_black);
            classRoomTitleBarView.iv_actionbar_notice.setBackgroundResource(R.drawable.tk_ic_notice_deepcolor);

            // The notice divider uses a half-transparent alpha of 80 over the same dark colour as
            // the text, so it reads lighter than the text.
            classRoomTitleBarView.tv_actionbar_notice.setTextColor(Color.parseColor("#FF232325"));
            classRoomTitleBarView.tk_line_name.setTextColor(Color.parseColor("#FF232325"));
            classRoomTitleBarView.view_actionbar_item_notice_line.setBackgroundColor(Color.parseColor("#80232325"));
        }
    }

    /**
     * Works from the caller's arguments rather than the room settings, and uses no retry listener.
     * An image, when given, goes into imageView. Otherwise the colour, or black when it is empty,
     * goes onto view, which may be a different view from imageView.
     */
    public void setBackgroundUI(View view, ImageView imageView, String backgImg, String backgroundColor) {
        if (TextUtils.isEmpty(backgImg)) {
            if (TextUtils.isEmpty(backgroundColor)) {
                view.setBackgroundColor(Color.parseColor("#000000"));
            } else {
                view.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        } else {
            Glide.with((imageView))
                    .setDefaultRequestOptions(new RequestOptions().fitCenter())
                    .load(backgImg)
                    .into((imageView));
        }
    }
}
