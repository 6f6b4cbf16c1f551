/*
 * Binds the guide banner layout, exposing two image views found by id and the root LinearLayout,
 * which is also published as guideView. Callers go through the inflate overloads or call bind on
 * an existing view. bind looks up buy_purchase_view, then ftl_report_view, and fails with the
 * first id it cannot find.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class AdapterGuideBannerForCnadtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buyPurchaseView;

  @NonNull
  public final ImageView ftlReportView;

  @NonNull
  public final LinearLayout guideView;

  private AdapterGuideBannerForCnadtBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buyPurchaseView, @NonNull ImageView ftlReportView,
      @NonNull LinearLayout guideView) {
    this.rootView = rootView;
    this.buyPurchaseView = buyPurchaseView;
    this.ftlReportView = ftlReportView;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGuideBannerForCnadtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGuideBannerForCnadtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. The root is added to it solely by the
    // addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_guide_banner_for_cnadt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGuideBannerForCnadtBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.buy_purchase_view;
      ImageView buyPurchaseView = ViewBindings.findChildViewById(rootView, id);
      if (buyPurchaseView == null) {
        break missingId;
      }

      id = R.id.ftl_report_view;
      ImageView ftlReportView = ViewBindings.findChildViewById(rootView, id);
      if (ftlReportView == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A missing child is therefore reported
      // before a root of the wrong type is noticed.
      LinearLayout guideView = (LinearLayout) rootView;

      return new AdapterGuideBannerForCnadtBinding((LinearLayout) rootView, buyPurchaseView,
          ftlReportView, guideView);
    }
    // getResourceName yields the full package:type/entry name of the id that failed, which goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
