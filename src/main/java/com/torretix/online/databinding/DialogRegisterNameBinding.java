/*
 * Exposes three EditTexts and three LinearLayouts, each numbered 1 to 3, under a LinearLayout
 * root. inflate builds the root and adds it to the parent only if asked. bind looks up all three
 * edit texts first and then the three containers. It throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class DialogRegisterNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName1;

  @NonNull
  public final EditText etName2;

  @NonNull
  public final EditText etName3;

  @NonNull
  public final LinearLayout viewName1;

  @NonNull
  public final LinearLayout viewName2;

  @NonNull
  public final LinearLayout viewName3;

  private DialogRegisterNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etName1,
      @NonNull EditText etName2, @NonNull EditText etName3, @NonNull LinearLayout viewName1,
      @NonNull LinearLayout viewName2, @NonNull LinearLayout viewName3) {
    this.rootView = rootView;
    this.etName1 = etName1;
    this.etName2 = etName2;
    this.etName3 = etName3;
    this.viewName1 = viewName1;
    this.viewName2 = viewName2;
    this.viewName3 = viewName3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that attaching depends only on attachToParent; a true value
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_register_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the edit texts are checked before the containers, a layout that lacks both
      // et_name3 and view_name1 reports et_name3.
      id = R.id.et_name1;
      EditText etName1 = ViewBindings.findChildViewById(rootView, id);
      if (etName1 == null) {
        break missingId;
      }

      id = R.id.et_name2;
      EditText etName2 = ViewBindings.findChildViewById(rootView, id);
      if (etName2 == null) {
        break missingId;
      }

      id = R.id.et_name3;
      EditText etName3 = ViewBindings.findChildViewById(rootView, id);
      if (etName3 == null) {
        break missingId;
      }

      id = R.id.view_name1;
      LinearLayout viewName1 = ViewBindings.findChildViewById(rootView, id);
      if (viewName1 == null) {
        break missingId;
      }

      id = R.id.view_name2;
      LinearLayout viewName2 = ViewBindings.findChildViewById(rootView, id);
      if (viewName2 == null) {
        break missingId;
      }

      id = R.id.view_name3;
      LinearLayout viewName3 = ViewBindings.findChildViewById(rootView, id);
      if (viewName3 == null) {
        break missingId;
      }

      // The constructor stores each view unchanged; the root is cast to LinearLayout, which throws
      // ClassCastException for any other type.
      return new DialogRegisterNameBinding((LinearLayout) rootView, etName1, etName2, etName3,
          viewName1, viewName2, viewName3);
    }
    // id still holds the id of the lookup that broke out, and its resource name becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
