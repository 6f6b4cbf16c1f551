/*
 * Fills CurriculumTypeFragment's @BindView fields with views found by id in the source view.
 * Clicks on the children, adult, next, birthday and back views go through debouncing listeners to
 * the fragment's onClick. Each lookup throws, with the quoted field description, when a view is
 * missing or has the wrong type. The clickable views are kept in fields so that unbind can remove
 * their listeners; unbind also nulls every bound field and can run only once.
 */
package com.torretix.online.fragment.frist_login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;

public class CurriculumTypeFragment_ViewBinding implements Unbinder {
  /**
   * Not null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CurriculumTypeFragment target;

  /**
   * Kept only so that unbind can remove the listener set on this view; the four fields below serve
   * the same purpose.
   */
  private View childrenClickView;

  private View adultClickView;

  private View imgNextClickView;

  private View birthdayClickView;

  private View backClickView;

  @UiThread
  public CurriculumTypeFragment_ViewBinding(CurriculumTypeFragment target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.imageChildren = Utils.findRequiredViewAsType(source, R.id.image_children, "field 'imageChildren'", ImageView.class);
    View view;
    // Found as a plain View first, so the same object gets both the typed field and the click
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.children, "field 'children' and method 'onClick'");
    target.children = Utils.castView(view, R.id.children, "field 'children'", LinearLayout.class);
    childrenClickView = view;
    // DebouncingOnClickListener ignores a rapid repeat click and passes the others to doClick,
    // which hands the view to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageAdult = Utils.findRequiredViewAsType(source, R.id.image_adult, "field 'imageAdult'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.adult, "field 'adult' and method 'onClick'");
    target.adult = Utils.castView(view, R.id.adult, "field 'adult'", LinearLayout.class);
    adultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.nikename = Utils.findRequiredViewAsType(source, R.id.nikename, "field 'nikename'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onClick'");
    target.imgNext = Utils.castView(view, R.id.img_next, "field 'imgNext'", XUIAlphaImageButton.class);
    imgNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChildren = Utils.findRequiredViewAsType(source, R.id.tv_children, "field 'tvChildren'", TextView.class);
    target.tvAdult = Utils.findRequiredViewAsType(source, R.id.tv_adult, "field 'tvAdult'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", EditText.class);
    target.linearLayout_birthday = Utils.findRequiredViewAsType(source, R.id.linearLayout_birthday, "field 'linearLayout_birthday'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'birthday' and method 'onClick'");
    // The tv_birthday view fills the field named birthday, and the quoted name is what a failure
    // message would show.
    target.birthday = Utils.castView(view, R.id.tv_birthday, "field 'birthday'", TextView.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has no field, only a click handler, so it is found and wired without a cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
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
    // The local copy lets the fields be cleared through it after this.target has been set to null.
    CurriculumTypeFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, which is what the nikename check in
    // initViews guards against.
    target.linearLayout = null;
    target.imageChildren = null;
    target.children = null;
    target.imageAdult = null;
    target.adult = null;
    target.linearLayout2 = null;
    target.nikename = null;
    target.imgNext = null;
    target.tvChildren = null;
    target.tvAdult = null;
    target.tvSelectType = null;
    target.linearLayout4 = null;
    target.lastName = null;
    target.firstName = null;
    target.linearLayout_birthday = null;
    target.birthday = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and through
    // them this binding and the fragment.
    childrenClickView.setOnClickListener(null);
    childrenClickView = null;
    adultClickView.setOnClickListener(null);
    adultClickView = null;
    imgNextClickView.setOnClickListener(null);
    imgNextClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
