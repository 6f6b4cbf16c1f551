/*
 * Connects RegisterFragment's annotated fields to views in its inflated layout and routes taps on
 * the send-code and register buttons to onViewClicked. The constructor fills the fields and keeps
 * both button views so unbind can detach their listeners. unbind then nulls everything and may run
 * only once.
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
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class RegisterFragment_ViewBinding implements Unbinder {
  public RegisterFragment fragment;

  public View sendCodeView;

  public View registerView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails here at bind time.
    fragment.etEmile = Utils.findRequiredViewAsType(source, R.id.et_emile, "field 'etEmile'", EditText.class);
    fragment.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    fragment.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.bt_send_code, "field 'btSendCode' and method 'onViewClicked'");
    fragment.btSendCode = Utils.castView(view, R.id.bt_send_code, "field 'btSendCode'", CountDownButton.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, then calls the
    // fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    fragment.btnRegister = Utils.castView(view1, R.id.btn_register, "field 'btnRegister'", RoundButton.class);
    registerView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment fragment = this.fragment;
    // A second call throws, since the first one clears this.fragment.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.etEmile = null;
    fragment.etPw = null;
    fragment.etCode = null;
    fragment.btSendCode = null;
    fragment.btnRegister = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
