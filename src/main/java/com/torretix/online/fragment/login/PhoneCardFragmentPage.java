/*
 * A page built on PhoneCardFragment that hides the inherited title bar and passes login-button
 * state to a host LoginPhoneAndEmailFragment. The host must be attached with setFragment before
 * changeLoginButtonState is called, because the reference starts as null.
 */
package com.torretix.online.fragment.login;

import android.view.View;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.jetbrains.annotations.NotNull;

@Page(name = "PhoneCardFragmentPage")
public class PhoneCardFragmentPage extends PhoneCardFragment {
    public static PhoneCardFragmentPage getInstance() {
        return new PhoneCardFragmentPage();
    }

    LoginPhoneAndEmailFragment loginPhoneAndEmailFragment = null;

    public void setFragment(@NotNull LoginPhoneAndEmailFragment loginPhoneAndEmailFragment) {
        this.loginPhoneAndEmailFragment = loginPhoneAndEmailFragment;
    }

    public void changeLoginButtonState(boolean enabled) {
        loginPhoneAndEmailFragment.changeLoginButtonState(enabled);
    }

    /**
     * Keeps the parent's title bar object but marks it immersive and hides it.
     */
    public TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.setImmersive(true);
        titleBar.setVisibility(View.GONE);
        return titleBar;
    }
}
