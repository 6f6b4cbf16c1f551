/*
 * Shows a draggable singleton popup listing translation languages and remembers the chosen
 * language code in shared preferences. Callers hand over a root view and activity with
 * setViewAndActivity, then showPopupWindow discards any previous window, builds a new one, sizes
 * and places it over the root view, and sends the list request. When the server answers with
 * result 0 the JSON is parsed into a bean, checks are restored from the saved code and the adapter
 * is attached; tapping a row moves the single check and saves its code. Closing through dismissPop
 * clears the shared instance, so the next getInstance yields a fresh object.
 */
package com.zalnotra.toolcase;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.zalnotra.R;
import com.zalnotra.adapter.TranslationLanguageAdapter;
import com.zalnotra.entity.TranslationLanguageBean;
import com.zalnotra.room.RoomClient;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.utils.SharePreferenceUtil;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.Locale;

import org.json.JSONObject;

public class TranslationLanguagePopupWindow implements View.OnTouchListener, MovePopupwindowTouchListener.onMoveListener,TranslationLanguageAdapter.onClickListener{

    public volatile static TranslationLanguagePopupWindow instance;
    /**
     * Built once when the class is initialized, from the server host RoomClient holds at that
     * moment.
     */
    public static final String GETTRANSLATELIST = "https://" + RoomClient.webServer + "/ClientAPI/getTranslateList";
    public Gson gson;
    public PopupWindow popupWindow;
    public Activity mActivity;
    public View mRootView;
    public View contentView;
    public MovePopupwindowTouchListener movePopupwindowTouchListener;
    public boolean isShow = false;
    public boolean isHaiping;
    public static TranslationLanguagePopupWindow getInstance(){
        if (instance == null){
            synchronized (TranslationLanguagePopupWindow.class){
                if (instance == null){
                    instance = new TranslationLanguagePopupWindow();
                }
            }
        }
        return instance;
    }
    public TranslationLanguagePopupWindow(){
        if (instance != null){
            throw new RuntimeException("instance is exist!");
        }
    }
    /**
     * offsetX and offsetY come from the drag listener's onMove; moveX, movieY and isHaiping come
     * from movePopupWindow.
     */
    public int offsetX,offsetY;
    public double moveX,movieY;

