/*
 * Binds the md_layout_simplelist_item layout to an AppCompatImageView and a TextView under a
 * LinearLayout root. Unlike the app's other lookups, these use the platform ids android.R.id.icon
 * and android.R.id.title. The inflate overloads inflate detached, optionally add the root to the
 * parent, and call bind, which throws a NullPointerException naming the first id it cannot find.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class MdLayoutSimplelistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  private MdLayoutSimplelistItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdLayoutSimplelistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdLayoutSimplelistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's LinearLayout for bind to cast.
    View root = inflater.inflate(R.layout.md_layout_simplelist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdLayoutSimplelistItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // A null lookup breaks out with id still holding the platform id that failed.
    missingId: {
      // Platform ids come from the framework's resources, so a layout has to declare the view with
      // android:id/icon for this lookup to find it.
      id = android.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed.
      return new MdLayoutSimplelistItemBinding((LinearLayout) rootView, icon, title);
    }
    // For a platform id, getResourceName reports a name in the android package rather than the
    // app's, so a missing title shows up as android:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
