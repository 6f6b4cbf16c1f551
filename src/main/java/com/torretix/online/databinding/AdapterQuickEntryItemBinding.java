/*
 * Wraps the adapter_quick_entry_item layout, a LinearLayout holding a RecyclerView and a SeekBar,
 * in typed fields. The inflate overloads build the view tree and pass it to bind. bind looks up
 * both children and throws a NullPointerException naming the first one it cannot find.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;

public final class AdapterQuickEntryItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvQuickEntry;

  @NonNull
  public final SeekBar seekBar;

  private AdapterQuickEntryItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvQuickEntry, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.rvQuickEntry = rvQuickEntry;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuickEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuickEntryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent can still supply layout params, then adds the view only on
    // request. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_quick_entry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuickEntryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. If the RecyclerView is missing, the break leaves
    // id at rv_quick_entry, and seekBar is never looked up.
    missingId: {
      id = R.id.rv_quick_entry;
      RecyclerView rvQuickEntry = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickEntry == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only when both children exist. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new AdapterQuickEntryItemBinding((LinearLayout) rootView, rvQuickEntry, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
