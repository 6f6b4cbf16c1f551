/*
 * Shows a wrap-content popup holding a two-column grid of six whiteboard background choices and
 * reports the tapped index to a WhiteBoardTypeListener. The public constructor inflates the
 * layout, finds the RecyclerView in initView and then builds the list and adapter in initData, so
 * initView must run first. Selection is kept as a flag on each list entry. initData seeds it from
 * WhiteBoardChangeBgUtil.whiteBoardPosition, and changeBgChecked re-derives it from the current
 * page's type. showWhiteBoardBgChangePopupWindow places the popup above the anchor, right-aligned
 * to it.
 */
package com.zalnotra.toolcase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.utils.WhiteBoardChangeBgUtil;
import com.zalnotra.R;
import com.zalnotra.adapter.WhiteBoardBgChangeAdapter;
import com.zalnotra.entity.WhiteBoardChangeBean;

import java.util.ArrayList;

public class WhiteBoardBgChangePopupWindow extends PopupWindow {

	/**
	 * Lazily created holder for getInstance; volatile so the double-checked lock publishes a fully
	 * built object.
	 */
	private static volatile WhiteBoardBgChangePopupWindow instance;
	private View view;
	private RecyclerView rv_white_board;
	private ArrayList<WhiteBoardChangeBean>arrayList;
	private Context mContext;
	private GridLayoutManager gridLayoutManager;
	private WhiteBoardBgChangeAdapter whiteBoardBgChangeAdapter;
	private WhiteBoardTypeListener whiteBoardTypeListener;

	/**
	 * Throws if getInstance has already produced an instance; this constructor sets no context,
	 * view or list.
	 */
	private WhiteBoardBgChangePopupWindow(){
		if (instance != null) {
			throw new RuntimeException("instance is exist!");
		}
	}

	public static WhiteBoardBgChangePopupWindow getInstance() {
		// 双重校验
		if (instance == null) {
			synchronized (WhiteBoardBgChangePopupWindow.class) {
				if (instance == null) {
					instance = new WhiteBoardBgChangePopupWindow();
				}
			}
		}
		return instance;
	}

	/**
	 * The grid manager is created only on the first build, while the adapter is still null, and is
	 * reused afterwards.
	 */
	private void initData() {
		if (whiteBoardBgChangeAdapter==null) {
			gridLayoutManager = new GridLayoutManager(mContext, 2);
		}
		gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rv_white_board.setLayoutManager(gridLayoutManager);
		if (arrayList!=null) {
			arrayList = null;
		}
		// Entry order sets the index passed to the listener and matched against
		// whiteBoardPosition: 0 white, 1 black, 2 green, 3 coordinate, 4 english, 5 matts. The
		// third constructor argument is the type string compared in changeBgChecked.
		arrayList = new ArrayList<>();
		WhiteBoardChangeBean whiteBoardChangeBean1 = new WhiteBoardChangeBean(R.drawable.whiteboardtype_ffffff_2,mContext.getString(R.string.whiteboard_type_whtie),"white",false);
		WhiteBoardChangeBean whiteBoardChangeBean2 = new WhiteBoardChangeBean(R.drawable.whiteboardtype_black,mContext.getString(R.string.whiteboard_type_black),"black",false);
		WhiteBoardChangeBean whiteBoardChangeBean3 = new WhiteBoardChangeBean(R.drawable.whiteboardtype_ff185443_2,mContext.getString(R.string.whiteboard_type_green),"green",false);
		WhiteBoardChangeBean whiteBoardChangeBean4 = new WhiteBoardChangeBean(R.drawable.whiteboardtype_tian,mContext.getString(R.string.whiteboard_type_tian),"coordinate",false);
		WhiteBoardChangeBean whiteBoardChangeBean5 = new WhiteBoardChangeBean(R.drawable.whiteboardtype_en,mContext.getString(R.string.whiteboard_type_en),"english",false);
		WhiteBoardChangeBean whiteBoardChangeBean6 = new WhiteBoardChangeBean(R.drawable.whiteboardtype_coordinate,mContext.getString(R.string.whiteboard_type_coordinate),"matts",false);

		arrayList.add(whiteBoardChangeBean1);
		arrayList.add(whiteBoardChangeBean2);
		arrayList.add(whiteBoardChangeBean3);
		arrayList.add(whiteBoardChangeBean4);
		arrayList.add(whiteBoardChangeBean5);
		arrayList.add(whiteBoardChangeBean6);

		int whiteBoardPosition= WhiteBoardChangeBgUtil.whiteBoardPosition;

		// -1 means no stored choice, so the first entry (white) is marked; any other value must
		// lie in 0 to 5.
		if (whiteBoardPosition!=-1){
			arrayList.get(whiteBoardPosition).setWhiteBoardSelect(true);
		}else {
			arrayList.get(0).setWhiteBoardSelect(true);
		}
		if (whiteBoardBgChangeAdapter==null) {
			whiteBoardBgChangeAdapter = new WhiteBoardBgChangeAdapter(mContext, arrayList) {
				@Override
				public void itemClick(int position) {
					// Leaves only the tapped entry selected, redraws every row, then hands the
					// index to the listener.
					for (int i = 0; i < arrayList.size(); i++) {
						arrayList.get(i).setWhiteBoardSelect(false);
						arrayList.get(position).setWhiteBoardSelect(true);
					}
					whiteBoardBgChangeAdapter.notifyDataSetChanged();
					whiteBoardTypeListener.WhiteBoardTypeSelected(position);
				}
			};
		}
		rv_white_board.setAdapter(whiteBoardBgChangeAdapter);
	}

