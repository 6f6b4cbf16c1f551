package com.torretix.online.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torretix.online.event.EventBusBean;
import com.torretix.online.fragment.message.qqe_qa.QADetailViewModel;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 基础Activity
 * 		1. 增加butterKnife注解初始化
 * 		2. 增加eventbus
 * 		3. 增加侧滑返回（从左边缘向右滑动关闭当前页面）
 */
public class BaseActivity extends XPageActivity {
    /**
     * Read in onCreate, so subclasses set it before calling super.onCreate.
     */
    public boolean isButterKnife = true;
    private Unbinder mUnbinder;
    private boolean mSlideBack;
    private float mDownX = -1;

    public int getLayoutId() {
        return 0;
    }

    /**
     * Runs before the content view is set.
     */
    protected void initStatusBarStyle() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initStatusBarStyle();
        super.onCreate(savedInstanceState);
        if (isButterKnife) {
            mUnbinder = ButterKnife.bind(this, getWindow().getDecorView());
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSlideBack = isSupportSlideBack();
    }

    /**
     * Sets the layout from getLayoutId; an id of 0 leaves the content to the subclass.
     */
    @Override
    protected void setContentView() {
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    public boolean isSupportSlideBack() {
        return true;
    }

    public void unregisterSlideBack() {
        mSlideBack = false;
    }

    /**
     * A swipe that starts within 24dp of the left edge and travels a third of the width pops the page.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSlideBack) {
            float edge = 24 * getResources().getDisplayMetrics().density;
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX() <= edge ? ev.getX() : -1;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && mDownX >= 0) {
                boolean back = ev.getX() - mDownX > getWindow().getDecorView().getWidth() / 3f;
                mDownX = -1;
                if (back) {
                    popPage();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The page shown in this activity's content frame, or null.
     */
    public Fragment getActiveFragment() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * 打开新界面（新的Activity）
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> pageClass) {
        return new PageOption(pageClass).setNewActivity(true).open(this);
    }

    /**
     * 打开新界面，以页面名称作为key传递参数
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> pageClass, String value) {
        return new PageOption(pageClass).setNewActivity(true)
                .putString(PageConfig.getPageInfo(pageClass).getName(), value)
                .open(this);
    }

    /**
     * 在当前Activity中打开界面
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass) {
        return new PageOption(pageClass).open(this);
    }

    /**
     * The pictures picked for a question or a reply (the Q&A pages ask the picker from this activity) go to the
     * shown page as "handle_images", a list of their Uris.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != QADetailViewModel.IMAGES_REQUEST_CODE || resultCode != RESULT_OK || data == null) return;
        ArrayList<Uri> picked = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) picked.add(data.getClipData().getItemAt(i).getUri());
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        EventBus.getDefault().post(new EventBusBean<>(picked, EventBusBean.HANDLE_IMAGES));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBean event) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
