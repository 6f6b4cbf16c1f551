/*
 * A singleton, draggable popup that loads a list of service regions from a server, shows them in a
 * RecyclerView and switches the room manager to the region the user picks. setViewAndActivity must
 * supply the anchor view and activity first; showPopupWindow then drops any earlier window and
 * builds a new one through initPopupWindow, initData and initClick. initClick starts the region
 * request, and the list appears only when its asynchronous success callback attaches the adapter.
 * The chosen region is saved in shared preferences under "locationMsg" and marked again on the
 * next load. Dismissing clears the static instance, so the next getInstance call creates a fresh
 * object.
 */
package com.zalnotra.toolcase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.bean.LocationMessageBean;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.zalnotra.R;
import com.zalnotra.adapter.LocationMessageAdapter;
import com.zalnotra.room.RoomClient;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.utils.SharePreferenceUtil;
import com.velmeren.room.TKRoomManager;

import java.util.Locale;

import org.json.JSONObject;

import com.google.gson.Gson;

public class LocationMessagePopupWindow implements View.OnTouchListener, MovePopupwindowTouchListener.onMoveListener, LocationMessageAdapter.onClickListener {
        private Activity mActivity;
        private View mRootView;
        private View contentView;
        private PopupWindow popupWindow;

        /**
         * volatile so that double-checked locking in getInstance never publishes a half-built
         * object to another thread.
         */
        private static volatile LocationMessagePopupWindow instance;

        private MovePopupwindowTouchListener movePopupwindowTouchListener;
        private int offsetX;
        private int offsetY;
        private boolean isHaiping;
        private double moveX;
        private double movieY;
        private boolean isShow = false;
        private LocationMessageAdapter locationMessageAdapter;
        private Gson gson;
        private LocationMessageBean locationMessageBean;
        private RecyclerView location_message_rv;
        private ImageView location_message_close;

        /**
         * The URL is built once, when the class is initialized, from the value
         * RoomClient.webServer holds at that moment.
         */
        private static final String GETLOCAATIONLIST = "https://" + RoomClient.webServer + "/ClientAPI/getAreaList";

        private LocationMessagePopupWindow() {
                // Refuses to build a second object while one is already held in instance.
                if (instance != null) {
                        throw new RuntimeException("instance is exist!");
                }
        }

        public static LocationMessagePopupWindow getInstance() {
                if (instance == null) {
                        synchronized (LocationMessagePopupWindow.class) {
                                if (instance == null) {
                                        instance = new LocationMessagePopupWindow();
                                }
                        }
                }
                return instance;
        }

