/*
 * Inflates the register-update layout and holds seven of its child views in final fields, so
 * callers can reach them without repeated lookups. Both inflate overloads inflate the layout
 * without attaching it, add the root to the parent only when asked, and then pass the root to
 * bind. bind looks up each view by id in a fixed order. It either builds the holder or throws an
 * exception that names the first id it could not find. The layout's root must be a LinearLayout,
 * because bind casts it to one.
 */
package com.torretix.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

/**
 * Instances come only from bind, so each public field holds a view found under the inflated root,
 * and none of them is null.
 */
public final class FragmentRegisterUpdateOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnNext;

  @NonNull
  public final TextView etBirthday;

  @NonNull
  public final EditText etCouponOrTicketCode;

  @NonNull
  public final TextView etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView etPhoneCode;

  @NonNull
  public final TextView etTimeZone;

  /**
   * This constructor is private so that every instance goes through bind, which has already
   * checked each argument.
   */
  private FragmentRegisterUpdateOtherBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnNext, @NonNull TextView etBirthday,
      @NonNull EditText etCouponOrTicketCode, @NonNull TextView etName, @NonNull EditText etPhone,
      @NonNull TextView etPhoneCode, @NonNull TextView etTimeZone) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etBirthday = etBirthday;
    this.etCouponOrTicketCode = etCouponOrTicketCode;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPhoneCode = etPhoneCode;
    this.etTimeZone = etTimeZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterUpdateOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and is not added to any view group; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterUpdateOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when attaching is requested, so that inflate
    // returns the layout's own root rather than the parent. If attachToParent is true, parent must
    // not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_register_update_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterUpdateOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the failing id; reaching the return means all seven views were found.
    missingId: {
      id = R.id.btn_next;
      RoundButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_birthday;
      TextView etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.et_coupon_or_ticket_code;
      EditText etCouponOrTicketCode = ViewBindings.findChildViewById(rootView, id);
      if (etCouponOrTicketCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_phone_code;
      TextView etPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.et_time_zone;
      TextView etTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (etTimeZone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRegisterUpdateOtherBinding((LinearLayout) rootView, btnNext, etBirthday,
          etCouponOrTicketCode, etName, etPhone, etPhoneCode, etTimeZone);
    }
    // The numeric id is turned into its resource name, so a layout without et_phone reports the
    // name "id/et_phone" with its package prefix rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
