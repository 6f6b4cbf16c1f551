/*
 * Binds the nickname field and next button of RegisterUpdateNickNameFragment and sends next-button
 * taps to onViewClicked through a debouncing listener. unbind nulls the fields, detaches the
 * listener and throws if called twice.
 */
package com.main.torretix.register;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class RegisterUpdateNickNameFragment_ViewBinding implements Unbinder {
  public RegisterUpdateNickNameFragment fragment;

  public View nextView;

  @UiThread
  public RegisterUpdateNickNameFragment_ViewBinding(final RegisterUpdateNickNameFragment fragment,
      View source) {
    this.fragment = fragment;

    fragment.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    // The same view is kept in nextView so unbind can remove its click listener.
    View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnRegister' and method 'onViewClicked'");
    fragment.btnRegister = Utils.castView(view, R.id.btn_next, "field 'btnRegister'", RoundButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterUpdateNickNameFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.etNickname = null;
    fragment.btnRegister = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
