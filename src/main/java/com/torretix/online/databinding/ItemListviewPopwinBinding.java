/*
 * Binds the item_listview_popwin layout to an ImageView and a TextView held in final fields. The
 * inflate overloads inflate the layout detached, optionally add it to the parent, and hand the
 * root to bind. bind finds imgChooes first and then listviewPopwindTv, throwing a
 * NullPointerException that names the first id it fails to find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class ItemListviewPopwinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChooes;

  @NonNull
  public final TextView listviewPopwindTv;

  private ItemListviewPopwinBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgChooes,
      @NonNull TextView listviewPopwindTv) {
    this.rootView = rootView;
    this.imgChooes = imgChooes;
    this.listviewPopwindTv = listviewPopwindTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewPopwinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewPopwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root, which bind casts to LinearLayout,
    // whatever attachToParent says.
    View root = inflater.inflate(R.layout.item_listview_popwin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewPopwinBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each null lookup breaks out to the throw below, leaving id set to the failed view's id, for
    // example R.id.listview_popwind_tv when only the image is present.
    missingId: {
      id = R.id.img_chooes;
      ImageView imgChooes = ViewBindings.findChildViewById(rootView, id);
      if (imgChooes == null) {
        break missingId;
      }

      id = R.id.listview_popwind_tv;
      TextView listviewPopwindTv = ViewBindings.findChildViewById(rootView, id);
      if (listviewPopwindTv == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of the wrong type surfaces
      // as ClassCastException, not as a missing id.
      return new ItemListviewPopwinBinding((LinearLayout) rootView, imgChooes, listviewPopwindTv);
    }
    // The id here is the last one assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
