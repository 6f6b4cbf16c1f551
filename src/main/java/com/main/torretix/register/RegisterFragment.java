/*
 * Drives the student sign-up screen. The user picks a site language from the title bar, then
 * enters an email, a password and an emailed code before moving on to the nickname page. The
 * language picker sets selectedSite, and its id is sent with both network calls; changing the
 * language reopens the page so its strings reload. Text watchers on the three fields enable the
 * send-code and register buttons, and clicks reach onViewClicked, which hands off to
 * onSendCodeRequested or submitRegistration. Both requests go through UtilsOkhttp.postJson, whose
 * callbacks run off the main thread and post UI work back with runOnUiThread.
 */
package com.main.torretix.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.language.MultiLanguages;
import com.torretix.online.CommonApp;
import com.torretix.online.R;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.master.RegisterSite;
import com.torretix.online.utils.UtilsOkhttp;
import com.torretix.online.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "RegisterPage", anim = CoreAnim.fade)
public class RegisterFragment extends BaseFragment {

    public static String sendEmailCodeUrl = "https://api.lessons.example/public/v1/register/email_code/send";
    public static String verifiedEmailCodeUrl = "https://api.lessons.example/public/v1/register/student/verified_email_code";
    public static String registerUrl = "https://api.lessons.example/public/v1/register/student/register";


