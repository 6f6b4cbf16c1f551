/*
 * Lays out podium mode: one podium tile at the left, sized by its aspect ratio to the usable
 * height but no wider than two thirds of the usable width, with the other tiles in a vertically
 * centered grid to its right. With no other tiles, the podium is centered at the largest size the
 * area allows. onChangeSpeakerVideo stores isContainPid, then runs onChangeColumns to fill the
 * podium size, column count, row count and grid offset into singleton fields. It then runs
 * onChangeIndexAfter to apply them. Other code can read the podium size through the getters.
 */
package com.quarero.layout;

import android.widget.RelativeLayout;

import com.zalnotra.room.RoomInfo;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.holder.VideoState;

import java.util.List;

import static com.zalnotra.ui.activity.TKBaseActivity.allMargin;
import static com.zalnotra.ui.activity.TKBaseActivity.mScreenValueHeight;
import static com.zalnotra.ui.activity.TKBaseActivity.mScreenValueWidth;
import static com.zalnotra.ui.activity.TKBaseActivity.toolBarHeight;
import static com.zalnotra.ui.activity.TKBaseActivity.videoMargin;

/**
 * 
 * 讲台模式
 * 
 * */

public class TkSpeakerVideoLayout {
	
	
	private int columns = 1;
	/**
	 * Row count of the student grid, derived from stuSize and the column count.
	 */
	private int line = 1;
	private int stuSize = 0;

	// 学生总高度
	private int stuheight;
	// 学生总宽度
	private int stuWidth;

	// 学生区域上下居中偏移
	private int stuParentTop;

	private double wRatio = RoomInfo.getInstance().getWid_ratio();
	private double hRatio = RoomInfo.getInstance().getHid_ratio();

	//讲台宽度
	private int speakerWidth;
	//讲台高度
	private int speakerHeight;
	
	//讲台是否包含自己pid
	private boolean isContainPid;

	private static volatile TkSpeakerVideoLayout mInstance;// 单例

	/**
	 * Zero until the first layout pass on this instance.
	 */
	public int getSpeakerHeight() {
		return speakerHeight;
	}

	public int getSpeakerWidth() {
		return speakerWidth;
	}

	public static TkSpeakerVideoLayout getInstance() {
		if (mInstance == null) {
			synchronized (TkSpeakerVideoLayout.class) {
				if (mInstance == null) {
					mInstance = new TkSpeakerVideoLayout();
				}
			}
		}
		return mInstance;
	}

	private TkSpeakerVideoLayout() {
		if (mInstance != null) {
			throw new RuntimeException("instance is exist!");
		}
	}

	public void onRelease() {
		mInstance = null;
	}

	/**
	 * 
	 * isContainPid 是否为自己的pid
	 */
	public void onChangeSpeakerVideo(List<VideoItemToMany> list, boolean isContainPid) {
		// Must be set before onChangeColumns, which uses it to decide whether an entry is removed
		// from stuSize.
		this.isContainPid = isContainPid;
		onChangeColumns(list);
		onChangeIndexAfter(0, list);
	}

	public void onAddVideo(String peerId, List<VideoItemToMany> list) {

	}

	public void onDelVideo(String peerId, List<VideoItemToMany> list) {

	}

