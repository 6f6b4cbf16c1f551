/*
 * Binds layout dialog_chat_messenge_list: a LinearLayout root holding a MessageView and an
 * ImageView named colse. inflate builds the view tree and passes it to bind. bind looks up both
 * children and returns a binding only when both exist, otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.norlafen.chatmessageview.view.MessageView;
import com.torretix.online.R;

public final class DialogChatMessengeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageView chatView;

  @NonNull
  public final ImageView colse;

  private DialogChatMessengeListBinding(@NonNull LinearLayout rootView,
      @NonNull MessageView chatView, @NonNull ImageView colse) {
    this.rootView = rootView;
    this.chatView = chatView;
    this.colse = colse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMessengeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMessengeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attach false, the parent only shapes the layout params. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_chat_messenge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMessengeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // chat_view is checked before colse, so if both are absent the error names chat_view.
    missingId: {
      id = R.id.chat_view;
      MessageView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.colse;
      ImageView colse = ViewBindings.findChildViewById(rootView, id);
      if (colse == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new DialogChatMessengeListBinding((LinearLayout) rootView, chatView, colse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
