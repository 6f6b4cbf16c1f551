/*
 * Wraps the fragment_setting_common_curriculum layout, exposing its LinearLayout root and seven
 * children, among them a RecyclerView, a NestedScrollView, a MultipleStatusView and two image
 * buttons, as typed fields. The two inflate overloads inflate the layout and pass the root to
 * bind; bind looks up all seven IDs in a fixed order and builds the object through the private
 * constructor only if none is missing. Any missing child stops binding with a NullPointerException
 * that names the first absent ID, so a returned binding always has every field set.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public final class FragmentSettingCommonCurriculumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backpackView;

  @NonNull
  public final RecyclerView curriculumRecycler;

  @NonNull
  public final XUIAlphaImageButton imgBackpack;

  @NonNull
  public final XUIAlphaImageButton imgNext;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final XUIAlphaTextView skip;

  /**
   * Private so that bind is the only way to build an instance; the arguments are views that bind
   * has already found.
   */
  private FragmentSettingCommonCurriculumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backpackView, @NonNull RecyclerView curriculumRecycler,
      @NonNull XUIAlphaImageButton imgBackpack, @NonNull XUIAlphaImageButton imgNext,
      @NonNull MultipleStatusView multipleStatusView, @NonNull NestedScrollView nestedScrollView,
      @NonNull XUIAlphaTextView skip) {
    this.rootView = rootView;
    this.backpackView = backpackView;
    this.curriculumRecycler = curriculumRecycler;
    this.imgBackpack = imgBackpack;
    this.imgNext = imgNext;
    this.multipleStatusView = multipleStatusView;
    this.nestedScrollView = nestedScrollView;
    this.skip = skip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingCommonCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingCommonCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is always false for the inflater so parent only supplies layout params;
    // attaching happens on the next lines, and it needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_setting_common_curriculum, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingCommonCurriculumBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if backpack_view is present but
      // curriculum_recycler is not, the exception names curriculum_recycler even when later IDs
      // are absent too.
      id = R.id.backpack_view;
      LinearLayout backpackView = ViewBindings.findChildViewById(rootView, id);
      if (backpackView == null) {
        break missingId;
      }

      id = R.id.curriculum_recycler;
      RecyclerView curriculumRecycler = ViewBindings.findChildViewById(rootView, id);
      if (curriculumRecycler == null) {
        break missingId;
      }

      id = R.id.img_backpack;
      XUIAlphaImageButton imgBackpack = ViewBindings.findChildViewById(rootView, id);
      if (imgBackpack == null) {
        break missingId;
      }

      id = R.id.img_next;
      XUIAlphaImageButton imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.multiple_status_view;
      MultipleStatusView multipleStatusView = ViewBindings.findChildViewById(rootView, id);
      if (multipleStatusView == null) {
        break missingId;
      }

      // The resource ID is nested_scrollView with mixed case, while the field is nestedScrollView;
      // renaming the ID in the layout means changing this line as well.
      id = R.id.nested_scrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.skip;
      XUIAlphaTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type fails here
      // with ClassCastException after all seven lookups have succeeded.
      return new FragmentSettingCommonCurriculumBinding((LinearLayout) rootView, backpackView,
          curriculumRecycler, imgBackpack, imgNext, multipleStatusView, nestedScrollView, skip);
    }
    // Only reached by a break, with id still holding the lookup that returned null; the resource
    // name replaces the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
