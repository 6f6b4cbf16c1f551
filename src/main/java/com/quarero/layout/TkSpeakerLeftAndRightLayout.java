/*
 * Places video tiles with the speaker's tile in the left or right fifth of the screen and the
 * other videos in a strip near the bottom. Each entry point runs onChangeColumns, which stores the
 * student count, strip size, column count and a centering offset in singleton fields. It then runs
 * onChangeIndexAfter, which reads those fields to set each item's RelativeLayout params or its
 * placeholder. The externally set live-switch flag changes which speaker stream takes a student
 * slot.
 */
package com.quarero.layout;

import android.text.TextUtils;
import android.view.ViewGroup;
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
 * 主讲在左 / 主讲在右
 * 
 * */

public class TkSpeakerLeftAndRightLayout {
	
	
/**
 * Column count from the last pass; onChangeColumns compares the new count with it.
 */
private int columns = 1;
	
	private int stuSize;
	//学生总高度
	private int stuHeight;
	//学生总宽度
	private int stuWidth;
	//父布局左移
	private  int parentLeft;
	
	private double wRatio = RoomInfo.getInstance().getWid_ratio();
	private double hRatio = RoomInfo.getInstance().getHid_ratio();
	
	private boolean isLiveDualVideo;//是否直播上双流
	private boolean isLiveSwitchDualVideo;//直播教室是否主流切换到双流
	
	
	private static volatile TkSpeakerLeftAndRightLayout mInstance;//单例
	public static TkSpeakerLeftAndRightLayout getInstance() {
		if (mInstance == null) {
			synchronized (TkSpeakerLeftAndRightLayout.class) {
				if (mInstance == null) {
					mInstance = new TkSpeakerLeftAndRightLayout();
				}
			}
		}
		return mInstance;
	}
	
	
	private TkSpeakerLeftAndRightLayout(){
		if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
	}
	
	public void onRelease(){
		// Later getInstance calls build a fresh object with re-read ratios and columns back at 1;
		// references already held keep the old object.
		mInstance = null;
	}
	
	
	/**
	 * 
	 * 主讲在左
	 * 
	 */
	public void onChangeSpeakerLeft(List<VideoItemToMany> list){
		// Order matters: onChangeIndexAfter reads stuSize, columns and parentLeft as set by
		// onChangeColumns.
		onChangeColumns(list);
		onChangeIndexAfter(0, list, true);
	}

	/**
	 * 
	 * 主讲在右
	 * 
	 */
	public void onChangeSpeakerRight(List<VideoItemToMany> list){
		onChangeColumns(list);
		onChangeIndexAfter(0, list, false);
	}
	
	public void onAddVideo(String peerId, List<VideoItemToMany> list) {
	}
	
