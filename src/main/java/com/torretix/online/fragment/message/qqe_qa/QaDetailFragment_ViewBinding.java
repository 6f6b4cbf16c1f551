/*
 * Finds QaDetailFragment's reply input, reply button and list views by ID, sends clicks on the
 * first two to onViewClicked through debounced listeners, and undoes all of this in unbind.
 */
package com.torretix.online.fragment.message.qqe_qa;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class QaDetailFragment_ViewBinding implements Unbinder {
  public QaDetailFragment target;

  public View view7f090b26;

  public View view7f090b25;

  @UiThread
  public QaDetailFragment_ViewBinding(final QaDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each view is found, then cast to its field type; a missing ID or wrong type throws with the
    // quoted field and method names.
    view = Utils.findRequiredView(source, R.id.reply_input_view, "field 'replyInputView' and method 'onViewClicked'");
    target.replyInputView = Utils.castView(view, R.id.reply_input_view, "field 'replyInputView'", XUILinearLayout.class);
    // The view is also kept in view7f090b26, so unbind can still remove its listener after the
    // target field is cleared.
    view7f090b26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reply_bt_view, "field 'replyBtView' and method 'onViewClicked'");
    target.replyBtView = Utils.castView(view, R.id.reply_bt_view, "field 'replyBtView'", TextView.class);
    view7f090b25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaDetailFragment target = this.target;
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyInputView = null;
    target.replyBtView = null;
    target.recyclerView = null;

    // Removing the listeners stops the stored views from calling into a fragment that is no longer
    // bound.
    view7f090b26.setOnClickListener(null);
    view7f090b26 = null;
    view7f090b25.setOnClickListener(null);
    view7f090b25 = null;
  }
}
