/*
 * Connects HomeFragment's view fields to views in the given layout by resource id, and sends
 * clicks on the avatar, nickname and message icon to HomeFragment.onClick. The constructor assigns
 * the fields and installs the listeners. unbind undoes both and may run only once per binding. The
 * three clickable views are also kept here so that unbind can detach their listeners.
 */
package com.torretix.online.fragment.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View userImgView;
  private View nikenameView;
  private View homeIconMessageView;

  /**
   * Must run on the UI thread after the layout holding every listed id has been inflated into
   * source.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout mismatch fails here rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A view that needs both a field and a click handler is looked up once as a plain View and
    // then cast for the field, so the same object gets the listener.
    View view = Utils.findRequiredView(source, R.id.user_img, "field 'userImg' and method 'onClick'");
    target.userImg = Utils.castView(view, R.id.user_img, "field 'userImg'", RadiusImageView.class);
    userImgView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nikename, "field 'nikename' and method 'onClick'");
    target.nikename = Utils.castView(view, R.id.nikename, "field 'nikename'", TextView.class);
    nikenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_icon_message, "field 'homeIconMessage' and method 'onClick'");
    target.homeIconMessage = Utils.castView(view, R.id.home_icon_message, "field 'homeIconMessage'", ImageView.class);
    homeIconMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webMainLayout = Utils.findRequiredViewAsType(source, R.id.webMainLayout, "field 'webMainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.userImg = null;
    target.nikename = null;
    target.topbar = null;
    target.homeIconMessage = null;
    target.webMainLayout = null;

    // Detaching the listeners means these views no longer hold the fragment through them.
    userImgView.setOnClickListener(null);
    userImgView = null;
    nikenameView.setOnClickListener(null);
    nikenameView = null;
    homeIconMessageView.setOnClickListener(null);
    homeIconMessageView = null;
  }
}
