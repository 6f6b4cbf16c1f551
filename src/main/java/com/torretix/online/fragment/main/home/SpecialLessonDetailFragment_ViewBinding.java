/*
 * Connects the detail fragment's fields and click handler to the inflated layout. The constructor
 * looks up the top bar, scroll view, banner image and name text by id and assigns them to the
 * fragment. It also routes clicks on the reserve button and both back controls to onViewClicked
 * through debouncing listeners. unbind clears those fields and listeners and may run only once.
 */
package com.torretix.online.fragment.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;

public class SpecialLessonDetailFragment_ViewBinding implements Unbinder {


    private SpecialLessonDetailFragment target;
    /**
     * This field and the next two hold the clickable views so unbind can detach their listeners.
     */
    private View view2131363432;
    private View view2131362228;
    private View view2131364097;

    @UiThread
    public SpecialLessonDetailFragment_ViewBinding(final SpecialLessonDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the layout lacks the id or the view has another type, so
        // every id here must exist in the layout.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mImageView'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.nikename, "field 'mTvName'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_lesson_reserve, "method 'onViewClicked'");
        view2131363432 = view;
        // The debouncing listener drops rapid repeat taps before forwarding the click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131362228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.special_back_arrow, "method 'onViewClicked'");
        view2131364097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        SpecialLessonDetailFragment target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.topbar = null;
        target.scrollView = null;
        target.mImageView = null;
        target.mTvName = null;



        view2131362228.setOnClickListener(null);
        view2131362228 = null;
        view2131363432.setOnClickListener(null);
        view2131363432 = null;

        view2131364097.setOnClickListener(null);
        view2131364097 = null;


    }
}
