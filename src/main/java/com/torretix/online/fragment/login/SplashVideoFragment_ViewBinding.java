/*
 * Binds SplashVideoFragment's three view fields and sends clicks from voice_image, bt_login and
 * bt_register to its onClick. The constructor fills the fragment fields and keeps the clickable
 * views. unbind clears both, and may run only once, because a second call finds target null and
 * throws.
 */
package com.torretix.online.fragment.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.torretix.online.widget.CustomVideoView;

public class SplashVideoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the binding as released.
     */
    private SplashVideoFragment target;
    private View viewVoiceImage;
    private View viewBtLogin;
    private View viewBtRegister;

    @UiThread
    public SplashVideoFragment_ViewBinding(final SplashVideoFragment target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is missing from the layout, and the message
        // names the field or method that needed it.
        target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", CustomVideoView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.voice_image, "field 'voiceImage' and method 'onClick'");
        target.voiceImage = Utils.castView(view, R.id.voice_image, "field 'voiceImage'", ImageView.class);
        viewVoiceImage = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, in
        // addition to the fragment's @SingleClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.videoBg = Utils.findRequiredViewAsType(source, R.id.video_bg, "field 'videoBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
        viewBtLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_register, "method 'onClick'");
        viewBtRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashVideoFragment target = this.target;
        // Guards against a second unbind, since the fields below are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoview = null;
        target.voiceImage = null;
        target.videoBg = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the released fragment.
        viewVoiceImage.setOnClickListener(null);
        viewVoiceImage = null;
        viewBtLogin.setOnClickListener(null);
        viewBtLogin = null;
        viewBtRegister.setOnClickListener(null);
        viewBtRegister = null;

    }
}
