/*
 * Provides a base for dialog fragments that wraps a subclass layout in a shared container holding
 * a loading view, and makes the dialog window transparent with no dim behind it. Subclasses supply
 * the layout ID and fill in four hooks; the lifecycle calls them in a fixed order: initView from
 * onViewCreated, then resolveBundle, window positioning and initData from onStart. showDialog
 * guards against double display and adds the fragment through a state-loss-tolerant transaction.
 */
package com.zalnotra.ui.dialog;

import android.content.Context;
import android.graphics.Color;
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
import androidx.fragment.app.FragmentTransaction;

import com.zalnotra.R;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.viewutils.CommonUtil;

import java.lang.reflect.Field;

public abstract class BaseFragmentDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Keys subclasses can use in the arguments Bundle to pass the position and gravity that
     * resolveBundle reads.
     */
    public static final String KEY_X = "key_x";
    public static final String KEY_Y = "key_Y";
    public static final String KEY_GRAVITY = "key_gravity";
    protected Context mContext;
    protected View mContentView;
    /**
     * Window offset and gravity applied by showXY in every onStart; gravity stays 0 unless
     * resolveBundle sets it.
     */
    public int showX, showY;
    public int gravity;
    protected View mLoading;

    //获取Layout布局资源ID
    public abstract int getLayoutResId();

    //初始化Dialog布局
    public abstract void initView(View contentView);

    public abstract void resolveBundle(Bundle arguments);

    public abstract void initData();

    public void dismiss() {
        super.dismiss();
    }

    /**
     * Ids of zero or below are ignored, and missing views are skipped. It searches mContentView,
     * so call it only after onCreateView has inflated a layout, for example from initView.
     */
    public void bindViewClickListener(int viewId) {
        if (viewId <= 0) {
            return;
        }
        View view = mContentView.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    public void onClick(View v) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The shared shell holds the loading view; the subclass layout is inflated into it with
        // attachToRoot false so its own layout params are kept.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.tk_dialog_base_view, container, false);
        mLoading = viewGroup.findViewById(R.id.loading_layout);
        int layoutResId = getLayoutResId();
        if (layoutResId > 0) {
            mContentView = inflater.inflate(layoutResId, viewGroup, false);
        }
        if (mContentView != null) {
            // Index 0 puts the content first among the shell's children, ahead of the loading
            // view.
            viewGroup.addView(mContentView, 0);
        } else {
            // With no layout (an ID of 0 or below) the shell is dropped and the default
            // DialogFragment view is used.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return viewGroup;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getDialog().getContext();
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // A transparent background plus a dimAmount of 0 shows only the content layout, with
        // nothing darkening the screen behind it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0f;
        window.setAttributes(params);
    }

    public void configWindowFixSize(int gravity, int width, int height) {
        getDialog().getWindow().setGravity(gravity);
        getDialog().getWindow().setLayout(width, height);
    }

    public void configWindowPercent(int gravity, float widthScale, float heightScale) {
        getDialog().getWindow().setGravity(gravity);
        // Example: a screen 1920 wide with widthScale 0.35 gives a width of 672.
        int dialogWidth = (int) (ScreenScale.getScreenWidth() * widthScale);
        int dialogHeight = (int) (ScreenScale.getScreenHeight() * heightScale);
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }

    public void initWindow() {
        configWindowPercent(Gravity.CENTER, 0.35f, 0.45f);
    }

    @Override
    public void onStart() {
        super.onStart();
        // resolveBundle runs first so that it can set showX, showY and gravity before showXY reads
        // them. getArguments is null if no Bundle was ever set. This runs on every onStart, not
        // once.
        resolveBundle(getArguments());
        showXY(showX, showY, gravity);
        initData();
    }

    public void showDialog(FragmentManager fm, String tag) {
        ///防止弹出两个dialog （连续快速点击）
        if (isAdded()) return;
        // Returns early when CommonUtil.isFastClick reports true for this tag.
        if (CommonUtil.isFastClick(tag)) return;
        if (isVisible() || isRemoving())
            return;
        // Removes any earlier instance of this fragment from the manager before adding it again.
        fm.beginTransaction().remove(this).commitAllowingStateLoss();
        try {
            showAllowingStateLoss(fm, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    public void showDialog(FragmentManager fm, Bundle bundle, String tag) {
        ///防止弹出两个dialog （连续快速点击）
        if (isAdded()) return;
        if (CommonUtil.isFastClick(tag)) return;
        if (isVisible() || isRemoving())
            return;
        fm.beginTransaction().remove(this).commitAllowingStateLoss();
        setArguments(bundle);
        try {
            showAllowingStateLoss(fm, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    public void showAllowingStateLoss(FragmentManager fragmentManager, String tag) {
        try {
            // Sets the private DialogFragment flags the way the library's show() sets them, then
            // adds the fragment with commitAllowingStateLoss so it can still be committed after
            // the state has been saved. Reflection failures are only printed.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction manager = fragmentManager.beginTransaction();
        manager.add(this, tag);
        manager.commitAllowingStateLoss();
    }

    public void showXY(int x, int y, int gravity) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The x and y offsets are measured from the edge given by gravity, so the same numbers
        // move the window differently for each gravity.
        params.gravity = gravity;
        params.x = x;
        params.y = y;
        getDialog().getWindow().setAttributes(params);
    }
}