        private void initClick() {
                location_message_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                dismissPop();
                        }
                });
                // 请求地址列表
                getLocationList();
        }

        private void initData() {
                location_message_rv = contentView.findViewById(R.id.location_message_rv);
                location_message_close = contentView.findViewById(R.id.location_message_close);

                initClick();
        }

        /**
         * Returns true, so every event routed to this listener is consumed. The content view gets
         * the drag listener instead.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
                return true;
        }

        /**
         * 选择地区
         *
         * @param country
         */
        @Override
        public void SelectedLocation(String country, int position) {
                // Single selection: every item is unchecked before only the tapped position is
                // checked. position must be a valid index into the loaded data, and the data must
                // already be loaded.
                for (int i = 0; i < locationMessageBean.getData().size(); i++) {
                        locationMessageBean.getData().get(i).setChecked(false);
                }
                locationMessageBean.getData().get(position).setChecked(true);
                locationMessageAdapter.notifyDataSetChanged();
                // The room manager is switched using the item's abbreviation, while the preference
                // below stores the country string passed in by the adapter.
                TKRoomManager.getInstance().switchServiceToCountry(locationMessageBean.getData().get(position).getAbbreviation());
                SharePreferenceUtil.putString(mActivity, "locationMsg", country);
        }

        public void dismissPop() {
                if (popupWindow != null && popupWindow.isShowing()) {
                        // The static instance is cleared before dismissing, so a later getInstance
                        // returns a new object rather than this dismissed one.
                        resetInstance();
                        popupWindow.dismiss();
                }
        }

        public void resetInstance() {
                instance = null;
        }

        /**
         * 请求地址列表
         */
        public void getLocationList() {
                RequestParams requestParams = new RequestParams();
                requestParams.put("lang", Locale.getDefault().getLanguage());
                HttpHelp.getInstance().post(GETLOCAATIONLIST, requestParams, new ResponseCallBack() {
                        @Override
                        public void success(int status, JSONObject data) {
                                try {
                                        // Only a result of 0 is treated as success. Any other
                                        // value leaves the list empty.
                                        if (data.optInt("result") == 0) {
                                                gson = new Gson();
                                                locationMessageBean = gson.fromJson(data.toString(), LocationMessageBean.class);
                                                locationMessageAdapter = new LocationMessageAdapter(mActivity, locationMessageBean.getData(), R.layout.translation_language_item);
                                                locationMessageAdapter.setOnClickListener(LocationMessagePopupWindow.this);
                                                location_message_rv.setLayoutManager(new LinearLayoutManager(mActivity));
                                                // Items are checked before setAdapter, so the first
                                                // bind already shows the saved region.
                                                for (int i = 0; i < locationMessageBean.getData().size(); i++) {
                                                        // A stored value marks an item only when it equals
                                                        // that item's abbreviation exactly.
                                                        if (SharePreferenceUtil.getString(mActivity, "locationMsg", "").equals(locationMessageBean.getData().get(i).getAbbreviation())) {
                                                                locationMessageBean.getData().get(i).setChecked(true);
                                                        }
                                                }
                                                location_message_rv.setAdapter(locationMessageAdapter);
                                        }
                                } catch (Exception e) {
                                        e.printStackTrace();
                                }
                        }

                        @Override
                        public void failure(int status, Throwable error, JSONObject responseString) {
                                responseString.toString();
                        }
                });
        }

        public void initPopupWindow() {
                // A new content view is inflated on each call, while an existing PopupWindow
                // object is reused if present.
                contentView = LayoutInflater.from(mActivity).inflate(R.layout.location_message_popupwindow, null);
                if (null == popupWindow) {
                        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                popupWindow.setContentView(contentView);
                // A transparent background drawable is set on the window.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                popupWindow.setOutsideTouchable(false);
                popupWindow.setTouchable(true);

                // The drag listener is created once and kept across shows. showPopupWindow rebinds
                // it to each new window.
                if (movePopupwindowTouchListener == null) {
                        movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, mActivity);
                        movePopupwindowTouchListener.setOnMoveListener(this);
                }
                contentView.setOnTouchListener(movePopupwindowTouchListener);
                // initData must run after the content view is set, because it looks up the list
                // and close button inside it and then starts the request.
                initData();
        }

        public void setViewAndActivity(View v, Activity activity) {
                mRootView = v;
                mActivity = activity;
        }

        public boolean isShowing() {
                return popupWindow != null ? popupWindow.isShowing() : false;
        }

        /**
         * Stores the anchor and position values, then lets PopupWindowTools place the current
         * window.
         */
        public void movePopupWindow(View rootView, double moveX, double movieY, boolean isHaiping) {
                mRootView = rootView;
                this.moveX = moveX;
                this.movieY = movieY;
                this.isHaiping = isHaiping;
                PopupWindowTools.movePopupWindow(popupWindow, rootView, moveX, movieY, isHaiping);
        }

        @Override
        public void onMove(int x, int y) {
                // Records the drag offsets reported by MovePopupwindowTouchListener.
                this.offsetX = x;
                this.offsetY = y;
        }

        public void showPopupWindow() {
                // Does nothing until setViewAndActivity has supplied both the anchor view and the
                // activity.
                if (mRootView != null && mActivity != null) {
                        isShow = true;
                        // Any previous window is dismissed and discarded, so each show re-inflates
                        // the layout and requests the region list again.
                        contentView = null;
                        if (null != popupWindow) {
                                popupWindow.dismiss();
                                popupWindow = null;
                        }
                        initPopupWindow();

                        // The size comes from integer division of the anchor's measured size. For
                        // an anchor 1400 wide and 1000 high, the height is (1000/10)*9 = 900 and
                        // the width is (1400/7)*5 = 1000.
                        popupWindow.setHeight((mRootView.getMeasuredHeight() / 10) * 9);
                        popupWindow.setWidth((mRootView.getMeasuredWidth() / 7) * 5);
                        // The listener still points at the previous window, so it must be handed
                        // the new one.
                        movePopupwindowTouchListener.setPopupWindow(popupWindow, mActivity);
                        movePopupwindowTouchListener.setView(mRootView);

                        //声明一个长度为2的数组
                        int[] location = new int[2];
                        //获取控件的坐标
                        mRootView.getLocationOnScreen(location);
                        //获取控件X,Y的坐标
                        int viewX = location[0];
                        int viewY = location[1];
                        //获取控件的宽和高
                        int width = mRootView.getMeasuredWidth();
                        int height = mRootView.getMeasuredHeight();
                        //控制显示的位置
                        int setX = width - popupWindow.getWidth();
                        // These values are the space left over around the popup. In the example
                        // above, setX = 1400-1000 = 400 and setY = 1000-900 = 100.
                        int setY = height - popupWindow.getHeight();
                        //水平居中，垂直方向偏上显示
                        if (mActivity != null && !mActivity.isFinishing()) {
                                // Half the horizontal space is placed on the left, which centres
                                // the popup, and a quarter of the vertical space is placed on top.
                                // The example gives viewX+200 and viewY+25.
                                popupWindow.showAtLocation(mRootView,
                                        Gravity.NO_GRAVITY, viewX + setX / 2, viewY + setY / 4);
                        }
                }
        }
}
