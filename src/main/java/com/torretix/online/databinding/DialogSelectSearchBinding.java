/*
 * Plain view binding for the searchable selection dialog: it inflates dialog_select_search and
 * resolves five required child views under a LinearLayout root. Every inflate path ends in bind,
 * which looks each view up by id and either returns a binding holding all of them or throws,
 * naming the first id it could not find.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.torretix.online.widget.serach_select_dlalog.SearchView;

public final class DialogSelectSearchBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDialogSelectSearch;

  @NonNull
  public final ImageButton imbDialogSelectClose;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvDialogSelectTitle;

  private DialogSelectSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDialogSelectSearch, @NonNull ImageButton imbDialogSelectClose,
      @NonNull ListView listview, @NonNull SearchView searchView,
      @NonNull TextView tvDialogSelectTitle) {
    this.rootView = rootView;
    this.btnDialogSelectSearch = btnDialogSelectSearch;
    this.imbDialogSelectClose = imbDialogSelectClose;
    this.listview = listview;
    this.searchView = searchView;
    this.tvDialogSelectTitle = tvDialogSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSearchBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the missing view's id,
    // which skips the return.
    missingId: {
      // id is assigned before each lookup so the error message names the view that failed.
      id = R.id.btn_dialog_select_search;
      ImageButton btnDialogSelectSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogSelectSearch == null) {
        break missingId;
      }

      id = R.id.imb_dialog_select_close;
      ImageButton imbDialogSelectClose = ViewBindings.findChildViewById(rootView, id);
      if (imbDialogSelectClose == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_select_title;
      TextView tvDialogSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSelectTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      return new DialogSelectSearchBinding((LinearLayout) rootView, btnDialogSelectSearch,
          imbDialogSelectClose, listview, searchView, tvDialogSelectTitle);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing list
    // reports the name of R.id.listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