    /**
     * Needs mActivity set; reuses the window and drag listener when they exist but always inflates
     * a new content view, so each call rebuilds the list and sends a new request.
     */
    public void initPopupWindow(){
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.translation_language_popupwindow,null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        if (movePopupwindowTouchListener ==null) {
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, mActivity);
            movePopupwindowTouchListener.setOnMoveListener(this);
        }
        // Touches on the content go to the drag listener, which moves the window and reports
        // offsets through onMove.
        contentView.setOnTouchListener(movePopupwindowTouchListener);
        translate_language_close = contentView.findViewById(R.id.translate_language_close);
        translate_language_rv = contentView.findViewById(R.id.translate_language_rv);
        initClick();
        initData();
    }

    private void initClick(){
        translate_language_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
    }

    public void setViewAndActivity(View mRootView, Activity mActivity){
        this.mRootView = mRootView;
        this.mActivity = mActivity;
    }

    public void movePopupWindow(View rootView,double moveX,double movieY,boolean isHaiping){
        this.mRootView = rootView;
        this.moveX = moveX;
        this.movieY = movieY;
        this.isHaiping = isHaiping;
        PopupWindowTools.movePopupWindow(popupWindow,rootView,moveX,movieY,isHaiping);
    }

    public void showPopupWindow(){
        // Both references from setViewAndActivity are required; without them nothing is shown.
        if (mRootView ==null || mActivity ==null)return;
        isShow = true;
        contentView = null;
        // Any existing window is dismissed and dropped so initPopupWindow creates a new one with
        // fresh content.
        if (popupWindow !=null){
            popupWindow.dismiss();
            popupWindow = null;
        }
        initPopupWindow();
        // Integer division runs before the multiply: a root 905 px tall and 1400 px wide gives
        // height 90 * 9 = 810 and width 200 * 5 = 1000.
        popupWindow.setHeight(mRootView.getMeasuredHeight()/10*9);
        popupWindow.setWidth(mRootView.getMeasuredWidth()/7*5);
        movePopupwindowTouchListener.setPopupWindow(popupWindow,mActivity);
        movePopupwindowTouchListener.setView(mRootView);
        int[] locations = new int[2];
        mRootView.getLocationOnScreen(locations);
        int x = locations[0];
        int y = locations[1];
        int w = mRootView.getMeasuredWidth();
        int h = mRootView.getMeasuredHeight();
        // The window is centered horizontally and placed a quarter of the spare height down: with
        // the sizes above w2 = 400 and h2 = 95, so it goes at x + 200 and y + 23.
        int w2 = w - popupWindow.getWidth();
        int h2 = h - popupWindow.getHeight();
        // Skips showing when the activity is finishing, since a popup needs a live window.
        if (mActivity !=null && !mActivity.isFinishing()) {
            popupWindow.showAtLocation(mRootView, Gravity.NO_GRAVITY, x + w2 /2, y + h2 /4);
        }
    }

    /**
     * Clears the shared instance before dismissing, so the next getInstance builds a new object
     * with empty fields; nothing happens if the window is not showing.
     */
    public void dismissPop() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                resetInstance();
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void SelectedLanguage(String languageCode, String languageName, int position) {
        for (int i = 0; i < translationLanguageBean.getData().size(); i++) {
            translationLanguageBean.getData().get(i).setCheck(false);
        }
        translationLanguageBean.getData().get(position).setCheck(true);
        translationLanguageAdapter.notifyDataSetChanged();
        SharePreferenceUtil.putString(mActivity,"languageCode",languageCode);
    }

    public void getTranslateList() {
        RequestParams params = new RequestParams();
        params.put("lang", Locale.getDefault().getLanguage());
        HttpHelp.getInstance().post(GETTRANSLATELIST, params, new ResponseCallBack() {
            @Override
            public void success(int postion, JSONObject jSONObject) {
                try {
                    // Only result 0 builds the list; other results and parse errors leave the
                    // RecyclerView without an adapter, and the failure callback does nothing.
                    if (jSONObject.optInt("result") == 0) {
                        gson = new Gson();
                        translationLanguageBean = gson.fromJson(jSONObject.toString(), TranslationLanguageBean.class);
                        translationLanguageAdapter = new TranslationLanguageAdapter(mActivity,translationLanguageBean.getData(), R.layout.translation_language_item);
                        initCheckedData();
                        translationLanguageAdapter.setOnClickListener(TranslationLanguagePopupWindow.this);
                        translate_language_rv.setAdapter(translationLanguageAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(int postion, Throwable arg1, JSONObject arg2) {
            }
        });
    }

    /**
     * With no saved code the first item is checked; otherwise each item whose code equals the
     * saved one is checked, so a code absent from the list leaves none checked.
     */
    private void initCheckedData(){
        String languageCode = SharePreferenceUtil.getString(mActivity,"languageCode","");
        if(TextUtils.isEmpty(languageCode)){
            for (int i = 0; i < translationLanguageBean.getData().size(); i++) {
                if(i==0) {
                    translationLanguageBean.getData().get(i).setCheck(true);
                }else {
                    translationLanguageBean.getData().get(i).setCheck(false);
                }
            }
        }else {
            for (int i = 0; i < translationLanguageBean.getData().size(); i++) {
                if(languageCode.equals(translationLanguageBean.getData().get(i).getCode())) {
                    translationLanguageBean.getData().get(i).setCheck(true);
                }else {
                    translationLanguageBean.getData().get(i).setCheck(false);
                }
            }
        }
    }

    public ImageView translate_language_close;
    public RecyclerView translate_language_rv;

    public TranslationLanguageBean translationLanguageBean;
    public TranslationLanguageAdapter translationLanguageAdapter;

    /**
     * The adapter is attached only inside the request's success callback; this method just sends
     * the request and sets a vertical linear layout manager.
     */
    private void initData(){
        getTranslateList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        translate_language_rv.setLayoutManager(linearLayoutManager);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onMove(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    public boolean isShowing(){
        if (popupWindow != null){
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * Clearing the static field also lets the constructor's existence check pass again.
     */
    public void resetInstance(){
        instance = null;
    }

}
