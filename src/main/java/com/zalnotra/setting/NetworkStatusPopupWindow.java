/*
 * Shows a draggable floating panel of network statistics: the local user's upload rate, loss and
 * delay, download totals summed over the other listed members, and a per-member list. It is a
 * lazily created singleton. setViewAndActivity must run before showPopupWindow, which builds the
 * panel, fills upAndDownNetWorkBeans with zeroed rows for the members to show and asks the room
 * manager for stream status. setUpData takes each status JSON plus the shared
 * RoomSession.downListData, merges them into those rows by peer id and updates the labels. The
 * first call after a show or reset also rebuilds the list and starts a two-second timer that then
 * polls only the local peer.
 */
package com.zalnotra.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.adapter.NetworkStatusAdapter;
import com.zalnotra.entity.DownNetWorkBean;
import com.zalnotra.entity.UpAndDownNetWorkBean;
import com.zalnotra.entity.UpNetWorkBean;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.ToolCaseMgr;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.holder.VideoState;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.viewutils.NetworkListView;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click, touch and drag listener, so the close and reset buttons and drag offsets
 * all report back to this one object.
 */
public class NetworkStatusPopupWindow implements View.OnClickListener, View.OnTouchListener,MovePopupwindowTouchListener.onMoveListener {
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built object.
	 */
	private static volatile NetworkStatusPopupWindow instance;
	private Activity mActivity;
	private PopupWindow popupWindow;
	private View contentView;
	private View mRootView;
	private boolean isShow = false;
	private MovePopupwindowTouchListener movePopupwindowTouchListener;
	private double moveX;
	private double movieY;
	private boolean isHaiping;
	private ImageView network_close;
	/**
	 * Latest drag offsets reported through onMove.
	 */
	private int offsetX;
	private int offsetY;
	private TextView  tv_up_network,tv_down_network,tv_my_network_status_roomid,tv_up_packet_loss_rate,tv_down_packet_loss_rate,tv_down_network_delay,tv_up_network_delay,tv_no_students_on_stage, tv_reset;
	private LinearLayout ll_other_network_status;
	private NetworkListView rv_other_network_status;
	private NetworkStatusAdapter networkStatusAdapter;
	private List<DownNetWorkBean> downListData;
	private ScrollView sv_network_status;
	private JSONObject upJsonObject;
	/**
	 * Cleared by showPopupWindow and reset, set by every timer tick; while false, setUpData
	 * rebuilds the list and starts the timer.
	 */
	private boolean changeMySelfData=false;
	private boolean inCountDownTimer=false;
	/**
	 * One row per displayed peer, seeded with zero stats and then updated in place by setUpData;
	 * the adapter is given this same list object.
	 */
	List<UpAndDownNetWorkBean> upAndDownNetWorkBeans = new ArrayList<>();
	/**
	 * Refuses to build a second object while the static instance is still held.
	 */
	private NetworkStatusPopupWindow() {
		if (instance != null) {
			throw new RuntimeException("instance is exist!");
		}
	}
	public static NetworkStatusPopupWindow getInstance(){
		if (instance == null) {
			synchronized (NetworkStatusPopupWindow.class) {
				if (instance == null) {
					instance = new NetworkStatusPopupWindow();
				}
			}
		}
		return instance;
	}

	/**
	 * Drops only the static reference, so the next getInstance builds a fresh object; this object
	 * keeps its fields and timer.
	 */
	public void resetInstance() {
		instance = null;
	}

