package com.torretix.online.fragment.login;

import android.view.View;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.jetbrains.annotations.NotNull;

@Page(name = "EmailCardFragmentPage", anim = CoreAnim.slide)
public class EmailCardFragmentPage extends EmailCardFragment {
    public static EmailCardFragmentPage getInstance() {
        return new EmailCardFragmentPage();
    }

    LoginPhoneAndEmailFragment loginPhoneAndEmailFragment = null;

    public void setFragment(@NotNull LoginPhoneAndEmailFragment loginPhoneAndEmailFragment) {
        this.loginPhoneAndEmailFragment = loginPhoneAndEmailFragment;
    }

    /**
     * setFragment must be called before this; the shared login button lives in the host screen.
     */
    public void changeLoginButtonState(boolean disabled) {
        loginPhoneAndEmailFragment.changeLoginButtonState(disabled);
    }

    public TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        // The host screen shows its own header, so this card's title bar is hidden.
        titleBar.setImmersive(true);
        titleBar.setVisibility(View.GONE);
        return titleBar;
    }
}
