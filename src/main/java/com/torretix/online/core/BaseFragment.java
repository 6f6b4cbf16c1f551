/*
 * Base class for the app's pages, layered on XPageFragment. onCreateView inflates the root view,
 * optionally binds ButterKnife, then runs initArgs, initPage (status bar, title bar, views,
 * listeners, loading dialog) and initViewModel in that order. Lifecycle callbacks register and
 * unregister the fragment on EventBus, report page start and end to MobclickAgent, and release
 * dialogs, the progress loader and the held subscription. A family of openPage/openNewPage helpers
 * wraps PageOption; the overloads that end in openPage(PageOption, ...) share one 900 ms click
 * lock and a type-based argument dispatch. Loading dialogs, a lazy progress loader and empty-state
 * helpers for MultipleStatusView round out the shared page behaviour.
 */
package com.torretix.online.core;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.torretix.online.R;
import com.torretix.online.core.http.loader.ProgressLoader;
import com.torretix.online.event.EventBusBean;
import com.torretix.online.utils.um.MobclickAgent;
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.progress.loading.ARCLoadingView;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;
import com.xuexiang.xutil.common.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础Fragment
 * 		1. 增加butterKnife注解初始化
 * 		2. 增加Umeng统计
 * 增加eventbus
 * 增加时间锁机制，限定点击间隔
 * 增加 showContent()显示自定义，一般用于隐藏
 * 更改loading控件 成为miniloadingdialog
 */
public abstract class BaseFragment extends XPageFragment {
    /**
     * Read once in onCreateView; a subclass must set it to false before the view is created to
     * skip ButterKnife.bind entirely.
     */
    public boolean isButterKnife = true;
    /**
     * 这里设置多长时间只能点击一次
     */
    public static final int MIN_CLICK_DELAY_TIME = 900;
    /**
     * Built lazily by initLoadingDialog or showLoading and reused afterwards; onDestroy drops the
     * reference only if the dialog is still showing.
     */
    public MiniLoadingDialog mMiniLoadingDialog;//放大的进度展示
    /**
     * Built only by showLoading2, with a custom arc icon; unlike mMiniLoadingDialog it is not made
     * non-cancelable here.
     */
    public LoadingDialog mMiniLoadingDialog2;// 放大进度条展示组件
    /**
     * Subclasses store a subscription here; only the one held when the view is destroyed is
     * disposed in onDestroyView.
     */
    public Disposable disposable = null;

    /**
     * Time of the last accepted openPage(PageOption, ...) call, shared by every overload that
     * delegates there.
     */
    private long mLastClickTime = 0;
    /**
     * Separate lock used only by openNewPage(Class), so it and the openPage lock do not block each
     * other.
     */
    private long mNewPageLastClick = 0; // 跳转新页面的锁
    /**
     * One static MATCH_PARENT params object handed to showEmpty so the inflated empty view fills
     * the status view.
     */
    private static final FrameLayout.LayoutParams DEFAULT_LAYOUT_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Created lazily by getProgressLoader; dismissed in onDestroyView but only set to null in
     * onDestroy, so a recreated view reuses it.
     */
    private IProgressLoader mIProgressLoader;
    /**
     * getEmptyRefreshStringRes returns this field, so it is the text the empty placeholder shows
     * unless a subclass overrides that getter.
     */
    public int emptyStringRes = R.string.classroomnumber_not_empty;
    public int emptyRefreshStringRes = R.string.classroomnumber_not_empty;

    /**
     * Hook run last in onCreateView, after initPage, so views, listeners and the loading dialog
     * already exist when it runs.
     */
    public void initViewModel() {

    }

    /**
     * 是否是主tab界面
     *
     * @return
     */
    private boolean isMainTab() {
        // Matches on the runtime subclass's simple name, so any subclass named one of these four
        // in any package counts, and renaming a class changes the result.
        String clazzName = this.getClass().getSimpleName();
        if (clazzName.equals("HistoryFragment") || clazzName.equals("LessonFragment") ||
                clazzName.equals("HomeFragment") || clazzName.equals("MyFragment")) {
            return true;
        }
        return false;

    }