	/**
	 * Does nothing until setViewAndActivity has supplied both the root view and activity; any
	 * previous popup is dismissed so each show starts from freshly inflated views.
	 */
	public void showPopupWindow(){
		if (mRootView == null || mActivity == null) {
			return;
		}
		isShow = true;
		contentView = null;
		if (popupWindow !=null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		initPopupWindow();
		getPlatformMemberList();
		// Integer division runs before the multiply: a 700 by 1000 root gives height 700/10*9 =
		// 630 and width 1000/7*5 = 710.
		popupWindow.setHeight(mRootView.getMeasuredHeight()/10*9);
		popupWindow.setWidth(mRootView.getMeasuredWidth()/7*5);
		movePopupwindowTouchListener.setPopupWindow(popupWindow,mActivity);
		movePopupwindowTouchListener.setView(mRootView);
		int[] location = new int[2];
		mRootView.getLocationOnScreen(location);
		int l = location[0];
		int t = location[1];
		int w = mRootView.getMeasuredWidth();
		int h = mRootView.getMeasuredHeight();
		// The popup is centred horizontally and placed a quarter of the spare height down: root at
		// (0,0), 1000 by 700, gives dw 290, dh 70, shown at (145, 17).
		int dw = w - popupWindow.getWidth();
		int dh = h - popupWindow.getHeight();
		// Skips attaching the window when the activity is already finishing.
		if (mActivity !=null && !mActivity.isFinishing()) {
			popupWindow.showAtLocation(mRootView, Gravity.NO_GRAVITY, l + dw / 2, t + dh / 4); 
		}

		// 设置初始化 数据
		initUpAndDownNetWorkBeans();
		// 一进来就刷新一下
		TKRoomManager.getInstance().getStreamStatus(null);

		// Cleared after the full status request so the first setUpData that follows rebuilds the
		// list and starts polling.
		changeMySelfData =false;
	}
	/**
	 * Inflates new content on every call; the drag listener is created only once and later
	 * receives the current popup through setPopupWindow in showPopupWindow. The -2 sizes are
	 * wrap-content placeholders that showPopupWindow overwrites.
	 */
	public void initPopupWindow() {
		contentView = LayoutInflater.from(mActivity).inflate(R.layout.network_status_dialog_fragment, null,false);
		if (popupWindow ==null) {
			popupWindow = new PopupWindow(-2,-2);
		}
		popupWindow.setContentView(contentView);
		// Colour 0 gives a fully transparent background.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(false);// 保持悬浮显示，点击外部不消失
		popupWindow.setTouchable(true);// 设置popupWindow里的按钮是否能点击
		contentView.setTag("TOOLS_DATIQI");
		if (movePopupwindowTouchListener == null){
			movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow,mActivity);
			movePopupwindowTouchListener.setOnMoveListener(this);
			movePopupwindowTouchListener.setType(1);
		}
		// Drags on the panel body move the whole popup through the shared listener.
		contentView.setOnTouchListener(movePopupwindowTouchListener);

		network_close = contentView.findViewById(R.id.network_close);
		tv_up_network = contentView.findViewById(R.id.tv_up_network);
		tv_down_network = contentView.findViewById(R.id.tv_down_network);
		tv_my_network_status_roomid = contentView.findViewById(R.id.tv_my_network_status_roomid);

		tv_up_packet_loss_rate = contentView.findViewById(R.id.tv_up_packet_loss_rate);
		tv_down_packet_loss_rate = contentView.findViewById(R.id.tv_down_packet_loss_rate);

		tv_down_network_delay = contentView.findViewById(R.id.tv_down_network_delay);
		tv_up_network_delay = contentView.findViewById(R.id.tv_up_network_delay);
		ll_other_network_status=  contentView.findViewById(R.id.ll_other_network_status);
		rv_other_network_status=  contentView.findViewById(R.id.rv_other_network_status);
		tv_no_students_on_stage = contentView.findViewById(R.id.tv_no_students_on_stage);

		sv_network_status= contentView.findViewById(R.id.sv_network_status);
		tv_reset = contentView.findViewById(R.id.tv_reset);

		tv_my_network_status_roomid.setText(mActivity.getResources().getString(R.string.room_id)+ RoomInfo.getInstance().getSerial());
		network_close.setOnClickListener(this);
		tv_reset.setOnClickListener(this);
	}
	/**
	 * The singleton is cleared only when the popup is actually showing, but the timer is cancelled
	 * in every case.
	 */
	public void dismissPop(){
		if (popupWindow != null && popupWindow.isShowing()) {
			resetInstance();
			popupWindow.dismiss();

		}

		if (countDownTimer !=null){
			countDownTimer.cancel();
		}
	}
	/**
	 * The root view is later used both to size and to position the popup.
	 */
	public void setViewAndActivity(View mRootView, Activity mActivity){
		this.mRootView = mRootView;
		this.mActivity = mActivity;
	}

