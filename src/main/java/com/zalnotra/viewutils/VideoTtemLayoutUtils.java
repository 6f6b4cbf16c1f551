/*
 * Sizes one participant's tile to the largest 4:3 rectangle that fits a target area and centres it
 * there. The target is final_switch's layout-param size when screen_width is 0, otherwise
 * screen_width × screen_height. The size goes to the tile's parent and to each of its inner views,
 * and a renderer is fetched from TkVideoViewCatchUtils if the user exists and the tile has none.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

public class VideoTtemLayoutUtils {

    public static void screenLessThree(Activity activity, VideoItemToMany self, RelativeLayout final_switch, double video_scaling, int screen_width, int screen_height, int wb_left) {
        int top_magin = ((RelativeLayout.LayoutParams) final_switch.getLayoutParams()).topMargin;
        int width = 0;
        int height = 0;
        int layout_width = 0;
        int layout_height = 0;

        if (screen_width == 0) {

            // Integer math picks the limiting side. Example: 1000 × 600 gives 1000 * 3 / 4 = 750 >
            // 600, so the result is 800 × 600 with 100 px left over on each side.
            if (((RelativeLayout.LayoutParams) final_switch.getLayoutParams()).width * 3 / 4 > ((RelativeLayout.LayoutParams) final_switch
                    .getLayoutParams()).height) {
                height = ((RelativeLayout.LayoutParams) final_switch.getLayoutParams()).height;
                width = ((RelativeLayout.LayoutParams) final_switch.getLayoutParams()).height * 4 / 3;
            } else {
                width = ((RelativeLayout.LayoutParams) final_switch.getLayoutParams()).width;
                height = ((RelativeLayout.LayoutParams) final_switch.getLayoutParams()).width * 3 / 4;

            }

            layout_width = ((RelativeLayout.LayoutParams) final_switch.getLayoutParams()).width;
            layout_height = ((RelativeLayout.LayoutParams) final_switch.getLayoutParams()).height;
        } else {

            if (screen_width * 3 / 4 > screen_height) {
                width = screen_height * 4 / 3;
                height = screen_height;
            } else {
                width = screen_width;
                height = screen_width * 3 / 4;
            }

            layout_width = screen_width;

            layout_height = screen_height;
        }

        // The left margin subtracts wb_left and, below, adds final_switch's left edge minus
        // allMargin. The top adds final_switch's topMargin and twice allMargin, so activity must
        // be a TKBaseActivity.
        int margin_leftr = (layout_width - width) / 2 - wb_left;
        int margin_top = (layout_height - height) / 2;
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width, height);

        layout.topMargin = top_magin + margin_top + (((TKBaseActivity) activity).allMargin * 2);
        layout.leftMargin = margin_leftr + final_switch.getLeft() - ((TKBaseActivity) activity).allMargin;
        self.parent.setLayoutParams(layout);

        RelativeLayout.LayoutParams rel_video_label_layout = (RelativeLayout.LayoutParams) self.rel_video_label.getLayoutParams();

        rel_video_label_layout.width = width;
        rel_video_label_layout.height = height;
        self.rel_video_label.setLayoutParams(rel_video_label_layout);

        ViewGroup.LayoutParams re_background_layout = self.re_background.getLayoutParams();
        re_background_layout.width = width;
        re_background_layout.height = height;
        self.re_background.setLayoutParams(re_background_layout);

        ViewGroup.LayoutParams rel_group_layout = self.rel_group.getLayoutParams();
        rel_group_layout.width = width;
        rel_group_layout.height = height;
        self.rel_group.setLayoutParams(rel_group_layout);
        String userId = "";

        // The user lookup uses the peerid part before the first colon, while the renderer is
        // fetched with the full peerid.
        if (self.peerid.contains(":")) {
            userId = self.peerid.substring(0, self.peerid.indexOf(":"));
        } else {
            userId = self.peerid;
        }

        RoomUser tkUser = TKRoomManager.getInstance().getUser(userId);

        if (tkUser != null) {
            if (self.sf_video == null) {
                self.sf_video = TkVideoViewCatchUtils.getmInstance().getRenderer(activity, self.peerid);
            }
            RelativeLayout.LayoutParams sf_video_layout = (RelativeLayout.LayoutParams) self.sf_video.getLayoutParams();
            sf_video_layout.width = width;
            sf_video_layout.height = height;
            self.sf_video.setLayoutParams(sf_video_layout);

            // re_background gets the very same LayoutParams object as sf_video, replacing the one
            // set above, so later edits to either view's params reach both.
            self.re_background.setLayoutParams(sf_video_layout);
        }

        RelativeLayout.LayoutParams bg_video_layout = (RelativeLayout.LayoutParams) self.bg_video_back.getLayoutParams();
        bg_video_layout.width = width;
        bg_video_layout.height = height;
        self.bg_video_back.setLayoutParams(bg_video_layout);

        RelativeLayout.LayoutParams img_video_layout = (RelativeLayout.LayoutParams) self.img_video_back.getLayoutParams();
        img_video_layout.width = width;
        img_video_layout.height = height;
        self.img_video_back.setLayoutParams(img_video_layout);

    }

}
