/*
 * Binds the views of layout custom_qmessage_dialog: a ConstraintLayout root holding an
 * ImageButton, an XUILinearLayout and an ImageView. A caller either inflates the layout through
 * inflate, which passes the new root on to bind, or hands an existing root straight to bind. bind
 * looks up each child by id and either returns a binding holding all three or throws, naming the
 * first view it could not find.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class CustomQmessageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final XUILinearLayout ftlView;

  @NonNull
  public final ImageView imgTeacher;

  private CustomQmessageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btClose, @NonNull XUILinearLayout ftlView,
      @NonNull ImageView imgTeacher) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.ftlView = ftlView;
    this.imgTeacher = imgTeacher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomQmessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomQmessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attach false so the inflater can take layout params from it without
    // attaching; attaching happens separately below. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_qmessage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomQmessageDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out to the single error path with id still holding the failed
    // view's id. Lookups run in field order, so if both bt_close and img_teacher are absent, only
    // bt_close is reported.
    missingId: {
      id = R.id.bt_close;
      ImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.ftl_view;
      XUILinearLayout ftlView = ViewBindings.findChildViewById(rootView, id);
      if (ftlView == null) {
        break missingId;
      }

      id = R.id.img_teacher;
      ImageView imgTeacher = ViewBindings.findChildViewById(rootView, id);
      if (imgTeacher == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout, even when all three
      // children were found.
      return new CustomQmessageDialogBinding((ConstraintLayout) rootView, btClose, ftlView,
          imgTeacher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