	/**
	 * The text views must already exist, so this only works after initPopupWindow. Rows whose peer
	 * id is missing from upAndDownNetWorkBeans are ignored; a peer matched twice keeps the later
	 * values.
	 */
	@SuppressLint("SetTextI18n")
	public void setUpData(JSONObject jsonObject){
		/*
		 @param jsonObject 上行和下行的json数据
		 */
		this.upJsonObject= jsonObject;
		// 处理上行
		if (upJsonObject !=null &&upJsonObject.toString().contains("videoWidth")) {

			// Upload figures are parsed only when the JSON text contains "videoWidth"; otherwise
			// the rows keep their earlier upload values.
			List<UpNetWorkBean> upListData = UpNetWorkBean.handleUpData(upJsonObject.toString());

			//  匹配上次初始化的数据  不同不处理
			for (int i = 0; i < upAndDownNetWorkBeans.size(); i++) {
				for (int j = 0; j < upListData.size(); j++) {
					UpNetWorkBean upNetWorkBean = upListData.get(j);
					if (upAndDownNetWorkBeans.get(i).getPeerId().equals(upNetWorkBean.getPeerId())) {
						//赋值
						upAndDownNetWorkBeans.get(i).setUpBitsPerSecond(upNetWorkBean.getBitsPerSecond());
						upAndDownNetWorkBeans.get(i).setUpPacketsLost(upNetWorkBean.getPacketsLost());
						upAndDownNetWorkBeans.get(i).setUpTotalPackets(upNetWorkBean.getTotalPackets());
						upAndDownNetWorkBeans.get(i).setUpTurrentDelay(upNetWorkBean.getCurrentDelay());
					}
				}
			}
		}

		// Download statistics come from the static list on RoomSession, not from the JSON
		// argument.
		downListData = RoomSession.downListData;
		if (downListData != null && downListData.size() != 0) {
			for (int i = 0; i < upAndDownNetWorkBeans.size(); i++) {
				for (int j = 0; j < downListData.size(); j++) {
					DownNetWorkBean itemDownNetWork = downListData.get(j);
					if (upAndDownNetWorkBeans.get(i).getPeerId().equals(itemDownNetWork.getPeerId())) {
						//赋值
						upAndDownNetWorkBeans.get(i).setDownCurrentDelay(itemDownNetWork.getCurrentDelay());

						upAndDownNetWorkBeans.get(i).setDownBitsPerSecond(itemDownNetWork.getBitsPerSecond());
						upAndDownNetWorkBeans.get(i).setDownPacketsLost(itemDownNetWork.getPacketsLost());
						upAndDownNetWorkBeans.get(i).setDownTotalPackets(itemDownNetWork.getTotalPackets());
					}
				}
			}
		}

		// 下行总 延迟，丢包率，
		long downDelay = 0 ;
		// Totals cover every row except the local user's.
		long downbitsPerSecond = 0 ;
		long downPackets = 0 ;
		long packetsLost = 0 ;
		for (int i = 0; i < upAndDownNetWorkBeans.size(); i++) {
			// The local row feeds the upload labels. Its counters are strings parsed with
			// Long.parseLong and Integer.parseInt, so each must hold a number; seeded rows use
			// "0". A positive delay is shown as the stored string, anything else as "0ms".
			if (TKUserUtil.mySelf().getPeerId().equals(upAndDownNetWorkBeans.get(i).getPeerId())) {
				tv_up_network.setText(NetworkStatusPopupWindow.bit2kbps(upAndDownNetWorkBeans.get(i).getUpBitsPerSecond()));
				tv_up_packet_loss_rate.setText(NetworkStatusPopupWindow.packetsLost(Long.parseLong(upAndDownNetWorkBeans.get(i).getUpTotalPackets()),Long.parseLong(upAndDownNetWorkBeans.get(i).getUpPacketsLost())));
				tv_up_network_delay.setText(Integer.parseInt(upAndDownNetWorkBeans.get(i).getUpTurrentDelay())>0?upAndDownNetWorkBeans.get(i).getUpTurrentDelay():"0ms");
			}else{
				downDelay += upAndDownNetWorkBeans.get(i).getDownCurrentDelay();

				downbitsPerSecond += upAndDownNetWorkBeans.get(i).getDownBitsPerSecond();
				// Overwritten on each non-local row with the running sum, so after the loop it
				// shows the total for all of them.
				tv_down_network.setText(NetworkStatusPopupWindow.bit2kbps("" + downbitsPerSecond));

				downPackets += upAndDownNetWorkBeans.get(i).getDownTotalPackets();
				packetsLost += upAndDownNetWorkBeans.get(i).getDownPacketsLost();
			}
		}
		// Averages over every row but one, the local user's: delays 40 and 60 with the local row
		// make 3 rows, 100 / 2 = 50ms.
		if(upAndDownNetWorkBeans.size()>1) {
			//要减去第一个自己的
			int downAverageValue = (int) (downDelay / (upAndDownNetWorkBeans.size() - 1));

			if (downAverageValue>0) {
				tv_down_network_delay.setText(downAverageValue + "ms");
			}else {
				tv_down_network_delay.setText("0ms");
			}
			tv_down_packet_loss_rate.setText(NetworkStatusPopupWindow.packetsLost(downPackets,packetsLost));
		}
		// Falls back to zeros when any download label is still empty, as when the local user is
		// the only row.
		if (tv_down_network_delay!=null && (tv_down_network_delay.getText().toString().isEmpty() || tv_down_network.getText().toString().isEmpty() || tv_down_packet_loss_rate.getText().toString().isEmpty())){
			tv_down_network_delay.setText("0ms");
			tv_down_network.setText("0kbps");
			tv_down_packet_loss_rate.setText("0%");
		}

		// Runs only until the first timer tick sets the flag; later calls update the labels but
		// leave the list adapter as built.
		if (!changeMySelfData) {
			// 刷新列表数据
			initData(upAndDownNetWorkBeans);
			countDownTimer.start();
		}
	}

