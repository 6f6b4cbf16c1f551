/*
 * Binds the fragment_home_special layout by looking up views directly, with the same seven ids in
 * the same order as the home binding. inflate creates the root unattached, optionally adds it to
 * the parent, and always finishes in bind. bind returns a binding only when every required child
 * is present. Otherwise it reports the first missing id by resource name in a
 * NullPointerException, so a layout edit that drops or renames one of these ids fails here rather
 * than later.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class FragmentHomeSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeIconMessage;

  @NonNull
  public final TextView nikename;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout topbar;

  @NonNull
  public final RadiusImageView userImg;

  @NonNull
  public final RelativeLayout webMainLayout;

  private FragmentHomeSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeIconMessage, @NonNull TextView nikename,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout topbar, @NonNull RadiusImageView userImg,
      @NonNull RelativeLayout webMainLayout) {
    this.rootView = rootView;
    this.homeIconMessage = homeIconMessage;
    this.nikename = nikename;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topbar = topbar;
    this.userImg = userImg;
    this.webMainLayout = webMainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so inflate returns the layout root and not
    // the parent; the root is added to parent separately, which then must be non-null.
    View root = inflater.inflate(R.layout.fragment_home_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSpecialBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the failure path: any break keeps the unfound id in id for the error
    // message below.
    missingId: {
      id = R.id.home_icon_message;
      // Lookups run in a fixed order, so when several views are absent only the first one checked,
      // home_icon_message here, is reported.
      ImageView homeIconMessage = ViewBindings.findChildViewById(rootView, id);
      if (homeIconMessage == null) {
        break missingId;
      }

      id = R.id.nikename;
      TextView nikename = ViewBindings.findChildViewById(rootView, id);
      if (nikename == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      LinearLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.user_img;
      RadiusImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.webMainLayout;
      RelativeLayout webMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (webMainLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every @NonNull field is filled.
      return new FragmentHomeSpecialBinding((LinearLayout) rootView, homeIconMessage, nikename,
          recyclerView, refreshLayout, topbar, userImg, webMainLayout);
    }
    // The message carries the full resource name, such as one ending in id/topbar when topbar is
    // absent, which identifies the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
