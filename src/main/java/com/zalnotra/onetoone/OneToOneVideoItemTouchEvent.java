/*
 * Moves and resizes the one-to-one classroom video boxes under touch, and publishes their position
 * and scale to the room as JSON messages. It also turns fractions received from the room back into
 * pixel margins. The static mode field is shared by the eventProcess listener, the touchMove
 * listener, the delayed runnable from setCanMovieStatus and setCancle, so only one gesture state
 * exists at a time across all boxes. In eventProcess a press schedules a delayed switch that lets
 * the box move, move events reposition it through doMoveLayoutVideo or resize it through
 * zoomMouldVideoItem, and release either performs a click or, on the teacher's device, sends move,
 * reset or scale signalling. touchMove handles a second layout family in which a dragged box snaps
 * to one of four corners relative to the other box when released.
 */
package com.zalnotra.onetoone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.utils.TKLog;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.ui.holder.VideoItem;
import com.zalnotra.ui.holder.VideoState;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.viewutils.OnetoManyLayoutUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members. The listeners that eventProcess and touchMove install keep their
 * per-box touch data in their own fields, but they read and write the static fields below.
 */
public class OneToOneVideoItemTouchEvent {
    /**
     * Holds NONE, DRAG or ZOOM. touchMove and setCancle use the literal 1, which equals DRAG, and
     * every release path writes 0, which equals NONE.
     */
    private static int mode = 0;// 初始状态

    private static final int DRAG = 1;// 拖拽
    private static final int NONE = 0;
    private static final int ZOOM = 2;// 缩放

    /**
     * Set on each zoom move from Tools.spacing. The zoom factor applied in one step is afterLenght
     * / beforeLenght; for example, 220 / 200 gives 1.1.
     */
    private static float afterLenght;// 结束距离
    /**
     * Set when the second finger goes down and then replaced by afterLenght after each applied
     * step, so each factor is relative to the last applied size and not to the start of the pinch.
     */
    private static float beforeLenght;// 开始距离

    /**
     * 判断是否可以恢复初始位置，是老师并且是手势拖动的视频框，超过了可拖动区域的边界
     *
     * @param oneToOneActivity
     * @param videoItem
     * @param width
     * @return
     */
    private static boolean checkAndDoReset(OneToOneActivity oneToOneActivity, VideoItem videoItem, int width) {
        // Only the teacher's device ever resets. Layouts other than 0 and 1 never reset. In layout
        // 0 a box resets once its right edge reaches the strip of width surfaceVideoWidth at the
        // parent's right side. With width 1000, surfaceVideoWidth 200 and a right edge of 850, 850
        // >= 800 resets. In layout 1 a box resets once its left edge is inside the strip of that
        // width on the left.
        boolean isNeedReset = false;
        if (TKUserUtil.mySelf_isTeacher()) {
            if (oneToOneActivity.mLayoutState == 0) {
                if (videoItem.parent.getRight() >= width - oneToOneActivity.surfaceVideoWidth) {
                    isNeedReset = true;
                    TKLog.i("4.6.6OneToOne", "");
                    // The true result makes the release handler send reset signalling instead of a
                    // move message and re-arm isFirstMove.
                    oneToOneActivity.resetVideoMove(videoItem.role);
                }
            } else if (oneToOneActivity.mLayoutState == 1) {
                if (videoItem.parent.getLeft() < oneToOneActivity.surfaceVideoWidth) {
                    isNeedReset = true;
                    TKLog.i("4.6.6OneToOne", "");
                    oneToOneActivity.resetVideoMove(videoItem.role);
                }
            }
        }
        return isNeedReset;
    }

    /**
     * Places the box by its top-left corner. Bottom and right margins are cleared, and right and
     * bottom alignment is replaced by left and top alignment, so the two margins given here are
     * measured from the parent's top-left corner alone and no earlier corner rule can pull the box
     * elsewhere.
     */
    public static void doMoveLayoutVideo(VideoItem videoItem, int leftMargin, int topMargin) {
        // getLayoutParams hands back the view's own params object, so these edits take effect when
        // it is passed back below.
        RelativeLayout.LayoutParams ter_par_menu = (RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams();
        ter_par_menu.topMargin = topMargin;
        ter_par_menu.leftMargin = leftMargin;
        ter_par_menu.bottomMargin = 0;
        ter_par_menu.rightMargin = 0;
        ter_par_menu.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 取消底部对齐
        ter_par_menu.addRule(RelativeLayout.ALIGN_PARENT_LEFT); // 左对齐
        ter_par_menu.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT); // 取消右对齐
        ter_par_menu.addRule(RelativeLayout.ALIGN_PARENT_TOP); // 顶部对齐
        videoItem.setParentLayoutParamt(ter_par_menu);
    }

