/*
 * Runs a spinning-pointer draw that picks one student video. The teacher's start tap either
 * publishes a "videoDisk" room message with a randomly chosen peer or, before class starts, spins
 * locally toward one of four corner targets. onLotteryAnim turns a peer id or a "tkAngle_N" id
 * into an angle using the item's position and calcAngle. It then rotates the pointer by five extra
 * turns plus that angle. isShowing is static, so every instance and every caller of isShowing()
 * sees the same flag. The candidate list comes from setMoveVideo, and role checks decide which
 * buttons each user may press.
 */
package com.zalnotra.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.tools.VersionJudgeUtil;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TKToast;
import com.zalnotra.ui.holder.BaseVideoItem;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class LotteryVideoView extends RelativeLayout implements View.OnClickListener {

    private View contentView;
    private ImageView icTable;
    private ImageView icStart;
    private ImageView icStuCircle;
    private ImageView icStuRing;
    private ImageView icClose;
    private static boolean isShowing = false; // 所有实例共享一份
    private int widthTemp;

    /**
     * Pointer angle reduced to 0–359 after each spin; it is the start value of the next spin.
     */
    private int mCurrentAngle = 0;

    private ArrayList<VideoItemToMany> notMoveVideo = new ArrayList<>();//不能移动的
    /**
     * Null until setMoveVideo is called; onLotteryAnim does nothing while it is null.
     */
    private ArrayList<VideoItemToMany> moveVideo;//能移动的

    /**
     * 自定义回调接口
     */
    private CallBack callBack;

    public LotteryVideoView(Context context) {
        this(context, null);
    }

    public LotteryVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotteryVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInitView(context);
    }

    public static boolean isShowing() {
        return isShowing;
    }

    private void onInitView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.tk_layout_tools_lottery_video, this);
        icTable = (ImageView) findViewById(R.id.iv_tools_table);
        icStart = (ImageView) findViewById(R.id.iv_tools_start);
        icClose = (ImageView) findViewById(R.id.iv_tools_close);
        icStuCircle = (ImageView) findViewById(R.id.iv_tools_stu_circle);
        icStuRing = (ImageView) findViewById(R.id.iv_tools_stu_ring);
    }

    /**
     * 计算角度 center x,y
     */
    public int calcAngle(float center_x, float center_y) {
        // The result is measured clockwise from straight up, with screen y pointing down. Traced:
        // (100,-100) gives atan(-1) = -45, then 45. (100,100) gives 135. (-100,100) gives 180 -
        // (-45) = 225. (-100,-100) gives 360 - 45 = 315.
        float digree = (float) Math.toDegrees(Math.atan(center_x / center_y));
        float newdigree;
        if (center_x < 0) {
            if (center_y < 0)
                newdigree = 360 - digree;
            else
                newdigree = 180 - digree;
        } else {
            if (center_y > 0)
                newdigree = 180 - digree;
            else
                newdigree = -digree;
        }
        return (int) newdigree;
    }

    public void dolayout(int width) {
        // Only a width change resets the pointer to 0 degrees; repeated calls with the same width
        // do nothing.
        if (width == widthTemp) {
            return;
        }
        widthTemp = width;
        icTable.setRotation(0);
    }

    public ArrayList<VideoItemToMany> getMoveVideo() {
        return moveVideo;
    }

    /**
     * Students and auditors lose the close button and cannot start a spin; patrol users can only
     * not start one. Teachers are left unchanged.
     */
    public void isRole() {
        if (TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isAuditors()) {
            icClose.setVisibility(View.GONE);
            icStart.setClickable(false);
        } else if (TKUserUtil.mySelf_isPatrol()) {
            icStart.setClickable(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_tools_start) {
            if (TKUserUtil.mySelf_isTeacher()) {
                // A non-empty result means some students cannot take part; its last character is
                // dropped before it goes into the error toast, and no spin starts.
                String isAllStuVersion = VersionJudgeUtil.isAllStudentUpdateNewVersion(2);
                if (!isAllStuVersion.equals("")) {
                    TKToast.customImageToast(getContext(), getContext().getString(R.string.tk_lotteryvideo_err1, isAllStuVersion.equals("") ? isAllStuVersion : isAllStuVersion.substring(0, isAllStuVersion.length() - 1)));
                    return;
                }
                // Start and close are locked until the animation ends.
                icStart.setClickable(false);
                icClose.setVisibility(View.GONE);
                // During class the draw is only published through onStartLotteryVideo, and no
                // animation starts here. Before class a random corner from 1 to 4 is spun locally.
                if (RoomSession.isClassBegin) {
                    onStartLotteryVideo();
                } else {
                    int angle = new Random().nextInt(4) + 1;
                    onLotteryAnim("tkAngle_" + angle, false);
                }

            }
        } else if (view.getId() == R.id.iv_tools_close) {
            // Closing clears the shared flag. During class a teacher deletes the room message;
            // otherwise the close is passed to the callback.
            isShowing = false;
            if (RoomSession.isClassBegin) {
                if (TKUserUtil.mySelf_isTeacher())
                    TKRoomManager.getInstance().delMsg("videoDisk", "videoDisk", RoomPubMsgToIdUtil.getInstance().getToAll(), new HashMap<>());
            } else {
                if (callBack != null)
                    callBack.clickClose();
            }
        }
    }

    public void onLotteryAnim(String videoId, boolean isinstant) {
        if (moveVideo != null) {
            float angle = 0;
            BaseVideoItem layoutItem = null;
            // There is no break, so if several items share the peer id the last one wins.
            for (int i = 0; i < moveVideo.size(); i++) {
                if (moveVideo.get(i).peerid.equals(videoId)) {
                    layoutItem = moveVideo.get(i);
                }
            }
            if (layoutItem == null) {
                if (videoId.contains("tkAngle_")) {
                    String search = videoId.substring(videoId.indexOf("_") + 1);
                    float mTkAngleX = 0;
                    float mTkAngleY = 0;
                    int left = icStuCircle.getLeft() + icStuCircle.getWidth() / 2;
                    int top = icStuCircle.getTop() + icStuCircle.getHeight() / 2;
                    // Targets 1 and 2 lie to the right and 3 and 4 to the left; 1 and 4 lie above
                    // and 2 and 3 below. The pointer centre's own offsets are used as distances.
                    // Any other id with no matching item returns without spinning.
                    if (search.equals("1") || search.equals("2")) {
                        mTkAngleX = left;
                    } else {
                        mTkAngleX = -left;
                    }

                    if (search.equals("1") || search.equals("4")) {
                        mTkAngleY = -top;
                    } else {
                        mTkAngleY = top;
                    }
                    // Adding 1800 makes five full turns before the pointer stops on the target.
                    angle = 1800 + calcAngle(mTkAngleX, mTkAngleY);

                } else {
                    return;
                }

            } else {
                float center_x = layoutItem.parent.getLeft() + layoutItem.parent.getWidth() / 2 - (icStuCircle.getLeft() + icStuCircle.getWidth() / 2);
                // The offset is measured from the pointer centre to the video cell's centre. When
                // fixed videos exist, one cell height is taken from the y offset.
                float center_y = layoutItem.parent.getTop() - (notMoveVideo.size() > 0 ? layoutItem.parent.getHeight() : 0) + layoutItem.parent.getHeight() / 2 - (icStuCircle.getTop() + icStuCircle.getHeight() / 2);
                angle = 1800 + calcAngle(center_x, center_y);
            }
            this.icTable.setRotation(mCurrentAngle);
            final ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(icTable, "rotation", mCurrentAngle, angle);
            icTable.setPivotX(icTable.getWidth() / 2);
            // The pivot is the bottom centre of the pointer, so it swings around its base.
            icTable.setPivotY(icTable.getHeight());
            rotationAnim.setupStartValues();
            rotationAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            // An instant spin lasts 1 ms and still runs the listener, so the buttons are restored
            // the same way.
            if (isinstant)
                rotationAnim.setDuration(1);
            else
                rotationAnim.setDuration(3000);
            // For example, an angle of 1800 + 135 = 1935 leaves 135 for the next spin to start
            // from.
            mCurrentAngle = ((int) angle) % 360;
            rotationAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // On end the start button is re-enabled and teachers get close back. isRole
                    // then locks the buttons again for students, auditors and patrol users.
                    icStart.setClickable(true);
                    if (TKUserUtil.mySelf_isTeacher())
                        icClose.setVisibility(VISIBLE);
                    isRole();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isRole();
                }
            });
            rotationAnim.start();
        }
    }

    /**
     * Hiding also resets the pointer to 0 degrees. Only teachers get start and close buttons and
     * click handling, with the student marker hidden; everyone else sees the marker.
     */
    public void onShowView(boolean isShow) {
        isShowing = isShow;
        if (!isShow) {
            mCurrentAngle = 0;
            icTable.setRotation(0);
        }
        if (TKUserUtil.mySelf_isTeacher()) {
            icStart.setVisibility(VISIBLE);
            icClose.setVisibility(VISIBLE);
            icStart.setClickable(true);
            icClose.setClickable(true);
            icStart.setOnClickListener(this);
            icClose.setOnClickListener(this);
            icStuCircle.setVisibility(INVISIBLE);
        } else {
            icStart.setVisibility(GONE);
            icClose.setVisibility(GONE);
            icStuCircle.setVisibility(VISIBLE);
        }

    }

    public void onStartLotteryVideo() {
        Map<String, Object> map = new HashMap<>();
        // With candidates, one is chosen uniformly at random; with none, a random corner id
        // "tkAngle_1" to "tkAngle_4" is sent instead.
        if (moveVideo != null && moveVideo.size() > 0) {
            if (moveVideo.size() == 1) {
                map.put("peerid", moveVideo.get(0).peerid);
            } else {
                int nextInt = new Random().nextInt(moveVideo.size());
                map.put("peerid", moveVideo.get(nextInt).peerid);
            }
        } else {
            int angle = new Random().nextInt(4) + 1;
            map.put("peerid", "tkAngle_" + angle);
        }
        map.put("isStart", true);
        TKRoomManager.getInstance().pubMsg("videoDisk", "videoDisk", RoomPubMsgToIdUtil.getInstance().getToAll(), new JSONObject(map).toString(), true, "ClassBegin", "");
    }

    public void setCallBack(CallBack callback) {
        this.callBack = callback;
    }

    /**
     * Builds a new list holding only items whose role equals 2; the caller's list is not kept.
     */
    public void setMoveVideo(ArrayList<VideoItemToMany> items) {
        moveVideo = new ArrayList<>();
        for (VideoItemToMany item : items) {
            if (item.role == 2) {
                moveVideo.add(item);
            }
        }
    }

    /**
     * The caller's list is stored as given; only its size is used, in onLotteryAnim's y offset.
     */
    public void setNotMoveVideo(ArrayList<VideoItemToMany> notMoveVideo) {
        this.notMoveVideo = notMoveVideo;
    }

    /**
     * 自定义回调接口
     */
    public interface CallBack {
        void clickClose();
    }
}
