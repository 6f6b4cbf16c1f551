/*
 * Declares the data-binding class for layout dialog_choose_curriculum_item, exposing a TextView,
 * an XUIAlphaImageButton and a bindable Curriculum. Each inflate and bind overload ends in the
 * ViewDataBinding inflateInternal or bind helpers, passing this layout id and a binding component.
 * When no component is given, DataBindingUtil.getDefaultComponent is used. setBean is abstract, so
 * storing the bean and refreshing the views belong to a subclass.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torretix.online.R;
import com.torretix.online.bean.model.Curriculum;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;

public abstract class DialogChooseCurriculumItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView cName1;

  @NonNull
  public final XUIAlphaImageButton removeC1;

  @Bindable
  protected Curriculum mBean;

  /**
   * The constructor hands the root, the component and the local field count to ViewDataBinding
   * before storing the two child views.
   */
  public DialogChooseCurriculumItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cName1, XUIAlphaImageButton removeC1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cName1 = cName1;
    this.removeC1 = removeC1;
  }

  /**
   * May be passed null, and getBean then returns null as well.
   */
  public abstract void setBean(@Nullable Curriculum bean);

  @Nullable
  public Curriculum getBean() {
    return mBean;
  }

  @NonNull
  public static DialogChooseCurriculumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChooseCurriculumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseCurriculumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root, if given, supplies layout params and receives the inflated view only when
    // attachToRoot is true. The result is cast to this class through the type argument.
    return ViewDataBinding.<DialogChooseCurriculumItemBinding>inflateInternal(inflater, R.layout.dialog_choose_curriculum_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogChooseCurriculumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root is detached until the caller
    // adds it.
    return ViewDataBinding.<DialogChooseCurriculumItemBinding>inflateInternal(inflater, R.layout.dialog_choose_curriculum_item, null, false, component);
  }

  public static DialogChooseCurriculumItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseCurriculumItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on ViewDataBinding.bind with this layout id. The result is cast to this class, so the
    // view must have been inflated from dialog_choose_curriculum_item.
    return (DialogChooseCurriculumItemBinding)bind(component, view, R.layout.dialog_choose_curriculum_item);
  }
}
