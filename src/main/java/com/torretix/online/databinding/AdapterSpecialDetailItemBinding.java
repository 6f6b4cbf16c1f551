/*
 * Binds the adapter_special_detail_item layout, whose root is a LinearLayout holding a card, an
 * icon and four text views, to typed fields. inflate creates the view tree and hands the root to
 * bind. bind looks up each child by id in order and throws, naming the first missing id, before
 * any object is built. The root is exposed twice, as rootView through getRoot and as llContainer,
 * and both refer to the same view.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class AdapterSpecialDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvReserveCount;

  @NonNull
  public final TextView tvReserveStatus;

  @NonNull
  public final TextView tvTicketCount;

  @NonNull
  public final TextView tvTitle;

  private AdapterSpecialDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivIcon, @NonNull LinearLayout llContainer,
      @NonNull TextView tvReserveCount, @NonNull TextView tvReserveStatus,
      @NonNull TextView tvTicketCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.tvReserveCount = tvReserveCount;
    this.tvReserveStatus = tvReserveStatus;
    this.tvTicketCount = tvTicketCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSpecialDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the optional addView afterwards means a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_special_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialDetailItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than searched for, so id is not changed here
      // and a later failure still reports a child id.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_reserve_count;
      TextView tvReserveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveCount == null) {
        break missingId;
      }

      id = R.id.tv_reserve_status;
      TextView tvReserveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveStatus == null) {
        break missingId;
      }

      id = R.id.tv_ticket_count;
      TextView tvTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so each field in the new binding is non-null.
      return new AdapterSpecialDetailItemBinding((LinearLayout) rootView, cardView, ivIcon,
          llContainer, tvReserveCount, tvReserveStatus, tvTicketCount, tvTitle);
    }
    // The message names the id that failed. For example, if the card and icon were found but
    // tv_reserve_count was not, the message names tv_reserve_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
