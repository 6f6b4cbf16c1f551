// Stand-in for XPage's XPageActivity (com.github.xuexiangjys:XPage): an activity that hosts XPageFragment
// pages in its content frame through the FragmentManager, one page after another with a back stack: a page opened
// over another takes its place in the frame (the one under it keeps its state and gets its view back on return).
package com.xuexiang.xpage.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xpage.model.PageInfo;

public class XPageActivity extends AppCompatActivity {
    static final String KEY_PAGE_NAME = "xpage.page_name";
    static final String KEY_PAGE_CLASS = "xpage.page_class";
    static final String KEY_PAGE_BUNDLE = "xpage.page_bundle";
    static final String KEY_PAGE_ANIM = "xpage.page_anim";
    static final String KEY_REQUEST_CODE = "xpage.request_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        String pageName = getIntent().getStringExtra(KEY_PAGE_NAME);
        if (savedInstanceState == null && pageName != null) {
            Bundle bundle = getIntent().getBundleExtra(KEY_PAGE_BUNDLE);
            String anim = getIntent().getStringExtra(KEY_PAGE_ANIM);
            openPage(pageName, getIntent().getStringExtra(KEY_PAGE_CLASS), bundle, anim != null ? CoreAnim.valueOf(anim) : CoreAnim.none,
                    false, null, -1);
        }
    }

    /** Sets the activity's own layout; pages go into the content frame. */
    protected void setContentView() {
    }

    /** Shows a page (its fragment class, or else the one registered under its name) in this activity over the current one. */
    public Fragment openPage(String pageName, String classPath, Bundle bundle, CoreAnim anim, boolean addToBackStack, Fragment from,
                             int requestCode) {
        if (classPath == null) {
            PageInfo info = PageConfig.byName(pageName);
            if (info == null) {
                throw new IllegalArgumentException("no page named " + pageName);
            }
            classPath = info.getClassPath();
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment page = fm.getFragmentFactory().instantiate(getClassLoader(), classPath);
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(KEY_PAGE_NAME, pageName);
        args.putInt(KEY_REQUEST_CODE, requestCode);
        page.setArguments(args);
        if (from != null && requestCode >= 0) {
            page.setTargetFragment(from, requestCode);
        }
        FragmentTransaction ft = fm.beginTransaction().setTransition(anim != null ? anim.transit : FragmentTransaction.TRANSIT_NONE);
        Fragment current = fm.findFragmentById(android.R.id.content);
        if (current != null && addToBackStack) {
            ft.detach(current);
        } else if (current != null) {
            ft.remove(current);
        }
        ft.add(android.R.id.content, page, pageName);
        if (addToBackStack && current != null) {
            ft.addToBackStack(pageName);
        }
        ft.commit();
        return page;
    }

    public <T extends XPageFragment> Fragment openPage(Class<T> clazz) {
        return new PageOption(clazz).open(this);
    }

    public Fragment changePage(String pageName, Bundle bundle, CoreAnim anim) {
        return openPage(pageName, null, bundle, anim, false, null, -1);
    }

    public Fragment changePage(Class<?> pageClass, Bundle bundle) {
        PageInfo info = PageConfig.getPageInfo(pageClass);
        return openPage(info.getName(), pageClass.getName(), bundle, info.getAnim(), false, null, -1);
    }

    /** Closes the top page; closes the activity when it was the last one. */
    public void popPage() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        popPage();
    }

    /** Key presses go to the page shown first; the activity handles those the page leaves. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment page = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (page instanceof XPageFragment && ((XPageFragment) page).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Opens the page of an option: in the current XPageActivity, or in a new container activity. */
    public static Fragment open(PageOption option, Context context, Fragment from) {
        if (!option.isNewActivity() && context instanceof XPageActivity) {
            return ((XPageActivity) context).openPage(option.getPageName(), option.getClassPath(), option.getBundle(), option.getAnim(),
                    option.isAddToBackStack(), from, option.getRequestCode());
        }
        Intent intent = new Intent(context, option.getContainActivityClazz());
        intent.putExtra(KEY_PAGE_NAME, option.getPageName());
        intent.putExtra(KEY_PAGE_CLASS, option.getClassPath());
        intent.putExtra(KEY_PAGE_BUNDLE, option.getBundle());
        intent.putExtra(KEY_PAGE_ANIM, option.getAnim().name());
        if (from != null && option.getRequestCode() >= 0) {
            from.startActivityForResult(intent, option.getRequestCode());
        } else if (context instanceof Activity && option.getRequestCode() >= 0) {
            ((Activity) context).startActivityForResult(intent, option.getRequestCode());
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return null;
    }
}