    /**
     * Called from initPage and again from onConfigurationChanged; the title bar is added into the
     * root view and its left button pops the page.
     */
    @Override
    public TitleBar initTitle() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).init();// 设置状态栏图标亮色
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> popToBack());
        titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary)); // 设置标题栏的颜色
        titleBar.setImmersive(true); // 设置标题栏沉浸式
        return titleBar;
    }

    /**
     * Dark status bar icons, white bar, black text and a custom back arrow. Nothing in this class
     * calls it; initPage and onConfigurationChanged call initTitle, so it takes effect only
     * through a subclass's code.
     */
    public TitleBar initAITitle() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init();// 设置状态栏图标暗色

        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> popToBack());
        titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white)); // 设置标题栏的颜色
        titleBar.setLeftImageResource(R.drawable.ai_left_arrow);
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setSubTitleColor(Color.BLACK);
        titleBar.setImmersive(true); // 设置标题栏沉浸式

        return titleBar;
    }

    /**
     * Grey variant: app background colour, grey back arrow and black text for the action, left,
     * title and subtitle views.
     */
    public TitleBar greyTitle() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init();// 设置状态栏图标暗色

        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), view -> popToBack());
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.appbackground));
        titleBar.setLeftImageResource(R.drawable.icon_arrow_left_grey);

        titleBar.setActionTextColor(Color.BLACK);
        titleBar.setLeftTextColor(Color.BLACK);
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setSubTitleColor(Color.BLACK);
        return titleBar;
    }

    /**
     * 初始化view的各种事件
     */
    @Override
    public void initListeners() {

    }

    /**
     * 初始化加载对话框
     */
    public void initLoadingDialog() {
        // Any exception while building the dialog is ignored, leaving mMiniLoadingDialog null so
        // showLoading builds it later.
        try{
            if (mMiniLoadingDialog == null) {
                mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getActivity(), "");
                mMiniLoadingDialog.setCancelable(false);
                // With the dialog not cancelable, a back key press does not close it, but it does
                // leave the page. Returning false leaves the event unconsumed.
                mMiniLoadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
                    // Acting only on ACTION_UP makes one back press call popToBack once instead of
                    // on both key down and key up.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        popToBack();
                    }
                    return false;
                });
            }
        }catch (Exception e){}


    }

    /**
     * 页面初始化
     */
    @Override
    public void initPage() {
        // Order matters: the title bar is added to the root before initViews runs, and the loading
        // dialog is built last; initTitle sets the status bar style again.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).init();// 设置状态栏图标亮字体
        initTitle();
        initViews();
        initListeners();
        initLoadingDialog();
    }

    /**
     * 屏幕横竖转化
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // On rotation the title bar is rebuilt: if the root's first child is a TitleBar it is
        // removed and initTitle adds a fresh one; a title bar at any other index is left alone.
        // Exceptions are printed and ignored.
        try{
            super.onConfigurationChanged(newConfig);
            ViewGroup rootView = (ViewGroup)getRootView();
            // With no root view nothing is removed or added.
            if(rootView == null){return;}
            View topView = rootView.getChildAt(0);
            if(topView instanceof TitleBar){
                rootView.removeViewAt(0);
                initTitle();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fragment initializes the core view and binds ButterKnife. Complete the initialization of the binding of instances and variables.
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //Establish the root
        mRootView = inflateView(inflater, container);
        // Arguments are read in initArgs before initPage, so initViews can use them; initViewModel
        // comes after the page is built.
        if (isButterKnife)
            mUnbinder = ButterKnife.bind(this, mRootView);

        //Initialization parameters
        initArgs();
        initPage();
        initViewModel();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        try {
            // When the fragment is not added, only ImmersionBar.destroy is skipped. The dialogs,
            // the progress loader and mRootView are still released below.
            final boolean added = isAdded();
            if (added) {
                ImmersionBar.destroy(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();

        // A dialog is dismissed and dropped only while it reports isLoading(); one already hidden
        // keeps its reference.
        if (mMiniLoadingDialog != null && mMiniLoadingDialog.isLoading()) {
            mMiniLoadingDialog.dismiss();
            mMiniLoadingDialog = null;
        }
        if (mMiniLoadingDialog2 != null && mMiniLoadingDialog2.isLoading()) {
            mMiniLoadingDialog2.dismiss();
            mMiniLoadingDialog2 = null;
        }
        if (mIProgressLoader != null) {
            mIProgressLoader.dismissLoading();
            mIProgressLoader = null;
        }
        // Cleared after super.onDestroy(); onConfigurationChanged returns early when the root view
        // is null.
        mRootView = null;
    }

    @Override
    public void onDestroyView() {
        // The loader is dismissed but kept; getProgressLoader reuses it if the view is created
        // again.
        if (mIProgressLoader != null) {
            mIProgressLoader.dismissLoading();
        }
        if (disposable != null) {
            disposable.dispose();
        }

        // Pairs with the register in onStart, so events keep arriving while the fragment is
        // stopped and stop only when the view is destroyed.
        EventBus.getDefault().unregister(this);// 取消事件注册
        super.onDestroyView();
    }

    /**
     * 事件统计
     *
     * @param tag
     */
    public void onEventObject(String tag) {
        // The tag is prefixed with the simple class name, e.g. tag "share" in a HomeFragment
        // becomes "HomeFragment_share"; the full class name goes in the map under "Class".
        // Failures are printed and swallowed.
        try {
            String classname = this.getClass().getSimpleName();
            tag = classname + "_" + tag;

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("Class", this.getClass().getName());
            Logger.i("EventID : " + tag);
            MobclickAgent.onEventObject(getActivity(), tag, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBean tag) {

    }


    @Override
    public void onPause() {
        super.onPause();
        // The page name is the simple class name, matching the onPageStart call in onResume.
        MobclickAgent.onPageEnd("" + this.getClass().getSimpleName());
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("" + this.getClass().getSimpleName());
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return from the stopped state, so the isRegistered check avoids a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }// 注册事件
        // 字体缩放与屏幕密度保持一致，忽略系统字体大小设置
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Making scaledDensity equal density turns 1sp into 1dp; with density 3.0 a 14sp text is
        // 42px whatever the user's font scale. It is reapplied on each onStart.
        dm.scaledDensity = dm.density;
    }

    /**
     * 序列化
     * @param object
     * @return
     */
    public String serializeObject(Object object) {
        // Looks up the SerializationService through XRouter on each call; openPage uses it to pass
        // values of types Bundle cannot hold as a JSON string.
        SerializationService serializationService = XRouter.getInstance().navigation(SerializationService.class);
        return serializationService.object2Json(object);
    }

    /**
     * 反序列化
     */
    public <T> T deserializeObject(String jsonStr, Type type) {
        // Counterpart of serializeObject; T is inferred from the caller and not checked against
        // type, e.g. to rebuild an object openPage sent as JSON.
        SerializationService serializationService = XRouter.getInstance().navigation(SerializationService.class);
        return serializationService.parseObject(jsonStr, type);
    }
    /**
     * 打开新界面
     *
     * @param pageName 界面名称
     */
    public <T extends XPageFragment> Fragment openNewPage(String pageName) {
        // No click lock here: opens the named page in a new activity with a slide animation.
        Fragment fragment = new PageOption(pageName)
                .setAnim(CoreAnim.slide)
                .setNewActivity(true)
                .open(this);
        return fragment;
    }

    /**
     * 打开新界面
     *
     * @param pageClass 界面的类
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> pageClass) {

        // Calls within 900 ms of the last accepted one return this fragment and open nothing, e.g.
        // last at 10,000 ms, tap at 10,500 gives 500 < 900 and is ignored; a tap at 10,950 opens
        // and moves the lock.
        long curTime = Calendar.getInstance().getTimeInMillis();
        if ((curTime - mNewPageLastClick) < MIN_CLICK_DELAY_TIME) {
            return this;
        }
        mNewPageLastClick = curTime;
        Fragment fragment = new PageOption(pageClass)
                .setNewActivity(true)
                .open(this);
        return fragment;
    }

    /**
     * open page
     *
     * @param pageClass        界面的类
     * @param containerActivityClass The page can contain fragments for Activity class
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> pageClass, @NonNull Class<? extends XPageActivity> containerActivityClass) {
        // No click lock; the page is hosted in the given activity class instead of the default
        // container.
        Fragment fragment = new PageOption(pageClass)
                .setNewActivity(true)
                .setContainActivityClazz(containerActivityClass)
                .open(this);
        return fragment;
    }

    /**
     * open page
     * @param pageClass Page Class
     * @param key       key
     * @param obj       Object
     * @return Page Fragment
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> pageClass, String key, Object obj) {

        // Delegates to openPage(PageOption, ...), so it shares mLastClickTime and the type
        // dispatch.
        PageOption option = new PageOption(pageClass).setNewActivity(true);
        return openPage(option, key, obj);
    }

    /**
     * open page
     * 以页面名称作为key传递参数
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> pageClass, Object obj) {
        // The key is the target page's registered name, so the opened page reads the value under
        // its own name.
        String name = PageConfig.getPageInfo(pageClass).getName();
        PageOption option = new PageOption(pageClass).setNewActivity(true);
        return openPage(option, name, obj);
    }

    /**
     * open page
     * 以页面名称作为key传递参数
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> pageClass, String obj) {
        // Java picks this overload over the Object one for a String argument; both end in openPage
        // with the value sent via putString.
        String name = PageConfig.getPageInfo(pageClass).getName();
        PageOption option = new PageOption(pageClass).setNewActivity(true);
        return openPage(option, name, obj);
    }

    /**
     * open page
     * @param pageClass   Page Class
     * @param killCurPage 是否关闭当前页面
     * @param key         String
     * @param obj         String
     * @return XPAGE page
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass, boolean killCurPage, String key, String obj) {
        // No click lock; the flag is passed straight to setAddToBackStack. Java picks this
        // overload when obj is statically a String.
        return new PageOption(pageClass)
                .setAddToBackStack(killCurPage)
                .putString(key, obj)
                .open(this);
    }

    /**
     * open page
     * 以页面名称作为key传递参数
     *
     * @param pageClass Page Class
     * @param obj       String
     * @return XPAGE page
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass, String obj) {
        // No click lock and no new activity; the value is keyed by the target page's name.
        String name = PageConfig.getPageInfo(pageClass).getName();

        return new PageOption(pageClass)
                .putString(name, obj)
                .open(this);
    }

    /**
     * open page
     * @param pageClass   Page Class
     * @param killCurPage 是否关闭当前页面
     * @param key         key
     * @param obj         Object
     * @return XPageFragment page
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass, boolean killCurPage, String key, Object obj) {


        // The back-stack flag is set first, then openPage applies the lock and stores obj by its
        // runtime type.
        PageOption option = new PageOption(pageClass).setAddToBackStack(killCurPage);
        return openPage(option, key, obj);
    }

    /**
     * open page
     * @param pageClass Page Class
     * @param key       key
     * @param obj       Object
     * @return XPageFragment page
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> pageClass, String key, Object obj) {

        // obj is typed Object here, so the call resolves to the Object overload and goes through
        // the click lock even when the value is a String.
        return openPage(pageClass, true, key, obj);
    }

    /**
     * open page
     * @param option    页面选项
     * @param key       key
     * @param value     Object
     * @return XPageFragment page
     */
    public Fragment openPage(PageOption option, String key, Object value) {
        // When the lock rejects a call, this fragment is returned and the option is never filled
        // or opened.
        long curTime = Calendar.getInstance().getTimeInMillis();

        if ((curTime - mLastClickTime) < MIN_CLICK_DELAY_TIME) {
            return this;
        }
        mLastClickTime = curTime;

        // Checked in order: Integer 5 goes to putInt, an ArrayList (Serializable, not Parcelable)
        // to putSerializable, and a class that is both Parcelable and Serializable is sent as
        // Parcelable. Anything else becomes a JSON string via serializeObject.
        if (value instanceof Integer) {
            option.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            option.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            option.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            option.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            option.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            option.putDouble(key, (Double) value);
        } else if (value instanceof Parcelable) {
            option.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            option.putSerializable(key, (Serializable) value);
        } else {
            option.putString(key, serializeObject(value));
        }
        return option.open(this);
    }

    /**
     * open pageForResult
     * @param cls         PAGE
     * @param key         key
     * @param value       Object
     * @param requestCode int
     * @return XPageFragment page
     */
    public <T extends XPageFragment> Fragment openPageForResult(Class<T> cls, String key, Object value, int requestCode) {
        // Goes through openPage, so it is subject to the click lock and type dispatch.
        PageOption option = new PageOption(cls).setRequestCode(requestCode);
        return openPage(option, key, value);
    }

    /**
     * open pageForResult
     * @param cls         PAGE
     * @param key         key
     * @param value       String
     * @param requestCode int
     * @return XPageFragment page
     */
    public <T extends XPageFragment> Fragment openPageForResult(Class<T> cls, String key, String value, int requestCode) {
        // String value without the click lock, opened in the current activity.
        return new PageOption(cls)
                .setRequestCode(requestCode)
                .putString(key, value)
                .open(this);
    }

    /**
     * open new pageForResult
     * @param cls         PAGE
     * @param key         key
     * @param value       String
     * @param requestCode int
     * @return XPageFragment page
     */
    public <T extends XPageFragment> Fragment openNewPageForResult(Class<T> cls, String key, String value, int requestCode) {
        // Like the String openPageForResult but in a new activity; no click lock.
        return new PageOption(cls)
                .setNewActivity(true)
                .setRequestCode(requestCode)
                .putString(key, value)
                .open(this);
    }

    /**
     * open pageForResult
     * @param cls         PAGE
     * @param requestCode int
     * @return XPageFragment page
     */
    public <T extends XPageFragment> Fragment openPageForResult(Class<T> cls, int requestCode) {
        // Opens with only a request code and no arguments; no click lock.
        return new PageOption(cls)
                .setRequestCode(requestCode)
                .open(this);
    }


    /**
     * The dialog's layout must contain R.id.arc_loading_view as an ARCLoadingView for the star
     * icon to be set; the dialog is built once and reused.
     */
    public void showLoading2() {
        if (mMiniLoadingDialog2 == null) {
            mMiniLoadingDialog2 = WidgetUtils.getLoadingDialog(getActivity(), "");
            ARCLoadingView arcLoadingView = (ARCLoadingView) mMiniLoadingDialog2.findViewById(R.id.arc_loading_view);
            arcLoadingView.setLoadingIcon(ContextCompat.getDrawable(getContext(), R.drawable.class_detail_star));
            mMiniLoadingDialog2.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    popToBack();
                }
                return false;
            });
        }
        mMiniLoadingDialog2.show();
    }

    /**
     * show miniLoading
     */
    public void showLoading() {
        // Builds the dialog the same way as initLoadingDialog when that did not create it, then
        // shows the shared instance.
        if (mMiniLoadingDialog == null) {
            mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getActivity(), "");
            mMiniLoadingDialog.setCancelable(false);
            mMiniLoadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    popToBack();
                }
                return false;
            });
        }
        mMiniLoadingDialog.show();
    }

    /**
     * show miniLoading
     */
    public void showLoading(String msg) {
        // msg is used only when the dialog is created; when initLoadingDialog succeeded in
        // initPage the dialog already exists with an empty message, so msg is not applied.
        if (mMiniLoadingDialog == null) {
            mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getActivity(), msg);
            mMiniLoadingDialog.setCancelable(false);
            mMiniLoadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    popToBack();
                }
                return false;
            });
        }
        mMiniLoadingDialog.show();
    }


    /**
     * hide Loading
     */
    public void hideLoading() {
        // Each dialog is dismissed only while it is showing; the instances are kept for reuse,
        // unlike in onDestroy.
        if (mMiniLoadingDialog != null && mMiniLoadingDialog.isLoading()) {
            mMiniLoadingDialog.dismiss();
        }
        if (mMiniLoadingDialog2 != null && mMiniLoadingDialog2.isLoading()) {
            mMiniLoadingDialog2.dismiss();
        }
    }

    /**
     * Makes the status view visible and inflates a fresh placeholder on every call.
     */
    public void showEmpty(MultipleStatusView mMultipleStatusView) {
        if (null == mMultipleStatusView) return;
        mMultipleStatusView.setVisibility(View.VISIBLE);
        mMultipleStatusView.showEmpty(getShowEmpty(), DEFAULT_LAYOUT_PARAMS);
    }

    /**
     * 隐藏状态布局，一般用于显示内容
     */
    public void showContent(MultipleStatusView multipleStatusView) {
        // Hides the whole status view (GONE) rather than switching its state; showEmpty makes it
        // visible again.
        if (null == multipleStatusView) return;
        multipleStatusView.setVisibility(View.GONE);
    }

    /**
     * Created once with the current context and reused; later calls return the same loader.
     */
    public IProgressLoader getProgressLoader() {
        if (mIProgressLoader == null) {
            mIProgressLoader = ProgressLoader.create(getContext());
        }
        return mIProgressLoader;
    }

    /**
     * Unlike showLoading(msg), the text is applied both on creation and, through updateMessage, on
     * every later call.
     */
    public IProgressLoader getProgressLoader(String text) {
        if (mIProgressLoader == null) {
            mIProgressLoader = ProgressLoader.create(getContext(), text);
        } else {
            mIProgressLoader.updateMessage(text);
        }
        return mIProgressLoader;
    }

    public View getShowEmpty() {
        // Inflated with no parent, so its size comes from the params showEmpty passes; both text
        // views get the same string resource and the refresh view is hidden.
        View placeholderView = LayoutInflater.from(getContext()).inflate(R.layout.msv_qqe_layout_empty_view, null);
        ((TextView) placeholderView.findViewById(R.id.empty_view_tv)).setText(getEmptyRefreshString());
        placeholderView.findViewById(R.id.empty_view_tv_refresh).setVisibility(View.GONE);
        ((TextView) placeholderView.findViewById(R.id.empty_view_tv_refresh)).setText(getString(getEmptyRefreshString()));
        return placeholderView;
    }

    /**
     * Falls back to emptyStringRes when the getter returns 0; with the base getter both paths
     * yield emptyStringRes, so only a subclass override changes the result.
     */
    public int getEmptyRefreshString() {
        int stringRes = getEmptyRefreshStringRes();
        if (stringRes == 0) {
            return emptyStringRes;
        }
        return stringRes;
    }

    /**
     * Returns emptyStringRes; overriding it changes the text getShowEmpty shows.
     */
    public int getEmptyRefreshStringRes() {
        return emptyStringRes;
    }
}
