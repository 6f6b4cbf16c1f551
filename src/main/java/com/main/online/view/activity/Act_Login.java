/*
 * Login screen. It builds its layout through data binding, sizes the root and the logo and form
 * areas to the display, requests phone-state and storage permissions, and wires a LoginPresenter,
 * an editor-action listener and a keyboard adjuster. Two back presses within two seconds finish
 * every tracked activity. A loading dialog is opened by showLoadingDialog and closed by
 * dismissLoadingDialog.
 */
package com.main.online.view.activity;

import androidx.databinding.DataBindingUtil;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import b.m.b.b.b.KeyboardAdjuster;
import b.m.b.e.ActLoginBinding;
import b.m.b.f.LoginPresenter;
import b.m.b.g.ActivityUtils;
import b.m.b.g.DimenUtils;
import b.m.b.g.ToastUtils;
import b.m.b.g.ViewUtils;
import b.m.b.h.a.ActivityView;
import b.m.b.h.b.LoginEditorListener;

import com.main.edudemo2.web.WebActivity;
import com.main.online.App;
import com.main.online.view.absActivity.BaseActivity;
import com.torretix.online.R;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import me.jessyan.autosize.internal.CancelAdapt;

public class Act_Login extends BaseActivity  implements ActivityView , CancelAdapt {
    public ActLoginBinding binding;
    /**
     * 展示提示的等待框
     */
    public LoadingDialog loadingDialog = null;
    public LoginPresenter presenter;


    /**
     * Time of the last back press in milliseconds. Starting at 0 means the first press always
     * shows the exit hint.
     */
    public long lastBackPressTime = 0;


    @Override
    public void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_login);
        adjustRootSize();
        adjustLoginLayout();
        String[] permission = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        checkPermissions(permission);
    }

    /**
     * Returns localized resources without the AutoSize density conversion the base class applies,
     * in line with the CancelAdapt marker on this screen.
     */
    @Override
    public Resources getResources() {
        return super.getLocalizedResources();
    }
    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        //如果keyCode是返回键
        if (keyCoder == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return  true;
        }
        return super.onKeyDown(keyCoder, event);
    }


    @Override
    public void onResume() {
        // App is notified before super.onResume, which runs the locale delegate's resume step.
        App.getInstance().onLoginResume();
        super.onResume();
    }

    @Override
    public void initPresenter() {
        // Needs the binding created in initLayout, which BaseActivity runs earlier in onCreate.
        presenter = new LoginPresenter(this);
        binding.setPresenter((LoginPresenter) presenter);
        setEditorActionListener();
        ActLoginBinding b = binding;
        KeyboardAdjuster keyboardAdjuster = KeyboardAdjuster.with(this);
        keyboardAdjuster.bindViews(b.keyboardContainer, b.keyboardAnchor);
        keyboardAdjuster.setOffset(415);
    }

    /**
     * 退出
     */
    public void exitApp() {

        // Example: a press at 10000 ms with the last press at 0 shows the hint and records 10000.
        // A second press at 11500 is only 1500 apart, so all activities are finished.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showToast(R.string.touch_exit);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ActivityUtils.finishAll(this);
            finishAffinity();
            finish();
        }
    }



    /**
     * 关闭展示提示的等待框
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    /**
     * 调整根布局大小
     */
    public final void adjustRootSize() {
        // Root height is the display height minus the status bar. For example, 2000 px with a 75
        // px status bar gives 1925 px.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams lp = binding.rootLayout.getLayoutParams();
        lp.width = width;
        lp.height = height - ViewUtils.getStatusBarHeight(this);
        binding.rootLayout.setLayoutParams(lp);
    }

    /**
     * Measures the logo and form before layout. When the form is more than 10 dp taller than the
     * logo, the logo is fixed at 175 dp and the content area is placed below the form and pulled
     * upward.
     */
    public final void adjustLoginLayout() {
        ActLoginBinding b = binding;
        View logoView = b.logoLayout;
        View formView = b.formLayout;
        ViewUtils.measureView(logoView);
        ViewUtils.measureView(formView);
        int paddingTop = DimenUtils.dp2px(this, 175.0F);
        int displayHeight = DimenUtils.dp2px(this, 175.0F);
        int logoHeight = logoView.getMeasuredHeight();
        int formHeight = formView.getMeasuredHeight();

        int difference = formHeight - logoHeight;

        if (difference > DimenUtils.dp2px(this, 10.0F)) {

            int logoHeightPx = paddingTop;
            logoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, logoHeightPx));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, formView.getId());

            int leftMargin = DimenUtils.dp2px(this, 34.0F);
            // The negative margin lifts the content by half the height difference plus 23 dp. With
            // a 200 px difference and 23 dp equal to 69 px, the top margin is -169 px.
            int topMargin = -1 * (difference / 2 + DimenUtils.dp2px(this, 23.0F));
            int rightMargin = DimenUtils.dp2px(this, 34.0F);
            params.setMargins(leftMargin, topMargin, rightMargin, 0);
            b.contentLayout.setLayoutParams(params);
        }
    }
    public final void setEditorActionListener() {
        binding.actionInput.setOnEditorActionListener(new LoginEditorListener(this));
    }


    public void openWebPage() {
        ViewUtils.openActivity(this, WebActivity.class);
    }


    /**
     * Each call creates a new dialog and stores it in the field, so dismissLoadingDialog closes
     * the latest one. Back presses are intercepted while it shows.
     */
    public void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this);

        int textColor = Color.argb(255, 255, 255, 255);
        LoadingDialog.Speed speed = LoadingDialog.Speed.SPEED_TWO;

        LoadingDialog dialog = loadingDialog;
        dialog.setLoadingText("");
        dialog.setInterceptBack(true);
        dialog.setLoadSpeed(speed);
        dialog.setRepeatCount(0);

        // 调用此方法显示
        dialog.show();
    }


}
