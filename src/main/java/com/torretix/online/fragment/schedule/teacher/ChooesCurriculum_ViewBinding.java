/*
 * Binds ChooesCurriculum's recycler and next button from the inflated view and sends clicks on the
 * button, through a debouncing listener, to the fragment's onClick. unbind clears those references
 * and the listener once; a second call throws IllegalStateException.
 */
package com.torretix.online.fragment.schedule.teacher;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;

public class ChooesCurriculum_ViewBinding implements Unbinder {
    private ChooesCurriculum target;

    private View imgNextView;

    @UiThread
    public ChooesCurriculum_ViewBinding(final ChooesCurriculum target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.curriculum_recycler, "field 'recyclerView'", RecyclerView.class);
        // The description names both the field and the method, so a missing img_next view is
        // reported for both.
        view = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onClick'");
        target.imgNext = Utils.castView(view, R.id.img_next, "field 'imgNext'", ImageView.class);
        imgNextView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooesCurriculum target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.imgNext = null;

        // The view is kept separately so its listener can still be removed after the target's
        // fields are nulled.
        imgNextView.setOnClickListener(null);
        imgNextView = null;
    }
}
