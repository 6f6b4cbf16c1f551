/*
 * Declares the typed view handle for the fragment_my layout: one final field per view that code
 * needs to reach, plus two bindable variables, a Student and a MyFragmentViewModel, that drive the
 * layout's values and clicks. Instances come from the static inflate and bind methods, which pass
 * the layout id to ViewDataBinding so that the concrete subclass is built and its constructor
 * fills every view field. Setting a variable goes through the abstract setters, which the subclass
 * implements to store the value and schedule a rebind. The getters just return what was last
 * stored.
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
import com.torretix.online.bean.model.Student;
import com.torretix.online.fragment.main.my.MyFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * Abstract so that the layout id can resolve to a concrete subclass at inflate time; callers can
 * hold this type without knowing which subclass they got.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout marginView;

  @NonNull
  public final SuperTextView menuCalendar;

  @NonNull
  public final SuperTextView menuCustomerService;

  @NonNull
  public final SuperTextView menuFamilyAccount;

  @NonNull
  public final SuperTextView menuFaq;

  @NonNull
  public final SuperTextView menuFix;

  @NonNull
  public final SuperTextView menuMyAi;

  @NonNull
  public final SuperTextView menuSettings;

  @NonNull
  public final SuperTextView menuUseCurriculum;

  @NonNull
  public final SuperTextView menuUseFtl;

  @NonNull
  public final SuperTextView menuUseTextbook;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadiusImageView rivHeadPic;

  @NonNull
  public final LinearLayout shareForCn;

  @NonNull
  public final ImageView shareFriend;

  @NonNull
  public final ImageView store;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvBookmarkTeacherNum;

  @NonNull
  public final TextView tvCurriculumCertificateNum;

  @NonNull
  public final TextView tvNikename;

  @NonNull
  public final TextView tvPointNum;

  @NonNull
  public final TextView tvTicketNum;

  @NonNull
  public final LinearLayout vBookmarkTeacherNum;

  @NonNull
  public final LinearLayout vCurriculumCertificateNum;

  @NonNull
  public final LinearLayout vPointNum;

  @NonNull
  public final LinearLayout vTicketNum;

  /**
   * Last Student passed to setBean, or null until one is set; the subclass reads it each time it
   * rebinds text and visibility.
   */
  @Bindable
  protected Student mBean;

  /**
   * Last view model passed to setVm; the subclass reads it when a click fires rather than copying
   * it into the listeners.
   */
  @Bindable
  protected MyFragmentViewModel mVm;

  /**
   * Receives views that the subclass has already found and cast, so the argument order must match
   * the field order the subclass passes; the first three arguments go to ViewDataBinding
   * unchanged.
   */
  public FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout marginView, SuperTextView menuCalendar, SuperTextView menuCustomerService,
      SuperTextView menuFamilyAccount, SuperTextView menuFaq, SuperTextView menuFix,
      SuperTextView menuMyAi, SuperTextView menuSettings, SuperTextView menuUseCurriculum,
      SuperTextView menuUseFtl, SuperTextView menuUseTextbook, MultipleStatusView multipleStatusView,
      SmartRefreshLayout refreshLayout, RadiusImageView rivHeadPic, LinearLayout shareForCn,
      ImageView shareFriend, ImageView store, LinearLayout topView, TextView tvBookmarkTeacherNum,
      TextView tvCurriculumCertificateNum, TextView tvNikename, TextView tvPointNum,
      TextView tvTicketNum, LinearLayout vBookmarkTeacherNum, LinearLayout vCurriculumCertificateNum,
      LinearLayout vPointNum, LinearLayout vTicketNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marginView = marginView;
    this.menuCalendar = menuCalendar;
    this.menuCustomerService = menuCustomerService;
    this.menuFamilyAccount = menuFamilyAccount;
    this.menuFaq = menuFaq;
    this.menuFix = menuFix;
    this.menuMyAi = menuMyAi;
    this.menuSettings = menuSettings;
    this.menuUseCurriculum = menuUseCurriculum;
    this.menuUseFtl = menuUseFtl;
    this.menuUseTextbook = menuUseTextbook;
    this.multipleStatusView = multipleStatusView;
    this.refreshLayout = refreshLayout;
    this.rivHeadPic = rivHeadPic;
    this.shareForCn = shareForCn;
    this.shareFriend = shareFriend;
    this.store = store;
    this.topView = topView;
    this.tvBookmarkTeacherNum = tvBookmarkTeacherNum;
    this.tvCurriculumCertificateNum = tvCurriculumCertificateNum;
    this.tvNikename = tvNikename;
    this.tvPointNum = tvPointNum;
    this.tvTicketNum = tvTicketNum;
    this.vBookmarkTeacherNum = vBookmarkTeacherNum;
    this.vCurriculumCertificateNum = vCurriculumCertificateNum;
    this.vPointNum = vPointNum;
    this.vTicketNum = vTicketNum;
  }

  /**
   * Implementations store the bean and mark it changed; the views update on a later rebind, not
   * inside this call.
   */
  public abstract void setBean(@Nullable Student bean);

  @Nullable
  public Student getBean() {
    return mBean;
  }

  public abstract void setVm(@Nullable MyFragmentViewModel vm);

  @Nullable
  public MyFragmentViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here; inflateInternal inflates R.layout.fragment_my and returns
   * the binding created for it.
   */
  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_my, using the default component.
   */
  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is made with the fragment_my layout id, whose binding is a
    // FragmentMyBinding.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
