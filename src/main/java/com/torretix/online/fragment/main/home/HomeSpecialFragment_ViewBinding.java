/*
 * Binds HomeSpecialFragment by first running the HomeFragment binding and then repeating the same
 * lookups with this class's own fields. setOnClickListener replaces any earlier listener, so the
 * three click handlers installed here take over from those set by super. Both sets call onClick on
 * the same target. unbind clears this class's state and then hands over to the parent's unbind,
 * which clears the shared fields a second time.
 */
package com.torretix.online.fragment.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class HomeSpecialFragment_ViewBinding extends HomeFragment_ViewBinding {
    /**
     * These private fields shadow the parent's private fields of the same names; each class
     * detaches only the views it recorded itself.
     */
    private HomeSpecialFragment target;

    private View userImgView;
    private View nikenameView;
    private View homeIconMessageView;

    @UiThread
    public HomeSpecialFragment_ViewBinding(final HomeSpecialFragment target, View source) {
        // Must come first, as Java requires. It assigns the fields and listeners that the lines
        // below then set again on the same views.
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.user_img, "field 'userImg' and method 'onClick'");
        target.userImg = Utils.castView(view, R.id.user_img, "field 'userImg'", RadiusImageView.class);
        userImgView = view;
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
    public void unbind() {
        HomeSpecialFragment target = this.target;
        // Only this class's target is checked here; the parent's own check runs inside
        // super.unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.userImg = null;
        target.nikename = null;
        target.topbar = null;
        target.homeIconMessage = null;
        target.webMainLayout = null;

        userImgView.setOnClickListener(null);
        userImgView = null;
        nikenameView.setOnClickListener(null);
        nikenameView = null;
        homeIconMessageView.setOnClickListener(null);
        homeIconMessageView = null;

        // Called last so the parent, whose own target is still set, can null the fields and detach
        // the views it recorded. Both classes looked up the same ids in the same source, so the
        // second round of nulling has no further effect.
        super.unbind();
    }
}
