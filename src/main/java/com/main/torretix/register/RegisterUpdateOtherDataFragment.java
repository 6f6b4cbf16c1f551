/*
 * Collects a new account's remaining profile data (name parts, phone, dialling code, birthday,
 * time zone, coupon), submits it as a registration request, then logs in with the returned token.
 * The page arguments and the site's config supply the defaults and the site's order of name
 * fields, and the form fields and dialog selections fill the shared requestParams map. Each picker
 * maps a chosen display label back to a master-data bean by its position in the label list, and
 * stores the value to send in the view's tag. A successful response runs loginWithToken, then
 * findStudent, then navigateToHome in sequence.
 */
package com.main.torretix.register;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torretix.online.R;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.bean.master.Master;
import com.torretix.online.bean.master.SiteConfig;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiParams;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.ext.EventBusExtKt;
import com.torretix.online.fragment.frist_login.CurriculumTypeFragment;
import com.torretix.online.master.MasterTelephoneCode;
import com.torretix.online.master.MasterTimeZone;
import com.torretix.online.utils.AppConfig;
import com.torretix.online.utils.DateUtil;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;
import com.torretix.online.utils.UtilsOkhttp;
import com.torretix.online.utils.XToastUtils;
import com.torretix.online.widget.serach_select_dlalog.SerachSelectDialog;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.ActivityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "RegisterUpdateOtherDataFragment")
public class RegisterUpdateOtherDataFragment extends BaseFragment {
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_birthday)
    TextView etBirthday;
    @BindView(R.id.et_time_zone)
    TextView etTimeZone;
    @BindView(R.id.et_coupon_or_ticket_code)
    EditText etCouponOrTicketCode;
    @BindView(R.id.et_phone_code)
    TextView etPhoneCode;
    @BindView(R.id.btn_next)
    RoundButton btnRegister;
    /**
     * Arguments from the previous page; submitRegistration reads site_id, code and nickname from
     * it, so initViews must have stored it first.
     */
    public Bundle pageArguments = null;
    /**
     * Request body built up over the page's life: the name dialog writes the name keys and
     * submitRegistration adds the rest just before posting.
     */
    public Map<String, String> requestParams = new ArrayMap<>();
    public String siteId = null;
    /**
     * Assigned when the name dialog opens, and read when a registration response carries a token,
     * to get the HTTPS base address for the login.
     */
    public SiteConfig siteConfig = null;
    /**
     * Bean lists kept parallel to the label lists below, so a label's position identifies its bean
     * (shifted by one for phone codes).
     */
    public List<MasterTimeZone.TimeZoneBean> timeZoneBeans;
    public List<MasterTelephoneCode.DataBean> phoneCodeBeans;
    public ArrayList<String> cachedTimeZoneLabels;
    public ArrayList<String> cachedPhoneCodeLabels;

    /**
     * Clears all three name keys and the shown name before refilling them, so a field the site no
     * longer shows or a shorter name does not leave old parts behind.
     */
    private void onNameDialogConfirmed(MaterialDialog dialog, DialogAction ignoredAction) {
        requestParams.put("first_name", "");
        requestParams.put("middle_name", "");
        requestParams.put("last_name", "");
        EditText firstNameInput = (EditText) dialog.findViewById(R.id.et_name1);
        EditText middleNameInput = (EditText) dialog.findViewById(R.id.et_name2);
        EditText lastNameInput = (EditText) dialog.findViewById(R.id.et_name3);
        etName.setText("");
        appendNameField(firstNameInput, etName);
        appendNameField(middleNameInput, etName);
        appendNameField(lastNameInput, etName);
    }

    /**
     * The button is enabled only when name, phone, birthday and time zone are all non-blank after
     * trimming; the coupon and dialling code are optional here.
     */
    public final void refreshRegisterButton() {
        String name = this.etName.getText().toString();
        String phone = this.etPhone.getText().toString();
        String birthday = this.etBirthday.getText().toString();
        String timeZone = this.etTimeZone.getText().toString();
        if (name.trim().length() <= 0 || phone.trim().length() <= 0 || birthday.trim().length() <= 0 || timeZone.trim().length() <= 0) {
            this.btnRegister.setEnabled(false);
        } else {
            this.btnRegister.setEnabled(true);
        }
    }


    @Override
    public void initListeners() {
        super.initListeners();
        // One watcher is shared by the four required fields; setText from the pickers and dialogs
        // also fires it, so the button follows programmatic changes too.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        this.etName.addTextChangedListener(textWatcher);
        this.etPhone.addTextChangedListener(textWatcher);
        this.etBirthday.addTextChangedListener(textWatcher);
        this.etTimeZone.addTextChangedListener(textWatcher);
    }

    /**
     * An unknown code blanks both text and tag, which keeps the button disabled; a known one shows
     * the same "( GMT offset ) label" text the picker uses, and the tag keeps the bare label that
     * is sent as time_zone.
     */
    public final void initTimeZone(String code) {
        MasterTimeZone.TimeZoneBean dataByCode = MasterTimeZone.getTimeZone(code);
        if (dataByCode == null) {
            this.etTimeZone.setText("");
            this.etTimeZone.setTag("");
            return;
        }
        this.etTimeZone.setText("( GMT " + dataByCode.getOffset() + " ) " + dataByCode.getLabel());
        this.etTimeZone.setTag(dataByCode.getLabel());
    }

    @Override
    public TitleBar initTitle() {
        TitleBar greyTitle = super.greyTitle();
        greyTitle.setBackgroundColor(ContextCompat.getColor(getContext(), com.av.xrtc.R.color.white));
        greyTitle.setTitle("");
        return greyTitle;
    }

    @Override
    public void initViews() {
        try {
            // Any failure here, such as missing arguments or a non-numeric site_id, is caught and
            // printed, leaving the fields at their layout defaults.
            this.pageArguments = getArguments();
            this.siteId = this.pageArguments.getString("site_id");
            SiteConfig config = Master.INSTANCE.getSiteConfig(Integer.parseInt(this.siteId));
            String defaultTimeZone = config.getDefault_time_zone();
            String telephoneCodeDefault = config.getTelephone_code_default();
            showPhoneCodeForCode(telephoneCodeDefault);
            initTimeZone(defaultTimeZone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the picker labels, a fresh list on each call, filling phoneCodeBeans from the master
     * data on the way.
     */
    public final ArrayList<String> buildPhoneCodeLabels() {
        this.cachedPhoneCodeLabels = new ArrayList<>();
        if (!this.cachedPhoneCodeLabels.isEmpty()) {
            return this.cachedPhoneCodeLabels;
        }

        // Placeholder at position 0, so label i corresponds to phoneCodeBeans[i - 1].
        this.cachedPhoneCodeLabels.add("--");

        this.phoneCodeBeans = MasterTelephoneCode.get();

        for (int i = 0; i < this.phoneCodeBeans.size(); i++) {
            MasterTelephoneCode.DataBean bean = this.phoneCodeBeans.get(i);
            this.cachedPhoneCodeLabels.add(bean.getName() + " " + bean.getCode());
        }

        return this.cachedPhoneCodeLabels;
    }

    /**
     * Labels match the bean list one to one, with no placeholder, in the same "( GMT offset )
     * label" format as initTimeZone.
     */
    public final ArrayList<String> buildTimeZoneLabels() {
        this.cachedTimeZoneLabels = new ArrayList<>();
        if (!this.cachedTimeZoneLabels.isEmpty()) {
            return this.cachedTimeZoneLabels;
        }
        this.timeZoneBeans = MasterTimeZone.get();
        for (int i = 0; i < this.timeZoneBeans.size(); i++) {
            MasterTimeZone.TimeZoneBean bean = this.timeZoneBeans.get(i);
            this.cachedTimeZoneLabels.add("( GMT " + bean.getOffset() + " ) " + bean.getLabel());
        }
        return this.cachedTimeZoneLabels;
    }

    public final void showPhoneCodeForCode(String code) {
        // The site config gives the code's row id (MasterSiteConfig: "103" is Japan), not the dialling code.
        MasterTelephoneCode.DataBean dataByCode = MasterTelephoneCode.getDataBean(Integer.parseInt(code));
        // With no match the field shows "--" and an empty tag, which is what gets sent as
        // tel_code_id.
        if (dataByCode == null) {
            this.etPhoneCode.setText("--");
            this.etPhoneCode.setTag("");
            return;
        }

        this.etPhoneCode.setText(dataByCode.getCode());
        // The tag holds the row id, not the dialling code, since submitRegistration sends the tag
        // as tel_code_id.
        this.etPhoneCode.setTag(Integer.valueOf(dataByCode.getId()));
    }

    /**
     * The base URL is stored and the HTTP client is pointed at it before the token is saved, so
     * the following student lookup goes to that server.
     */
    public final void loginWithToken(String apiDomain, String token) {
        SettingUtils.setApiURL(apiDomain);
        XHttpSDK.g(SettingUtils.getApiURL());
        TokenUtils.handleLoginSuccess(token);
        findStudent();
    }


    public final void findStudent() {
        showLoading();
        // On failure the token is cleared and the hosting activity is closed; on success the
        // domain and token from the student record replace those used for the lookup.
        Api.findStudent(new TipCallBack<ApiLoginStudent>() {
            @Override
            public void onError(ApiException e) {
                RegisterUpdateOtherDataFragment.this.hideLoading();
                TokenUtils.clearToken();
                RegisterUpdateOtherDataFragment.this.getActivity().finish();
            }

            @Override
            public void onSuccess(ApiLoginStudent apiLoginStudent) {
                SettingUtils.setLoginStudent(apiLoginStudent);
                SettingUtils.setApiURL(apiLoginStudent.getDomain());
                XHttpSDK.g(SettingUtils.getApiURL());
                TokenUtils.handleLoginSuccess(apiLoginStudent.getToken());
                RegisterUpdateOtherDataFragment.this.hideLoading();
                RegisterUpdateOtherDataFragment.this.navigateToHome();
            }
        }, ApiParams.getNullParams());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_update_other;
    }

    @OnClick({R.id.et_name, R.id.et_birthday, R.id.et_time_zone, R.id.et_phone_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_name:
                showNameDialog();
                return;
            case R.id.et_birthday:
                showBirthdayPicker(view);
                return;
            case R.id.et_time_zone:
                showTimeZonePicker();
                return;
            case R.id.et_phone_code:
                showPhoneCodePicker();
                return;
            case R.id.btn_next:
                submitRegistration();
                return;
            default:
                return;
        }
    }

    /**
     * Students with at least one common curriculum go to the main activity and the rest go to
     * curriculum selection; either way this activity is finished and a login event is posted. Any
     * exception is only printed.
     */
    public final void navigateToHome() {
        try {
            AppConfig.INSTANCE.settingLang(getContext());

            if (SettingUtils.getStudent().getCommonCurriculumIds().size() > 0) {
                ActivityUtils.d(MainActivity.class);
            } else {
                openNewPage(CurriculumTypeFragment.class);
            }
            getActivity().finish();
            EventBusExtKt.login(EventBus.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picker starts on the date that DateUtil returns, and the result is written into the
     * clicked view.
     */
    public final void showBirthdayPicker(View view) {
        Calendar calendar = DateUtil.strToCalendar("");
        showDatePickerDialog(getContext(), 5, (TextView) view, calendar);
    }

    /**
     * Shows a searchable list dialog sized to 0.9 of the activity window in each direction and
     * returns its builder so the caller can attach the selection listener.
     */
    public SerachSelectDialog.Builder showSearchDialog(String title, List<String> list) {
        SerachSelectDialog.Builder builder = new SerachSelectDialog.Builder(getContext());
        builder.setListData(list);
        builder.setTitle(title);
        SerachSelectDialog dialog = builder.show();
        builder.searchBtnOnClick();
        dialog.setDialogWindowAttr(0.9d, 0.9d, getActivity());
        return builder;
    }

    public void showPhoneCodePicker() {
        final ArrayList<String> labels = buildPhoneCodeLabels();
        SerachSelectDialog.Builder builder = showSearchDialog("", labels);
        builder.setSelectedListiner(new SerachSelectDialog.Builder.OnSelectedListiner() {
            @Override
            public void onSelected(String selected, int position) {
                // Finds the label by text, not by the given position, so if two labels are equal
                // the first one wins.
                int index = 0;
                while (true) {
                    if (index >= labels.size()) {
                        break;
                    }
                    if (selected.equals(labels.get(index))) {
                        // the first label is the "--" placeholder, which has no bean
                        if (index == 0) {
                            break;
                        }
                        // beans are offset by one because of the "--" placeholder
                        MasterTelephoneCode.DataBean dataBean = (MasterTelephoneCode.DataBean) RegisterUpdateOtherDataFragment.this.phoneCodeBeans.get(index - 1);
                        RegisterUpdateOtherDataFragment.this.etPhoneCode.setText(dataBean.getCode());
                        RegisterUpdateOtherDataFragment.this.etPhoneCode.setTag(Integer.valueOf(dataBean.getId()));
                        return;
                    }
                    index++;
                }
                // Reached for the "--" placeholder or for text not in the list: the text is shown
                // as chosen and the tag is blanked.
                RegisterUpdateOtherDataFragment.this.etPhoneCode.setText(selected);
                RegisterUpdateOtherDataFragment.this.etPhoneCode.setTag("");
            }
        });
    }

    public final void showDatePickerDialog(Context context, int themeResId, TextView textView, Calendar calendar) {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog opens on the
        // given calendar's date.
        new DatePickerDialog(context, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public  void onDateSet(DatePicker datePicker,
                                                int year, int month, int dayOfMonth) {
                onDatePicked(textView, datePicker, year, month, dayOfMonth);
            }
        }, calendar.get(1), calendar.get(2), calendar.get(5)).show();
    }

    /**
     * DatePicker months count from 0, hence month + 1; year 2000, month 0, day 5 gives "2000-1-5",
     * without zero padding.
     */
    public static void onDatePicked(TextView textView, DatePicker datePicker, int year, int month, int dayOfMonth) {
        textView.setText(String.format("%d-%d-%d", new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth)}));
    }

    public void showTimeZonePicker() {
        String title = getString(R.string.VT_Regist_Third_TimeZone_Tip);
        final ArrayList<String> labels = buildTimeZoneLabels();
        SerachSelectDialog.Builder builder = showSearchDialog(title, labels);
        builder.setSelectedListiner(new SerachSelectDialog.Builder.OnSelectedListiner() {
            @Override
            public void onSelected(String selected, int position) {
                int index = 0;
                while (true) {
                    if (index >= labels.size()) {
                        break;
                    }
                    if (selected.equals(labels.get(index))) {
                        // The index is used directly, since these labels have no placeholder; a
                        // selection matching no label leaves the field unchanged.
                        MasterTimeZone.TimeZoneBean timeZoneBean = (MasterTimeZone.TimeZoneBean) RegisterUpdateOtherDataFragment.this.timeZoneBeans.get(index);
                        RegisterUpdateOtherDataFragment.this.etTimeZone.setText(selected);
                        RegisterUpdateOtherDataFragment.this.etTimeZone.setTag(timeZoneBean.getLabel());
                        return;
                    }
                    index++;
                }
            }
        });
    }

    /**
     * Posts the registration as JSON to RegisterFragment.registerUrl; the callback runs off the UI
     * thread, so every view or toast step is posted back with runOnUiThread.
     */
    public final void submitRegistration() {
        showLoading();
        final String code = this.pageArguments.getString("code");
        String siteId = this.pageArguments.getString("site_id");
        this.pageArguments.getString("email");
        Callback registerCallback = new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                // If the fragment is no longer attached, the response is dropped without being
                // read.
                if (RegisterUpdateOtherDataFragment.this.getActivity() == null) {
                    return;
                }
                // Loading is hidden as soon as any response arrives, before the body is parsed, so
                // a parse failure does not leave the spinner up.
                RegisterUpdateOtherDataFragment.this.getActivity().runOnUiThread(new Runnable() {
                    public  void run() {
                        onResponseReceived();
                    }
                });
                try {
                    String body = response.body().string();

                    final JSONObject json = new JSONObject(body);
                    // The response is a failure when is_success is the text "null" or is neither
                    // "1" nor the number 1; for example 1 or "1" succeed and "0" fails. A
                    // non-numeric value makes getInt throw, which the outer catch prints.
                    if ("null".equals(json.getString("is_success")) || (!"1".equals(json.getString("is_success")) && 1 != json.getInt("is_success"))) {
                        final String error = json.getString("error");
                        String message = "";
                        try {
                            // The first entry of errors gives the message; if that array is
                            // missing, the message stays empty and showResultMessage falls back to
                            // the error field.
                            JSONArray errors = json.getJSONArray("errors");
                            message = errors.getJSONObject(0).getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        final String finalMessage = message;

                        RegisterUpdateOtherDataFragment.this.getActivity().runOnUiThread(new Runnable() {
                            public  void run() {
                                showResultMessage(finalMessage, error);
                            }
                        });
                    } else {
                        // On success the token under data is handed to loginWithToken on the UI
                        // thread.
                        final String token = json.getJSONObject("data").getString("token");
                        RegisterUpdateOtherDataFragment.this.getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                onTokenReceived(token);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (RegisterUpdateOtherDataFragment.this.getActivity() == null) {
                    return;
                }
                RegisterUpdateOtherDataFragment.this.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        onNetworkError();
                    }
                });
            }

            private void onResponseReceived() {
                RegisterUpdateOtherDataFragment.this.hideLoading();
            }

            private void onTokenReceived(String token) {
                RegisterUpdateOtherDataFragment fragment = RegisterUpdateOtherDataFragment.this;
                fragment.loginWithToken(fragment.siteConfig.getUri_https_base(), token);
            }

            private void onNetworkError() {
                RegisterUpdateOtherDataFragment.this.hideLoading();
                XToastUtils.toast(RegisterUpdateOtherDataFragment.this.getString(R.string.VT_NotNetwork));
            }

            // Shows the specific message when there is one, otherwise the general error text.
            public static void showResultMessage(String message, String fallback) {
                if (message.length() > 0) {
                    XToastUtils.toast( message);
                } else {
                    XToastUtils.toast( fallback);
                }
            }
        };
        // These keys are added to the map already holding the name parts, so the name dialog must
        // have been confirmed for them to be sent.
        this.requestParams.put("site_id", siteId);
        this.requestParams.put("source_id", "20");
        this.requestParams.put("code", code);
        this.requestParams.put("nickname", this.pageArguments.getString("nickname"));
        this.requestParams.put("tag", "with_email_code");
        // Both tags come from the pickers or the defaults: the time zone label, and the phone code
        // row id or an empty string.
        this.requestParams.put("time_zone", this.etTimeZone.getTag().toString());
        this.requestParams.put("tel_code_id", this.etPhoneCode.getTag().toString());
        this.requestParams.put("birthday", this.etBirthday.getText().toString());
        this.requestParams.put("tel", this.etPhone.getText().toString());
        this.requestParams.put("coupon_or_ticket_code", this.etCouponOrTicketCode.getText().toString());
        UtilsOkhttp.postJson(RegisterFragment.registerUrl, this.requestParams, registerCallback);
    }

    /**
     * Inputs without a tag, or with an empty one, are fields the site does not use and are
     * skipped. Otherwise the tag is the request key and the value is appended after a space, e.g.
     * tags first_name and last_name with "Ann" and "Lee" give " Ann Lee".
     */
    public final void appendNameField(EditText editText, TextView textView) {
        if (editText.getTag() == null) {
            return;
        }
        String fieldKey = editText.getTag().toString();
        String fieldValue = editText.getText().toString();
        String currentText = textView.getText().toString();
        if (fieldKey.length() > 0) {
            this.requestParams.put(fieldKey, fieldValue);
            textView.setText(currentText + " " + fieldValue);
        }
    }


    /**
     * Also refreshes siteConfig, which a successful registration reads later.
     */
    public final void showNameDialog() {
        int containerId = 0;
        this.siteConfig = Master.INSTANCE.getSiteConfig(Integer.parseInt(this.siteId));
        List<String> studentNameOrder = this.siteConfig.getStudentNameOrder();
        MaterialDialog.SingleButtonCallback confirmCallback = new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(MaterialDialog dialog,
                                                  DialogAction which) {
                onNameDialogConfirmed(dialog, which);
            }
        };
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext()).customView(R.layout.dialog_register_name, true).title(getString(R.string.VT_Regist_Third_Name_Tip)).positiveText(R.string.VT_Global_Sure).onPositive(confirmCallback);
        builder.negativeText(R.string.VT_Global_Cancel);
        MaterialDialog nameDialog = builder.show();
        // The first, second and third configured names go to inputs 1, 2 and 3; each one's
        // container is made visible, its tag set to the field key and its hint to the key with
        // spaces, e.g. "first_name" shows "first name".
        int index = 0;
        int inputId = 0;
        // name fields are shown in the order configured for the site
        for (String field : studentNameOrder) {
            if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        containerId = R.id.view_name3;
                        inputId = R.id.et_name3;
                    }
                } else {
                    containerId = R.id.view_name2;
                    inputId = R.id.et_name2;
                }
            } else {
                containerId = R.id.view_name1;
                inputId = R.id.et_name1;
            }
            if (containerId != 0) {
                // 0 is View.VISIBLE; containers for unused slots stay as the dialog layout defines
                // them.
                nameDialog.findViewById(containerId).setVisibility(0);
            }
            if (inputId != 0) {
                EditText editText = (EditText) nameDialog.findViewById(inputId);
                editText.setTag(field);
                editText.setHint(field.replace("_", " "));
            }
            index++;
        }
    }
}
