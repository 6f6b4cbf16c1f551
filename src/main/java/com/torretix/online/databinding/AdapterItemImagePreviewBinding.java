/*
 * Declares the image preview item binding, which exposes a remove button and an image view as
 * fields. Its inflate and bind entry points all resolve to the adapter_item_image_preview layout,
 * and the overloads without a component use DataBindingUtil's default component. The results of
 * inflateInternal and bind are cast to this type.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

public abstract class AdapterItemImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRemove;

  @NonNull
  public final ImageView ivImage;

  /**
   * The caller passes views that were already found, in this order: button first, then image.
   */
  public AdapterItemImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRemove, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.ivImage = ivImage;
  }

  @NonNull
  public static AdapterItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterItemImagePreviewBinding>inflateInternal(inflater, R.layout.adapter_item_image_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attaching, so the root receives no layout params from a parent.
    return ViewDataBinding.<AdapterItemImagePreviewBinding>inflateInternal(inflater, R.layout.adapter_item_image_preview, null, false, component);
  }

  public static AdapterItemImagePreviewBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemImagePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the binding found for this layout id is this type.
    return (AdapterItemImagePreviewBinding)bind(component, view, R.layout.adapter_item_image_preview);
  }
}
