// Stand-in for XPage's PageOption (com.github.xuexiangjys:XPage): what page to open, with which arguments,
// animation, back-stack and container-activity choices, and the request code; opens it from a page or a context.
package com.xuexiang.xpage.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xpage.model.PageInfo;

import java.io.Serializable;

public class PageOption {
    final String pageName;
    final String classPath;
    final Bundle bundle = new Bundle();
    CoreAnim anim;
    boolean addToBackStack = true;
    boolean newActivity;
    Class<? extends XPageActivity> containActivityClazz = PageConfig.getContainActivityClazz();
    int requestCode = -1;

    public PageOption(String pageName) {
        this.pageName = pageName;
        PageInfo info = PageConfig.byName(pageName);
        classPath = info != null ? info.getClassPath() : null;
        anim = info != null ? info.getAnim() : CoreAnim.slide;
    }

    public PageOption(Class<?> clazz) {
        PageInfo info = PageConfig.getPageInfo(clazz);
        pageName = info.getName();
        classPath = clazz.getName();
        anim = info.getAnim();
    }

    public static PageOption to(Class<?> clazz) {
        return new PageOption(clazz);
    }

    public PageOption setAnim(CoreAnim anim) {
        this.anim = anim;
        return this;
    }

    /** Open in a new container activity. */
    public PageOption setNewActivity(boolean newActivity) {
        this.newActivity = newActivity;
        return this;
    }

    public PageOption setContainActivityClazz(Class<? extends XPageActivity> containActivityClazz) {
        this.containActivityClazz = containActivityClazz;
        return this;
    }

    public PageOption setNewActivity(boolean newActivity, Class<? extends XPageActivity> containActivityClazz) {
        return setNewActivity(newActivity).setContainActivityClazz(containActivityClazz);
    }

    /** Keep the current page under the new one, so that back returns to it. */
    public PageOption setAddToBackStack(boolean addToBackStack) {
        this.addToBackStack = addToBackStack;
        return this;
    }

    public PageOption setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PageOption putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public PageOption putDouble(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public PageOption putFloat(String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public PageOption putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public PageOption putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public PageOption putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public PageOption putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public PageOption putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public CoreAnim getAnim() {
        return anim;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** Opens the page from a page; returns the new page, or null when it opens in a new activity. */
    public Fragment open(Fragment from) {
        return XPageActivity.open(this, from.requireActivity(), from);
    }

    public Fragment open(Context from) {
        return XPageActivity.open(this, from, null);
    }

    public String getPageName() {
        return pageName;
    }

    public String getClassPath() {
        return classPath;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isAddToBackStack() {
        return addToBackStack;
    }

    public boolean isNewActivity() {
        return newActivity;
    }

    public Class<? extends XPageActivity> getContainActivityClazz() {
        return containActivityClazz;
    }
}
