/*
 * Connects LoginFragment to the views of its inflated layout. The constructor fills ten view
 * fields and routes clicks on six views to target.onViewClicked through debounced listeners. It
 * keeps the clicked views in private fields so that unbind can detach their listeners and null
 * every field. Unlike the binding for LoginFragmentOld, btnlogin is a plain Button, and a
 * show-password checkbox and a GIF image are also bound.
 */
package com.torretix.online.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torretix.online.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has been released and cannot be released
   * again.
   */
  private LoginFragment target;

  private View view7f0a0869;

  private View view7f0a0d94;

  private View view7f0a0d97;

  private View view7f0a1e27;

  private View view7f0a1aa5;

  private View view7f0a1a13;

  /**
   * findRequiredView and castView throw at once if an id is missing from the layout or has the
   * wrong view type, so a mismatch fails when the binding is built.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forget_the_password, "field 'forget_the_password' and method 'onViewClicked'");
    target.forget_the_password = Utils.castView(view, R.id.forget_the_password, "field 'forget_the_password'", TextView.class);
    view7f0a0869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_mobile, "field 'use_mobile' and method 'onViewClicked'");
    target.use_mobile = Utils.castView(view, R.id.use_mobile, "field 'use_mobile'", TextView.class);
    view7f0a1e27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'btnlogin' and method 'onViewClicked'");
    // Cast to Button here, so LoginFragment's btnlogin must be of a type that accepts a Button.
    target.btnlogin = Utils.castView(view, R.id.login, "field 'btnlogin'", Button.class);
    view7f0a0d94 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkBox'", CheckBox.class);
    target.agreement_view = Utils.findRequiredViewAsType(source, R.id.privacy_agreement_view, "field 'agreement_view'", LinearLayout.class);
    target.mTabLayout_6 = Utils.findRequiredViewAsType(source, R.id.tl_6, "field 'mTabLayout_6'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    target.eView = Utils.findRequiredViewAsType(source, R.id.e_view, "field 'eView'", LinearLayout.class);
    // Bound as fields only; no click on them reaches onViewClicked through this binding.
    target.mCbShowPwd = Utils.findRequiredViewAsType(source, R.id.cb_show_pwd, "field 'mCbShowPwd'", CheckBox.class);
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loginview, "method 'onViewClicked'");
    view7f0a0d97 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    view7f0a1aa5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
    view7f0a1a13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if called twice. The fields are nulled and each of the six
   * listeners is removed, so the views stop holding the fragment through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    LoginFragment target;
    target = this.target;
    this.target = null;

    target.forget_the_password = null;
    target.use_mobile = null;
    target.btnlogin = null;
    target.checkBox = null;
    target.agreement_view = null;
    target.mTabLayout_6 = null;
    target.vp = null;
    target.eView = null;
    target.mCbShowPwd = null;
    target.mIvGif = null;

    view7f0a0869.setOnClickListener(null);
    view7f0a0869 = null;

    view7f0a1e27.setOnClickListener(null);
    view7f0a1e27 = null;

    view7f0a0d94.setOnClickListener(null);
    view7f0a0d94 = null;

    view7f0a0d97.setOnClickListener(null);
    view7f0a0d97 = null;

    view7f0a1aa5.setOnClickListener(null);
    view7f0a1aa5 = null;

    view7f0a1a13.setOnClickListener(null);
    view7f0a1a13 = null;
  }
}
