/*
 * Binds the special variant of the common grid item layout and matches the plain grid item binding
 * field for field: an XUIAlphaLinearLayout root, also exposed as llContainer, an image view and a
 * subtitle text view. Callers either inflate the layout through the inflate overloads, which
 * forward to bind, or call bind on a view they already have. bind throws NullPointerException
 * naming the first child it cannot find.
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
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class AdapterCommonGridItemSpecialBinding implements ViewBinding {
  @NonNull
  private final XUIAlphaLinearLayout rootView;

  @NonNull
  public final XUIAlphaLinearLayout llContainer;

  @NonNull
  public final RadiusImageView rivItem;

  @NonNull
  public final TextView tvSubTitle;

  private AdapterCommonGridItemSpecialBinding(@NonNull XUIAlphaLinearLayout rootView,
      @NonNull XUIAlphaLinearLayout llContainer, @NonNull RadiusImageView rivItem,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rivItem = rivItem;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public XUIAlphaLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCommonGridItemSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommonGridItemSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView call below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_common_grid_item_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommonGridItemSpecialBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // A root that is not an XUIAlphaLinearLayout fails here with ClassCastException, before
      // either child is searched for.
      XUIAlphaLinearLayout llContainer = (XUIAlphaLinearLayout) rootView;

      id = R.id.riv_item;
      RadiusImageView rivItem = ViewBindings.findChildViewById(rootView, id);
      if (rivItem == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new AdapterCommonGridItemSpecialBinding((XUIAlphaLinearLayout) rootView, llContainer,
          rivItem, tvSubTitle);
    }
    // id still holds the lookup that failed, riv_item or tv_sub_title, because each is assigned
    // just before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
