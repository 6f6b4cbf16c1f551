/*
 * Exposes the views of the dialog_reserve_ok layout as typed final fields and holds the
 * ReserveOkDialogVM that the layout reads. The static inflate and bind methods build an instance
 * either from a LayoutInflater or from a root view that is already inflated. The short overloads
 * supply DataBindingUtil's default component and delegate to the deprecated overloads, which take
 * the component explicitly. Subclasses implement setVm, which stores the model and schedules a
 * rebind.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.torretix.online.fragment.main.lesson.dialog.ReserveOkDialogVM;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public abstract class DialogReserveOkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btClose;

  @NonNull
  public final TextView flushPointText;

  @NonNull
  public final LinearLayout flushPointView;

  @NonNull
  public final XUILinearLayout goReserve;

  @NonNull
  public final XUILinearLayout layoutForTest;

  @NonNull
  public final RoundButton lessonRequest;

  @NonNull
  public final LinearLayout nowHasPointsView;

  @NonNull
  public final TextView review;

  @NonNull
  public final TextView showAddPointsData;

  @NonNull
  public final LinearLayout showLesson;

  @NonNull
  public final TextView tvNowHasPointsView;

  /**
   * Returned by getVm and null until a view model is set, so code reading it must allow for null.
   */
  @Bindable
  protected ReserveOkDialogVM mVm;

  /**
   * Receives views that were already looked up from the inflated layout and stores each one in its
   * field; _localFieldCount is passed to the base class unchanged.
   */
  public DialogReserveOkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btClose, TextView flushPointText, LinearLayout flushPointView,
      XUILinearLayout goReserve, XUILinearLayout layoutForTest, RoundButton lessonRequest,
      LinearLayout nowHasPointsView, TextView review, TextView showAddPointsData,
      LinearLayout showLesson, TextView tvNowHasPointsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.flushPointText = flushPointText;
    this.flushPointView = flushPointView;
    this.goReserve = goReserve;
    this.layoutForTest = layoutForTest;
    this.lessonRequest = lessonRequest;
    this.nowHasPointsView = nowHasPointsView;
    this.review = review;
    this.showAddPointsData = showAddPointsData;
    this.showLesson = showLesson;
    this.tvNowHasPointsView = tvNowHasPointsView;
  }

  /**
   * Implementations store the model in mVm and schedule a rebind; null is accepted.
   */
  public abstract void setVm(@Nullable ReserveOkDialogVM vm);

  @Nullable
  public ReserveOkDialogVM getVm() {
    return mVm;
  }

  @NonNull
  public static DialogReserveOkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil, so a component registered there also
    // applies to this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReserveOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a container or dialog itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogReserveOkBinding bind(@NonNull View view) {
    // The view must be the root of a dialog_reserve_ok hierarchy, because the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReserveOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, which ties this binding to R.layout.dialog_reserve_ok.
    return ViewDataBinding.<DialogReserveOkBinding>inflateInternal(inflater, R.layout.dialog_reserve_ok, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogReserveOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogReserveOkBinding>inflateInternal(inflater, R.layout.dialog_reserve_ok, null, false, component);
  }

  @Deprecated
  public static DialogReserveOkBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogReserveOkBinding)bind(component, view, R.layout.dialog_reserve_ok);
  }
}
