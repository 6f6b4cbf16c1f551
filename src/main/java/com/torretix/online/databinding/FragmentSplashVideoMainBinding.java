/*
 * Declares the view binding for the splash video screen, a RelativeLayout root holding two round
 * buttons, a LinearLayout, two ImageViews and a custom video view. The inflate overloads inflate
 * the layout, attach it to a parent only when asked, and hand the root to bind. bind looks each
 * child up by id in order, and the private constructor stores the six found views in public final
 * fields. If any child is absent, binding ends with an exception naming the first missing id.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.torretix.online.widget.CustomVideoView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class FragmentSplashVideoMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so a different root type fails
   * there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton btLogin;

  @NonNull
  public final RoundButton btRegister;

  @NonNull
  public final LinearLayout padding20;

  @NonNull
  public final ImageView videoBg;

  @NonNull
  public final CustomVideoView videoview;

  @NonNull
  public final ImageView voiceImage;

  /**
   * Reachable only through bind, which passes it views that are never null.
   */
  private FragmentSplashVideoMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundButton btLogin, @NonNull RoundButton btRegister,
      @NonNull LinearLayout padding20, @NonNull ImageView videoBg,
      @NonNull CustomVideoView videoview, @NonNull ImageView voiceImage) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.btRegister = btRegister;
    this.padding20 = padding20;
    this.videoBg = videoBg;
    this.videoview = videoview;
    this.voiceImage = voiceImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for callers that will add the root to a container themselves, or never add it.
   */
  @NonNull
  public static FragmentSplashVideoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashVideoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately below, and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_splash_video_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException rather than returning null when the layout lacks any of the six
   * ids.
   */
  @NonNull
  public static FragmentSplashVideoMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On an early exit id still holds the id of the lookup that failed, which the message below
    // reports; ids after it are not searched.
    missingId: {
      id = R.id.bt_login;
      RoundButton btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.bt_register;
      RoundButton btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.padding20;
      LinearLayout padding20 = ViewBindings.findChildViewById(rootView, id);
      if (padding20 == null) {
        break missingId;
      }

      id = R.id.video_bg;
      ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.videoview;
      // The search is by id and the result is assigned to a CustomVideoView, so a view of another
      // type under this id fails with a cast error instead of a null.
      CustomVideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      id = R.id.voice_image;
      ImageView voiceImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceImage == null) {
        break missingId;
      }

      // All six views were found, so none of the constructor's NonNull parameters is null.
      return new FragmentSplashVideoMainBinding((RelativeLayout) rootView, btLogin, btRegister,
          padding20, videoBg, videoview, voiceImage);
    }
    // Builds the message from the resource name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