	/**
	 * Parses a bits-per-second string and divides by 1024 via packetsLost(long): "2048000" gives
	 * "2000.0kbps". Non-numeric text throws NumberFormatException.
	 */
	public static String bit2kbps(String kbps){
		long x = Long.parseLong(kbps);
		return packetsLost(x) + "kbps";
	}

	/**
	 * False before the first show, when no popup exists yet.
	 */
	public boolean isShowing(){
		if (popupWindow != null) {
			return popupWindow.isShowing();
		}
		return false;
	}

	/**
	 * 计数器
	 */
	CountDownTimer countDownTimer = new CountDownTimer(1214752192L,2000) {
		@Override
		public void onTick(long millisUntilFinished) {
			String[] str = {TKUserUtil.mySelf().getPeerId()};
			TKRoomManager.getInstance().getStreamStatus(str);

			changeMySelfData=true;
		}
		@Override
		public void onFinish() {
			countDownTimer.cancel();
		}
	};

	/**
	 * Returns rhs divided by lhs, to two places with rounding mode 4 (half up): chuFa(3, 1) gives
	 * 0.33. A zero or negative argument yields 0.0.
	 */
	public static double chuFa(long lhsBitsPerSecond,long rhsBitsPerSecond){
		if (lhsBitsPerSecond <= 0 || rhsBitsPerSecond<=0){
			return 0.0d;
		}

		BigDecimal lhsBigDecimal = new BigDecimal(Double.toString((double)lhsBitsPerSecond));
		BigDecimal rhsBigDecimal = new BigDecimal(Double.toString((double)rhsBitsPerSecond));

		return rhsBigDecimal.divide(lhsBigDecimal, 2, 4).doubleValue();
	}

