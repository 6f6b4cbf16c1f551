/*
 * Places video tiles in one band at the top or bottom of the screen: a speaker tile (role 0
 * without a vice camera) at the band's left and the other tiles in columns after it. Each entry
 * point runs onChangeColumns, which stores the column count, strip width and horizontal and
 * vertical centering offsets in singleton fields. It then runs onChangeIndexAfter, which reads
 * those fields to set each item's params or its placeholder. When the video view pager is open,
 * the speaker tile's left margin comes from the pager's list size instead of from parentLeft.
 */
package com.quarero.layout;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talmeno.utils.TKLog;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.ui.holder.VideoState;
import com.zalnotra.ui.view.videoViewPage.VideoViewPagerManager;

import java.util.List;

import static com.zalnotra.ui.activity.TKBaseActivity.allMargin;
import static com.zalnotra.ui.activity.TKBaseActivity.mScreenValueHeight;
import static com.zalnotra.ui.activity.TKBaseActivity.mScreenValueWidth;
import static com.zalnotra.ui.activity.TKBaseActivity.toolBarHeight;
import static com.zalnotra.ui.activity.TKBaseActivity.videoMargin;

/**
 * 
 * 视频上下模式
 * 
 * */

public class TkUpAndDownLayout {
	
	
	private int columns = 1;
	
	private int stuSize;
	//学生总高度
	private int stuHeight;
	//学生总宽度
	private int stuWidth;
	//父布局左移
	private  int parentLeft;
	//父布局上移
	private  int parentTop;
	
	private double wRatio = RoomInfo.getInstance().getWid_ratio();
	private double hRatio = RoomInfo.getInstance().getHid_ratio();
	
	
	private static volatile TkUpAndDownLayout mInstance;//单例
	public static TkUpAndDownLayout getInstance() {
		if (mInstance == null) {
			synchronized (TkUpAndDownLayout.class) {
				if (mInstance == null) {
					mInstance = new TkUpAndDownLayout();
				}
			}
		}
		return mInstance;
	}
	
	
	private TkUpAndDownLayout(){
		if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
	}
	
	public void onRelease(){
		mInstance = null;
	}
	
	
	/** 视频在上  */
	public void onChangeVideoUp(List<VideoItemToMany> list){
		onChangeColumns(list);
		onChangeIndexAfter(0, list, true);
	}
	
	/** 视频在下  */
	public void onChangeVideoDown(List<VideoItemToMany> list){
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

		stuSize = list.size();
		// The list must not be empty; only a first entry can be excluded from stuSize.
		if (list.get(0).role == 0 && list.get(0).tk_vicecamera == null) {
			stuSize = stuSize - 1;
		}
		// 视频区域高度，取屏幕高度的16%
		int itemHeight = (int) (mScreenValueHeight * 16.0 / 100 );
		stuHeight = itemHeight;
		// Strip width leaves room for one band-high speaker tile: on a 1000-high screen the band
		// is 160, and at 4:3 that tile is 213 wide.
		stuWidth = mScreenValueWidth - allMargin * 4 + 2 * videoMargin - (int) (itemHeight / hRatio * wRatio);
		int newcolumns = stuSize;
		parentLeft = 0;
		parentTop = 0;
		// Falls back to two rows when one row would be shorter than half the band, dividing
		// stuWidth by the width of a half-height tile.
		if (((stuWidth / (double) newcolumns) - 2 * videoMargin) / wRatio * hRatio < itemHeight / 2.0 - 2 * videoMargin) {
			newcolumns = stuWidth / ((int) (((int) (itemHeight / 2.0 - 2 * videoMargin) / hRatio * wRatio) + 2 * videoMargin));
		} else {
			// 如果不满足，则默认显示1排
			int twidth = (int) (itemHeight * wRatio / hRatio);// 平均宽度
			// Centering counts the speaker too: with 1600 usable width, 213-wide tiles and 3
			// students, parentLeft = (1600 - 852) / 2 = 374.
			if (mScreenValueWidth - allMargin * 4 > (newcolumns + 1) * twidth) {
				parentLeft = (mScreenValueWidth - allMargin * 4 - (twidth) * (newcolumns + 1)) / 2;
			}
			if (newcolumns > 0) {
				// Vertical centering: stuWidth 1400 over 10 columns gives (140 - 10) * 0.75 = 97,
				// so parentTop = (160 - 97) / 2 = 31.
				int height = (int) (((int) (stuWidth / (double) newcolumns) - 2 * videoMargin) / wRatio * hRatio);
				if (height < itemHeight) {
					parentTop = (itemHeight - height) / 2;
				}
			}
		}
		
		if (columns == newcolumns) {
			flag = true;
		}
		columns = newcolumns;
		
		return flag;
	}
	
	
	
