/*
 * Binds layout dialog_chooes_curriculum, whose root is an XUILinearLayout containing a
 * RecyclerView, several text views, image buttons and nested layouts. inflate creates the view
 * tree and calls bind. bind fills the fields one lookup at a time and stops at the first missing
 * id, throwing a NullPointerException that names it. One field, layoutForTest, is not looked up at
 * all: it is set from the root, so the root's type decides whether binding succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class DialogChooesCurriculumBinding implements ViewBinding {
  @NonNull
  private final XUILinearLayout rootView;

  @NonNull
  public final LinearLayout backpackView;

  @NonNull
  public final TextView clear;

  /**
   * goSure has the same type as the root but is a separate child found by the go_sure id.
   */
  @NonNull
  public final XUILinearLayout goSure;

  @NonNull
  public final XUIAlphaImageButton imgBackpack;

  @NonNull
  public final ImageView imgClose;

  /**
   * Holds the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final XUILinearLayout layoutForTest;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView review;

  @NonNull
  public final XUIAlphaTextView skip;

  private DialogChooesCurriculumBinding(@NonNull XUILinearLayout rootView,
      @NonNull LinearLayout backpackView, @NonNull TextView clear,
      @NonNull XUILinearLayout goSure, @NonNull XUIAlphaImageButton imgBackpack,
      @NonNull ImageView imgClose, @NonNull XUILinearLayout layoutForTest,
      @NonNull RecyclerView recyclerView, @NonNull TextView review, @NonNull XUIAlphaTextView skip) {
    this.rootView = rootView;
    this.backpackView = backpackView;
    this.clear = clear;
    this.goSure = goSure;
    this.imgBackpack = imgBackpack;
    this.imgClose = imgClose;
    this.layoutForTest = layoutForTest;
    this.recyclerView = recyclerView;
    this.review = review;
    this.skip = skip;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooesCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooesCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A caller passing attachToParent true must also
    // pass a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chooes_curriculum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooesCurriculumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order runs backpack_view, clear, go_sure, img_backpack, img_close,
      // recyclerView, review, skip. If clear and skip are both missing, only clear is reported.
      id = R.id.backpack_view;
      LinearLayout backpackView = ViewBindings.findChildViewById(rootView, id);
      if (backpackView == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.go_sure;
      XUILinearLayout goSure = ViewBindings.findChildViewById(rootView, id);
      if (goSure == null) {
        break missingId;
      }

      id = R.id.img_backpack;
      XUIAlphaImageButton imgBackpack = ViewBindings.findChildViewById(rootView, id);
      if (imgBackpack == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById searches only
      // descendants and would not find the root. No id check applies here; a root of another type
      // throws ClassCastException instead.
      XUILinearLayout layoutForTest = (XUILinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.skip;
      XUIAlphaTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and again as layoutForTest. Both casts need the
      // root to be an XUILinearLayout.
      return new DialogChooesCurriculumBinding((XUILinearLayout) rootView, backpackView, clear,
          goSure, imgBackpack, imgClose, layoutForTest, recyclerView, review, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