	/**
	 * Stores the new anchor and offsets, then lets PopupWindowTools reposition the current popup.
	 */
	public void movePopupWindow(View v, double moveX, double movieY, boolean isHaiping) {
		this.mRootView = v;
		this.moveX = moveX;
		this.movieY = movieY;
		this.isHaiping = isHaiping;

		PopupWindowTools.movePopupWindow(popupWindow,v,moveX,movieY,isHaiping);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Consumes every touch event this listener receives.
		return true;
	}

	@Override
	public void onMove(int moveX, int moveY) {
		this.offsetX = moveX;
		this.offsetY = moveY;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.network_close) {
			dismissPop();
		}else if (view.getId() == R.id.tv_reset) {
			// Reset stops polling, rebuilds the rows from current members and asks for everyone's
			// status, so the next setUpData rebuilds the list and restarts the timer.
			countDownTimer.cancel();
			initUpAndDownNetWorkBeans();
			changeMySelfData=false;
			TKRoomManager.getInstance().getStreamStatus(null);
		}
	}

	//====================需刷新的数据start==================================================
	/*
	* 初始化参数  status
	* */
	private void initData(List<UpAndDownNetWorkBean> upAndDownNetWorkBeans) {
		// One row or fewer means only the local user, so the placeholder text is shown instead.
		// Otherwise a new adapter wraps the live row list and the scroll view returns to the top.
		if (upAndDownNetWorkBeans.size()<=1){
			rv_other_network_status.setVisibility(View.GONE);
			tv_no_students_on_stage.setVisibility(View.VISIBLE);
		}else {
			tv_no_students_on_stage.setVisibility(View.GONE);
			rv_other_network_status.setVisibility(View.VISIBLE);

			sv_network_status.scrollTo(0, 0);

			if (networkStatusAdapter != null) {
				networkStatusAdapter = null;
			}
			networkStatusAdapter = new NetworkStatusAdapter(mActivity,upAndDownNetWorkBeans);
			rv_other_network_status.setAdapter(networkStatusAdapter);
			networkStatusAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Copies the room's user map values and keeps users whose publish state is 1 or 3, returning a
	 * new list each call.
	 */
	public static List<RoomUser> getHaveAudioMemberList(){
		List<RoomUser> userlist = new ArrayList<>();
		List<RoomUser> haveAudioMemberList = new ArrayList<>();
		//得到所有用户
		for (RoomUser user : TKRoomManager.getInstance().getUsers().values()) {
			userlist.add(user);
		}

		for (int i = 0; i < userlist.size(); i++) {
			RoomUser roomUser = userlist.get(i);
			//有语音（发布状态1或3）
			if (roomUser.getPublishState()==1 || roomUser.getPublishState()==3) {
				haveAudioMemberList.add(roomUser);
			}
		}
		return haveAudioMemberList;
	}

	/**
	 * Keeps users whose publish state is neither 0 nor 5; each call rebuilds the list from the
	 * current user map.
	 */
	private List<RoomUser> getPlatformMemberList(){
		List<RoomUser> userlist = new ArrayList<>();
		List<RoomUser> haveVideoUserlist = new ArrayList<>();
		//得到所有用户
		for (RoomUser user : TKRoomManager.getInstance().getUsers().values()) {
			userlist.add(user);
		}

		for (int i = 0; i < userlist.size(); i++) {
			RoomUser roomUser = userlist.get(i);
			//正在发布音视频
			if ( roomUser.getPublishState()!=0&& roomUser.getPublishState()!=5) {
				haveVideoUserlist.add(roomUser);
			}
		}
		return haveVideoUserlist;
	}
	//==================刷新用数据end====================================================
	// 初始化数据
	private void initUpAndDownNetWorkBeans() {
		// Rows are rebuilt from scratch, so previous statistics are lost.
		if (upAndDownNetWorkBeans !=null && upAndDownNetWorkBeans.size()!=0) upAndDownNetWorkBeans.clear();

		//学生只显示老师、自己和移动出来的视频
		if (RoomControler.isOnlyShowTeachersAndVideos() && TKUserUtil.mySelf_isStudent()){
			// In this mode only members with role 0, plus the local user when its role is 2, get
			// rows. The member list is recomputed on every access within the loop.
			for (int i = 0; i < getPlatformMemberList().size(); i++) {
				if (getPlatformMemberList().get(i).getRole() == 0) {
					upAndDownNetWorkBeans.add(new UpAndDownNetWorkBean(getPlatformMemberList().get(i).getPeerId(),getPlatformMemberList().get(i).getNickName(),"0","0","0","0",0,0,0,0));
				}
				//学生
				if (getPlatformMemberList().get(i).getRole() == 2 && getPlatformMemberList().get(i).getPeerId().equals(TKUserUtil.mySelf().getPeerId())) {
					upAndDownNetWorkBeans.add(new UpAndDownNetWorkBean(getPlatformMemberList().get(i).getPeerId(),getPlatformMemberList().get(i).getNickName(),"0","0","0","0",0,0,0,0));
				}
			}

			// Adds peers whose video items are in the Move state, skipping the local user and role
			// 0, which were already added above. Their nicknames are looked up by peer id.
			if (ToolCaseMgr.getInstance().getMovedVideoItems() != null && ToolCaseMgr.getInstance().getMovedVideoItems().size() != 0) {
				ArrayList<VideoItemToMany> movedVideoItems = ToolCaseMgr.getInstance().getMovedVideoItems();
				for (int i = 0; i < movedVideoItems.size(); i++) {
					if (!movedVideoItems.get(i).getPeerid().equals(TKUserUtil.mySelf().getPeerId())&& movedVideoItems.get(i).role != 0 && movedVideoItems.get(i).videoState == VideoState.Move) {
						upAndDownNetWorkBeans.add(new UpAndDownNetWorkBean(movedVideoItems.get(i).getPeerid(), UpAndDownNetWorkBean.getNickNameToPeerId(movedVideoItems.get(i).getPeerid()), "0","0","0","0",0,0,0,0));
					}
				}

			}

		}else {
			// Otherwise every publishing member gets a row.
			for (int i = 0; i < getPlatformMemberList().size(); i++) {
				upAndDownNetWorkBeans.add(new UpAndDownNetWorkBean(getPlatformMemberList().get(i).getPeerId(),getPlatformMemberList().get(i).getNickName(),"0","0","0","0",0,0,0,0));
			}
		}

		// The member list leaves out publish states 0 and 5, so the local user is appended here to
		// keep a row for the upload labels. setUpData finds it by peer id, so its position does
		// not matter.
		if (TKUserUtil.mySelf().getPublishState() == 0 || TKUserUtil.mySelf().getPublishState() == 5) {
			upAndDownNetWorkBeans.add(new UpAndDownNetWorkBean(TKUserUtil.mySelf().getPeerId(), TKUserUtil.mySelf().getNickName(),"0","0","0","0",0,0,0,0));
		}
	}

	/**
	 * b转kbps
	 * @param b long类型的b
	 * @return kbps
	 */
	public static double packetsLost(long b) {
		// Returns zero for non-positive input. Otherwise it divides by 1024 and rounds half up to
		// a whole number: 1536 gives 1.5, rounded to 2.0.
		if(b <= 0) {
			return 0;
		}
		BigDecimal b1 = new BigDecimal(Double.toString(b));
		BigDecimal b2 = new BigDecimal(Double.toString(1024));
		return b1.divide(b2, 0, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	/**
	 * Rounds the lost-to-total ratio half up to two places, then truncates after scaling by 100:
	 * 25 lost of 1000 gives 0.025, then 0.03, then "3%". Either count at zero or below gives "0%".
	 */
	public static String packetsLost(long sum,long withheld) {
		if (sum > 0 && withheld > 0) {
			BigDecimal b1 = new BigDecimal(Double.toString(sum));
			BigDecimal b2 = new BigDecimal(Double.toString(withheld));

			double withheldRate = b2.divide(b1, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
			return ((int)(withheldRate * 100)) + "%";
		}
		return "0%";
	}
}
