/*
 * Holds typed references to the views of the mini loading dialog layout: a root LinearLayout with
 * a MiniLoadingView and a tip TextView inside it. Both inflate overloads inflate the layout and
 * pass its root to bind, which finds each child by id and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

public final class XuiDialogLoadingMiniBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the layout root itself rather than
   * looking up a separate child.
   */
  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final MiniLoadingView miniLoadingView;

  @NonNull
  public final TextView tvTipMessage;

  private XuiDialogLoadingMiniBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogView, @NonNull MiniLoadingView miniLoadingView,
      @NonNull TextView tvTipMessage) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.miniLoadingView = miniLoadingView;
    this.tvTipMessage = tvTipMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XuiDialogLoadingMiniBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that, after a break out of the labelled block, the error
    // message can name it.
    int id;
    missingId: {
      // The root must itself be a LinearLayout; any other view type throws ClassCastException
      // here, before any child lookup.
      LinearLayout dialogView = (LinearLayout) rootView;

      id = R.id.mini_loading_view;
      MiniLoadingView miniLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (miniLoadingView == null) {
        break missingId;
      }

      id = R.id.tv_tip_message;
      TextView tvTipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMessage == null) {
        break missingId;
      }

      return new XuiDialogLoadingMiniBinding((LinearLayout) rootView, dialogView, miniLoadingView,
          tvTipMessage);
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static XuiDialogLoadingMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XuiDialogLoadingMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so bind always gets the layout
    // root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.xui_dialog_loading_mini, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
