/*
 * Binds the search bar layout: a LinearLayout root with an EditText for the query and two
 * ImageButtons, at imb_search_clear and imb_search_search. inflate produces the view and calls
 * bind. bind resolves the text field, then the clear button, then the search button, and stops at
 * the first missing one with a NullPointerException naming its ID.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class ViewSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText; a view of another class at et_search_text fails with ClassCastException
   * when bind assigns it.
   */
  @NonNull
  public final EditText etSearchText;

  @NonNull
  public final ImageButton imbSearchClear;

  @NonNull
  public final ImageButton imbSearchSearch;

  private ViewSearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchText,
      @NonNull ImageButton imbSearchClear, @NonNull ImageButton imbSearchSearch) {
    this.rootView = rootView;
    this.etSearchText = etSearchText;
    this.imbSearchClear = imbSearchClear;
    this.imbSearchSearch = imbSearchSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the view is added with addView afterwards, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.view_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_search_text;
      EditText etSearchText = ViewBindings.findChildViewById(rootView, id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.imb_search_clear;
      ImageButton imbSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (imbSearchClear == null) {
        break missingId;
      }

      id = R.id.imb_search_search;
      ImageButton imbSearchSearch = ViewBindings.findChildViewById(rootView, id);
      if (imbSearchSearch == null) {
        break missingId;
      }

      // Only reached after all three lookups returned non-null; the root must be a LinearLayout
      // for the cast.
      return new ViewSearchLayoutBinding((LinearLayout) rootView, etSearchText, imbSearchClear,
          imbSearchSearch);
    }
    // For example, a layout lacking imb_search_clear has already passed et_search_text, so id
    // points at imb_search_clear and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
