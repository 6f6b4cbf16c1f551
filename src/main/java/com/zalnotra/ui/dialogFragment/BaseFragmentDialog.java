/*
 * Provides a base for dialog fragments that places a subclass layout inside a shared base layout
 * holding a loading view, with a transparent, undimmed window. Android lifecycle callbacks drive
 * it. onCreate sets the style, and onCreateView builds the view tree. onViewCreated stores
 * mContext and calls initView, and onActivityCreated clears the background and dimming. Every
 * onStart then runs resolveBundle, showXY and initData in that order, so fields set from the
 * arguments, such as showX, showY and gravity, are in place before the window is positioned.
 */
package com.zalnotra.ui.dialogFragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalnotra.R;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.viewutils.CommonUtil;

public abstract class BaseFragmentDialog extends DialogFragment implements View.OnClickListener {
    // 基准位置
    public int gravity;
    public View mContentView;
    public Context mContext;
    public View mLoading;
    // 自定义显示位置
    public int showX;
    public int showY;

    // 点击事件
    public void bindViewClickListener(int viewId) {
        // Ids of zero or below are ignored. mContentView must already be inflated, so this is only
        // usable from initView onward.
        if (viewId <= 0) {
            return;
        }
        View view = mContentView.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Width and height go straight to Window.setLayout, so they are pixels or layout constants
     * such as MATCH_PARENT; the dialog must exist.
     */
    public void configWindowFixSize(int gravity, int width, int height) {
        getDialog().getWindow().setGravity(gravity);
        getDialog().getWindow().setLayout(width, height);
    }

    public void configWindowPercent(int gravity, float widthPercentage, float heightPercentage) {
        getDialog().getWindow().setGravity(gravity);
        // Fractions are truncated: a 1920-pixel-wide screen with 0.35 gives 672.
        int width = (int) (ScreenScale.getScreenWidth() * widthPercentage);
        int height = (int) (ScreenScale.getScreenHeight() * heightPercentage);
        getDialog().getWindow().setLayout(width, height);
    }

    /**
     * Default sizing is centered, 35% of the screen width by 45% of its height.
     */
    public void initWindow() {
        configWindowPercent(Gravity.CENTER, 0.35F, 0.45F);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // A transparent background and zero dim leave only the inflated layout visible, with
        // nothing darkened behind it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0f;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.tk_dialog_base_view, container, false);
        mLoading = rootView.findViewById(R.id.loading_layout);
        // 布局id
        int layoutResId = getLayoutResId();
        if (layoutResId > 0) {
            // The content is inflated against rootView for its layout params but not attached yet.
            mContentView = inflater.inflate(layoutResId, rootView, false);
        }
        if (mContentView != null) {
            // Index 0 places the content first in drawing order, beneath the base layout's own
            // children such as the loading view.
            rootView.addView(mContentView, 0);
            return rootView;
        }
        // With no content layout, this defers to the superclass and the base layout is discarded.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not once, so arguments are re-read and the position reapplied
        // each time the dialog becomes visible.
        resolveBundle(getArguments());
        showXY(showX, showY, gravity);
        initData();
    }

    // 初始化
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is set before initView so subclasses can use mContext there.
        mContext = getDialog().getContext();
        initView(view);
    }

    public void showDialog(FragmentManager manager, Bundle bundle, String tag) {
        // If the fragment is already added or CommonUtil.isFastClick reports a rapid repeat,
        // nothing happens and the bundle is not applied.
        if (!isAdded() && !CommonUtil.isFastClick()) {
            setArguments(bundle);
            super.show(manager, tag);
        }
    }

    public void showXY(int x, int y, int gravity) {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // x and y are offsets measured from the edge given by gravity, e.g. TOP|LEFT with x=100
        // shifts the window 100 px right.
        params.gravity = gravity;
        params.x = x;
        params.y = y;
        getDialog().getWindow().setAttributes(params);
    }

    public abstract int getLayoutResId();

    public abstract void initData();

    public abstract void initView(View view);

    @Override
    public void onClick(View view) {
    }

    public abstract void resolveBundle(Bundle bundle);
}
