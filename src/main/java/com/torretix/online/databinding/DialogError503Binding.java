/*
 * Exposes a single HtmlTextView from a layout with a LinearLayout root. inflate builds the root
 * and adds it to the parent only if asked, then bind finds the text view by id. A missing view
 * throws a NullPointerException that names its id.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class DialogError503Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView htmlText;

  private DialogError503Binding(@NonNull LinearLayout rootView, @NonNull HtmlTextView htmlText) {
    this.rootView = rootView;
    this.htmlText = htmlText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogError503Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogError503Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that attaching depends only on attachToParent, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_error_503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogError503Binding bind(@NonNull View rootView) {
    int id;
    // This is the only lookup, so any failure here names html_text.
    missingId: {
      id = R.id.html_text;
      HtmlTextView htmlText = ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new DialogError503Binding((LinearLayout) rootView, htmlText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