	/** 从位置index起，重新布局各视频位置的大小 **/
	private void onChangeIndexAfter(int index, List<VideoItemToMany> list,boolean isUp) {
		for (int i = 0; i < list.size(); i++) {
			VideoItemToMany item = list.get(i);
			if (i >= index) {
				RelativeLayout.LayoutParams parmasParent;
				if (item.videoState == VideoState.defult) {
					parmasParent = (RelativeLayout.LayoutParams) item.parent.getLayoutParams();
				}else {
					parmasParent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				}
			
				if (item.role == 0 && item.tk_vicecamera == null) {
					parmasParent.topMargin = isUp ? 0 : (mScreenValueHeight - toolBarHeight - stuHeight) - allMargin * 2;
					parmasParent.height = stuHeight;
					parmasParent.width = (int) (parmasParent.height / hRatio * wRatio);
					
					if(VideoViewPagerManager.getInstance().isOpenViewPager()) {
						if (VideoViewPagerManager.getInstance().getMlist().size() <= 6) {
							// When the pager holds at most six entries, the group of those entries
							// plus the speaker is centered but kept at least two margins from the
							// edge.
							parmasParent.leftMargin =  Math.max((mScreenValueWidth - (parmasParent.width + videoMargin * 2) * (VideoViewPagerManager.getInstance().getMlist().size() + 1)) / 2, allMargin * 2);
						}else {
							if (item.sf_video != null) {
								// Removing and re-adding sf_video moves it to the end of its
								// parent's children before its media-overlay z-order is set.
								ViewGroup parent = (ViewGroup) item.sf_video.getParent();
								parent.removeView(item.sf_video);
								parent.addView(item.sf_video);
								item.sf_video.setZOrderMediaOverlay(true);
							}
							parmasParent.leftMargin =  allMargin * 2 ;
						}
					}else {
						parmasParent.leftMargin =  allMargin * 2  + parentLeft;
					}
					
				} else {
					int width = (int) (stuWidth / columns - 2 * videoMargin);
					parmasParent.width = width;
					parmasParent.height = (int) (parmasParent.width / wRatio * hRatio);
					if (parmasParent.height > stuHeight) {
						parmasParent.height = stuHeight;
						parmasParent.width = (int) (parmasParent.height / hRatio * wRatio);
					}
					parmasParent.topMargin = isUp ? 0 : (mScreenValueHeight - toolBarHeight - stuHeight) - allMargin * 2;
					// Students start after a gap one speaker tile wide; the slot index drops one
					// when stuSize excludes an entry, and slots past the first row move down one
					// tile height plus margins.
					parmasParent.leftMargin = (int) (stuHeight / hRatio * wRatio) + allMargin * 2 + (2 * videoMargin) +  (i - (stuSize == list.size() ? 0 : 1)) % columns * (parmasParent.width + 2 * videoMargin) + parentLeft;
					if ((i - (stuSize == list.size() ? 0 : 1)) >= columns ) {
						parmasParent.topMargin += parmasParent.height + 2 * videoMargin;
					}
					// Applied after the row offset, so both rows shift by the same centering
					// amount.
					parmasParent.topMargin += parentTop;
				}
				TKLog.i("jordan",list.size()+"---" + String.valueOf(parmasParent.leftMargin));
				if (item.videoState == VideoState.defult) {
					// The placeholder is removed before the live view takes its params.
					TkVideoZhanweiUtils.cleanPlaceHolder((ViewGroup) item.parent.getParent(), item.peerid);
					item.setParentLayoutParamt(parmasParent);
				}else{
					TkVideoZhanweiUtils.addZhanWei(item, parmasParent);
				}
				
			}
		}
	}
	

}
