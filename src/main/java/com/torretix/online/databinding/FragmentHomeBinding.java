/*
 * Binds the fragment_home layout by plain view lookup, without data-binding variables. inflate
 * always inflates without attaching and, when asked, adds the root to the parent itself before
 * handing the root to bind. bind looks up seven child views by id in a fixed order and builds the
 * binding only when every one of them is found. The first absent id is reported by its resource
 * name in a NullPointerException, and the root must be a LinearLayout because bind casts it.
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

public final class FragmentHomeBinding implements ViewBinding {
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

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView homeIconMessage,
      @NonNull TextView nikename, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout topbar,
      @NonNull RadiusImageView userImg, @NonNull RelativeLayout webMainLayout) {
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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout parameters, and it returns the inflated
    // root itself rather than the parent, which is what bind needs. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the labeled block with id still holding the id that was not found.
    // Reaching the code after the block means some view was absent.
    missingId: {
      id = R.id.home_icon_message;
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

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, homeIconMessage, nikename,
          recyclerView, refreshLayout, topbar, userImg, webMainLayout);
    }
    // getResourceName turns the id into its full resource name, in the package:id/entry form; for
    // example, it ends in id/nikename when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
