/*
 * Checks that the user knows the account's e-mail or phone and has typed a fixed set of check
 * words, then asks the server to deactivate the account and logs the user out. initViews attaches
 * a text watcher and shows the locally saved student's masked contact through settingTextView.
 * findStudent then fetches the student from the server and redraws the same views. Every edit
 * decides which of two confirm buttons is shown. btSure leads to verificationDeleteAccount, which
 * compares the inputs with values stored in view tags, confirms in a dialog and calls
 * deleteAccount. A successful reply ends in exitStudent.
 */
package com.torretix.online.fragment.setting.account;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torretix.online.R;
import com.torretix.online.activity.LoginActivity;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.bean.model.Student;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiParams;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.utils.MultiLanguageUtils;
import com.torretix.online.utils.NameUtil;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;
import com.torretix.online.utils.update.IUpdateHttpService;
import com.torretix.online.utils.update.XHttpUpdateHttpServiceImpl;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import org.json.JSONObject;

/**
 * Second step of account deletion: the user re-enters the e-mail or phone and types the check words
 * in the nickname field before the delete request is sent.
 */
@SuppressWarnings("ALL")
@Page(name = "VerificationDeleteAccount")
public class VerificationDeleteAccountFragment extends BaseFragment {

    /**
     * changLoginBt shows either btSure or btSureDis and hides the other; only btSure has a handler
     * in onClick.
     */
    @BindView(R.id.btn_cancel)
    public ButtonView btCancel;
    @BindView(R.id.btn_sure)
    public ButtonView btSure;
    @BindView(R.id.btn_sure_dis)
    public ButtonView btSureDis;

    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.et_tel)
    public EditText etTel;
    @BindView(R.id.et_nickname)
    public EditText etNickname;

    /**
     * These show the masked contact, while their tags hold the unmasked value the typed input must
     * equal.
     */
    @BindView(R.id.ver_tel)
    public TextView verTel;
    @BindView(R.id.ver_email)
    public TextView verEmail;

    @BindView(R.id.view_email)
    public LinearLayout view_email;
    @BindView(R.id.view_tel)
    public LinearLayout view_tel;

    /**
     * Starts as the locally saved student and is replaced by the server copy when findStudent
     * succeeds.
     */
    public Student student;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_verification_delete_account;
    }

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.setTitle(R.string.VT_Account_Manage_Delete);
        return titleBar;
    }

    @Override
    public void initViews() {
        watcher();
        student = SettingUtils.getStudent();
        settingTextView();
        // Runs asynchronously, so until it returns the views show the locally saved contact.
        findStudent();
    }

    // Shows the masked e-mail if there is one, otherwise the masked phone; the tag keeps the full value for checking,
    // and the nickname field's tag the check words it must match
    private void settingTextView(){
        // E-mail takes priority. When an e-mail is present, verTel's tag is never set, so only the
        // e-mail input can pass the check.
        if (student.getEmail().length() > 0) {
            verEmail.setText("(" + NameUtil.email(student.getEmail()) + ")");
            // Prefixing "" makes the tag a String, which is needed because String.equals in
            // verificationDeleteAccount returns true only for another String.
            verEmail.setTag("" + student.getEmail());
            view_email.setVisibility(View.VISIBLE);
        } else {
            if (student.getTel().length() > 0) {
                verTel.setText("(" + NameUtil.phone(student.getTel()) + ")");
                verTel.setTag("" + student.getTel());
            } else {
                // With neither an e-mail nor a tel, the mobile number is shown and used for the
                // check instead.
                verTel.setText("(" + NameUtil.phone(student.getMobile()) + ")");
                verTel.setTag("" + student.getMobile());
            }
            view_tel.setVisibility(View.VISIBLE);
        }
        // The check words come from a string resource, so they follow the current app language.
        etNickname.setTag(getString(R.string.VT_Account_Delete_CheckWords_Main));
    }

    /**
     * One watcher serves all three fields, so any edit re-runs changLoginBt.
     */
    public void watcher() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changLoginBt();
            }
        };
        etEmail.addTextChangedListener(textWatcher);
        etTel.addTextChangedListener(textWatcher);
        etNickname.addTextChangedListener(textWatcher);
    }

    // The confirm button is enabled once the e-mail or phone and the nickname are filled in
    private void changLoginBt(){
        // Blank checks use trimmed text. For example, tel "  " with nickname "x" keeps btSureDis
        // shown, while a non-blank e-mail or tel plus a non-blank nickname shows btSure.
        if(etEmail.getText().toString().trim().length() > 0 || etTel.getText().toString().trim().length() > 0){
            if(etNickname.getText().toString().trim().length() > 0){
                btSureDis.setVisibility(View.GONE);
                btSure.setVisibility(View.VISIBLE);
            }else {
                btSure.setVisibility(View.GONE);
                btSureDis.setVisibility(View.VISIBLE);
            }
        }else {
            btSure.setVisibility(View.GONE);
            btSureDis.setVisibility(View.VISIBLE);
        }
    }

    private void verificationDeleteAccount(){
        boolean canSubmit = false;
        // Inputs are read without trimming, so surrounding spaces that still enabled the button
        // make the exact matches below fail.
        String email = etEmail.getText().toString();
        String tel = etTel.getText().toString();
        String nickname = etNickname.getText().toString();
        if(email.equals(verEmail.getTag()) || tel.equals(verTel.getTag())){
            canSubmit = true;
        }
        if(canSubmit){
            // The nickname field is compared with its tag, the fixed check words set in settingTextView.
            if(nickname.equals(etNickname.getTag())){
                int pinkColor = ContextCompat.getColor(getContext(),  R.color.grey_400);
                // A second confirmation; only its positive button sends the request.
                new MaterialDialog.Builder((getContext()))
                        .content(getContext().getString(R.string.VT_Account_Manage_ConfirmDelete))
                        .positiveText(R.string.VT_Global_Sure)
                        .negativeText(R.string.VT_Global_Cancel)
                        .b(pinkColor)
                        .onPositive((dialog, action) -> {
                            deleteAccount();
                            dialog.dismiss();
                        })
                        .onNegative((dialog, action) -> dialog.dismiss())
                        .show();
            }else {
                // The same message covers a wrong contact and wrong check words, so the user is
                // not told which one failed.
                ToastUtils.a(getString(R.string.VT_Account_Delete_Check_Error));
            }
        }else {
            ToastUtils.a(getString(R.string.VT_Account_Delete_Check_Error));
        }
    }

    /**
     * The loading indicator is shown before the request and hidden in both callbacks.
     */
    private void deleteAccount(){
        showLoading();
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String json) {
                try {
                    hideLoading();
                    JSONObject jsonObj = new JSONObject(json);
                    String is_success = jsonObj.getString("is_success");
                    // Only is_success equal to "1" logs the user out; any other value leaves this
                    // page open. A missing key or malformed JSON is caught and printed.
                    if("1".equals(is_success)){
                        exitStudent();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
            }
        };
        // The request passes null for both middle arguments; nothing typed in the form is sent,
        // because the inputs only gate the request locally.
        String url = SettingUtils.getApiDomain() + Api.api_student_q_account_inactive_url;
        IUpdateHttpService updateHttpService = new XHttpUpdateHttpServiceImpl();
        updateHttpService.asyncPost(url, null, null, callback, true);
    }

    /**
     * Called only after the server reports success. It clears the crash-report ids, token and
     * saved login, resets the locale, and finishes MainActivity and the hosting activity.
     */
    private void exitStudent(){
        CrashReport.putUserData(getContext(), "student_id", "");
        CrashReport.putUserData(getContext(), "site_id", "");
        TokenUtils.clearToken();
        SettingUtils.loginOut();
        MultiLanguageUtils.settingStudentLocale(getContext());
        XHttpSDK.a(SettingUtils.getApiURL());
        MultiLanguageUtils.settingStudentLocale(getContext());
        ActivityUtils.b(LoginActivity.class);
        MainActivity.getInstance().finish();
        getActivity().finish();
    }

    /**
     * Replaces student with the server copy and re-runs settingTextView so the tags match current
     * data; on error the local copy stays in use.
     */
    private void findStudent() {
        ApiParams params = ApiParams.getNullParams();
        Api.findStudent(new TipCallBack<ApiLoginStudent>() {
                            @Override
                            public void onSuccess(ApiLoginStudent loginStudent) {
                                student = loginStudent.getStudent();
                                settingTextView();
                            }

                            @Override
                            public void onError(ApiException e) {
                            }
                        },
                params);
    }

    @OnClick({R.id.btn_sure, R.id.btn_cancel})
    @SingleClick
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // btn_sure_dis is not handled here, so taps on it do nothing while it is shown.
        switch (view.getId()) {
            case R.id.btn_cancel:
                getActivity().finish();
                break;
            case R.id.btn_sure:
                verificationDeleteAccount();
                break;
        }
    }

}
