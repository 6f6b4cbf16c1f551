/*
 * Shows a draggable singleton popup that lists translation languages fetched from the server and
 * saves the picked one in shared preferences under "languageCode" and "languageName". Callers set
 * the anchor view and activity with setViewAndActivity, then call showPopupWindow, which throws
 * away any earlier window, rebuilds it through initPopupWindow, and places it over the anchor.
 * initPopupWindow wires the close button and starts the list request. On success the response is
 * parsed with Gson, check flags are set from the saved code, and the adapter is attached. Item
 * clicks come back through SelectedLanguage.
 */
package com.zalnotra.setting;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.zalnotra.R;
import com.zalnotra.adapter.TranslationLanguageAdapter;
import com.zalnotra.entity.TranslationLanguageBean;
import com.zalnotra.room.RoomClient;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.utils.SharePreferenceUtil;

import java.util.Locale;

import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * 转写语言
 */
public class TranslationLanguagePopupWindow implements View.OnTouchListener, MovePopupwindowTouchListener.onMoveListener, TranslationLanguageAdapter.onClickListener {

    /**
     * Set to null and rebuilt on every showPopupWindow, so its content view and child views are
     * fresh each time.
     */
    private PopupWindow popupWindow;
    private View contentView;
    private Activity mActivity;
    private View mRootView;
    private boolean isShow = false;
    private double moveX;
    private double movieY;
    private boolean isHaiping;
    private MovePopupwindowTouchListener movePopupwindowTouchListener;
    private int offsetX;
    private int offsetY;
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile TranslationLanguagePopupWindow instance;


    private ImageView translate_language_close;
    private RecyclerView translate_language_rv;
    private Gson gson;
    private TranslationLanguageAdapter translationLanguageAdapter;
    /**
     * Stays null until the first successful response; initCheckedData and SelectedLanguage both
     * read its data list.
     */
    private TranslationLanguageBean translationLanguageBean;


    //获得支持语言列表接口
    private static final String GETTRANSLATELIST = "https://" + RoomClient.webServer + "/ClientAPI/getTranslateList";


