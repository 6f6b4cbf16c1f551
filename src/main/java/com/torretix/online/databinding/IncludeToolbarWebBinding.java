/*
 * Binds the web page toolbar layout, whose root is an AppCompat Toolbar holding three
 * XUIAlphaImageView icons, a title TextView and a plain View. inflate creates the tree and hands
 * it to bind; bind looks up the five children by id in a fixed order and throws
 * NullPointerException naming the first missing one. titleView is not searched for: it is the root
 * cast to Toolbar, so it and getRoot() are the same object.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class IncludeToolbarWebBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final XUIAlphaImageView ivBack;

  @NonNull
  public final XUIAlphaImageView ivFinish;

  @NonNull
  public final XUIAlphaImageView ivMore;

  @NonNull
  public final Toolbar titleView;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Typed as a plain View, so a view of any class with the view_line id satisfies the lookup in
   * bind.
   */
  @NonNull
  public final View viewLine;

  private IncludeToolbarWebBinding(@NonNull Toolbar rootView, @NonNull XUIAlphaImageView ivBack,
      @NonNull XUIAlphaImageView ivFinish, @NonNull XUIAlphaImageView ivMore,
      @NonNull Toolbar titleView, @NonNull TextView toolbarTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFinish = ivFinish;
    this.ivMore = ivMore;
    this.titleView = titleView;
    this.toolbarTitle = toolbarTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's Toolbar, which bind casts. With
    // true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.include_toolbar_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarWebBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The three icon ids are checked first. With iv_finish missing, id equals R.id.iv_finish at
      // the break and the message names it.
      id = R.id.iv_back;
      XUIAlphaImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      XUIAlphaImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_more;
      XUIAlphaImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // Cast, not looked up: a root that is not a Toolbar throws ClassCastException here, after
      // the three icons are found and before toolbar_title is looked up.
      Toolbar titleView = (Toolbar) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new IncludeToolbarWebBinding((Toolbar) rootView, ivBack, ivFinish, ivMore, titleView,
          toolbarTitle, viewLine);
    }
    // Reached only through a break; getResourceName gives the full name of the failed id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
