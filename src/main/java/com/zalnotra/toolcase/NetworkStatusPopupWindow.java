/*
 * Shows a draggable popup of network quality: the local user's upload bitrate, packet loss and
 * delay, and download figures summed over the other listed peers. showPopupWindow rebuilds the
 * window and the per-peer rows, then requests stream status; setUpData merges the upload JSON and
 * the session's download list into those rows by peer id and fills the text views. The first
 * setUpData after a show or reset builds the list adapter and starts a two-second timer that
 * requests status for the local peer only. Later updates then refresh text without rebuilding the
 * list. getInstance hands out one shared instance, which dismissal drops.
 */
package com.zalnotra.toolcase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talmeno.common.RoomControler;
import com.zalnotra.R;
import com.zalnotra.adapter.NetworkStatusAdapter;
import com.zalnotra.entity.DownNetWorkBean;
import com.zalnotra.entity.UpAndDownNetWorkBean;
import com.zalnotra.entity.UpNetWorkBean;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.viewutils.NetworkListView;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NetworkStatusPopupWindow implements View.OnClickListener, View.OnTouchListener,MovePopupwindowTouchListener.onMoveListener {

    /**
     * Shared instance, volatile so the double-checked locking in getInstance sees a fully built
     * object; cleared by resetInstance when the popup is dismissed.
     */
    public volatile static NetworkStatusPopupWindow instance = null;
    public LinearLayout ll_other_network_status;
    public NetworkListView rv_other_network_status;
    public ScrollView sv_network_status;
    public boolean isShow = false;
    public PopupWindow popupWindow;
    public Activity mActivity;
    public View contentView;
    public TextView tv_up_network, tv_my_network_status_roomid, tv_up_packet_loss_rate,
            tv_down_packet_loss_rate, tv_down_network_delay, tv_up_network_delay,tv_down_network,tv_no_students_on_stage,tv_reset;
    public JSONObject upJsonObject;
    public ImageView network_close;
    public MovePopupwindowTouchListener movePopupwindowTouchListener;
    public int offsetY;
    public int offsetX;
    public NetworkStatusAdapter networkStatusAdapter;
    public List<DownNetWorkBean> downListData;
    /**
     * One row per peer combining upload and download figures, matched to incoming stats by peer
     * id; cleared and refilled by initUpAndDownNetWorkBeans on each show and reset.
     */
    public List<UpAndDownNetWorkBean> upAndDownNetWorkBeans = new ArrayList<>();
    public View mRootView;
    public double moveX;
    public double movieY;
    public boolean isHaiping;
    /**
     * False after a show or reset so the next setUpData rebuilds the list and starts the timer;
     * each timer tick sets it true so later updates only refresh the text views.
     */
    public boolean changeMySelfData=false;
    public boolean inCountDownTimer=false;
    /**
     * Ticks every 2000 ms until cancelled by reset, dismissal or its own finish.
     */
    public CountDownTimer countDownTimer=new CountDownTimer(1214752192,2000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Builds a one-element peer id array holding only the local user, so ticks refresh the
            // local user's stats rather than everyone's.
            int i = 0;
            String[] peerids = new String[1];
            peerids[i] = TKRoomManager.getInstance().getMySelf().getPeerId();
            TKRoomManager.getInstance().getStreamStatus(peerids);
            changeMySelfData=true;
        }

        @Override
        public void onFinish() {
            // Cancelling here stops the timer explicitly when it runs out.
            countDownTimer.cancel();
        }
    };

    public NetworkStatusPopupWindow() {
        // Rejects a second construction while a shared instance exists, so other code must go
        // through getInstance.
        if (null != instance) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static NetworkStatusPopupWindow getInstance() {
        if (instance == null) {
            synchronized (NetworkStatusPopupWindow.class) {
                if (instance == null) {
                    instance = new NetworkStatusPopupWindow();
                }
            }
        }
        return instance;
    }

    // 清空资源
    public void resetInstance() {
        // After this, the next getInstance call builds a new object with empty fields and a fresh
        // timer.
        instance = null;
    }

    public void initPopupWindow() {

        // Inflated anew on every call, so all the view fields below point at the views of the
        // current window only.
        contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.network_status_dialog_fragment, null);

        // showPopupWindow nulls the old window first, so this normally builds a fresh WRAP_CONTENT
        // window whose real size is set afterwards.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        contentView.setTag("TOOLS_DATIQI");

//        一定在 Popup show 之前就 调用好
        if (movePopupwindowTouchListener == null) {
            // The drag listener is created once per instance and kept across shows;
            // showPopupWindow rebinds it to each new window with setPopupWindow.
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, mActivity);
            movePopupwindowTouchListener.setOnMoveListener(this);
            movePopupwindowTouchListener.setType(1);
        }
        contentView.setOnTouchListener(movePopupwindowTouchListener);
        //初始化ui
        network_close = contentView.findViewById(R.id.network_close);
        tv_up_network = contentView.findViewById(R.id.tv_up_network);
        tv_down_network = contentView.findViewById(R.id.tv_down_network);
        tv_my_network_status_roomid = contentView.findViewById(R.id.tv_my_network_status_roomid);
        tv_up_packet_loss_rate = contentView.findViewById(R.id.tv_up_packet_loss_rate);
        tv_down_packet_loss_rate = contentView.findViewById(R.id.tv_down_packet_loss_rate);
        tv_down_network_delay = contentView.findViewById(R.id.tv_down_network_delay);
        tv_up_network_delay = contentView.findViewById(R.id.tv_up_network_delay);
        ll_other_network_status = contentView.findViewById(R.id.ll_other_network_status);
        rv_other_network_status = contentView.findViewById(R.id.rv_other_network_status);
        tv_no_students_on_stage = contentView.findViewById(R.id.tv_no_students_on_stage);
        sv_network_status = contentView.findViewById(R.id.sv_network_status);
        tv_reset = contentView.findViewById(R.id.tv_reset);


        // The room id line is filled once per show from RoomInfo, while the other text views wait
        // for setUpData.
        tv_my_network_status_roomid.setText(mActivity.getResources().getString(R.string.room_id) + RoomInfo.getInstance()
                .getSerial());

        network_close.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
    }

    /**
     * Must be called before showPopupWindow, which returns without doing anything while either
     * value is null.
     */
    public void setViewAndActivity(View rootView, Activity activity) {
        mRootView = rootView;
        mActivity = activity;
    }

    // 显示弹窗，供外部调用
    public void showPopupWindow() {

        if (mRootView == null || mActivity == null) {
            return;
        }
        isShow = true;
        // Discards any previous window and content so initPopupWindow rebuilds everything instead
        // of reusing stale views.
        contentView = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        initPopupWindow();

        getPlatformMemberList();

        // Integer division sizes the popup relative to the root view, e.g. a 1400 by 1000 root
        // gives a width of 1400/7*5 = 1000 and a height of 1000/10*9 = 900.
        popupWindow.setHeight(mRootView.getMeasuredHeight() / 10 * 9);
        popupWindow.setWidth(mRootView.getMeasuredWidth() / 7 * 5);

        movePopupwindowTouchListener.setPopupWindow(popupWindow, mActivity);
        movePopupwindowTouchListener.setView(mRootView);

        int[] location = new int[2];
        // 获取根布局坐标
        mRootView.getLocationOnScreen(location);
        // 获取根布局left,top值
        int left = location[0];
        int top = location[1];
        // 根据根布局宽高计算
        int mPopupWindowWidth = mRootView.getMeasuredWidth();
        int mPopupWindowHeight = mRootView.getMeasuredHeight();
        // Centres horizontally and places a quarter of the spare height above it: with the sizes
        // above, x is left + 200 and y is top + 25.
        int x = left + (mPopupWindowWidth - popupWindow.getWidth()) / 2;
        int y = top + (mPopupWindowHeight - popupWindow.getHeight()) / 4;

        // Showing a window on a finishing activity is skipped, though the rows and stats request
        // below still run.
        if (mActivity != null && !mActivity.isFinishing()) {
            popupWindow.showAtLocation(mRootView, Gravity.NO_GRAVITY, x, y);
        }

        // Rows are rebuilt before stats are requested, so incoming results have rows to land in;
        // the flag reset makes the next setUpData rebuild the list and start the timer.
        initUpAndDownNetWorkBeans();
        TKRoomManager.getInstance().getStreamStatus(null);
        changeMySelfData=false;

    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Stores the new position inputs and lets PopupWindowTools reposition the current window.
     */
    public void movePopupWindow(View mRootView, double moveX, double movieY,
                                boolean isHaiping) {
        this.mRootView = mRootView;
        this.moveX = moveX;
        this.movieY = movieY;
        this.isHaiping = isHaiping;
        PopupWindowTools.movePopupWindow(popupWindow, mRootView, moveX, movieY,
                isHaiping);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.network_close){
            dismissPop();
        }else if (v.getId()==R.id.tv_reset){
            // Reset stops the local-only polling, rebuilds the rows and asks for status again,
            // repeating the same steps as a fresh show.
            countDownTimer.cancel();
            initUpAndDownNetWorkBeans();
            changeMySelfData=false;
            TKRoomManager.getInstance().getStreamStatus(null);
        }
    }

    @Override
    public void onMove(int x, int y) {
        // Records the latest offsets reported by the drag listener.
        offsetX = x;
        offsetY = y;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch event it receives.
        return true;
    }

    public void dismissPop() {
        // The shared instance is dropped only when a window is actually showing; the timer is
        // cancelled either way.
        if (popupWindow != null && popupWindow.isShowing()) {
            resetInstance();
            popupWindow.dismiss();
        }
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setUpData(JSONObject jsonObject) {
        // Also reads RoomSession.downListData and writes to the view fields, so initPopupWindow
        // must have run first.
        upJsonObject = jsonObject;

        // Upload data is merged only when the JSON text mentions videoWidth; otherwise rows keep
        // their previous upload values.
        if (upJsonObject != null && upJsonObject.toString().contains("videoWidth")) {
            List<UpNetWorkBean> upNetWorkBeans = UpNetWorkBean.handleUpData(upJsonObject.toString());
            for (int i = 0; i < upAndDownNetWorkBeans.size(); i++) {
                for (int j = 0; j < upNetWorkBeans.size(); j++) {
                    UpNetWorkBean bean = upNetWorkBeans.get(j);
                    // Peer ids are matched across every pair, so a duplicated id in the incoming
                    // list overwrites the row with its last match.
                    if (upAndDownNetWorkBeans.get(i).getPeerId().equals(bean.getPeerId())) {
                        upAndDownNetWorkBeans.get(i).setUpBitsPerSecond(bean.getBitsPerSecond());
                        upAndDownNetWorkBeans.get(i).setUpPacketsLost(bean.getPacketsLost());
                        upAndDownNetWorkBeans.get(i).setUpTotalPackets(bean.getTotalPackets());
                        upAndDownNetWorkBeans.get(i).setUpTurrentDelay(bean.getCurrentDelay());
                    }
                }
            }
        }
        downListData = RoomSession.downListData;
        if (downListData != null && downListData.size() != 0) {
            for (int i = 0; i < upAndDownNetWorkBeans.size(); i++) {
                for (int j = 0; j < downListData.size(); j++) {
                    DownNetWorkBean bean = downListData.get(j);
                    if (upAndDownNetWorkBeans.get(i).getPeerId().equals(bean.getPeerId())) {
                        upAndDownNetWorkBeans.get(i).setDownCurrentDelay(bean.getCurrentDelay());
                        upAndDownNetWorkBeans.get(i).setDownBitsPerSecond(bean.getBitsPerSecond());
                        upAndDownNetWorkBeans.get(i).setDownPacketsLost(bean.getPacketsLost());
                        upAndDownNetWorkBeans.get(i).setDownTotalPackets(bean.getTotalPackets());
                    }
                }
            }
        }
        // Accumulators for the download side, summed over every row except the local user's.
        long currentDelay = 0;
        long BitsPerSecond=0;
        long packetsLost=0;
        long totalPackets=0;
        for (int i = 0; i < upAndDownNetWorkBeans.size(); i++) {
            if (TKRoomManager.getInstance().getMySelf().getPeerId().equals(upAndDownNetWorkBeans.get(i).getPeerId())) {
                // The local user's row supplies the upload figures; its counts and delay are
                // strings, parsed here as long and int.
                tv_up_network.setText(bit2kbps(upAndDownNetWorkBeans.get(i).getUpBitsPerSecond()));
                tv_up_packet_loss_rate.setText(packetsLost(Long.parseLong(upAndDownNetWorkBeans.get(i).getUpTotalPackets()), Long.parseLong(upAndDownNetWorkBeans.get(i).getUpPacketsLost())));
                tv_up_network_delay.setText(Integer.parseInt(upAndDownNetWorkBeans.get(i).getUpTurrentDelay()) > 0 ? upAndDownNetWorkBeans.get(i).getUpTurrentDelay() + "ms" : "0ms");
            } else {
                currentDelay += upAndDownNetWorkBeans.get(i).getDownCurrentDelay();
                BitsPerSecond+=upAndDownNetWorkBeans.get(i).getDownBitsPerSecond();
                // Set on each pass with the running total, so the text ends up showing the sum for
                // all other peers.
                tv_down_network.setText(bit2kbps(BitsPerSecond+""));
                totalPackets+=upAndDownNetWorkBeans.get(i).getDownTotalPackets();
                packetsLost+=upAndDownNetWorkBeans.get(i).getDownPacketsLost();
            }

        }
        // Needs at least one other peer; the average divides by the row count minus the local row,
        // e.g. delays 40 and 60 over three rows give 100/2 = 50ms.
        if (upAndDownNetWorkBeans.size()>1){
            // average delay over everyone except myself
            int delay =(int)(currentDelay / (upAndDownNetWorkBeans.size()-1));
            if (delay>0) tv_down_network_delay.setText(delay+"ms");
            else tv_down_network_delay.setText("0ms");
            tv_down_packet_loss_rate.setText(packetsLost(totalPackets, packetsLost));
        }
//        防止出现ui没有初始化完刷新数据的bug
        if (tv_down_network_delay!=null&&(tv_down_network_delay.getText().toString().isEmpty()||tv_down_network.getText().toString().isEmpty()||tv_down_packet_loss_rate.getText().toString().isEmpty())){
            tv_down_network_delay.setText("0ms");
            tv_down_network.setText("0kbps");
            tv_down_packet_loss_rate.setText("0%");
        }
        // Only the first update after a show or reset rebuilds the adapter and starts polling.
        if (!changeMySelfData) {
            initData(upAndDownNetWorkBeans);
            countDownTimer.start();
        }
    }

    private void initData(List<UpAndDownNetWorkBean> upAndDownNetWorkBeans) {
        // A list holding one row or none has no other peers to show, so the placeholder text is
        // displayed instead.
        if (upAndDownNetWorkBeans.size() <= 1) {
            rv_other_network_status.setVisibility(View.GONE);
            tv_no_students_on_stage.setVisibility(View.VISIBLE);
        } else {
            tv_no_students_on_stage.setVisibility(View.GONE);
            rv_other_network_status.setVisibility(View.VISIBLE);
            sv_network_status.scrollTo(0,0);
            if (networkStatusAdapter != null) {
                networkStatusAdapter = null;
            }
            // A new adapter is built on the current list each time, and the scroll view is
            // returned to the top first.
            networkStatusAdapter = new NetworkStatusAdapter(mActivity, upAndDownNetWorkBeans);
            rv_other_network_status.setAdapter(networkStatusAdapter);
        }
    }

    private void initUpAndDownNetWorkBeans() {
        if (upAndDownNetWorkBeans!=null&&upAndDownNetWorkBeans.size()!=0){
            upAndDownNetWorkBeans.clear();
        }
        // In the restricted mode, for a local user of role 2, only publishing role 0 users and the
        // local user are listed, plus moved video items of other non-role-0 peers.
        if (RoomControler.isOnlyShowTeachersAndVideos()&&TKRoomManager.getInstance().getMySelf().getRole()== 2){
            for (int i = 0; i < getPlatformMemberList().size(); i++) {
                RoomUser roomUser=getPlatformMemberList().get(i);
                if (roomUser.getRole()== 0){
                    upAndDownNetWorkBeans.add(new UpAndDownNetWorkBean(getPlatformMemberList().
                            get(i).getPeerId(), getPlatformMemberList().get(i).getNickName(), "0", "0"
                            , "0", "0", 0, 0, 0, 0));
                }else if (roomUser.getRole()== 2&&roomUser.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())){
                    upAndDownNetWorkBeans.add(new UpAndDownNetWorkBean(getPlatformMemberList().
                            get(i).getPeerId(), getPlatformMemberList().get(i).getNickName(), "0", "0"
                            , "0", "0", 0, 0, 0, 0));
                }
            }
            // Moved video items add peers by peer id with nicknames looked up from that id.
            List<VideoItemToMany> movedVideoItems = ToolCaseMgr.getInstance().getMovedVideoItems();
            if (movedVideoItems!=null&&movedVideoItems.size()!=0){
                for (int i = 0; i < movedVideoItems.size(); i++) {
                    if (!movedVideoItems.get(i).getPeerid().equals(TKRoomManager.getInstance().getMySelf().getPeerId())&&movedVideoItems.get(i).role!=0&&movedVideoItems.get(i).videoState ==com.zalnotra.ui.holder.VideoState.Move){
                        upAndDownNetWorkBeans.add(new UpAndDownNetWorkBean(movedVideoItems.get(i).getPeerid(), UpAndDownNetWorkBean.getNickNameToPeerId(movedVideoItems.get(i).getPeerid()), "0", "0"
                                , "0", "0", 0, 0, 0, 0));
                    }
                }
            }
        }else {
            for (int i = 0; i < getPlatformMemberList().size(); i++) {
                upAndDownNetWorkBeans.add(new UpAndDownNetWorkBean(getPlatformMemberList().
                        get(i).getPeerId(), getPlatformMemberList().get(i).getNickName(), "0", "0"
                        , "0", "0", 0, 0, 0, 0));
            }
        }
        // getPlatformMemberList leaves out publish states 0 and 5, so the local user is added here
        // when in one of those states.
        if (TKRoomManager.getInstance().getMySelf().getPublishState()==0|| TKRoomManager.getInstance().getMySelf().getPublishState()==5)
            upAndDownNetWorkBeans.add(new UpAndDownNetWorkBean(TKRoomManager.getInstance().getMySelf().getPeerId(), TKRoomManager.getInstance().getMySelf().getNickName(), "0", "0"
                    , "0", "0", 0, 0, 0, 0));

    }

    /**
     * Builds a fresh snapshot of room users whose publish state is neither 0 nor 5 on every call,
     * including each call inside the loops above.
     */
    private List<RoomUser> getPlatformMemberList() {
        List<RoomUser> list = new ArrayList<>();
        List<RoomUser> userList = new ArrayList<>();
        for (RoomUser user : TKRoomManager.getInstance().getUsers().values()) {
            list.add(user);
        }
        for (int i = 0; i < list.size(); i++) {
            RoomUser who = list.get(i);
            if (who.getPublishState() != 0 && who.getPublishState() != 5) {
                userList.add(who);
            }
        }
        return userList;
    }

    /**
     * Loss ratio is rounded half up to two decimals before scaling, e.g. 1 lost of 4 gives 0.25
     * and "25%"; zero or negative counts give "0%".
     */
    public static String packetsLost(long totalPackets, long packetsLost) {

        if (totalPackets > 0 && packetsLost > 0) {
            BigDecimal b1 = new BigDecimal(Double.toString(totalPackets));
            BigDecimal b2 = new BigDecimal(Double.toString(packetsLost));
            return "" + (int) (b2.divide(b1, 2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100) + "%";
        } else {
            return "0%";
        }
    }

    /**
     * Divides by 1024 rounding half up to a whole number, e.g. 1536 gives 2.0; zero or negative
     * input gives 0.
     */
    public static double packetsLost(long byte_rate) {
        if (byte_rate <= 0) return 0;
        BigDecimal b1 = new BigDecimal(Double.toString(byte_rate));
        BigDecimal b2 = new BigDecimal(Double.toString(1024));
        return b1.divide(b2, 0, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Throws NumberFormatException if the text is not a whole number; "2048" yields "2.0kbps".
     */
    public static String bit2kbps(String bitsPerSecond) {

        return packetsLost(Long.parseLong(bitsPerSecond)) + "kbps";
    }

    /**
     * Returns room users whose publish state is 1 or 3.
     */
    public static List<RoomUser> getHaveAudioMemberList() {
        List<RoomUser> list = new ArrayList<RoomUser>();
        List<RoomUser> userList = new ArrayList<>();
        for (RoomUser user : TKRoomManager.getInstance().getUsers().values()) {
            list.add(user);
        }
        for (int i = 0; i < list.size(); i++) {
            RoomUser who = list.get(i);
            if (who.getPublishState() == 1 || who.getPublishState() == 3) {
                userList.add(who);
            }
        }
        return userList;
    }
}
