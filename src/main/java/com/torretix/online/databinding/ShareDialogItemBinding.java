package com.torretix.online.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a share dialog's row (an included share_dialog_item), which SpecialLessonShareDialogBinding binds for its
 * save, timeline and WeChat rows; nothing reads the row's own views.
 */
public final class ShareDialogItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ShareDialogItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogItemBinding bind(@NonNull View rootView) {
    return new ShareDialogItemBinding(rootView);
  }
}
