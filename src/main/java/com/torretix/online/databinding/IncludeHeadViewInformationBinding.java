/*
 * Holds typed references for the information header layout, whose root is an XUILinearLayout
 * containing a LinearLayout and a MarqueeView from the XUI library. inflate creates the tree and
 * calls bind; bind looks up the two children by id and throws, naming the first missing one.
 * informationView is not a child but the root itself, so it and getRoot() return the same view.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;

/**
 * 最新资讯
 */

public final class IncludeHeadViewInformationBinding implements ViewBinding {
  @NonNull
  private final XUILinearLayout rootView;

  @NonNull
  public final LinearLayout informationMore;

  @NonNull
  public final XUILinearLayout informationView;

  @NonNull
  public final MarqueeView marqueeView;

  private IncludeHeadViewInformationBinding(@NonNull XUILinearLayout rootView,
      @NonNull LinearLayout informationMore, @NonNull XUILinearLayout informationView,
      @NonNull MarqueeView marqueeView) {
    this.rootView = rootView;
    this.informationMore = informationMore;
    this.informationView = informationView;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeadViewInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeadViewInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_head_view_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeadViewInformationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // information_more is checked first; if it and marqueeView are both missing, only
      // information_more is named.
      id = R.id.information_more;
      LinearLayout informationMore = ViewBindings.findChildViewById(rootView, id);
      if (informationMore == null) {
        break missingId;
      }

      // This field is taken from the root by a cast instead of a search. id keeps its previous
      // value, and a wrong root type throws ClassCastException rather than the missing-view
      // message.
      XUILinearLayout informationView = (XUILinearLayout) rootView;

      // Searched after the root cast; a missing marqueeView breaks out with this id.
      id = R.id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      return new IncludeHeadViewInformationBinding((XUILinearLayout) rootView, informationMore,
          informationView, marqueeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
