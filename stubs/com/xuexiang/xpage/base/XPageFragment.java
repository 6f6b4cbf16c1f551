// Stand-in for XPage's XPageFragment (com.github.xuexiangjys:XPage): a page shown by XPageActivity; builds its
// view from getLayoutId(), runs initArgs/initPage, opens other pages and hands results back to the page that asked.
package com.xuexiang.xpage.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public abstract class XPageFragment extends Fragment {
    protected View mRootView;
    /** What ButterKnife's bind returned for this page's views. */
    protected Object mUnbinder;
    private int mResultCode = Activity.RESULT_CANCELED;
    private Intent mResultData;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflateView(inflater, container);
        initArgs();
        initPage();
        return mRootView;
    }

    protected void initArgs() {
    }

    protected void initPage() {
        initTitle();
        initViews();
        initListeners();
    }

    protected TitleBar initTitle() {
        return null;
    }

    public View getRootView() {
        return mRootView;
    }

    /** A view of this page's layout; null before the view is made. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    /** A key press handed on by the hosting activity; true when the page used it. None here. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** A touch handed on by the hosting activity; true when the page used it. None here. */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    public String getPageName() {
        Bundle args = getArguments();
        String name = args != null ? args.getString(XPageActivity.KEY_PAGE_NAME) : null;
        return name != null ? name : PageConfig.getPageInfo(getClass()).getName();
    }

    public String getPageTitle() {
        return getPageName();
    }

    public int getRequestCode() {
        Bundle args = getArguments();
        return args != null ? args.getInt(XPageActivity.KEY_REQUEST_CODE, -1) : -1;
    }

    /** Sets the result given to the page that opened this one for a result. */
    public void setFragmentResult(int resultCode, Intent data) {
        mResultCode = resultCode;
        mResultData = data;
    }

    /** Called with the result of a page opened with a request code. */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onFragmentResult(requestCode, resultCode, data);
    }

    /** Hides the soft keyboard of this page's window. */
    protected void hideCurrentPageSoftInput() {
        View focus = getActivity() != null ? getActivity().getCurrentFocus() : null;
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /** Closes this page and returns to the one below it. */
    public void popToBack() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        hideCurrentPageSoftInput();
        @SuppressWarnings("deprecation")
        Fragment target = getTargetFragment();
        int requestCode = getRequestCode();
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.setResult(mResultCode, mResultData);
        }
        if (activity instanceof XPageActivity) {
            ((XPageActivity) activity).popPage();
            // the page under this one has its view again before it is given the result
            activity.getSupportFragmentManager().executePendingTransactions();
        } else {
            activity.finish();
        }
        if (target instanceof XPageFragment && requestCode >= 0) {
            ((XPageFragment) target).onFragmentResult(requestCode, mResultCode, mResultData);
        }
    }

    public <T extends XPageFragment> Fragment openPage(Class<T> clazz) {
        return new PageOption(clazz).open(this);
    }

    public <T extends XPageFragment> Fragment openPage(Class<T> clazz, Bundle bundle) {
        PageOption option = new PageOption(clazz);
        if (bundle != null) {
            option.getBundle().putAll(bundle);
        }
        return option.open(this);
    }

    public Fragment openPageForResult(boolean newActivity, String pageName, Bundle bundle, CoreAnim anim, int requestCode) {
        PageOption option = new PageOption(pageName).setNewActivity(newActivity).setAnim(anim).setRequestCode(requestCode);
        if (bundle != null) {
            option.getBundle().putAll(bundle);
        }
        return option.open(this);
    }
}
