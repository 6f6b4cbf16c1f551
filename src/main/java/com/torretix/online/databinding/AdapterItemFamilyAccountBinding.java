/*
 * Abstract data-binding holder for a family-account row whose only referenced view is a
 * SuperTextView. It declares no bindable variables. The inflate overloads route to inflateInternal
 * with R.layout.adapter_item_family_account, using DataBindingUtil's default component when none
 * is given. The bind overloads wrap an already inflated root of that layout.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public abstract class AdapterItemFamilyAccountBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView familyItem;

  /**
   * The single view is stored as a final field, so it is available as soon as construction
   * finishes.
   */
  public AdapterItemFamilyAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperTextView familyItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyItem = familyItem;
  }

  @NonNull
  public static AdapterItemFamilyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterItemFamilyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterItemFamilyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root with attachToRoot false still lets layout parameters be resolved
    // against that parent.
    return ViewDataBinding.<AdapterItemFamilyAccountBinding>inflateInternal(inflater, R.layout.adapter_item_family_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterItemFamilyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterItemFamilyAccountBinding>inflateInternal(inflater, R.layout.adapter_item_family_account, null, false, component);
  }

  /**
   * The view must be the root of adapter_item_family_account, or the cast in the overload below
   * fails.
   */
  public static AdapterItemFamilyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterItemFamilyAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterItemFamilyAccountBinding)bind(component, view, R.layout.adapter_item_family_account);
  }
}