	// 判断行列及大小
	private boolean onChangeColumns(List<VideoItemToMany> list) {
		boolean flag = false;// 判断列数是否变化

		stuSize = list.size();
		for (VideoItemToMany videoItemToMany : list) {
			// With isContainPid set, the first entry is the podium; otherwise only a speaker without
			// a second camera counts as the podium. The break means at most one entry is removed.
			if (isContainPid || (videoItemToMany.role == 0 && videoItemToMany.tk_vicecamera == null)) {
				stuSize = stuSize - 1;
				break;
			}
		}
		int newcolumns = 1;
		int defaultHeight = (int) (mScreenValueHeight - toolBarHeight - allMargin * 2);
		int defaultWidth = (int) (mScreenValueWidth - allMargin * 4);
		if (stuSize > 0) {
			// With defaultHeight 900, defaultWidth 1600 and 4:3, the podium would be 900 / 3 * 4 =
			// 1200 wide, which exceeds 1066, so it becomes 1066 wide and 799 high.
			speakerWidth = (int) (defaultHeight / hRatio * wRatio);
			if (speakerWidth > defaultWidth * 2 / 3) {
				speakerWidth = defaultWidth * 2 / 3;
			}
			speakerHeight = (int) (speakerWidth * hRatio / wRatio);
			stuWidth = mScreenValueWidth - speakerWidth - allMargin * 4;
			stuheight = mScreenValueHeight - toolBarHeight - allMargin * 2 + 2 * videoMargin;
			// Adds columns until the grid's rows fit: with stuWidth 500, videoMargin 5, stuheight
			// 900 and six students at 4:3, one column needs 6 * 377.5 but two columns need 3 * 190
			// = 570, so the grid gets two columns.
			while (Math.ceil(stuSize / (double) newcolumns) * ((stuWidth / (double) newcolumns - 2 * videoMargin) / wRatio * hRatio + 2 * videoMargin) > stuheight) {
				newcolumns++;// 确定行列
			}
		} else {
			// Without students, the podium fills the width, capped at the usable height.
			speakerHeight = (int) (defaultWidth  * hRatio / wRatio );
			if (speakerHeight > defaultHeight) {
				speakerHeight = defaultHeight;
			}
			speakerWidth = (int) (speakerHeight  * wRatio / hRatio );
		}
		// True when the column count did not change; onChangeSpeakerVideo ignores it.
		if (columns == newcolumns) {
			flag = true;
		}
		line = (int) Math.ceil(stuSize / (double) newcolumns);
		stuParentTop = 0;
		if (stuSize > 0) {
			int height = (int) (((int) (stuWidth / (double) newcolumns - 2 * videoMargin)) / wRatio * hRatio);
			// Centers the grid vertically: three rows of 180 with videoMargin 5 fill 540 + 20 =
			// 560, so on a 1000-high screen with a 100 toolbar the top is 170.
			stuParentTop = (mScreenValueHeight - toolBarHeight - (line* height + (line - 1) * 2 * videoMargin)) / 2;
		}
		columns = newcolumns;
		return flag;
	}

	/** 从位置index起，重新布局各视频位置的大小 **/
	private void onChangeIndexAfter(int index, List<VideoItemToMany> list) {
		for (int i = 0; i < list.size(); i++) {
			VideoItemToMany item = list.get(i);
			if (i >= index) {
				RelativeLayout.LayoutParams parmasParent;
				if (item.videoState == VideoState.defult) {
					parmasParent = (RelativeLayout.LayoutParams) item.parent.getLayoutParams();
				} else {
					parmasParent = new RelativeLayout.LayoutParams(-2, -2);
				}
				// With isContainPid set, the first item is the podium whatever its role.
				if (isContainPid) {
					if (i == 0) {
						parmasParent.width = speakerWidth;
						parmasParent.height = speakerHeight;
						parmasParent.topMargin = (mScreenValueHeight - toolBarHeight - speakerHeight) / 2;
						parmasParent.leftMargin = stuSize > 0 ? 2* allMargin : (mScreenValueWidth - speakerWidth) / 2;
					}else {
						int width = (int) (stuWidth / columns - 2 * videoMargin);
						parmasParent.width = width;
						parmasParent.height = (int) (parmasParent.width / wRatio * hRatio);
						// The slot index drops one when stuSize excludes an entry; row is slot /
						// columns and column is slot % columns, so with two columns item 3 is slot
						// 2 at row 1, column 0.
						parmasParent.topMargin = (((i - (stuSize == list.size() ? 0 : 1)) / columns) * (parmasParent.height + 2 * videoMargin)) + stuParentTop;
						parmasParent.leftMargin = speakerWidth + 2 * videoMargin + 2 * allMargin + (i - (stuSize == list.size() ? 0 : 1)) % columns * (parmasParent.width + 2 * videoMargin);
					}
				}else {
					// Here a role-0 item without a vice camera is the podium wherever it sits in
					// the list.
					if (item.role == 0 && item.tk_vicecamera == null) {
						parmasParent.width = speakerWidth;
						parmasParent.height = speakerHeight;
						parmasParent.topMargin = (mScreenValueHeight - toolBarHeight - speakerHeight) / 2;
						parmasParent.leftMargin = stuSize > 0 ? 2* allMargin : (mScreenValueWidth - speakerWidth) / 2;
					} else {
						int width = (int) (stuWidth / columns - 2 * videoMargin);
						parmasParent.width = width;
						parmasParent.height = (int) (parmasParent.width / wRatio * hRatio);
						parmasParent.topMargin = (((i - (stuSize == list.size() ? 0 : 1)) / columns) * (parmasParent.height + 2 * videoMargin)) + stuParentTop;
						parmasParent.leftMargin = speakerWidth + 2 * videoMargin + 2 * allMargin + (i - (stuSize == list.size() ? 0 : 1)) % columns * (parmasParent.width + 2 * videoMargin);
					}
				}
				if (item.videoState == VideoState.defult) {
					item.setParentLayoutParamt(parmasParent);
				} else {
					TkVideoZhanweiUtils.addZhanWei(item, parmasParent);
				}

			}
		}

	}

}
