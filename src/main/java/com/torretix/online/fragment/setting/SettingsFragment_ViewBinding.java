/*
 * Binds SettingsFragment's seven SuperTextView fields to views in the inflated layout and clears
 * them again. The constructor looks up each id in source with findRequiredViewAsType, passing the
 * field name for its error message, and keeps the fragment so unbind can reach it. unbind may run
 * once: it nulls the stored target first, so a second call throws IllegalStateException, then sets
 * every bound field to null.
 */
package com.torretix.online.fragment.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  public SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.menuLogout = Utils.findRequiredViewAsType(source, R.id.menu_logout, "field 'menuLogout'", SuperTextView.class);
    target.stvClearCache = Utils.findRequiredViewAsType(source, R.id.stv_clear_cache, "field 'stvClearCache'", SuperTextView.class);
    target.stvAppVersion = Utils.findRequiredViewAsType(source, R.id.stv_app_version, "field 'stvAppVersion'", SuperTextView.class);
    target.superSwitchTv = Utils.findRequiredViewAsType(source, R.id.super_switch_tv, "field 'superSwitchTv'", SuperTextView.class);
    target.superUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'superUserAgreement'", SuperTextView.class);
    target.superPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement, "field 'superPrivacyAgreement'", SuperTextView.class);
    target.superManageAccount = Utils.findRequiredViewAsType(source, R.id.tv_manage_account, "field 'superManageAccount'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released once the fragment's view is gone.
    target.menuLogout = null;
    target.stvClearCache = null;
    target.stvAppVersion = null;
    target.superSwitchTv = null;
    target.superUserAgreement = null;
    target.superPrivacyAgreement = null;
    target.superManageAccount = null;
  }
}
