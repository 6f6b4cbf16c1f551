/*
 * Exposes an EditText and three TextViews from a layout with a LinearLayout root. inflate builds
 * the root and adds it to the parent only when attachToParent is true. bind looks the views up by
 * id, in the order the constructor takes them, and stops at the first missing one. It then throws
 * a NullPointerException that names that view's id.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRequest;

  @NonNull
  public final TextView leaveTipMessage1;

  @NonNull
  public final TextView leaveTipMessage2;

  @NonNull
  public final TextView leaveTipMessage3;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etRequest,
      @NonNull TextView leaveTipMessage1, @NonNull TextView leaveTipMessage2,
      @NonNull TextView leaveTipMessage3) {
    this.rootView = rootView;
    this.etRequest = etRequest;
    this.leaveTipMessage1 = leaveTipMessage1;
    this.leaveTipMessage2 = leaveTipMessage2;
    this.leaveTipMessage3 = leaveTipMessage3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that attaching rests on attachToParent; a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is et_request, then the three tip messages from 1 to 3; for example, if
      // message 2 and message 3 are both missing, the error names message 2.
      id = R.id.et_request;
      EditText etRequest = ViewBindings.findChildViewById(rootView, id);
      if (etRequest == null) {
        break missingId;
      }

      id = R.id.leave_tip_message1;
      TextView leaveTipMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (leaveTipMessage1 == null) {
        break missingId;
      }

      id = R.id.leave_tip_message2;
      TextView leaveTipMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (leaveTipMessage2 == null) {
        break missingId;
      }

      id = R.id.leave_tip_message3;
      TextView leaveTipMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (leaveTipMessage3 == null) {
        break missingId;
      }

      // The root is cast here, so a non-LinearLayout root throws ClassCastException after all four
      // lookups succeed.
      return new DialogInputBinding((LinearLayout) rootView, etRequest, leaveTipMessage1,
          leaveTipMessage2, leaveTipMessage3);
    }
    // id holds the id of the lookup that failed, and its resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