    /**
     * Does the reverse of sendVideoMoveSignalling: percentLeft and percentTop are fractions of the
     * free range, and each is turned into a margin for the current layout. A null item or a null
     * parent does nothing. The box is marked Move before any layout check, so a layout state not
     * handled below still moves it, to left 0 and top 0.
     */
    public static void doMoveLayoutWithRemote(OneToOneActivity oneToOneActivity, VideoItem videoItem, float percentLeft, float percentTop) {
        if (videoItem != null) {
            if (videoItem.parent != null) {
                videoItem.videoState = VideoState.Move;


                int left = 0;

                if (oneToOneActivity.mLayoutState == 0) {
                    // The free width in layout 0 is the root width minus surfaceVideoWidth, minus
                    // twice the status bar height when isHaiping is set, minus three allMargin,
                    // minus the box width. With root 2000, surface 400, no isHaiping, allMargin 10
                    // and box 300, the range is 1270, and 0.5 gives left 635.
                    int rootMUnW = oneToOneActivity.mRootHolder.tk_rel_parent.getWidth() - oneToOneActivity.surfaceVideoWidth - (TKBaseActivity.isHaiping ? ScreenScale.getStatusBarHeight() * 2 : 0) - (3 * TKBaseActivity.allMargin);
                    int moveW = videoItem.parent.getLayoutParams().width;
                    left = (int) ((rootMUnW - moveW) * percentLeft);
                } else if (oneToOneActivity.mLayoutState == 1) {
                    int rootMUnW = oneToOneActivity.mRootHolder.tk_rel_parent.getWidth() - oneToOneActivity.surfaceVideoWidth - (TKBaseActivity.isHaiping ? ScreenScale.getStatusBarHeight() * 2 : 0) - (3 * TKBaseActivity.allMargin);
                    int moveW = videoItem.parent.getLayoutParams().width;
                    // Layout 1 uses the same range but shifts the result right by
                    // surfaceVideoWidth + allMargin, so fraction 0 lands just past the left strip.
                    // The example above becomes 635 + 410 = 1045.
                    left = (int) ((rootMUnW - moveW) * percentLeft) + oneToOneActivity.surfaceVideoWidth + TKBaseActivity.allMargin;
                } else if (oneToOneActivity.mLayoutState == 5 || oneToOneActivity.mLayoutState == 6) {
                    // Layouts 5 and 6 do not subtract surfaceVideoWidth, so the whole width less
                    // the margins and the box is the range.
                    int rootMUnW = oneToOneActivity.mRootHolder.tk_rel_parent.getWidth() - (TKBaseActivity.isHaiping ? ScreenScale.getStatusBarHeight() * 2 : 0) - (3 * TKBaseActivity.allMargin);
                    int moveW = videoItem.parent.getLayoutParams().width;
                    left = (int) ((rootMUnW - moveW) * percentLeft);
                }
                int top = 0;
                if (oneToOneActivity.mLayoutState == 0 || oneToOneActivity.mLayoutState == 1) {
                    // Layouts 0 and 1 take the container height from its layout params, not from
                    // its measured size, less the box height.
                    int rootH = oneToOneActivity.mRootHolder.rel_wb_container.getLayoutParams().height - videoItem.parent.getLayoutParams().height;
                    top = (int) (rootH * percentTop);
                } else if (oneToOneActivity.mLayoutState == 5) {
                    // A height of zero or below in the layout params is not a pixel size;
                    // MATCH_PARENT is -1 and WRAP_CONTENT is -2. In that case the measured height
                    // is used instead.
                    int rootH = oneToOneActivity.mRootHolder.rel_wb_container.getLayoutParams().height <= 0 ? oneToOneActivity.mRootHolder.rel_wb_container.getMeasuredHeight() : oneToOneActivity.mRootHolder.rel_wb_container.getLayoutParams().height;
                    int moveH = videoItem.parent.getLayoutParams().height;
                    // Layout 5 removes the larger of the box height and surfaceVideoHeight from
                    // the range and then offsets by surfaceVideoHeight. With rootH 1000, moveH
                    // 200, surfaceVideoHeight 300 and 0.5, top is 700 * 0.5 + 300 = 650.
                    top = (int) ((rootH - Math.max(moveH, oneToOneActivity.surfaceVideoHeight)) * percentTop) + oneToOneActivity.surfaceVideoHeight;
                } else if (oneToOneActivity.mLayoutState == 6) {
                    int rootH = oneToOneActivity.mRootHolder.rel_wb_container.getLayoutParams().height <= 0 ? oneToOneActivity.mRootHolder.rel_wb_container.getMeasuredHeight() : oneToOneActivity.mRootHolder.rel_wb_container.getLayoutParams().height;
                    int moveH = videoItem.parent.getLayoutParams().height;
                    // Layout 6 uses the same range as layout 5 without the offset, so the same
                    // numbers give 350.
                    top = (int) ((rootH - Math.max(moveH, oneToOneActivity.surfaceVideoHeight)) * percentTop);
                }
                OneToOneVideoItemTouchEvent.doMoveLayoutVideo(videoItem, left, top);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void eventProcess(VideoItem videoItem, OneToOneActivity oneToOneActivity) {
        // The box's parent bounds every drag step, and its width is what isCanZoom and
        // checkAndDoReset compare edges against.
        final ViewGroup dragParent = (ViewGroup) videoItem.parent.getParent();
        if (TKBaseActivity.isHaiping)
            ScreenScale.getStatusBarHeight();

        // Looked up once, when the listener is installed. The release handler checks it for null
        // before changing its publishstate.
        final RoomUser user = TKRoomManager.getInstance().getUser(videoItem.peerid);

        // Each box gets its own listener instance, so the fields below are per box, while mode,
        // beforeLenght and afterLenght are shared through the class.
        videoItem.parent.setOnTouchListener(new View.OnTouchListener() {

            // evenRawX and eventRawY hold the last raw pointer position used for dragging. They
            // are overwritten on every applied drag step, so each step moves by the delta since
            // the previous event.
            float evenRawX;
            float eventRawY;
            private float eventX;
            private float eventY;
            private Runnable runnable;
            int videoH = 0, videoW = 0;
            // Stays true until a drag step is applied or the pointer drifts 5 px before moving is
            // enabled. Release only performs a click while it is true.
            boolean isClick = true;

            @Override
            @SuppressLint("StringFormatInvalid")
            public boolean onTouch(View view, MotionEvent event) {
                // Before class begins the event is not consumed, so the view's own handling gets
                // it.
                if (!RoomSession.isClassBegin)
                    return false;
                // Layouts 2 and 3 get no drag or zoom at all.
                if (oneToOneActivity.mLayoutState == 2 || oneToOneActivity.mLayoutState == 3)
                    return false;

                // 如果不是老师，点击的是视频框，并且资源被关闭
                if (!TKUserUtil.mySelf_isTeacher()) {
                    // A local student, auditor or patrol user gets no gesture while the box is
                    // still in its default state. Any other non-teacher role falls through to the
                    // switch.
                    if ((isStudentMyself() || TKUserUtil.mySelf_isPatrol()) && videoItem.videoState == VideoState.defult) {
                        return false;
                    }
                }
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // Masking strips the pointer-index bits, so a second finger's ACTION_POINTER_DOWN
                // matches its case whichever index it has.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // 触点按下
                    case MotionEvent.ACTION_DOWN:
                        // Clears every alignment rule listed in mRemoveRules, so the margins set
                        // while dragging place the box absolutely.
                        removeRules((RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams());
                        // Set before the delayed runnable is posted, because that runnable only
                        // enables moving while mode is still not NONE.
                        mode = DRAG;
                        isClick = true;
                        evenRawX = event.getRawX();
                        eventRawY = event.getRawY();
                        eventX = event.getX();
                        eventY = event.getY();
                        videoH = videoItem.parent.getLayoutParams().height;
                        videoW = videoItem.parent.getLayoutParams().width;

                        //自由拖动与恢复按钮重叠，点击一段时间后才可拖动
                        if (TKUserUtil.mySelf_isTeacher() || ((isStudentMyself() || TKUserUtil.mySelf_isPatrol()) && videoItem.videoState != VideoState.defult)) {
                            // Moving becomes possible only after the finger has stayed down for
                            // 200 ms. Returning false passes the down event to the view's own
                            // handling, and later events of the gesture reach this listener only
                            // if the view consumes it.
                            runnable = setCanMovieStatus(videoItem, 200);
                            return false;
                        }
                        // For the remaining roles, canMove must already be true from an earlier
                        // enable.
                        if (!videoItem.canMove) return false;
                        break;

                    // 触摸取消
                    case MotionEvent.ACTION_CANCEL:
                        // Writing NONE here also stops a pending runnable from enabling moving if
                        // it runs late. The selection indicator is hidden and canMove is dropped
                        // as well.
                        mode = NONE;
                        videoItem.view_choose_selected.removeCallbacks(runnable);
                        videoItem.view_choose_selected.setVisibility(View.GONE);
                        videoItem.canMove = false;
                        if (TKUserUtil.mySelf_isTeacher()) {
                            videoItem.view_choose_selected.setVisibility(View.GONE);
                        } else {
                            if ((isStudentMyself() || TKUserUtil.mySelf_isPatrol()) && videoItem.videoState == VideoState.Move)
                                videoItem.view_choose_selected.setVisibility(View.GONE);
                        }
                        break;

                    // 多个点按下
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A pinch only becomes a zoom while the box is clear of the
                        // surfaceVideoWidth strip. Otherwise mode stays DRAG and the second finger
                        // is ignored.
                        if (isCanZoom(oneToOneActivity, videoItem, dragParent.getWidth())) {
                            mode = ZOOM;
                            // 重置缩放
                            beforeLenght = Tools.spacing(event);
                        }
                        break;

                    // 触点滑动
                    case MotionEvent.ACTION_MOVE:

                        // Changes of 5 px or less in finger spacing are ignored and do not update
                        // beforeLenght, so small jitter accumulates until it passes the threshold.
                        if (mode == ZOOM) {
                            afterLenght = Tools.spacing(event);
                            // 获取变换的差值
                            float gapLenght = afterLenght - beforeLenght;
                            // 大于1表示变大，远离为变大
                            if (Math.abs(gapLenght) > 5f && afterLenght != 0) {
                                // 变化的比例
                                float scale_temp = afterLenght / beforeLenght;

                                // Growth is always allowed, but shrinking stops once the box
                                // height is at or below printHeight. With height 300, printHeight
                                // 200 and factor 0.9, the box still shrinks.
                                if (videoItem.parent.getHeight() > oneToOneActivity.printHeight || scale_temp > 1) {
                                    // Passes the current measured size, so each step scales what
                                    // is on screen now.
                                    zoomMouldVideoItem(oneToOneActivity, videoItem, videoItem.parent.getWidth(), videoItem.parent.getHeight(), scale_temp);
                                }

                                // 把本次的缩放点保存，以便下次使用
                                beforeLenght = afterLenght;
                            }

                        } else if (mode == DRAG) {
                            // Before the 200 ms enable fires, drag events are consumed without
                            // moving the box.
                            if (videoItem.canMove) {
                                // On the first applied step the box is resized to printWidth at
                                // the room ratio, and the placeholder for its role is shown. With
                                // printWidth 320, hid_ratio 3 and wid_ratio 4, integer math gives
                                // 320 * 3 / 4 = 240.
                                if (videoItem.videoState != VideoState.Move) {
                                    videoItem.videoState = VideoState.Move;
                                    int width = oneToOneActivity.printWidth;
                                    int height = width * oneToOneActivity.hid_ratio / oneToOneActivity.wid_ratio;
                                    setVideoItemSize(videoItem, width, height);
                                    oneToOneActivity.showOrHideMovePlaceholder(videoItem.role, true);
                                }
                                isClick = false;
                                // 移动的算法
                                int x_move = (int) (rawX - evenRawX);
                                int y_move = (int) (rawY - eventRawY);
                                int l = videoItem.parent.getLeft();
                                int t = videoItem.parent.getTop();
                                int left_temp = x_move + l;
                                int top_temp = y_move + t;
                                evenRawX = rawX;
                                eventRawY = rawY;

                                // The box is clamped inside the parent, using the layout-param
                                // width. The bottom edge is clamped after the layout-specific
                                // rules below.
                                if (left_temp <= 0)
                                    left_temp = 0;
                                if (top_temp <= 0)
                                    top_temp = 0;
                                if (left_temp >= dragParent.getWidth() - videoItem.parent.getLayoutParams().width) {
                                    left_temp = dragParent.getWidth() - videoItem.parent.getLayoutParams().width;
                                }

                                // Non-teacher users are also kept out of the video strip: left of
                                // it in layout 0, right of it in layout 1, and below it plus
                                // allMargin in layout 5. The teacher may drag into the strip, and
                                // checkAndDoReset then treats that as a reset on release.
                                if (!TKUserUtil.mySelf_isTeacher()) {
                                    if (oneToOneActivity.mLayoutState == 0) {
                                        if (left_temp > dragParent.getWidth() - videoItem.parent.getLayoutParams().width - oneToOneActivity.surfaceVideoWidth) {
                                            left_temp = dragParent.getWidth() - videoItem.parent.getLayoutParams().width - oneToOneActivity.surfaceVideoWidth;
                                        }
                                    } else if (oneToOneActivity.mLayoutState == 1) {
                                        if (left_temp < oneToOneActivity.surfaceVideoWidth) {
                                            left_temp = oneToOneActivity.surfaceVideoWidth;
                                        }
                                    } else if (oneToOneActivity.mLayoutState == 5) {
                                        if (top_temp < oneToOneActivity.surfaceVideoHeight + TKBaseActivity.allMargin) {
                                            top_temp = oneToOneActivity.surfaceVideoHeight + TKBaseActivity.allMargin;
                                        }
                                    }
                                }

                                // Applied last, so in layout 5 the bottom clamp wins over the top
                                // clamp when the two conflict.
                                if (top_temp >= dragParent.getHeight() - videoItem.parent.getLayoutParams().height) {
                                    top_temp = dragParent.getHeight() - videoItem.parent.getLayoutParams().height;
                                }
                                OneToOneVideoItemTouchEvent.doMoveLayoutVideo(videoItem, left_temp, top_temp);

                            } else {
                                // A drift of 5 px or more on either axis before moving is enabled
                                // still cancels the click, so release will not trigger
                                // performClick.
                                if (Math.abs(event.getRawY() - eventRawY) >= 5 || Math.abs(event.getRawX() - evenRawX) >= 5)
                                    isClick = false;
                                return true;
                            }
                        }
                        break;

                    //释放触点
                    case MotionEvent.ACTION_UP:

                        float rawX2 = event.getRawX();
                        float rawY2 = event.getRawY();

                        // Cancels the pending enable, so a press shorter than 200 ms never makes
                        // the box movable.
                        videoItem.view_choose_selected.removeCallbacks(runnable);

                        //判断移动轨迹是否发生了移动
                        if (isClick && Math.abs(rawY2 - eventRawY) < 15 && Math.abs(rawX2 - evenRawX) < 15) {
                            videoItem.view_choose_selected.setVisibility(View.GONE);
                            mode = 0;
                            isClick = true;
                            videoItem.canMove = false;
                            view.performClick();
                            return true;
                        }

                        // A drag that was never enabled ends here with nothing sent.
                        if (mode == DRAG) {
                            videoItem.view_choose_selected.setVisibility(View.GONE);
                            if (!videoItem.canMove) {
                                mode = 0;
                                isClick = true;
                                return true;
                            } else {
                                videoItem.canMove = false;
                            }

                            // Evaluated on every device, but the method itself only resets on the
                            // teacher's device.
                            boolean is_topicAccord = checkAndDoReset(oneToOneActivity, videoItem, dragParent.getWidth());

                            if (TKUserUtil.mySelf_isTeacher()) {
                                // The first real move of a box, one that did not end in a reset,
                                // changes the user's publishstate for everyone: 2 becomes 3 and 4
                                // becomes 1. Any other state is left alone.
                                if (videoItem.isFirstMove && !is_topicAccord) {
                                    videoItem.isFirstMove = false;
                                    if (user != null) {
                                        if (user.getPublishState() == 2) {
                                            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "publishstate", 3);
                                        } else if (user.getPublishState() == 4) {
                                            TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "publishstate", 1);
                                        }
                                    }
                                }

                                // A reset re-arms isFirstMove, so the next move out of place
                                // repeats the publishstate change. Otherwise the new fractional
                                // position is broadcast.
                                if (is_topicAccord) {
                                    videoItem.isFirstMove = true;
                                    sendVideoMoveResetSignalling(videoItem.peerid);
                                } else {
                                    videoItem.videoState = VideoState.Move;
                                    sendVideoMoveSignalling(oneToOneActivity, videoItem, true);
                                }
                            }

                        } else if (mode == ZOOM) {
                            final RelativeLayout.LayoutParams par_local =
                                    (RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams();
                            if (TKUserUtil.mySelf_isTeacher()) {
                                // The teacher's scale and position go out once, 500 ms after
                                // release. Both messages read the box's width and margins at that
                                // moment, not at release time.
                                new CountDownTimer(500, 500) {

                                    @Override
                                    public void onFinish() {
                                        videoItem.videoState = VideoState.Move;
                                        sendVideoScaleSignalling(oneToOneActivity, videoItem, true);
                                        sendVideoMoveSignalling(oneToOneActivity, videoItem, true);
                                    }

                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }
                                }.start();

                            }
                            videoItem.canMove = false;
                        }

                        // Every release path that reaches this point leaves the same idle state:
                        // indicator hidden, mode 0, isClick true and canMove false.
                        videoItem.view_choose_selected.setVisibility(View.GONE);
                        mode = 0;
                        isClick = true;
                        videoItem.canMove = false;
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 用于判断是否可以缩放
     *
     * @param oneToOneActivity
     * @param videoItem
     * @param width            父布局的宽度
     * @return true表示可以缩放
     */
    public static boolean isCanZoom(OneToOneActivity oneToOneActivity, VideoItem videoItem, int width) {
        // Layout 0 allows zoom while the right edge is at or left of width minus
        // surfaceVideoWidth. Every other layout checks the left edge against surfaceVideoWidth. At
        // the exact boundary, for example a right edge of 800 with width 1000 and strip 200, both
        // this check and checkAndDoReset return true.
        boolean isNeedReset = false;
        if (oneToOneActivity.mLayoutState == 0) {
            if (videoItem.parent.getRight() <= width - oneToOneActivity.surfaceVideoWidth) {
                isNeedReset = true;
                TKLog.i("4.6.6OneToOne", "");
            }
        } else {
            if (videoItem.parent.getLeft() >= oneToOneActivity.surfaceVideoWidth) {
                isNeedReset = true;
                TKLog.i("4.6.6OneToOne", "");
            }
        }
        return isNeedReset;
    }

    public static boolean isStudentMyself() {
        // Auditors are treated like students for the gesture rules above.
        return TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isAuditors();
    }


    /**
     * Shrinks the box around its centre by scale. If the view currently measures narrower than
     * oldWidth, it is first restored to oldWidth at the room ratio, without scaling. The box is
     * pushed back inside when its right edge reaches the parent's right edge.
     */
    public static void narrowMouldVideoItem(OneToOneActivity oneToOneActivity, VideoItem videoItem, int oldWidth, int oldHeight, double scale) {
        // 缩小
        if (videoItem.sf_video == null)
            return;
        // The box is resized only when its video surface exists.
        TKLog.i("4.6.6OneToOne", "oldWidth:" + oldWidth + " oldHeight:" + oldHeight + " scale" + scale);
        RelativeLayout.LayoutParams par_local = (RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams();

        // When this branch runs, only the size is set and the margins are left as they were.
        if (videoItem.parent.getWidth() < oldWidth) {
            par_local.width = oldWidth;
            par_local.height = oldWidth * oneToOneActivity.hid_ratio / oneToOneActivity.wid_ratio;
            videoItem.setParentLayoutParamt(par_local);
        } else {
            ViewGroup viewGroup = (ViewGroup) videoItem.parent.getParent();
            int top = videoItem.parent.getTop();
            // The top and left margins move in by half the lost height and half the lost width, so
            // the centre stays put. With a 400x300 box at scale 0.9, left grows by 20 and top by
            // 15, and the width becomes 360.
            par_local.topMargin = top + (int) ((oldHeight - (oldHeight * scale)) / 2);
            int left = videoItem.parent.getLeft();
            par_local.leftMargin = (int) (left + (oldWidth - oldWidth * scale) / 2);
            if (videoItem.parent.getRight() >= viewGroup.getRight()) {
                par_local.leftMargin = viewGroup.getRight() - oldWidth;
            }
            par_local.width = (int) (oldWidth * scale);
            // This path keeps the room ratio hid_ratio/wid_ratio.
            par_local.height = par_local.width * oneToOneActivity.hid_ratio / oneToOneActivity.wid_ratio;
            videoItem.setParentLayoutParamt(par_local);
        }

    }

    /**
     * removeRules clears exactly these five alignment rules, which leaves only margins to place
     * the box.
     */
    public static int[] mRemoveRules = new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_IN_PARENT, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM};

    public static void removeRules(RelativeLayout.LayoutParams layoutParams) {
        for (int i = 0; i < mRemoveRules.length; i++) {
            layoutParams.removeRule(mRemoveRules[i]);
        }
    }

    /**
     * Grows the box to oldWidth * scale at the room ratio around its centre, then clamps the size
     * to the parent and the margins to the area allowed by the layout. Only mode 0, 1 and 5 get
     * layout clamps.
     */
    public static void scaleMouldVideoItem(OneToOneActivity oneToOneActivity, VideoItem videoItem, int oldWidth, int oldHeight, double scale) {
        // 放大
        TKLog.i("4.6.6OneToOne", "oldWidth:" + oldWidth + " oldHeight:" + oldHeight + " scale" + scale);
        ViewGroup viewGroup = (ViewGroup) videoItem.parent.getParent();

        int allMargin = TKBaseActivity.allMargin;
        double width = oldWidth * scale;
        double height = width * oneToOneActivity.hid_ratio / oneToOneActivity.wid_ratio;
        int left = videoItem.parent.getLeft();
        int top = videoItem.parent.getTop();
        RelativeLayout.LayoutParams par_local = (RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams();
        // The box moves up by half its height growth. With top 100 and height going from 300 to
        // 330, the top margin becomes 85, and it is never less than allMargin.
        par_local.topMargin = (int) (top - (height - videoItem.parent.getHeight()) / 2);

        if (par_local.topMargin < allMargin) {
            par_local.topMargin = allMargin;
        }
        // The box moves left by half its width growth only while that shift is smaller than its
        // current left. Otherwise it is pinned at allMargin.
        if ((width - videoItem.parent.getWidth()) / 2 < left) {
            par_local.leftMargin = (int) (left - (width - videoItem.parent.getWidth()) / 2);
        } else {
            par_local.leftMargin = allMargin;
        }
        // In a landscape parent the height is capped at the parent's measured height, with top 0
        // and the width recomputed. In a portrait parent the width is capped instead.
        if (viewGroup.getMeasuredWidth() > viewGroup.getMeasuredHeight()) {
            if (height > viewGroup.getMeasuredHeight()) {
                height = viewGroup.getMeasuredHeight();
                par_local.topMargin = 0;
                width = height * oneToOneActivity.wid_ratio / oneToOneActivity.hid_ratio;
            }
        } else {
            if (width > viewGroup.getMeasuredWidth()) {
                width = viewGroup.getMeasuredWidth();
                par_local.leftMargin = 0;
                height = width * oneToOneActivity.hid_ratio / oneToOneActivity.wid_ratio;
            }
        }

        // Layout 0 keeps the right edge out of the right strip and the bottom inside the parent.
        if (oneToOneActivity.mLayoutState == 0) {
            if (par_local.leftMargin > viewGroup.getWidth() - width - oneToOneActivity.surfaceVideoWidth) {
                par_local.leftMargin = (int) (viewGroup.getWidth() - width - oneToOneActivity.surfaceVideoWidth);
            }
            if (par_local.topMargin > viewGroup.getMeasuredHeight() - height) {
                par_local.topMargin = (int) (viewGroup.getMeasuredHeight() - height);
            }
        } else if (oneToOneActivity.mLayoutState == 1) {
            // Layout 1 keeps the box right of the left strip, and inside the right and bottom
            // edges.
            if (par_local.leftMargin < oneToOneActivity.surfaceVideoWidth) {
                par_local.leftMargin = oneToOneActivity.surfaceVideoWidth;
            }
            if (par_local.leftMargin + width >= viewGroup.getMeasuredWidth()) {
                par_local.leftMargin = (int) (viewGroup.getMeasuredWidth() - width);
            }
            if (par_local.topMargin > viewGroup.getMeasuredHeight() - height) {
                par_local.topMargin = (int) (viewGroup.getMeasuredHeight() - height);
            }

        } else if (oneToOneActivity.mLayoutState == 5) {

            if (par_local.leftMargin < allMargin) {
                par_local.leftMargin = allMargin;
            }
            if (par_local.topMargin < oneToOneActivity.surfaceVideoHeight + allMargin) {
                par_local.topMargin = oneToOneActivity.surfaceVideoHeight + allMargin;
            }
            // In layout 5 the height is also capped to what fits below the strip with three
            // margins, and the width follows the room ratio. The margins are not re-clamped after
            // this cap.
            if (height > oneToOneActivity.hid - oneToOneActivity.surfaceVideoHeight - 3 * allMargin) {
                height = oneToOneActivity.hid - oneToOneActivity.surfaceVideoHeight - 3 * allMargin;
                width = height * oneToOneActivity.wid_ratio / oneToOneActivity.hid_ratio;
            }

        }
        // par_local is the same params object this call edits, so the margins set above take
        // effect together with the new size.
        setVideoItemSize(videoItem, width, height);
    }

    /**
     * Sends fractions of zero with isDrag false for the student box, and for the teacher box when
     * it is given, both under one shared style object. This message goes to getToExsender and is
     * sent whatever the local role is.
     */
    public static void sendVideoMoveReSetSignalling(VideoItem studentVideoItem, VideoItem teacherItem) {
        JSONObject data = new JSONObject();
        JSONObject otherVideoStyle = new JSONObject();
        JSONObject studentVideoStyle = new JSONObject();
        try {
            studentVideoStyle.put("percentTop", 0.0);
            studentVideoStyle.put("percentLeft", 0.0);
            studentVideoStyle.put("isDrag", false);
            otherVideoStyle.put(studentVideoItem.peerid, studentVideoStyle);
            if (teacherItem != null) {
                otherVideoStyle.put(teacherItem.peerid, studentVideoStyle);
            }
            data.put("otherVideoStyle", otherVideoStyle);
            TKRoomManager.getInstance().pubMsg("videoDraghandle", "videoDraghandle",
                    RoomPubMsgToIdUtil.getInstance().getToExsender(), data.toString(), true, "ClassBegin", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets a single peer's box to zero fractions. Only the teacher's device publishes it, to
     * getToExauditor.
     */
    private static void sendVideoMoveResetSignalling(String peerid) {
        JSONObject data = new JSONObject();
        JSONObject otherVideoStyle = new JSONObject();
        JSONObject studentVideoStyle = new JSONObject();
        try {

            studentVideoStyle.put("percentTop", 0);
            studentVideoStyle.put("percentLeft", 0);
            studentVideoStyle.put("isDrag", false);
            otherVideoStyle.put(peerid, studentVideoStyle);
            data.put("otherVideoStyle", otherVideoStyle);
            if (TKUserUtil.mySelf_isTeacher()) {
                TKRoomManager.getInstance().pubMsg("videoDraghandle", "videoDraghandle",
                        RoomPubMsgToIdUtil.getInstance().getToExauditor(), data.toString(), true, "ClassBegin", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * When isDrag is set, the box position becomes fractions of the free range inside lin_menu.
     * left = leftValue / (movableWidth - itemWidth). With width 2000, surface 400 and allMargin
     * 10, movableWidth is 1590, and a 300 px box at left 645 gives 0.5. When isDrag is false, both
     * fractions are 0.
     */
    public static void sendVideoMoveSignalling(OneToOneActivity oneToOneActivity, VideoItem videoItem, boolean isDrag) {
        double top = 0;
        double left = 0;
        if (isDrag) {
            int leftValue = 0;
            int movableWidth;
            if (oneToOneActivity.mLayoutState == 0) {
                leftValue = videoItem.parent.getLeft();
                movableWidth = oneToOneActivity.mRootHolder.lin_menu.getWidth() - oneToOneActivity.surfaceVideoWidth - TKBaseActivity.allMargin;
            } else {
                // Layout 1 measures left from just past the left strip, so fraction 0 matches what
                // doMoveLayoutWithRemote rebuilds.
                leftValue = videoItem.parent.getLeft() - (oneToOneActivity.mLayoutState == 1 ? oneToOneActivity.surfaceVideoWidth + TKBaseActivity.allMargin : 0);
                movableWidth = oneToOneActivity.mRootHolder.lin_menu.getWidth() - oneToOneActivity.surfaceVideoWidth - TKBaseActivity.allMargin;
            }
            int itemWidth = videoItem.parent.getWidth();
            left = leftValue * 1.0f / (movableWidth - itemWidth);
            // The top fraction stays 0 when the box is at the top or fills the height. The latter
            // avoids dividing by zero. Top 350 with heights of 1000 and 300 gives 0.5.
            if (videoItem.parent.getTop() != 0 && oneToOneActivity.mRootHolder.lin_menu.getHeight() != videoItem.parent.getHeight()) {
                top = (videoItem.parent.getTop() * 1.0f / (oneToOneActivity.mRootHolder.lin_menu.getHeight() - videoItem.parent.getHeight()));
            }
            TKLog.i("4.6.6OneToOne", "sendMove top:" + top + " left:" + left + " topValue:" + videoItem.parent.getTop() + " leftValue:" + videoItem.parent.getLeft());
        }
        // The values are stored on the item even when nothing is published, because a later
        // message about the other box resends them.
        videoItem.moveTop = (float) top;
        videoItem.moveLeft = (float) left;
        videoItem.isDrag = isDrag;
        try {
            JSONObject data = new JSONObject();
            JSONObject otherVideoStyle = new JSONObject();
            JSONObject studentVideoStyle = new JSONObject();
            studentVideoStyle.put("percentTop", top);
            studentVideoStyle.put("percentLeft", left);
            studentVideoStyle.put("isDrag", isDrag);
            otherVideoStyle.put(videoItem.peerid, studentVideoStyle);

            // Every message carries both boxes: a role-0 item adds the student box's stored
            // values, and any other role adds the teacher box's stored values.
            if (videoItem.role == 0) {
                if (oneToOneActivity.studentVideoItem != null) {
                    JSONObject teacherVideoStyle = new JSONObject();
                    teacherVideoStyle.put("percentTop", oneToOneActivity.studentVideoItem.moveTop);
                    teacherVideoStyle.put("percentLeft", oneToOneActivity.studentVideoItem.moveLeft);
                    teacherVideoStyle.put("isDrag", oneToOneActivity.studentVideoItem.isDrag);
                    otherVideoStyle.put(oneToOneActivity.studentVideoItem.peerid, teacherVideoStyle);
                }
            } else {
                if (oneToOneActivity.teacherItem != null) {
                    JSONObject teacherVideoStyle = new JSONObject();
                    teacherVideoStyle.put("percentTop", oneToOneActivity.teacherItem.moveTop);
                    teacherVideoStyle.put("percentLeft", oneToOneActivity.teacherItem.moveLeft);
                    teacherVideoStyle.put("isDrag", oneToOneActivity.teacherItem.isDrag);
                    otherVideoStyle.put(oneToOneActivity.teacherItem.peerid, teacherVideoStyle);
                }

            }
            data.put("otherVideoStyle", otherVideoStyle);
            // Only the teacher's device publishes, to getToExauditor.
            if (TKUserUtil.mySelf_isTeacher()) {
                TKRoomManager.getInstance().pubMsg("videoDraghandle", "videoDraghandle",
                        RoomPubMsgToIdUtil.getInstance().getToExauditor(), data.toString(), true, "ClassBegin", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The scale is the box width over printWidth; 480 / 320 gives 1.5, and isScale false sends 1.
     * Nothing happens on a non-teacher device or for a null item.
     */
    public static void sendVideoScaleSignalling(OneToOneActivity oneToOneActivity, VideoItem videoItem, boolean isScale) {
        // 放大
        if (TKUserUtil.mySelf_isTeacher()) {
            try {
                JSONObject data = new JSONObject();
                JSONObject otherVideoStyle = new JSONObject();
                if (videoItem == null) {
                    return;
                }
                double scale = 1;
                JSONObject studentVideoStyle = new JSONObject();
                if (isScale) {
                    scale = videoItem.parent.getWidth() * 1.0f / oneToOneActivity.printWidth;
                }
                // Stored so that a message about the other box can include this box's latest
                // scale.
                videoItem.moveScale = (float) scale;
                studentVideoStyle.put("scale", scale);
                otherVideoStyle.put(videoItem.peerid, studentVideoStyle);
                // The style object is added before the other box's entry is put into it. Because
                // the JSON object is held by reference, that later entry still appears when data
                // is serialized.
                data.put("ScaleVideoData", otherVideoStyle);
                // 抽离出来的状态发送
                if (videoItem.role == 0) {
                    if (oneToOneActivity.studentVideoItem != null) {
                        JSONObject teacherVideoStyle = new JSONObject();
                        teacherVideoStyle.put("scale", oneToOneActivity.studentVideoItem.moveScale);
                        otherVideoStyle.put(oneToOneActivity.studentVideoItem.peerid, teacherVideoStyle);
                    }
                } else {
                    if (oneToOneActivity.teacherItem != null) {
                        JSONObject teacherVideoStyle = new JSONObject();
                        teacherVideoStyle.put("scale", oneToOneActivity.teacherItem.moveScale);
                        otherVideoStyle.put(oneToOneActivity.teacherItem.peerid, teacherVideoStyle);
                    }

                }
                TKRoomManager.getInstance().pubMsg("VideoChangeSize", "VideoChangeSize", RoomPubMsgToIdUtil.getInstance().getToExauditor(),
                        data.toString(), true, "ClassBegin", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a one-shot runnable on the selection indicator view and returns it, so release or
     * cancel can remove it. If it runs after mode went back to NONE, it does nothing. Only the
     * teacher sees the indicator.
     */
    private static Runnable setCanMovieStatus(final VideoItem videoItem, long delayMillis) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mode != NONE) {
                    videoItem.canMove = true;
                    if (TKUserUtil.mySelf_isTeacher()) {
                        videoItem.view_choose_selected.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        videoItem.view_choose_selected.postDelayed(runnable, delayMillis);
        return runnable;
    }

    /**
     * Ends a touchMove drag by snapping the dragged box, the teacher box when istea is set and
     * otherwise the student box, to a corner of its parent. The corner is chosen by comparing the
     * two boxes' centres in window coordinates. A dragged centre at (100, 100) against the other
     * at (500, 400) picks top-left. mode is cleared whether or not a drag was active.
     */
    public static void setCancle(RelativeLayout.LayoutParams stu_par_menu, RelativeLayout.LayoutParams ter_par_menu, boolean istea, VideoItem teacherItem, VideoItem stu_in_sd, Activity activity) {
        // 结束拖拽，做处理，防止出界
        if (mode == 1) {
            RelativeLayout.LayoutParams par_oth =
                    (RelativeLayout.LayoutParams) stu_in_sd.parent.getLayoutParams();
            RelativeLayout.LayoutParams par_local =
                    (RelativeLayout.LayoutParams) teacherItem.parent.getLayoutParams();

            // The centres come from on-screen window positions plus half the measured size, so the
            // comparison works even though the two boxes carry different alignment rules.
            int[] teaPtg = new int[2];
            int[] stuPtg = new int[2];
            teacherItem.parent.getLocationInWindow(teaPtg);
            stu_in_sd.parent.getLocationInWindow(stuPtg);

            if (istea) {
                OnetoManyLayoutUtil.removeRules(par_local);
                // All old rules and margins are dropped first, so only the corner rules added
                // below place the box.
                par_local.setMargins(0, 0, 0, 0);
                RelativeLayout.LayoutParams par_zoom_button =
                        (RelativeLayout.LayoutParams) teacherItem.ivRRetract.getLayoutParams();
                // 左上
                if ((teaPtg[0] + teacherItem.parent.getMeasuredWidth() / 2 < stuPtg[0]
                        + stu_in_sd.parent.getMeasuredWidth() / 2)
                        && (teaPtg[1] + teacherItem.parent.getMeasuredHeight() / 2 < stuPtg[1]
                        + stu_in_sd.parent.getMeasuredHeight() / 2)) {
                    teacherItem.ivLRetract.setVisibility(View.GONE);
                    teacherItem.ivRRetract.setVisibility(View.INVISIBLE);
                    par_zoom_button.leftMargin = ((TKBaseActivity) activity).allMargin;
                    par_local.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    par_local.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    par_local.leftMargin = 0;
                    par_local.topMargin = 0;

                } else if ((teaPtg[0] + teacherItem.parent.getMeasuredWidth() / 2 < stuPtg[0]
                        + stu_in_sd.parent.getMeasuredWidth() / 2)
                        && (teaPtg[1] + teacherItem.parent.getMeasuredHeight() / 2 > stuPtg[1]
                        + stu_in_sd.parent.getMeasuredHeight() / 2)) {
                    // 左下
                    teacherItem.ivLRetract.setVisibility(View.GONE);
                    teacherItem.ivRRetract.setVisibility(View.INVISIBLE);
                    par_zoom_button.leftMargin = ((TKBaseActivity) activity).allMargin;
                    par_local.leftMargin = 0;
                    par_local.bottomMargin = 0;
                    par_local.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    par_local.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else if ((teaPtg[0] + teacherItem.parent.getMeasuredWidth() / 2 > stuPtg[0]
                        + stu_in_sd.parent.getMeasuredWidth() / 2)
                        && (teaPtg[1] + teacherItem.parent.getMeasuredHeight() / 2 > stuPtg[1]
                        + stu_in_sd.parent.getMeasuredHeight() / 2)) {
                    // 右下
                    teacherItem.ivLRetract.setVisibility(View.INVISIBLE);
                    teacherItem.ivRRetract.setVisibility(View.GONE);
                    par_local.rightMargin = 0;
                    par_local.bottomMargin = 0;
                    par_local.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    par_local.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    // 右上
                    teacherItem.ivLRetract.setVisibility(View.INVISIBLE);
                    teacherItem.ivRRetract.setVisibility(View.GONE);
                    par_local.rightMargin = 0;
                    par_local.topMargin = 0;
                    par_local.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    par_local.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                teacherItem.ivRRetract.setLayoutParams(par_zoom_button);
                teacherItem.setParentLayoutParamt(par_local);

            } else {
                OnetoManyLayoutUtil.removeRules(par_oth);
                par_oth.setMargins(0, 0, 0, 0);
                RelativeLayout.LayoutParams par_zoom_button =
                        (RelativeLayout.LayoutParams) stu_in_sd.ivRRetract.getLayoutParams();
                // 左上
                if ((stuPtg[0] + stu_in_sd.parent.getMeasuredWidth() / 2 < teaPtg[0]
                        + teacherItem.parent.getMeasuredWidth() / 2)
                        && (stuPtg[1] + stu_in_sd.parent.getMeasuredHeight() / 2 < teaPtg[1]
                        + teacherItem.parent.getMeasuredHeight() / 2)) {
                    stu_in_sd.ivLRetract.setVisibility(View.GONE);
                    stu_in_sd.ivRRetract.setVisibility(View.INVISIBLE);
                    par_zoom_button.leftMargin = ((TKBaseActivity) activity).allMargin;
                    par_oth.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    par_oth.leftMargin = 0;
                    par_oth.topMargin = 0;
                    par_oth.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                } else if ((stuPtg[0] + stu_in_sd.parent.getMeasuredWidth() / 2 < teaPtg[0]
                        + teacherItem.parent.getMeasuredWidth() / 2)
                        && (stuPtg[1] + stu_in_sd.parent.getMeasuredHeight() / 2 > teaPtg[1]
                        + teacherItem.parent.getMeasuredHeight() / 2)) {
                    // 左下
                    stu_in_sd.ivLRetract.setVisibility(View.GONE);
                    stu_in_sd.ivRRetract.setVisibility(View.INVISIBLE);
                    par_zoom_button.leftMargin = ((TKBaseActivity) activity).allMargin;
                    par_oth.leftMargin = 0;
                    par_oth.bottomMargin = 0;
                    par_oth.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    par_oth.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else if ((stuPtg[0] + stu_in_sd.parent.getMeasuredWidth() / 2 > teaPtg[0]
                        + teacherItem.parent.getMeasuredWidth() / 2)
                        && (stuPtg[1] + stu_in_sd.parent.getMeasuredHeight() / 2 > teaPtg[1]
                        + teacherItem.parent.getMeasuredHeight() / 2)) {
                    // 右下
                    stu_in_sd.ivLRetract.setVisibility(View.INVISIBLE);
                    stu_in_sd.ivRRetract.setVisibility(View.GONE);
                    par_oth.rightMargin = 0;
                    par_oth.bottomMargin = 0;
                    par_oth.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    par_oth.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    // 右上
                    stu_in_sd.ivLRetract.setVisibility(View.INVISIBLE);
                    stu_in_sd.ivRRetract.setVisibility(View.GONE);
                    par_oth.rightMargin = 0;
                    par_oth.topMargin = 0;
                    par_oth.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    par_oth.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                stu_in_sd.setParentLayoutParamt(par_oth);
                stu_in_sd.ivRRetract.setLayoutParams(par_zoom_button);
            }

        }
        mode = 0;
    }

    /**
     * Both values are truncated to whole pixels; 333.9 becomes 333.
     */
    public static void setVideoItemSize(VideoItem videoItem, double width, double height) {
        RelativeLayout.LayoutParams par_local = (RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams();
        par_local.width = (int) width;
        par_local.height = (int) height;
        videoItem.setParentLayoutParamt(par_local);
    }

    /**
     * Wires dragging for the selected box only, the teacher box when istea is set and otherwise
     * the student box. The box follows the finger inside a range set by the size difference of the
     * two boxes, and it is snapped to a corner on release through setCancle.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void touchMove(boolean istea, VideoItem teacherItem, VideoItem stu_in_sd, int tabbarH, OneToOneActivity activity, RoomUser user, int heightStatusBar) {
        // 双画面触摸画面拖动
        VideoItem videoItem;
        if (istea) {
            videoItem = teacherItem;
        } else {
            videoItem = stu_in_sd;
        }
        videoItem.parent.setOnTouchListener(new View.OnTouchListener() {

            // 记录按下的x,y坐标
            float evenRawX;
            float eventRawY;
            private float eventX;
            private float eventY;
            boolean isClick = true;
            RelativeLayout.LayoutParams par_local;
            RelativeLayout.LayoutParams par_oth;

            {
                par_local =
                        (RelativeLayout.LayoutParams) teacherItem.parent.getLayoutParams();
                par_oth = (RelativeLayout.LayoutParams) stu_in_sd.parent.getLayoutParams();
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Layouts 0, 1 and 3 leave the touch unconsumed.
                if (activity.mLayoutState == 0 || activity.mLayoutState == 1
                        || activity.mLayoutState == 3)
                    return false;
                // Dragging is only possible while a retract icon or the close icon is showing.
                if (videoItem.ivLRetract.getVisibility() == View.VISIBLE || videoItem.ivRRetract.getVisibility() == View.VISIBLE || videoItem.img_close.getVisibility() == View.VISIBLE) {


                } else {
                    return false;
                }

                // A touch outside rlVideoRoot is ignored unless a drag already started. Because
                // mode is shared, a drag begun on any box passes this check.
                if (Tools.isInView(event, videoItem.rlVideoRoot) || mode == 1) {

                } else return false;

                // A closed box never handles touches.
                if (videoItem.isClose) return false;
                // getAction is not masked here, so pointer-down and pointer-up events of a second
                // finger match no case and are consumed unchanged.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 纪录按下时候的x,y坐标
                        eventX = event.getX();
                        eventY = event.getY();
                        isClick = true;
                        evenRawX = event.getRawX();
                        eventRawY = event.getRawY();
                        mode = 1;
                        break;
                    case MotionEvent.ACTION_UP:
                    // Cancel snaps exactly like release. The click test uses view-local
                    // coordinates within 15 px, and isClick was cleared by any 1 px raw movement.
                    case MotionEvent.ACTION_CANCEL:
                        //触摸精度
                        setCancle(par_oth, par_local, istea, teacherItem, stu_in_sd, activity);
                        if (isClick && Math.abs(event.getX() - eventX) < 15 && Math.abs(event.getY() - eventY) < 15) {
                            view.performClick();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 满足这样的条件才能拖动
                        if (mode == 1) {
                            //判断移动轨迹是否发生了移动
                            if (Math.abs(event.getRawY() - eventRawY) >= 1 || Math.abs(event.getRawX() - evenRawX) >= 1)
                                isClick = false;

                            // Reads the dragged box's own params. This local shadows the par_local
                            // field.
                            RelativeLayout.LayoutParams par_local =
                                    (RelativeLayout.LayoutParams) videoItem.parent.getLayoutParams();

                            OnetoManyLayoutUtil.removeRules(par_local);


                            // The top margin is the raw Y less the touch offset inside the box and
                            // tabbarH. Below 0 it clamps to 0. At or beyond the height difference
                            // of the two boxes, for example 600 - 200 = 400, the event is consumed
                            // and the box stays where it was.
                            if ((int) (event.getRawY() - eventY - tabbarH) < 0) {
                                par_local.topMargin = 0;
                            } else if ((int) (event.getRawY() - eventY - tabbarH) >= Math
                                    .abs(teacherItem.parent.getMeasuredHeight()
                                            - stu_in_sd.parent.getMeasuredHeight())) {
                                return true;
                            } else {
                                par_local.topMargin = (int) (event.getRawY() - eventY - tabbarH);
                            }

                            // The left margin is the raw X less the touch offset, heightStatusBar
                            // and two allMargin. With rawX 400, eventX 100, heightStatusBar 50 and
                            // allMargin 10, it is 230. While ivLRetract is invisible, both the
                            // lower cutoff and the clamped margin move by a scaled 20, so the
                            // clamped margin is negative. Otherwise the clamped margin is 0.
                            if ((int) (event.getRawX() - eventX) < heightStatusBar
                                    + 2 * TKBaseActivity.allMargin - (videoItem.ivLRetract.getVisibility() == View.INVISIBLE ? ScreenScale.getScaleValueByWidth(20) : 0)) {
                                par_local.leftMargin = -(videoItem.ivLRetract.getVisibility() == View.INVISIBLE ? ScreenScale.getScaleValueByWidth(20) : 0);
                            } else if ((int) (event.getRawX() - eventX) >= Math
                                    .abs(teacherItem.parent.getMeasuredWidth()
                                            - stu_in_sd.parent.getMeasuredWidth()) + heightStatusBar
                                    + 2 * TKBaseActivity.allMargin) {
                                return true;
                            } else {
                                par_local.leftMargin = (int) (event.getRawX() - eventX)
                                        - heightStatusBar - 2 * TKBaseActivity.allMargin;
                            }
                            videoItem.setParentLayoutParamt(par_local);
                        }
                }

                return true;
            }
        });
    }

    /**
     * A factor above 1 grows the box. Any other factor, including exactly 1, goes to the shrinking
     * path.
     */
    public static void zoomMouldVideoItem(OneToOneActivity oneToOneActivity, VideoItem videoItem, int oldWidth, int oldHeight, double scale) {
        if (scale > 1) {
            scaleMouldVideoItem(oneToOneActivity, videoItem, oldWidth, oldHeight, scale);
        } else {
            narrowMouldVideoItem(oneToOneActivity, videoItem, oldWidth, oldHeight, scale);
        }
    }
}
