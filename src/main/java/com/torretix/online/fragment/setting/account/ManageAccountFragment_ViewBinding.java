/*
 * Connects ManageAccountFragment's annotated fields and click handler to the views of an inflated
 * layout, and later undoes that link. The constructor looks up each required view in source by id,
 * casts it and writes it into the fragment. The four clickable views also get a debouncing
 * listener that forwards to the fragment's onClick. The binding keeps its own references to those
 * four views so unbind can detach the listeners after nulling the fragment's fields, and unbind
 * works only once per instance.
 */
package com.torretix.online.fragment.setting.account;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.ButtonView;

public class ManageAccountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second call is detected.
   */
  public ManageAccountFragment target;

  /**
   * Kept only so unbind can remove the click listeners, because the fragment's own fields are
   * already nulled by then.
   */
  public View btCancelView;
  public View btSureView;
  public View viewDeleteAccountView;
  public View viewLogoutView;

  @UiThread
  public ManageAccountFragment_ViewBinding(final ManageAccountFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source; the description naming the field
    // and method goes into that error message.
    View cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = Utils.castView(cancelView, R.id.btn_cancel, "field 'btCancel'", ButtonView.class);
    btCancelView = cancelView;
    // The listener drops a repeat click that arrives before its reset, then passes the view to
    // onClick, where the id selects the action.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View sureView = Utils.findRequiredView(source, R.id.btn_sure, "field 'btSure' and method 'onClick'");
    target.btSure = Utils.castView(sureView, R.id.btn_sure, "field 'btSure'", ButtonView.class);
    btSureView = sureView;
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers need only a typed lookup; a missing view or a view of the wrong
    // type stops binding with an exception.
    target.delete_text = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'delete_text'", TextView.class);
    target.logout_text = Utils.findRequiredViewAsType(source, R.id.logout_text, "field 'logout_text'", TextView.class);
    target.select_logout = Utils.findRequiredViewAsType(source, R.id.select_logout, "field 'select_logout'", RadioButton.class);
    target.select_logout_off = Utils.findRequiredViewAsType(source, R.id.select_logout_off, "field 'select_logout_off'", RadioButton.class);
    target.select_delete = Utils.findRequiredViewAsType(source, R.id.select_delete, "field 'select_delete'", RadioButton.class);
    target.select_delete_off = Utils.findRequiredViewAsType(source, R.id.select_delete_off, "field 'select_delete_off'", RadioButton.class);
    target.radio_group_delete = Utils.findRequiredViewAsType(source, R.id.radio_group_delete, "field 'radio_group_delete'", RadioGroup.class);
    target.radio_group_logout = Utils.findRequiredViewAsType(source, R.id.radio_group_logout, "field 'radio_group_logout'", RadioGroup.class);
    View viewv = Utils.findRequiredView(source, R.id.view_delete_account, "field 'view_delete_account' and method 'onClick'");
    target.view_delete_account = Utils.castView(viewv, R.id.view_delete_account, "field 'view_delete_account'", CardView.class);
    viewDeleteAccountView = viewv;
    viewv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View viewv1 = Utils.findRequiredView(source, R.id.view_logout, "field 'view_logout' and method 'onClick'");
    target.view_logout = Utils.castView(viewv1, R.id.view_logout, "field 'view_logout'", CardView.class);
    viewLogoutView = viewv1;
    viewv1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageAccountFragment target = this.target;
    // A second call fails at once instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCancel = null;
    target.btSure = null;
    target.delete_text = null;
    target.logout_text = null;
    target.select_logout = null;
    target.select_logout_off = null;
    target.select_delete = null;
    target.select_delete_off = null;
    target.radio_group_delete = null;
    target.radio_group_logout = null;
    target.view_delete_account = null;
    target.view_logout = null;

    // Removing the listeners stops the views from holding anonymous listeners that still reference
    // the fragment.
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    viewDeleteAccountView.setOnClickListener(null);
    viewDeleteAccountView = null;
    viewLogoutView.setOnClickListener(null);
    viewLogoutView = null;
  }
}
