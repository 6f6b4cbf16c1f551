/*
 * Exposes seven views of the question form layout as public final fields: the type spinner, title
 * and message inputs, the file picker icon, the preview container, the picked-image list and the
 * send button. It also provides the factories for the binding. Each inflate overload reaches
 * inflateInternal with R.layout.fragment_qa_raise, and each bind overload casts the base bind
 * result for that layout. Overloads without a component use DataBindingUtil's default component.
 * The subclass passes the views in once through the constructor.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torretix.online.R;

/**
 * Data binding base for a new Q&A question: type, title, message, picked images and the send button.
 */
public abstract class FragmentQaRaiseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout imagePreview;

  @NonNull
  public final ImageView qaBtnSelectFile;

  @NonNull
  public final Button qaBtnSend;

  @NonNull
  public final EditText qaEdtMessage;

  @NonNull
  public final EditText qaEdtTitle;

  @NonNull
  public final Spinner qaSpType;

  @NonNull
  public final RecyclerView rvImage;

  /**
   * Parameters are in alphabetical field order rather than screen order. The subclass matches this
   * order when casting its slots: preview, picker, send, message, title, type, image list.
   */
  public FragmentQaRaiseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout imagePreview, ImageView qaBtnSelectFile, Button qaBtnSend, EditText qaEdtMessage, EditText qaEdtTitle, Spinner qaSpType, RecyclerView rvImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePreview = imagePreview;
    this.qaBtnSelectFile = qaBtnSelectFile;
    this.qaBtnSend = qaBtnSend;
    this.qaEdtMessage = qaEdtMessage;
    this.qaEdtTitle = qaEdtTitle;
    this.qaSpType = qaSpType;
    this.rvImage = rvImage;
  }

  @NonNull
  public static FragmentQaRaiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path; attachToRoot true requires a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQaRaiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated explicit-component variant, which the overload above ends in.
    return ViewDataBinding.<FragmentQaRaiseBinding>inflateInternal(inflater, R.layout.fragment_qa_raise, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQaRaiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQaRaiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller adds the returned root.
    return ViewDataBinding.<FragmentQaRaiseBinding>inflateInternal(inflater, R.layout.fragment_qa_raise, null, false, component);
  }

  public static FragmentQaRaiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQaRaiseBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_qa_raise layout for the cast to hold.
    return (FragmentQaRaiseBinding)bind(component, view, R.layout.fragment_qa_raise);
  }
}