    @BindView(R.id.et_emile)
    EditText etEmile;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_send_code)
    CountDownButton btSendCode;
    @BindView(R.id.btn_register)
    RoundButton btnRegister;

    /**
     * Static so the value survives when onLanguageSelected opens a fresh RegisterFragment; the new
     * instance's picker then starts on the row that was just chosen.
     */
    public static int selectedIndex=0;
    /**
     * Set by getLanguageName from the app language and replaced by onLanguageSelected. Its id
     * becomes site_id in each request and in the bundle for the nickname page, and closePage sets
     * it back to null.
     */
    public RegisterSite.RegisterSiteData.DataBean selectedSite = null;

    /**
     * Refilled each time showDialogBottom opens the picker; onLanguageSelected indexes into it, so
     * it must be the same list whose names were shown.
     */
    public List<RegisterSite.RegisterSiteData.DataBean> sites;
    public Locale locale = null;

    /**
     * The title-bar action's TextView, captured on tap so onLanguageSelected can write the picked
     * language name back into it.
     */
    public TextView languageView = null;

    @Override
    public TitleBar initTitle() {
        //初始化标题栏
        TitleBar titleBar = super.greyTitle();
        // Left button runs MultiLanguages.clearAppLanguage before closing the page.
        titleBar.setLeftClickListener((v)->{
            MultiLanguages.clearAppLanguage(getContext());
            closePage();
        });

        titleBar.setBackgroundColor(ContextCompat.getColor(getContext(),com.av.xrtc.R.color.white));
        titleBar.setTitle("");

        // The action's label is the name of the site matching the current app language code, found
        // through getLanguageName, which also sets selectedSite.
        locale = MultiLanguages.getAppLanguage();
        String language = locale.getLanguage();
        language = getLanguageName(language);

        TitleBar.TextAction action=  new TitleBar.TextAction(language) {
            @Override
            public void performAction(View view) {
                languageView = (TextView)(view);
                showDialogBottom(view);
            }
        };
        titleBar.addAction(action);

        // Looks up the view created for the action so its text can be styled blue at 16sp.
        TextView textView = (TextView) titleBar.getViewByAction(action);
        textView.setTextColor(ContextCompat.getColor(getContext(),R.color.app_color_blue));
        textView.setTextSize(16f);

        return titleBar;
    }

    // Also selects the site that matches the given language code
    public final String getLanguageName(String language){
        selectedSite = RegisterSite.getLanguageForCode(language);
        String languageName = selectedSite.getLanguage();

        return languageName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @SingleClick
    private void showDialogBottom(View view) {
        sites = RegisterSite.get();
        // Names are copied in list order, so picker row n corresponds to sites.get(n).
        String[] sitesNames = new String[sites.size()];
        int index=0;
        for(RegisterSite.RegisterSiteData.DataBean dataBean:sites){
            sitesNames[index] = dataBean.getLanguage();
            index++;
        }

        // The callback forwards the picked indexes to onLanguageSelected, which uses only the
        // first column; setSelectOptions preselects the row held in the static selectedIndex.
        OptionsPickerView  mSharedTypeOptionsPickerView = new OptionsPickerBuilder(getContext(), (v, options1, option2, options3) -> {
            return onLanguageSelected(v,options1,option2,options3);
        }).setCancelText(getString(R.string.VT_Global_Cancel))
                .setSubmitText(getString(R.string.VT_Global_Sure))
                .setTitleText("")
                .setSelectOptions(selectedIndex)
                .build();
        mSharedTypeOptionsPickerView.setPicker(sitesNames);

        mSharedTypeOptionsPickerView.show();
    }

    private boolean onLanguageSelected(View view, int options1, int option2, int options3){
        // Example: picking the third row sets selectedIndex to 2 and selectedSite to sites.get(2),
        // then shows that site's language name in the title bar.
        selectedIndex = options1;
        selectedSite = sites.get(options1);
        languageView.setText(selectedSite.getLanguage());
        
        locale = selectedSite.getLangForLocale();
        // When MultiLanguages.setAppLanguage returns true the page is reopened fresh so its strings reload in
        // the new language, and this instance closes.
        if (MultiLanguages.setAppLanguage(getContext(), locale)) {
            openNewPage(RegisterFragment.class);
            closePage();
        }

        return false;
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // One watcher serves all three fields, so any edit recomputes both buttons' enabled state
        // from the current text.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateButtonsEnabled();
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        etEmile.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        etPw.addTextChangedListener(watcher);
    }
    public final void updateButtonsEnabled(){

        int selectedSiteValue = selectedSite.getId();

        String email = etEmile.getText().toString();
        String pw = etPw.getText().toString();
        String code = etCode.getText().toString();
        // Send-code needs only an email that is not blank.
        if(email.trim().length()>0){
            btSendCode.setEnabled(true);
        }else{
            btSendCode.setEnabled(false);
        }
        if(email.trim().length()>0&&pw.length()>=6&&code.trim().length()>0){
            btnRegister.setEnabled(true);
        }else{
            btnRegister.setEnabled(false);
        }
    }

    @Override
    public void initViews() {
        // Fills locale only when nothing has set it yet, taking the application-wide locale from
        // CommonApp.
        if(locale==null){
            locale = CommonApp.getInstance().getLocale();
        }
    }


    public final void closePage() {
        // Any Exception thrown while finishing, such as with no activity attached, is caught and
        // ignored, so callers like onKeyDown continue normally.
        try{
            selectedSite=null;
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.xpage_alpha_in, R.anim.xpage_alpha_out);
        }catch (Exception e){
        }
    }

    public final void sendVerificationCode(int site,String email) {
        // The callback hides this loading indicator when a reply or a network failure arrives
        // while the activity still exists.
        showLoading();

        Callback callback = new Callback() {
            private void showNetworkError(){
                hideLoading();
                // Cancelling the countdown matters because onSendCodeRequested ignores taps while
                // it runs; stopping it lets the user ask for a code again at once.
                btSendCode.cancelCountDown();
                XToastUtils.toast(getString(R.string.VT_NotNetwork));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs on a background thread and the fragment may be detached by
                // then; with no activity the result is dropped.
                if(getActivity()==null) return;
                getActivity().runOnUiThread(() -> {
                    showNetworkError();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                if(getActivity()==null) return;
                try {
                    getActivity().runOnUiThread(() -> {
                        hideLoading();
                    });

                    String textString = response.body().string();
                    JSONObject jo = new JSONObject(textString);

                    // Counts as success when is_success is not the text null and reads as 1,
                    // either as a string or as an integer. A missing key makes getString throw,
                    // and the catch below only prints the stack trace, with the spinner already
                    // hidden.
                    if (!"null".equals(jo.getString("is_success")) && ("1".equals(jo.getString("is_success")) || 1== jo.getInt("is_success"))) {//表示success
                        getActivity().runOnUiThread(() -> {

                        });
                    } else {
                        // Any other value shows the server's error text and stops the countdown so
                        // another code can be requested.
                        String errorCodeMsg = jo.get("error").toString();

                        getActivity().runOnUiThread(() -> {
                            btSendCode.cancelCountDown();
                            XToastUtils.toast(errorCodeMsg);
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


        String url = sendEmailCodeUrl;
        // All values are sent as strings, and channel_id is always 30.
        Map params = new ArrayMap();
        params.put("site_id", "" + site);
        params.put("email", "" + email);
        params.put("channel_id", "30");
        UtilsOkhttp.postJson(url, params, callback);
    }

    public void submitRegistration(){
        // Gathers the site id, email, code and password, sending the password under the key
        // passwd. Nothing is checked here; the enabled state that updateButtonsEnabled sets on the
        // register button is the only gate on the input.
        int site = selectedSite.getId();
        String email = etEmile.getText().toString();
        String pw = etPw.getText().toString();
        String code = etCode.getText().toString();
        Map params = new ArrayMap();
        params.put("site_id", "" + site);
        params.put("email", "" + email);
        params.put("code", "" + code);
        params.put("passwd", "" + pw);
        postRegistration(params);
    }

    /**
     * Posts the registration fields to verifiedEmailCodeUrl. On success, data.activation_code from
     * the response is passed to openNickNamePage, which continues sign-up on the nickname page.
     */
    public final void postRegistration(Map params) {
        showLoading();
        Callback callback = new Callback() {
            private void showNetworkError(){
                hideLoading();
                XToastUtils.toast(getString(R.string.VT_NotNetwork));
            }

            private void hideLoadingUi(){
                hideLoading();
            }

            private static void showErrorToast(String errorCodeMsg){
                XToastUtils.toast(errorCodeMsg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if(getActivity()==null) return;
                getActivity().runOnUiThread(() -> {
                    showNetworkError();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                if(getActivity()==null) return;
                // The spinner is hidden before parsing, so a read or JSON error still clears it.
                getActivity().runOnUiThread(() -> {
                    hideLoadingUi();
                });
                try {
                    String textString = response.body().string();
                    JSONObject jo = new JSONObject(textString);
                    String is_success = jo.getString("is_success");
                    if (!"null".equals(jo.getString("is_success")) && ("1".equals(jo.getString("is_success")) || 1== jo.getInt("is_success"))) {//表示success
                        JSONObject data = jo.getJSONObject("data");
                        String activation_code = data.getString("activation_code");

                        //开启填写名字页面
                        openNickNamePage(activation_code);

                    } else {
                        // In org.json, getString throws when the key is missing rather than
                        // returning null, so that case ends in the JSONException handler and no
                        // toast appears.
                        String errorCodeMsg = jo.getString("error");
                        if(errorCodeMsg!=null){
                            getActivity().runOnUiThread(() -> {
                                showErrorToast(errorCodeMsg);
                            });
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };

        String url = verifiedEmailCodeUrl;

        UtilsOkhttp.postJson(url, params, callback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page directly but still passes the key on to the superclass.
        if(KeyEvent.KEYCODE_BACK==keyCode){
            closePage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.bt_send_code, R.id.btn_register})
    @SingleClick
    public void onViewClicked(View view) {
        switch(view.getId()){
            case R.id.bt_send_code:
                onSendCodeRequested();
                break;
            case R.id.btn_register:
                submitRegistration();
                break;
        }
    }

    public void onSendCodeRequested() {
        // While the button is counting down, taps do nothing until the countdown finishes or
        // sendVerificationCode cancels it on an error.
        if(btSendCode.isCountDownNow()) return;

        int site = selectedSite.getId();
        String email = etEmile.getText().toString();
        sendVerificationCode(site,email);
    }

    /**
     * The bundle carries the activation code under the key code, plus email and site_id.
     * RegisterUpdateNickNameFragment adds nickname to this same bundle and forwards it.
     */
    public void openNickNamePage(String emailCode){
        String email = etEmile.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("code",emailCode);
        bundle.putString("email",email);
        bundle.putString("site_id",""+selectedSite.getId());
        openPage(RegisterUpdateNickNameFragment.class,bundle);
    }
}
