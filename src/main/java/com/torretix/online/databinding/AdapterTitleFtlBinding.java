/*
 * Binds adapter_title_ftl, an XUILinearLayout root holding a RoundButton and a TextView. bind
 * casts the root first, then finds go_reserve_ftl and tv_title, throwing with the first missing
 * id. inflate feeds the inflated root to bind. The public ftlView is the same object as the
 * private rootView that getRoot returns.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class AdapterTitleFtlBinding implements ViewBinding {
  @NonNull
  private final XUILinearLayout rootView;

  @NonNull
  public final XUILinearLayout ftlView;

  @NonNull
  public final RoundButton goReserveFtl;

  @NonNull
  public final TextView tvTitle;

  private AdapterTitleFtlBinding(@NonNull XUILinearLayout rootView,
      @NonNull XUILinearLayout ftlView, @NonNull RoundButton goReserveFtl,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ftlView = ftlView;
    this.goReserveFtl = goReserveFtl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTitleFtlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTitleFtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.adapter_title_ftl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTitleFtlBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not an XUILinearLayout fails with
      // ClassCastException even if children are missing. id is not yet set at this point.
      XUILinearLayout ftlView = (XUILinearLayout) rootView;

      id = R.id.go_reserve_ftl;
      RoundButton goReserveFtl = ViewBindings.findChildViewById(rootView, id);
      if (goReserveFtl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterTitleFtlBinding((XUILinearLayout) rootView, ftlView, goReserveFtl,
          tvTitle);
    }
    // If go_reserve_ftl exists but tv_title does not, id is R.id.tv_title and the message reports
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