	/**
	 * Reads the type of page index mCurrpage-1, or of the last page when mCurrpage-1 equals the
	 * page count. With 3 pages, mCurrpage 2 reads index 1 and mCurrpage 4 reads index 2. Without
	 * page data the type stays "white". Entries whose type string matches become selected and the
	 * rest are cleared, so arrayList and the adapter from initData must already exist.
	 */
	public void changeBgChecked(){
		String type="white";
		if (WhiteBoardChangeBgUtil.wbChangeBean!=null
				&&WhiteBoardChangeBgUtil.wbChangeBean.getPage()!=null
				&&WhiteBoardChangeBgUtil.wbChangeBean.getPage().size()>0
				&&WhiteBoardChangeBgUtil.mCurrpage!=-1
				&&WhiteBoardChangeBgUtil.wbChangeBean.getPage().size()>=WhiteBoardChangeBgUtil.mCurrpage-1){
			if (WhiteBoardChangeBgUtil.wbChangeBean.getPage().size()==WhiteBoardChangeBgUtil.mCurrpage-1){
				type=WhiteBoardChangeBgUtil.wbChangeBean.getPage().get(WhiteBoardChangeBgUtil.wbChangeBean.getPage().size()-1).getType();
			}else {
				type=WhiteBoardChangeBgUtil.wbChangeBean.getPage().get(WhiteBoardChangeBgUtil.mCurrpage-1).getType();
			}
		}
		for (int i=0;i<arrayList.size();i++){
			arrayList.get(i).setWhiteBoardSelect(false);
			if (type.equals(arrayList.get(i).getWhiteBoardType())){
				arrayList.get(i).setWhiteBoardSelect(true);
			}
		}
		whiteBoardBgChangeAdapter.notifyDataSetChanged();

	}

	private void initView() {
		rv_white_board = view.findViewById(R.id.rv_white_board);
	}

	/**
	 * 关闭popWindow
	 */
	public void closeThisPop() {
		if (isShowing()) {
			dismiss();
		}
	}

	/**
	 * 显示popWindow
	 */
	public void showWhiteBoardBgChangePopupWindow(View parent) {
		// measure(0, 0) passes an unspecified spec, so the wrap-content size is known before the
		// popup is shown.
		getContentView().measure(0, 0);
		int pop_width = -getContentView().getMeasuredWidth();    //获取测量后的宽度
		// With a 300x200 popup and a 100x50 anchor, x_off = -200 and y_off = -250. The popup's
		// right edge then lines up with the anchor's right edge, and its bottom sits on the
		// anchor's top.
		int x_off = pop_width + parent.getWidth();    //计算偏移量
		int y_off = -(getContentView().getMeasuredHeight() + parent.getHeight());
		// Without a context nothing is shown.
		if (mContext!=null) {
			PopupWindowCompat.showAsDropDown(this,parent,x_off,y_off,Gravity.START);
		}
	}

	@SuppressLint("InflateParams")
	public WhiteBoardBgChangePopupWindow(Context mContext,WhiteBoardTypeListener whiteBoardTypeListener){
		this.mContext=mContext;
		this.whiteBoardTypeListener=whiteBoardTypeListener;
		this.view = LayoutInflater.from(mContext).inflate(R.layout.popup_whiteboard,null);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setContentView(view);
		// Makes the popup receive touches that land outside its window.
		this.setOutsideTouchable(true);
		initView();
		initData();

	}

	/**
	 * Receives the list index (0 to 5) of the background the user tapped.
	 */
	public interface WhiteBoardTypeListener{
		public void WhiteBoardTypeSelected(int position);
	}
}
