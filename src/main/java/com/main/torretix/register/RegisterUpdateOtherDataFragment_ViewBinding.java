/*
 * Connects the fragment's annotated fields and click handler to its inflated view: it looks up
 * each view by id, casts it, assigns it to the fragment, and for the five clickable views installs
 * a debouncing listener that forwards to onViewClicked. The view references kept here let unbind
 * detach those listeners and clear every bound field, after which the binding refuses a second
 * unbind.
 */
package com.main.torretix.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torretix.online.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class RegisterUpdateOtherDataFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    public RegisterUpdateOtherDataFragment target;
    /**
     * Views that received click listeners, kept only so unbind can remove the listeners.
     */
    public View viewEtName;
    public View viewEtBirthday;
    public View viewEtTimeZone;
    public View viewEtPhoneCode;
    public View viewBtnNext;

    @UiThread
    public RegisterUpdateOtherDataFragment_ViewBinding(RegisterUpdateOtherDataFragment registerUpdateOtherDataFragment, View view) {
        this.target = registerUpdateOtherDataFragment;
        // The lookup fails with the given description if the layout lacks the id; the same view is
        // cast, stored and given a listener.
        View nameView = Utils.findRequiredView(view, R.id.et_name, "field 'etName' and method 'onViewClicked'");
        registerUpdateOtherDataFragment.etName = (TextView) Utils.castView(nameView, R.id.et_name, "field 'etName'", TextView.class);
        this.viewEtName = nameView;
        nameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                registerUpdateOtherDataFragment.onViewClicked(view);
            }
        });
        // Phone and coupon fields are bound without listeners, since onViewClicked does not handle
        // them.
        registerUpdateOtherDataFragment.etPhone = (EditText) Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        View birthdayView = Utils.findRequiredView(view, R.id.et_birthday, "field 'etBirthday' and method 'onViewClicked'");
        registerUpdateOtherDataFragment.etBirthday = (TextView) Utils.castView(birthdayView, R.id.et_birthday, "field 'etBirthday'", TextView.class);
        this.viewEtBirthday = birthdayView;
        birthdayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                registerUpdateOtherDataFragment.onViewClicked(view);
            }
        });
        View timeZoneView = Utils.findRequiredView(view, R.id.et_time_zone, "field 'etTimeZone' and method 'onViewClicked'");
        registerUpdateOtherDataFragment.etTimeZone = (TextView) Utils.castView(timeZoneView, R.id.et_time_zone, "field 'etTimeZone'", TextView.class);
        this.viewEtTimeZone = timeZoneView;
        timeZoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                registerUpdateOtherDataFragment.onViewClicked(view);
            }
        });
        registerUpdateOtherDataFragment.etCouponOrTicketCode = (EditText) Utils.findRequiredViewAsType(view, R.id.et_coupon_or_ticket_code, "field 'etCouponOrTicketCode'", EditText.class);
        View phoneCodeView = Utils.findRequiredView(view, R.id.et_phone_code, "field 'etPhoneCode' and method 'onViewClicked'");
        registerUpdateOtherDataFragment.etPhoneCode = (TextView) Utils.castView(phoneCodeView, R.id.et_phone_code, "field 'etPhoneCode'", TextView.class);
        this.viewEtPhoneCode = phoneCodeView;
        phoneCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                registerUpdateOtherDataFragment.onViewClicked(view);
            }
        });
        View nextView = Utils.findRequiredView(view, R.id.btn_next, "field 'btnRegister' and method 'onViewClicked'");
        registerUpdateOtherDataFragment.btnRegister = (RoundButton) Utils.castView(nextView, R.id.btn_next, "field 'btnRegister'", RoundButton.class);
        this.viewBtnNext = nextView;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                registerUpdateOtherDataFragment.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Field references and listeners are cleared together so the fragment no longer holds the
        // old views; a second call finds target null and throws.
        RegisterUpdateOtherDataFragment registerUpdateOtherDataFragment = this.target;
        if (registerUpdateOtherDataFragment != null) {
            this.target = null;
            registerUpdateOtherDataFragment.etName = null;
            registerUpdateOtherDataFragment.etPhone = null;
            registerUpdateOtherDataFragment.etBirthday = null;
            registerUpdateOtherDataFragment.etTimeZone = null;
            registerUpdateOtherDataFragment.etCouponOrTicketCode = null;
            registerUpdateOtherDataFragment.etPhoneCode = null;
            registerUpdateOtherDataFragment.btnRegister = null;
            this.viewEtName.setOnClickListener(null);
            this.viewEtName = null;
            this.viewEtBirthday.setOnClickListener(null);
            this.viewEtBirthday = null;
            this.viewEtTimeZone.setOnClickListener(null);
            this.viewEtTimeZone = null;
            this.viewEtPhoneCode.setOnClickListener(null);
            this.viewEtPhoneCode = null;
            this.viewBtnNext.setOnClickListener(null);
            this.viewBtnNext = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
