/*
 * Shows a floating toggle view for a user list that adds a room user to, or removes them from, the
 * blacklist, using one shared instance. initPop must run first: it resets the flags, inflates the
 * view, wires its click handler and hooks the list's scroll so an open view follows its row.
 * showPopViewWithAnchorView labels the view from the user's "inblacklist" property, attaches it to
 * the given parent near the anchor row, and stores that user and row position. A click detaches
 * the view, flips the property and sends the change through the room manager. onTouchHide and
 * releaseView detach it, and isShow tracks whether it is showing.
 */
package com.zalnotra.viewutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.TkStatisticsManager;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.HashMap;

public class JoinBlackListViewUtils {

    String TAG = JoinBlackListViewUtils.class.getSimpleName();
    private View contentView = null;
    private ListView mListView = null;

    TextView mTvJoinBlackList;
    private boolean isFirstShow = true;
    private boolean isShow = false;
    private RoomUser mRoomUser;
    /**
     * Filled with the anchor row's window coordinates; inside showPopViewWithAnchorView the View
     * parameter named anchor hides this field, so the array is reached as this.anchor.
     */
    int[] anchor = new int[2];
    int[] rootViewloca = new int[2];
    /**
     * Adapter position of the row the view belongs to; the scroll listener uses it to find that
     * row again.
     */
    private int currentPosition;
    private static volatile JoinBlackListViewUtils mInstance = null;


    /**
     * Double-checked locking on the volatile field, so concurrent first calls still create one
     * instance.
     */
    public static JoinBlackListViewUtils getInstance() {
        if (mInstance == null) {
            synchronized (JoinBlackListViewUtils.class) {
                if (mInstance == null) {
                    mInstance = new JoinBlackListViewUtils();
                }
            }
        }

        return mInstance;
    }

