/*
 * Connects SpecialCurriculumDetailFragment's view fields to views in the given layout by resource
 * id, and sends clicks on the ticket container, share label and back arrow to onViewClicked. The
 * constructor assigns the fields and listeners. unbind undoes both, and a second call throws
 * because target is already cleared.
 */
package com.torretix.online.fragment.main.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;

public class SpecialCurriculumDetailFragment_ViewBinding implements Unbinder {
  private SpecialCurriculumDetailFragment target;

  private View ticketContainerClickView;
  private View lessonShareView;
  private View specialBackArrowView;

  @UiThread
  public SpecialCurriculumDetailFragment_ViewBinding(final SpecialCurriculumDetailFragment target,
      View source) {
    this.target = target;

    target.mRvSpecial = Utils.findRequiredViewAsType(source, R.id.rv_special, "field 'mRvSpecial'", RecyclerView.class);
    // mTvTicketCount is bound to id tv_count, and mTvName below is bound to id nikename, so the
    // field names do not match the ids.
    target.mTvTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvTicketCount'", TextView.class);
    // This view both fills a field and gets a listener, so it is found once and cast, and the same
    // object receives the click handler.
    View view = Utils.findRequiredView(source, R.id.rl_ticket_container, "field 'mRlTicketContainer' and method 'onViewClicked'");
    target.mRlTicketContainer = Utils.castView(view, R.id.rl_ticket_container, "field 'mRlTicketContainer'", RelativeLayout.class);
    ticketContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.nikename, "field 'mTvName'", TextView.class);
    // The share label and back arrow get only click handlers, not fragment fields; keeping them
    // here is what lets unbind detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_lesson_share, "method 'onViewClicked'");
    lessonShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.special_back_arrow, "method 'onViewClicked'");
    specialBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCurriculumDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSpecial = null;
    target.mTvTicketCount = null;
    target.mRlTicketContainer = null;
    target.topbar = null;
    target.mTvName = null;

    // Listeners are removed before the view references are dropped, because after that unbind
    // could no longer reach those views.
    ticketContainerClickView.setOnClickListener(null);
    ticketContainerClickView = null;
    lessonShareView.setOnClickListener(null);
    lessonShareView = null;
    specialBackArrowView.setOnClickListener(null);
    specialBackArrowView = null;
  }
}
