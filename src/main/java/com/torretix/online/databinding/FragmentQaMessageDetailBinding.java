/*
 * Exposes six views of the Q&A thread layout as public final fields: the reply input, the image
 * preview container, the image picker icon, the reply list, the reply button text and the
 * picked-image list. It also provides the factories for the binding. Each inflate overload reaches
 * inflateInternal with R.layout.fragment_qa_message_detail, and each bind overload casts the base
 * bind result for that layout. Overloads without a component use DataBindingUtil's default one.
 * The subclass passes the views in through the constructor, so the fields never change afterward.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;

/**
 * Data binding base for a Q&A thread: the reply list, the picked-image preview and the reply input.
 */
public abstract class FragmentQaMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final EditText edt;

  @NonNull
  public final LinearLayout imagePreview;

  @NonNull
  public final ImageView ivSendPic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView replyBtView;

  @NonNull
  public final RecyclerView rvImage;

  /**
   * There are two RecyclerView arguments: recyclerView is the thread's reply list and rvImage is
   * the picked-image list inside imagePreview. Swapping them would bind each adapter to the wrong
   * list.
   */
  public FragmentQaMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edt, LinearLayout imagePreview, ImageView ivSendPic, RecyclerView recyclerView, TextView replyBtView, RecyclerView rvImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edt = edt;
    this.imagePreview = imagePreview;
    this.ivSendPic = ivSendPic;
    this.recyclerView = recyclerView;
    this.replyBtView = replyBtView;
    this.rvImage = rvImage;
  }

  @NonNull
  public static FragmentQaMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; a non-null root is needed when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQaMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated explicit-component form, which the overload above reaches.
    return ViewDataBinding.<FragmentQaMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_qa_message_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQaMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQaMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving placement to the caller.
    return ViewDataBinding.<FragmentQaMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_qa_message_detail, null, false, component);
  }

  public static FragmentQaMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQaMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for the root of a fragment_qa_message_detail layout.
    return (FragmentQaMessageDetailBinding)bind(component, view, R.layout.fragment_qa_message_detail);
  }
}