    /**
     * Throws if an instance already exists, so only getInstance can make the shared one.
     */
    private JoinBlackListViewUtils() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Until this runs contentView is null, and showPopViewWithAnchorView returns without doing
     * anything.
     */
    public void initPop(Context context, ListView listView) {
        isShow = false;
        isFirstShow = true;
        // setOnScrollListener keeps a single listener, so this replaces any listener the list had
        // before.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While the view is showing, each scroll callback finds the row at currentPosition
                // again and shows the view once more, which detaches it and re-adds it at the
                // row's new window location.
                if (isShow) {
                    View anchorView = getViewByPosition(listView);
                    if (anchorView != null)
                        showPopViewWithAnchorView(anchorView, (ViewGroup) listView.getParent(), currentPosition, mRoomUser);
                }
            }
        });
        // Inflated with no parent, so it gets layout params only when addView attaches it.
        contentView = LayoutInflater.from(context).inflate(R.layout.tk_layout_join_black_view, null);
        mTvJoinBlackList = contentView.findViewById(R.id.tv_join_black_list);
        mTvJoinBlackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentView.getParent() != null) {
                    isShow = false;
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }

                if (mRoomUser != null) {
                    boolean isJoinBlackList = false;
                    // A missing key counts as not blacklisted; the stored value is unboxed, so it
                    // must be a non-null Boolean.
                    if (mRoomUser.getProperties().containsKey("inblacklist")) {
                        isJoinBlackList = (Boolean) mRoomUser.getProperties().get("inblacklist");
                    }
                    HashMap<String, Object> sysinfo = new HashMap<>();
                    sysinfo.put("nickname", mRoomUser.getNickName());
                    // The toast appears only when the user is being added.
                    if (!isJoinBlackList) {
                        TKToast.customToast(context, context.getResources().getString(R.string.add_black_list_toast));
                    }
                    // Both branches send the nickname and the new flag to "__allSuperUsers", and
                    // also write the flag into the local properties, so the next show labels from
                    // the new value.
                    if (isJoinBlackList) {
                        sysinfo.put("inblacklist", false);
                        mRoomUser.getProperties().put("inblacklist", false);
                        TKRoomManager.getInstance().changeUserProperty(mRoomUser.getPeerId(), "__allSuperUsers", sysinfo);
                        //用户专项统计
                        TkStatisticsManager.getInstance().onEventUserListClick("click_sendmsg_authorizatio", "移除黑名单");
                    } else {
                        sysinfo.put("inblacklist", true);
                        mRoomUser.getProperties().put("inblacklist", true);
                        TKRoomManager.getInstance().changeUserProperty(mRoomUser.getPeerId(), "__allSuperUsers", sysinfo);
                        //用户专项统计
                        TkStatisticsManager.getInstance().onEventUserListClick("click_sendmsg_authorizatio", "加入黑名单");
                    }
                }
            }
        });
    }

    /**
     * Returns the attached child when the position is on screen; otherwise the adapter builds a
     * new view that is not attached to the list. Example: first visible 10 with 5 children gives
     * last 14, so position 12 maps to child index 2.
     */
    private View getViewByPosition(ListView mListView) {
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        int lastVisiblePosition = mListView.getChildCount() - 1 + firstVisiblePosition;
        if (mListView.getAdapter() == null) {
            return null;
        }

        int currentPosition = this.currentPosition;
        if (currentPosition >= firstVisiblePosition && currentPosition <= lastVisiblePosition) {
            return mListView.getChildAt(currentPosition - firstVisiblePosition);
        }
        return mListView.getAdapter().getView(this.currentPosition, null, mListView);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isFirstShow() {
        return isFirstShow;
    }

    /**
     * Clears isShow even when the view was never attached.
     */
    public void releaseView() {
        if (contentView != null) {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }
        isShow = false;
    }


    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * A null argument, or a missing initPop call, leaves all state unchanged.
     */
    public void showPopViewWithAnchorView(View anchor, ViewGroup rootView, int position, RoomUser roomUser) {
        if (anchor == null)
            return;
        if (rootView == null)
            return;
        if (roomUser == null) {
            return;
        }
        if (contentView == null)
            return;
        // The view is removed before it is added again, because addView throws for a child that
        // already has a parent.
        if (contentView.getParent() != null) {
            isShow = false;
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        boolean isJoinBlackList = false;
        if (roomUser.getProperties().containsKey("inblacklist")) {
            isJoinBlackList = (Boolean) roomUser.getProperties().get("inblacklist");
        }
        // Blacklisted users get the speak label with the remove icon; everyone else gets the add
        // label and the join icon.
        if (isJoinBlackList) {
            mTvJoinBlackList.setText(contentView.getContext().getString(R.string.speak));
            Drawable drawable = contentView.getContext().getResources().getDrawable(R.drawable.tk_remove_black_list);
            mTvJoinBlackList.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            mTvJoinBlackList.setText(contentView.getContext().getString(R.string.add_black_list));
            Drawable drawable = contentView.getContext().getResources().getDrawable(R.drawable.tk_join_black_list);
            mTvJoinBlackList.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // Stored only after every check has passed; the click handler and the scroll listener read
        // these values.
        mRoomUser = roomUser;
        this.currentPosition = position;
        anchor.getLocationInWindow(this.anchor);
        rootView.getLocationInWindow(rootViewloca);
        // Added with the parent's default layout params, so the parent type decides which
        // placement branch below runs.
        rootView.addView(contentView);

        // Inside a RelativeLayout the popup is placed by margins once laid out, otherwise by translation
        if (contentView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            // Posted so it runs after layout. The top margin is the row's window y minus the
            // root's window y: a row at 600 under a root at 200 gives 400. The left margin is the
            // row's x within its own parent.
            contentView.post(() -> {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                layoutParams.leftMargin = (int) anchor.getX();
                layoutParams.topMargin = this.anchor[1] - rootViewloca[1];
                contentView.setLayoutParams(layoutParams);
            });
        } else {
            contentView.bringToFront();
            contentView.setX(anchor.getX());
            // Tablets place the view at the row's window y plus the view height plus 10dp, minus
            // the root's top. Phones place it at the row's y minus (height*3)>>1, plus 8dp; for
            // example, y 500 and height 40 give 500-60+8dp.
            if (Tools.isPad(rootView.getContext())) {
                contentView.setY(this.anchor[1] + contentView.getHeight() + KeyBoardUtil.dp2px(rootView.getContext(), 10) - rootView.getTop());
            } else {
                contentView.setY(this.anchor[1] - (contentView.getHeight() * 3 >> 1) + KeyBoardUtil.dp2px(rootView.getContext(), 8));
            }
        }
        isShow = true;
        // After the first successful show, isFirstShow stays false until initPop runs again.
        isFirstShow = false;
    }

    public boolean isShowing() {
        return isShow;
    }

    /**
     * A touch that Tools.isInView reports outside the view hides it; a touch inside runs the same
     * toggle as a click.
     */
    public void onTouchHide(MotionEvent event) {
        if (contentView != null && contentView.getParent() != null) {
            if (!Tools.isInView(event, contentView)) {
                releaseView();
            } else {
                mTvJoinBlackList.performClick();
            }
        }
    }
}