	public void onDelVideo(String peerId, List<VideoItemToMany> list) {
	}
	
	
	//判断行列及大小
	private boolean onChangeColumns(List<VideoItemToMany> list){
		boolean flag = false;//判断列数是否变化
		isLiveDualVideo = false;
		stuSize = list.size();

		// The list must not be empty; a role-0 first entry is the speaker and is not counted as a
		// student.
		if (list.get(0).role == 0) {
			stuSize = stuSize - 1;
		}
		// 直播教室 主讲双流时占用一个学生位置
		if (RoomInfo.getInstance().getRoomType() == 4 || RoomInfo.getInstance().getRoomType() == 7) {
			
			if (list.size() > 1) {
				// && binds tighter than ||, so the switch flag alone takes a student slot;
				// otherwise the second entry must be role 0 with a vice camera id.
				if (isLiveSwitchDualVideo ||  list.get(1).role == 0 && !TextUtils.isEmpty(list.get(1).tk_vicecamera)) {
					stuSize = stuSize - 1;
					isLiveDualVideo =true;
				}
			}
		}
		// 学生视频区域高度，取屏幕高度的16%
		int itemHeight = (int) (mScreenValueHeight * 16.0 / 100 );
		stuHeight = itemHeight;
		stuWidth = mScreenValueWidth - allMargin * 4 - mScreenValueWidth / 5;
		int newcolumns = stuSize;
		parentLeft = 0;
	
		// If splitting stuWidth into stuSize tiles makes them shorter than half the band minus
		// margins, columns come from the width of a half-band-high tile instead: with itemHeight
		// 160, videoMargin 5, a 4:3 ratio, stuWidth 800 and 10 students, 52.5 < 70, so columns =
		// 800 / (93 + 10) = 7. With stuSize 0 the division yields infinity and the else branch
		// runs.
		if (((stuWidth / (double) newcolumns) - 2 * videoMargin) / wRatio * hRatio < itemHeight / 2.0 - 2 * videoMargin) {
			newcolumns = stuWidth / ((int) (((int) (itemHeight / 2.0 - 2 * videoMargin) / hRatio * wRatio) + 2 * videoMargin));
		} else {
			// 如果不满足，则默认显示1排
			int twidth = (int) (itemHeight * wRatio / hRatio);// 平均宽度
			// Centers a short single row: three 213-wide tiles in 800 give parentLeft (800 - 639)
			// / 2 = 80.
			if (stuWidth > (twidth ) * newcolumns) {
				parentLeft =  (stuWidth - (twidth) * newcolumns) / 2;
			}
		}

		if (columns == newcolumns) {
			flag = true;
		}
		columns = newcolumns;
		
		return flag;
	}
	
	
	/** 从位置index起，重新布局各视频位置的大小 **/
	private void onChangeIndexAfter(int index, List<VideoItemToMany> list, boolean isLeft) {
		for (int i = 0; i < list.size(); i++) {
			VideoItemToMany item = list.get(i);
			if (i >= index) {
				RelativeLayout.LayoutParams parmasParent;
				// Live views reuse their own params object; others get fresh wrap-content params
				// that only size a placeholder.
				if (item.videoState == VideoState.defult) {
					parmasParent = (RelativeLayout.LayoutParams) item.parent.getLayoutParams();
				} else {
					parmasParent = new RelativeLayout.LayoutParams(-2, -2);
				}

				if (item.role == 0) {
					parmasParent.topMargin = 0;
					parmasParent.width = (int) (mScreenValueWidth / 5);
					parmasParent.height = (int) (parmasParent.width / wRatio * hRatio);
					if (parmasParent.height > mScreenValueHeight / 2) {
						parmasParent.height = mScreenValueHeight / 2;
						parmasParent.width = (int) (parmasParent.height * wRatio / hRatio);
					}
					parmasParent.leftMargin =  isLeft ? allMargin * 2 : (mScreenValueWidth - parmasParent.width) - allMargin * 2;

					// A speaker showing its second camera, or its main camera once switched,
					// shrinks to a third and is shifted by its new width when on the left.
					if ((!TextUtils.isEmpty(item.tk_vicecamera) && !isLiveSwitchDualVideo ) || (!TextUtils.isEmpty(item.tk_maincamera) && isLiveSwitchDualVideo ) ) {
						parmasParent.width = parmasParent.width / 3;
						parmasParent.height = parmasParent.height / 3;
						parmasParent.leftMargin = isLeft ? allMargin * 2 + parmasParent.width : mScreenValueWidth - parmasParent.width - allMargin * 2;
					}

				} else {
					int width = (int) (stuWidth / columns - 2 * videoMargin);
					parmasParent.width = width;
					parmasParent.height = (int) (parmasParent.width / wRatio * hRatio);
					if (parmasParent.height > stuHeight) {
						parmasParent.height = stuHeight;
						parmasParent.width = (int) (parmasParent.height / hRatio * wRatio);
					}
					parmasParent.topMargin = (mScreenValueHeight - toolBarHeight - stuHeight) - allMargin * 2;
					
					int left = isLeft ? (mScreenValueWidth / 5 + 2 * videoMargin) : 0; 
					// The slot index drops one for the live dual tile and one when stuSize
					// excludes an entry, so the first student sits in column 0; with 7 columns and
					// a leading speaker, item 8 is slot 7, column 0 of the second row.
					parmasParent.leftMargin = left  + allMargin * 2 + (i - (isLiveDualVideo ? 1 :0) - (stuSize == list.size() ? 0 : 1)) % columns * (parmasParent.width + 2 * videoMargin) + parentLeft;
					if ((i - (isLiveDualVideo ? 1 :0) - (stuSize == list.size() ? 0 : 1)) >= columns ) {
						parmasParent.topMargin += parmasParent.height + 2 * videoMargin;
					}
				}
				if (item.videoState == VideoState.defult) { 
					item.setParentLayoutParamt(parmasParent);
					TkVideoZhanweiUtils.cleanPlaceHolder((ViewGroup) item.parent.getParent(), item.peerid);
				}else{
					TkVideoZhanweiUtils.addZhanWei(item, parmasParent);
				}
			}
		}
	}

	
	/**
	* 直播教室主流切换到双流
	*/
   public void setLiveSwitchDualVideo(boolean isLiveSwitchDualVideo) {
	   this.isLiveSwitchDualVideo = isLiveSwitchDualVideo;
   }
   
   public boolean isLiveSwitchDualVideo() {
	   return isLiveSwitchDualVideo;
   }

}
