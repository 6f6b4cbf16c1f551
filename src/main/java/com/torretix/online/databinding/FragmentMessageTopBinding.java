/*
 * Binds the message-top layout without data binding. inflate builds the view tree, and bind looks
 * up the four menu entries by id, stopping at the first one that is absent. The binding keeps the
 * root LinearLayout and the found views, and each call builds a new one.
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
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentMessageTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView menuChatCustomer;

  @NonNull
  public final SuperTextView menuInformation;

  @NonNull
  public final SuperTextView menuQa;

  @NonNull
  public final SuperTextView menuQm;

  private FragmentMessageTopBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView menuChatCustomer, @NonNull SuperTextView menuInformation,
      @NonNull SuperTextView menuQa, @NonNull SuperTextView menuQm) {
    this.rootView = rootView;
    this.menuChatCustomer = menuChatCustomer;
    this.menuInformation = menuInformation;
    this.menuQa = menuQa;
    this.menuQm = menuQm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so parent must be non-null when
    // attachToParent is true; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_message_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageTopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.menu_chatCustomer;
      // Lookups run in a fixed order, and id is updated before each one, so on failure it holds
      // the first missing view's id. For example, with menu_qa absent the block breaks while id is
      // R.id.menu_qa.
      SuperTextView menuChatCustomer = ViewBindings.findChildViewById(rootView, id);
      if (menuChatCustomer == null) {
        break missingId;
      }

      id = R.id.menu_information;
      SuperTextView menuInformation = ViewBindings.findChildViewById(rootView, id);
      if (menuInformation == null) {
        break missingId;
      }

      id = R.id.menu_qa;
      SuperTextView menuQa = ViewBindings.findChildViewById(rootView, id);
      if (menuQa == null) {
        break missingId;
      }

      id = R.id.menu_qm;
      SuperTextView menuQm = ViewBindings.findChildViewById(rootView, id);
      if (menuQm == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws.
      return new FragmentMessageTopBinding((LinearLayout) rootView, menuChatCustomer,
          menuInformation, menuQa, menuQm);
    }
    // Turns the id into its resource name, so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
