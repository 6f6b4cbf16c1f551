/*
 * A two-tab question panel pairs a custom ViewPager of `TKMyQuestionFragment` pages with tab
 * headers, dot indicators and count labels. The constructor order matters: `initView` binds the
 * views, `initData` fills the tab titles and builds the fragment list for the user's role, and
 * `initListener` installs the adapter that reads that list. Page changes and tab clicks both go
 * through `setTabStatus`, which clears dots and broadcasts when none remain. Callers push counts
 * and dot hints in through `setTabPositionCount` and `setTabPositionDot`, and hear back through
 * two listener interfaces.
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalnotra.R;
import com.zalnotra.ui.live.fragment.TKMyQuestionFragment;
import com.zalnotra.utils.TKUserUtil;

import java.util.ArrayList;
import java.util.List;

public class TKLiveQAView extends LinearLayout implements View.OnClickListener {

	private TKLiveQAViewpager mViewPager;
	private RelativeLayout mMyQaRl, mPublishedQaRl;
	private TextView mMyQaTv, mPublishedQaTv;
	private ImageView mMyQaIv, mPublishedQaIv;
	private LinearLayout mLiveQaLl;

	private Context mContext;
	private onHideViewLisitener onHideViewLisitener;

	private List<Fragment> fragmentList;
	private int mCurrentPosition = 0;
	private int scrollState;

	private OnShowCountListener showCountListener; //发送count的回调

	/**
	 * These defaults are replaced by the `qa_sub_title` string array in `initData`. Indexes 0 and
	 * 1 must exist there.
	 */
	private String[] titleArr = {"我的", "已公布"};

	public TKLiveQAView(Context context) {
		this(context, null);
	}

	public TKLiveQAView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TKLiveQAView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.mContext = context;
		initView();
		initData();
		initListener();
	}

	private void initData() {

		titleArr = mContext.getResources().getStringArray(R.array.qa_sub_title);
		mMyQaTv.setText(titleArr[0]);
		mPublishedQaTv.setText(titleArr[1]);
		setTabStatus(0);

		fragmentList = new ArrayList<>();

		// Spectators and auditors get two pages and patrol gets one. Any other role gets an empty
		// list, so the adapter reports 0 pages.
		if (TKUserUtil.mySelf_isSpectator() || TKUserUtil.mySelf_isAuditors()) {
			//我的问题
			Fragment myQuestionFragment = TKMyQuestionFragment.newInstance("type_my_question", this);
			fragmentList.add(myQuestionFragment);
			//已公布的问题
			Fragment publishedQuestionFragment = TKMyQuestionFragment.newInstance("type_published_question", this);
			fragmentList.add(publishedQuestionFragment);

			mLiveQaLl.setVisibility(VISIBLE);
		} else if (TKUserUtil.mySelf_isPatrol()) {
			//所有问题
			Fragment allQuestionFragment = TKMyQuestionFragment.newInstance("type_all_question", null);
			fragmentList.add(allQuestionFragment);
			mLiveQaLl.setVisibility(GONE);
		}

		mLiveQaLl.setVisibility(GONE);

	}

	private void initListener() {
		mMyQaRl.setOnClickListener(this);
		mPublishedQaRl.setOnClickListener(this);

		//设置ViewPager适配器
		mViewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragmentList.size();
			}

			@Override
			public Fragment getItem(int i) {
				return fragmentList.get(i);
			}
		});

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
			}

			@Override
			public void onPageSelected(int i) {
				mCurrentPosition = i;
				setTabStatus(i);     //设置Tab样式
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// `scrollState` is updated only while the last page is current. Only a drag (1)
				// that goes straight to idle (0) there calls `onhide`.
				if (mCurrentPosition == (mViewPager.getChildCount() - 1)) {
					if (state == 0 && scrollState == 1) {   //0代表页面已停止滚动   1代表页面正在滚动
						if (onHideViewLisitener != null) {
							onHideViewLisitener.onhide();
						}
					}
					scrollState = state;
				}
			}
		});
	}

	private void initView() {
		inflate(mContext, R.layout.tk_layout_live_qa, this);
		mViewPager = (TKLiveQAViewpager) findViewById(R.id.viewpager_live_qa);
		mMyQaRl = (RelativeLayout) findViewById(R.id.rl_my_qa);
		mPublishedQaRl = (RelativeLayout) findViewById(R.id.rl_published_qa);
		mMyQaTv = (TextView) findViewById(R.id.tv_my_qa);
		mPublishedQaTv = (TextView) findViewById(R.id.tv_published_qa);
		mMyQaIv = (ImageView) findViewById(R.id.iv_my_qa);
		mPublishedQaIv = (ImageView) findViewById(R.id.iv_published_qa);
		mLiveQaLl = (LinearLayout) findViewById(R.id.ll_live_qa);
	}

	@Override
	public void onClick(View v) {
		// Any clicked view other than the "my" tab selects page 1.
		if (v.getId() == R.id.rl_my_qa) {
			mViewPager.setCurrentItem(0);
			setTabStatus(0);
		} else {
			mViewPager.setCurrentItem(1);
			setTabStatus(1);
		}
	}

	/**
	 * tab的样式改变
	 *
	 * @param v
	 */
	private void setTabStatus(int v) {
		mMyQaRl.setSelected(v == 0);
		mPublishedQaRl.setSelected(v == 1);
		// Selecting a tab clears its own dot.
		if (mMyQaIv.getVisibility() == View.VISIBLE && v == 0) { //说明是可见的
			mMyQaIv.setVisibility(View.GONE);
		}

		if (mPublishedQaIv.getVisibility() == View.VISIBLE && v == 1) {
			mPublishedQaIv.setVisibility(View.GONE);
		}

		// The hide broadcast goes out each time both dots end up gone, including on calls where
		// nothing changed.
		if (mPublishedQaIv.getVisibility() == View.GONE && mMyQaIv.getVisibility() == View.GONE) {
			Intent intent = new Intent("com.velmeren.plus.live.dot.hide");
			mContext.sendBroadcast(intent); //发送隐藏圆点的广播
		}
	}

	public void setOnHideViewLisitener(onHideViewLisitener onHideViewLisitener) {
		this.onHideViewLisitener = onHideViewLisitener;
	}

	public void setSelectData(String type) {
		// Types other than the two listed leave the page unchanged.
		switch (type) {
			case "type_my_question":
				mViewPager.setCurrentItem(0);
				break;
			case "type_published_question":
				mViewPager.setCurrentItem(1);
				break;
		}
	}

	/**
	 * 提供Count设置统计数据回调
	 */
	public  void setShowQaCountListener(OnShowCountListener showCountListener) {
		this.showCountListener = showCountListener;
	}

	public void setTabPositionCount(String type, int count) {

		// The tab label joins the title and the count directly, while the listener gets it in
		// brackets. Example: title T with count 3 shows "T3" on the tab and sends "T(3)".
		String countStr = count == 0 ? "0" : count + "";
		if (type.equals("type_my_question")) {
			mMyQaTv.setText(titleArr[0] + countStr);
			if (showCountListener != null)
				showCountListener.showMyCount(titleArr[0] + "(" + countStr + ")");

		} else {
			mPublishedQaTv.setText(titleArr[1] + countStr);
			if (showCountListener != null)
				showCountListener.showPublishedCount(titleArr[1] + "(" + countStr + ")");
		}
	}

	/**
	 * Tab上的圆点提示
	 *
	 * @param type
	 */
	public void setTabPositionDot(String type) {
		// The dot is shown only on the tab that is not current, and the current tab's dot is
		// always cleared. The show broadcast is sent on every call, whatever the type.
		if (mCurrentPosition == 0) {
			mMyQaIv.setVisibility(View.GONE);
			if (type.equals("type_published_question")) {
				mPublishedQaIv.setVisibility(VISIBLE);
			}
		} else {
			mPublishedQaIv.setVisibility(View.GONE);
			if (type.equals("type_my_question")) {
				mMyQaIv.setVisibility(VISIBLE);
			}
		}
		Intent intent = new Intent("com.velmeren.plus.live.dot.show");
		mContext.sendBroadcast(intent); //发送显示圆点的广播
	}

	public interface onHideViewLisitener {
		void onhide();
	}

	public interface OnShowCountListener {
		void showMyCount(String checkStr);

		void showPublishedCount(String checkStr);
	}

}
