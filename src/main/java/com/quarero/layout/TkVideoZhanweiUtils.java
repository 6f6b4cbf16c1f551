/*
 * Manages name placeholder labels that sit beside a video item, in the parent of the item's
 * container. addZhanWei first removes any earlier label tagged with the item's peer id, then adds
 * a centred, single-line white label showing the user's nickname, laid out with the caller's
 * params. Each label keeps its peer id as its tag, which is how the two clean methods find it
 * again later.
 */
package com.quarero.layout;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.zalnotra.R;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

public class TkVideoZhanweiUtils {
    public static void addZhanWei(VideoItemToMany videoItemToMany, RelativeLayout.LayoutParams mParams) {
        // Goes on only when isOnlyShowTeachersAndVideos is set, or when the item is the local
        // user's own view (peerid equals mySelf_peerId) and role is 0; every other item returns
        // with no change.
        if (!videoItemToMany.isOnlyShowTeachersAndVideos && (!videoItemToMany.peerid.equals(TKUserUtil.mySelf_peerId()) || (videoItemToMany.role != 0))) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) videoItemToMany.parent.getParent();
        // Clearing first means a repeated call for the same peer replaces its label instead of
        // stacking a second one.
        cleanPlaceHolder(viewGroup, videoItemToMany.peerid);

        TextView textView = new TextView(videoItemToMany.parent.getContext());
        textView.setTag(videoItemToMany.peerid);
        textView.setBackgroundResource(R.drawable.bg_corners);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(videoItemToMany.parent.getContext().getResources().getColor(R.color.white));
        textView.setTextSize(18);
        String s_id = videoItemToMany.peerid;
        if (!TextUtils.isEmpty(s_id)) {
            // A peer id containing a colon is mapped to a user id through DoubleShotUtils before
            // the room lookup; if no user is found, the label is still added with no text.
            if (s_id.contains(":")) {
                s_id = DoubleShotUtils.getInstance().getUserId(videoItemToMany, true);
            }
            RoomUser user = TKRoomManager.getInstance().getUser(s_id);
            if (user != null) {
                textView.setText(user.getNickName());
            }
        }
        textView.setPadding(20, 10, 10, 20);
        textView.setLayoutParams(mParams);
        ((ViewGroup) videoItemToMany.parent.getParent()).addView(textView);
    }

    /**
     * Does nothing for a null layout or an empty id; only TextView children whose tag equals this
     * exact id are removed.
     */
    public static void cleanPlaceHolder(ViewGroup layout, String s_id) {
        if (layout != null) {
            if (StringUtils.isNotEmpty(s_id)) { //传过来的id不为空
                for (int i = 0; i < layout.getChildCount(); i++) {
                    if (layout.getChildAt(i) instanceof TextView) {//类型判断
                        if (layout.getChildAt(i).getTag() != null && layout.getChildAt(i).getTag().equals(s_id)) {//防空
                            layout.removeView(layout.getChildAt(i));       //移除名字占位符
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes every TextView child whose tag has a non-empty string form, so any tagged TextView
     * goes, not just labels made by addZhanWei.
     */
    public static void cleanZhanwei(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof TextView) {
                if (layout.getChildAt(i).getTag() != null && !TextUtils.isEmpty(layout.getChildAt(i).getTag().toString())) {
                    layout.removeView(layout.getChildAt(i));
                    i--; // 移除后后面的子View前移，重新检查当前位置
                }
            }
        }
    }
}
