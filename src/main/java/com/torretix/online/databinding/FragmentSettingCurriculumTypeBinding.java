/*
 * Wraps the fragment_setting_curriculum_type layout, whose root is a ConstraintLayout, and exposes
 * eighteen of its children as typed fields: layouts, text labels, image views, three EditTexts and
 * an image button. The inflate overloads inflate the layout and pass its root to bind, which looks
 * up each ID in a fixed order and stops at the first one not found. Only when all eighteen lookups
 * succeed does bind call the private constructor, so a returned binding never has a missing field.
 * The first unresolved ID is reported through a NullPointerException carrying its resource name,
 * which tells a maintainer which view to restore in the layout.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;

public final class FragmentSettingCurriculumTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adult;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout children;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final ImageView imageAdult;

  @NonNull
  public final ImageView imageChildren;

  @NonNull
  public final XUIAlphaImageButton imgNext;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayoutBirthday;

  @NonNull
  public final EditText nikename;

  @NonNull
  public final TextView tvAdult;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvChildren;

  @NonNull
  public final TextView tvSelectType;

  /**
   * Private so instances come only from bind; the nineteen arguments are the cast root plus the
   * eighteen children already resolved there, in the same order as the fields.
   */
  private FragmentSettingCurriculumTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adult, @NonNull TextView back, @NonNull LinearLayout children,
      @NonNull EditText firstName, @NonNull ImageView imageAdult, @NonNull ImageView imageChildren,
      @NonNull XUIAlphaImageButton imgNext, @NonNull EditText lastName,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayoutBirthday, @NonNull EditText nikename,
      @NonNull TextView tvAdult, @NonNull TextView tvBirthday, @NonNull TextView tvChildren,
      @NonNull TextView tvSelectType) {
    this.rootView = rootView;
    this.adult = adult;
    this.back = back;
    this.children = children;
    this.firstName = firstName;
    this.imageAdult = imageAdult;
    this.imageChildren = imageChildren;
    this.imgNext = imgNext;
    this.lastName = lastName;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayoutBirthday = linearLayoutBirthday;
    this.nikename = nikename;
    this.tvAdult = tvAdult;
    this.tvBirthday = tvBirthday;
    this.tvChildren = tvChildren;
    this.tvSelectType = tvSelectType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, not a generic View, because getRoot narrows the return
    // type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static FragmentSettingCurriculumTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingCurriculumTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater never attaches, even when attachToRoot is true; parent is still passed so its
    // layout params apply to the root, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_setting_curriculum_type, parent, false);
    // When attachToRoot is true, parent must not be null, or parent.addView throws a
    // NullPointerException before bind runs.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingCurriculumTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when any lookup returns null the break carries
      // that ID out of the block; if adult, back and children resolve but first_name does not, the
      // exception names first_name even if later IDs are also absent.
      id = R.id.adult;
      LinearLayout adult = ViewBindings.findChildViewById(rootView, id);
      if (adult == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.children;
      LinearLayout children = ViewBindings.findChildViewById(rootView, id);
      if (children == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.image_adult;
      ImageView imageAdult = ViewBindings.findChildViewById(rootView, id);
      if (imageAdult == null) {
        break missingId;
      }

      id = R.id.image_children;
      ImageView imageChildren = ViewBindings.findChildViewById(rootView, id);
      if (imageChildren == null) {
        break missingId;
      }

      id = R.id.img_next;
      XUIAlphaImageButton imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      // The IDs linearLayout through linearLayout4 and linearLayout_birthday are required like
      // every other child; removing any of them from the layout makes bind throw, even if no
      // caller reads that field.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout_birthday;
      LinearLayout linearLayoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBirthday == null) {
        break missingId;
      }

      // nikename is looked up under that exact resource ID; the field name and the ID must change
      // together.
      id = R.id.nikename;
      EditText nikename = ViewBindings.findChildViewById(rootView, id);
      if (nikename == null) {
        break missingId;
      }

      id = R.id.tv_adult;
      TextView tvAdult = ViewBindings.findChildViewById(rootView, id);
      if (tvAdult == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_children;
      TextView tvChildren = ViewBindings.findChildViewById(rootView, id);
      if (tvChildren == null) {
        break missingId;
      }

      id = R.id.tv_select_type;
      TextView tvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all eighteen children were found.
      return new FragmentSettingCurriculumTypeBinding((ConstraintLayout) rootView, adult, back,
          children, firstName, imageAdult, imageChildren, imgNext, lastName, linearLayout,
          linearLayout2, linearLayout3, linearLayout4, linearLayoutBirthday, nikename, tvAdult,
          tvBirthday, tvChildren, tvSelectType);
    }
    // Only reachable through a break; id then holds the lookup that returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
