/*
 * Declares the typed handle for the popwin_supplier_list layout, holding its three views as final
 * fields set once by the constructor. The static inflate and bind methods create the concrete
 * binding through ViewDataBinding, keyed by that layout id. The non-deprecated overloads pass
 * DataBindingUtil's default component to their deprecated counterparts, which do the actual work.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;

/**
 * Data binding base for the drop-down filter list: a top strip, the list and a bottom strip that close it.
 */
public abstract class PopwinSupplierListBinding extends ViewDataBinding {
  @NonNull
  public final View popwinSupplierListBottom;

  @NonNull
  public final ListView popwinSupplierListLv;

  @NonNull
  public final View vTop;

  /**
   * The subclass passes each view in its array order, and _localFieldCount goes straight to the
   * base class as the number of observed fields.
   */
  public PopwinSupplierListBinding(Object _bindingComponent, View _root, int _localFieldCount, View popwinSupplierListBottom, ListView popwinSupplierListLv, View vTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popwinSupplierListBottom = popwinSupplierListBottom;
    this.popwinSupplierListLv = popwinSupplierListLv;
    this.vTop = vTop;
  }

  @NonNull
  public static PopwinSupplierListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopwinSupplierListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopwinSupplierListBinding>inflateInternal(inflater, R.layout.popwin_supplier_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopwinSupplierListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopwinSupplierListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is left unattached, so the caller
    // adds it to a parent itself.
    return ViewDataBinding.<PopwinSupplierListBinding>inflateInternal(inflater, R.layout.popwin_supplier_list, null, false, component);
  }

  public static PopwinSupplierListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopwinSupplierListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from popwin_supplier_list, because bind looks up the
    // binding by that layout id.
    return (PopwinSupplierListBinding)bind(component, view, R.layout.popwin_supplier_list);
  }
}