    /**
     * 初始化TranslationLanguagePopupWindow
     */
    private TranslationLanguagePopupWindow() {
        // Refuses a second construction while a singleton is held, so new objects come only
        // through getInstance after resetInstance has cleared it.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * 获取唯一实例 并有返回值 双重校验锁
     */
    public static TranslationLanguagePopupWindow getInstance() {
        if (instance == null) {
            // The outer check skips the lock once an instance exists; the inner check stops two
            // threads that both passed the outer check from creating two objects.
            synchronized (TranslationLanguagePopupWindow.class) {
                if (instance == null) {
                    instance = new TranslationLanguagePopupWindow();
                }
            }
        }
        return instance;
    }

    /**
     * 对要显示的数据 选中和未选中数据加工
     */

    private void initCheckedData() {

        String languageCode = SharePreferenceUtil.getString(mActivity, "languageCode","");
        // With no saved code, the first entry becomes the default: for a list [en, zh], en is
        // checked and zh is not. With a saved code, only the matching entry is checked, and if
        // none match, nothing is checked.
        if (TextUtils.isEmpty(languageCode)) {

            for (int i = 0; i <  translationLanguageBean.getData().size(); i++) {
                if (i == 0) {
                    translationLanguageBean.getData().get(i).setCheck(true);
                } else {
                    translationLanguageBean.getData().get(i).setCheck(false);
                }

            }
        } else {
            for (int i = 0; i <  translationLanguageBean.getData().size(); i++) {

                if (languageCode.equals( translationLanguageBean.getData().get(i).getCode())) {
                    translationLanguageBean.getData().get(i).setCheck(true);
                } else {
                    translationLanguageBean.getData().get(i).setCheck(false);
                }

            }

        }

    }

    private void initClick() {

        //关闭弹窗点击
        translate_language_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });

    }

    private void initData() {

        getTranslateList();

        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        translate_language_rv.setLayoutManager(layoutManager);

    }

    @Override
    public void SelectedLanguage(String languagecode, String languagename, int position) {

        //只能勾选一个，排除其余的勾选
        for (int i = 0; i < translationLanguageBean.getData().size(); i++) {
            translationLanguageBean.getData().get(i).setCheck(false);
        }
        translationLanguageBean.getData().get(position).setCheck(true);
        translationLanguageAdapter.notifyDataSetChanged();

        SharePreferenceUtil.putString(mActivity, "languageCode", languagecode);
        SharePreferenceUtil.putString(mActivity, "languageName", languagename);


    }


    public void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // The singleton is cleared before dismissing, so the next getInstance returns a new
            // object that needs setViewAndActivity again.
            resetInstance();
            popupWindow.dismiss();
        }
    }

    public void getTranslateList() {

        RequestParams requestParams = new RequestParams();
        // Sends the device language from the default locale, for example "en", so the server can
        // reply with names in that language.
        requestParams.put("lang", Locale.getDefault().getLanguage());

        //API获取支持语言列表
        HttpHelp.getInstance().post(GETTRANSLATELIST, requestParams, new ResponseCallBack() {

            @Override
            public void failure(int errorCode, Throwable exception, JSONObject errorResponse) {
            }

            @Override
            public void success(int statusCode, JSONObject responseBody) {
                try {

                    // Only a result field of 0 counts as success; any other value leaves the list
                    // empty.
                    if (responseBody.optInt("result") == 0) {

                        gson = new Gson();
                        translationLanguageBean = gson.fromJson(responseBody.toString(), TranslationLanguageBean.class);
                        translationLanguageAdapter = new TranslationLanguageAdapter(mActivity, translationLanguageBean.getData(), R.layout.translation_language_item);

                        //对要显示的数据 选中和未选中数据加工
                        initCheckedData();

                        // Check flags were set just above, before the adapter is attached, so the
                        // first draw already shows the saved choice.
                        translationLanguageAdapter.setOnClickListener(TranslationLanguagePopupWindow.this);
                        translate_language_rv.setAdapter(translationLanguageAdapter);

                    }
                } catch (Exception e) {
                    // Parse or view errors are printed and swallowed; the popup stays open with no
                    // list.
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * 初始化PopupWindow类
     */
    public void initPopupWindow() {

        // Inflated anew on every call, so the close button and RecyclerView fields below point at
        // this window's views.
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.translation_language_popupwindow, null);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        //将布局加载PopupWindow
        popupWindow.setContentView(contentView);
        //设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //popwindow弹出后，点击外部不使其消失
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        // Created once per instance and reused; showPopupWindow points it at the rebuilt window
        // through setPopupWindow.
        if (movePopupwindowTouchListener == null) {
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, mActivity);
            movePopupwindowTouchListener.setOnMoveListener(this);
        }
        contentView.setOnTouchListener(movePopupwindowTouchListener);

        translate_language_close = (ImageView) contentView.findViewById(R.id.translate_language_close);
        translate_language_rv = (RecyclerView) contentView.findViewById(R.id.translate_language_rv);

        initClick();
        // The request is asynchronous, so the adapter is attached only later, in the success
        // callback.
        initData();

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch event it receives.
        return  true;
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Records the move arguments and delegates the repositioning to PopupWindowTools.
     */
    public void movePopupWindow(View view, double moveX, double movieY, boolean isHaiping) {

        this.mRootView = view;
        this.moveX = moveX;
        this.movieY = movieY;
        this.isHaiping = isHaiping;
        PopupWindowTools.movePopupWindow(popupWindow, view, moveX, movieY, isHaiping);
    }


    /**
     * 显示popupWindow
     */
    public void showPopupWindow() {

        // setViewAndActivity must have been called first; without an anchor and activity nothing
        // is shown.
        if (mRootView == null || mActivity == null) {
            return;
        }

        isShow = true;
        // Any earlier window is dismissed and dropped so initPopupWindow builds a new one rather
        // than reusing the old.
        contentView = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        initPopupWindow();

        // Integer division runs first: an anchor 1080 high gives 108 * 9 = 972, and one 1920 wide
        // gives 274 * 3 = 822.
        popupWindow.setHeight(mRootView.getMeasuredHeight() / 10 * 9);
        popupWindow.setWidth(mRootView.getMeasuredWidth() / 7 * 3);

        movePopupwindowTouchListener.setPopupWindow(popupWindow, mActivity);

        // 添加触摸事件
        movePopupwindowTouchListener.setView(mRootView);

        // 坐标
        int[] location = new int[2];
        mRootView.getLocationOnScreen(location);
        // 坐标点左
        int xPos = location[0];
        // 坐标点上
        int yPos = location[1];
        // rootView宽
        int allWidth = mRootView.getMeasuredWidth();
        int allHeight = mRootView.getMeasuredHeight();
        // rootView的宽减popupWindow的宽
        int xOff = allWidth - popupWindow.getWidth();
        int yOff = allHeight - popupWindow.getHeight();
        // With those sizes the window sits (1920 - 822) / 2 = 549 px in from the anchor's left
        // edge, centred, and (1080 - 972) / 4 = 27 px below its top edge, a quarter of the spare
        // height.
        xOff = xPos + (xOff / 2);
        yOff = yPos + (yOff / 4);
        // Showing on a finishing activity is skipped to avoid attaching a window to a dying one.
        if (mActivity != null && !mActivity.isFinishing()) {
            popupWindow.showAtLocation(mRootView, Gravity.NO_GRAVITY, xOff, yOff);
        }
    }

    @Override
    public void onMove(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Clears the static reference only; the current object and its window stay as they are.
     */
    public void resetInstance() {
        instance = null;
    }

    /**
     * Must run before showPopupWindow; the activity is used for inflation, preferences and the
     * adapter.
     */
    public void setViewAndActivity(View view, Activity activity) {
        this.mRootView = view;
        this.mActivity = activity;
    }


}
