/*
 * ButterKnife binding for NoticeSettingsFragment. The constructor finds each view by id under
 * source and assigns it to the fragment's matching field, and unbind sets those fields back to
 * null. findRequiredViewAsType throws when an id is missing or the view has another type, and the
 * quoted field description goes into that error message. unbind may be called only once, because a
 * second call throws.
 */
package com.torretix.online.fragment.setting.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class NoticeSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null here means the bindings were already cleared.
   */
  private NoticeSettingsFragment target;

  @UiThread
  public NoticeSettingsFragment_ViewBinding(NoticeSettingsFragment target, View source) {
    this.target = target;

    target.noticeTip = Utils.findRequiredViewAsType(source, R.id.notice_tip, "field 'noticeTip'", TextView.class);
    target.appStayTip = Utils.findRequiredViewAsType(source, R.id.app_stay_tip, "field 'appStayTip'", TextView.class);
    target.sbIos = Utils.findRequiredViewAsType(source, R.id.sb_ios, "field 'sbIos'", SwitchButton.class);
    target.keepRun = Utils.findRequiredViewAsType(source, R.id.keep_run, "field 'keepRun'", TextView.class);
    target.keepRunTip = Utils.findRequiredViewAsType(source, R.id.keep_run_tip, "field 'keepRunTip'", TextView.class);
    target.rermission = Utils.findRequiredViewAsType(source, R.id.rermission, "field 'rermission'", TextView.class);
    target.rermissionTip = Utils.findRequiredViewAsType(source, R.id.rermission_tip, "field 'rermissionTip'", TextView.class);
    target.rermissionTipStep = Utils.findRequiredViewAsType(source, R.id.rermission_tip_step, "field 'rermissionTipStep'", TextView.class);
    target.appLock = Utils.findRequiredViewAsType(source, R.id.app_lock, "field 'appLock'", TextView.class);
    target.appLockTip = Utils.findRequiredViewAsType(source, R.id.app_lock_tip, "field 'appLockTip'", TextView.class);
    target.goRermissionSetting = Utils.findRequiredViewAsType(source, R.id.goRermissionSetting, "field 'goRermissionSetting'", TextView.class);
    target.goRermissionSetting2 = Utils.findRequiredViewAsType(source, R.id.goRermissionSetting2, "field 'goRermissionSetting2'", ImageView.class);
    target.go_keep_run2 = Utils.findRequiredViewAsType(source, R.id.go_keep_run2, "field 'go_keep_run2'", ImageView.class);
    target.go_keep_run = Utils.findRequiredViewAsType(source, R.id.go_keep_run, "field 'go_keep_run'", TextView.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the view fields are cleared.
    NoticeSettingsFragment target = this.target;
    if (target == null) {
      // A second unbind call reaches this line, because the first one set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first makes any later unbind fail fast instead of touching the fragment again.
    this.target = null;

    // Dropping the view references lets the views be garbage collected even while the fragment
    // object itself stays alive.
    target.noticeTip = null;
    target.appStayTip = null;
    target.sbIos = null;
    target.keepRun = null;
    target.keepRunTip = null;
    target.rermission = null;
    target.rermissionTip = null;
    target.rermissionTipStep = null;
    target.appLock = null;
    target.appLockTip = null;
    target.goRermissionSetting = null;
    target.goRermissionSetting2 = null;
    target.go_keep_run2 = null;
    target.go_keep_run = null;
    target.imgSetting = null;
    target.imgLock = null;
  }
}
