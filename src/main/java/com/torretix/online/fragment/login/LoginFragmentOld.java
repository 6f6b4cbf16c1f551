/*
 * Shows an email-and-password login form and sends the credentials to the login API. The login
 * button is enabled only while both trimmed fields hold text. initViews looks up the two text
 * fields and sets which links show for each AppConfig variant; initListeners then attaches
 * watchers that refresh the login and psword fields through changLoginBt. A click on the login
 * button or its container checks consent, builds HttpParams and calls login, whose callback runs
 * onLoginSuccess. That method stores the student and token, and a 200 ms timer then calls
 * openMainPage, which sets isLogin to true, picks the next activity and finishes the current one.
 */
package com.torretix.online.fragment.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.main.classroom.UtilClassroomInit;
import com.torretix.online.R;
import com.torretix.online.activity.FirstLoginSettingActivity;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.activity.OtherCommonActivity;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.bean.model.Student;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.ext.EventBusExtKt;
import com.torretix.online.utils.AppConfig;
import com.torretix.online.utils.LoadConfigData;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;
import com.torretix.online.utils.Utils;
import com.torretix.online.utils.um.MobclickAgent;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.ThemeUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.data.SPUtils;
import com.xuexiang.xutil.security.EncodeUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import org.greenrobot.eventbus.EventBus;

@Page(name = "loginPageOld", anim = CoreAnim.fade)
@SuppressLint("NonConstantResourceId")
public class LoginFragmentOld extends BaseFragment {
    @BindView(R.id.privacy_agreement_view)
    LinearLayout agreement_view;
    /**
     * Looked up in initViews, as is passwordEditText, rather than bound; until then both are null,
     * and initListeners and changLoginBt return early.
     */
    EditText clearEditText;
    @BindView(R.id.login)
    XUIAlphaImageButton btnlogin;
    EditText passwordEditText;
    /**
     * Delays openMainPage after a login; kept in a field so onDestroyView can cancel it.
     */
    CountDownTimer timer;
    @BindView(R.id.check)
    CheckBox checkBox;
    @BindView(R.id.forget_the_password)
    TextView forget_the_password;
    @BindView(R.id.use_mobile)
    TextView use_mobile;
    @BindView(R.id.tl_6)
    SlidingTabLayout mTabLayout_6;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    @BindView(R.id.e_view)
    LinearLayout eView;
    /**
     * Trimmed email and password text, as last read by changLoginBt or onViewClicked.
     */
    private String login = "";
    private String psword = "";

    /**
     * The forgot-password link hides for the campus top app and the phone-login link hides for the
     * isCpmnOrCpbr variants. The agreement row shows only for the CN apps, which are the ones
     * whose consent onViewClicked enforces.
     */
    @Override
    public void initViews() {
        AppConfig appConfig = AppConfig.INSTANCE;
        if (appConfig.isCampusTopApp()) {//校园top部分隐藏
            forget_the_password.setVisibility(View.GONE);
        }
        if (appConfig.isCpmnOrCpbr() || appConfig.isCpmnOrCpbrForSim(getContext())) {
            use_mobile.setVisibility(View.GONE);
        }
        clearEditText = findViewById(R.id.text_email);
        passwordEditText = findViewById(R.id.text_password);
        // Run once now, so the button starts gray and disabled while both fields are empty.
        changLoginBt();
        LoadConfigData.INSTANCE.loadSiteConfig();
        if (appConfig.isCnAdultOrCNApp()) {
            agreement_view.setVisibility(View.VISIBLE);
        }
        // Only the email form in eView is shown; the pager and its tab strip stay hidden.
        vp.setVisibility(View.GONE);
        mTabLayout_6.setVisibility(View.GONE);
        eView.setVisibility(View.VISIBLE);
    }

    /**
     * Both EditTexts come from initViews, so if either is still null no watcher is attached. The
     * email watcher also strips characters; the password watcher only refreshes state.
     */
    @Override
    public void initListeners() {
        if (passwordEditText == null) {
            return;
        }
        if (clearEditText == null) {
            return;
        }
        TextWatcher f = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                // With maxchar at 0 the check passes for any non-empty text, and each char from
                // 0x4E00 to 0x9FFF is deleted in place. For example, "ab" followed by such a
                // character is left as "ab".
                int maxchar = 0;
                if (e.length() > maxchar) {
                    // 删除输入的中文字符
                    for (int i = 0; i < e.length(); i++) {
                        char c = e.charAt(i);
                        if (c >= 0x4E00 && c <= 0x9FFF) {
                            e.delete(i, i + 1);
                        }
                    }
                }
                // These untrimmed values are replaced at once by changLoginBt, which stores the
                // trimmed text.
                psword = passwordEditText.getText().toString();
                login = clearEditText.getText().toString();
                changLoginBt();
            }
        };

        TextWatcher f1 = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                psword = passwordEditText.getText().toString();
                login = clearEditText.getText().toString();
                changLoginBt();
            }
        };
        changLoginBt();
        clearEditText.addTextChangedListener(f);
        passwordEditText.addTextChangedListener(f1);
    }

    /**
     * Trims both fields into psword and login, and enables the button with the blue background
     * only if both are non-empty. A password of only spaces trims to "", which leaves the button
     * disabled and gray.
     */
    private void changLoginBt() {
        if (passwordEditText == null) {
            return;
        }
        if (clearEditText == null) {
            return;
        }
        psword = passwordEditText.getText().toString().trim();
        login = clearEditText.getText().toString().trim();
        if (!psword.isEmpty() && !login.isEmpty()) {
            btnlogin.setBackgroundResource(R.drawable.bluebutton);
            btnlogin.setEnabled(true);
        } else {
            btnlogin.setBackgroundResource(R.drawable.button_darkgray);
            btnlogin.setEnabled(false);
        }
    }

    /**
     * The empty body means the inherited soft-input hiding is not invoked for this page.
     */
    @Override
    public void hideCurrentPageSoftInput() {

    }

    /**
     * Immersive bar with a transparent background (color 0), no title text and a close icon on the
     * left.
     */
    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(0);
        titleBar.setTitle("");
        titleBar.setLeftImageDrawable(ResUtils.getVectorDrawable(getContext(), R.drawable.ic_login_close));
        titleBar.setActionTextColor(ThemeUtils.resolveColor(getContext(), R.attr.colorAccent));
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_old;
    }

    /**
     * One handler for every click the view binding routes here; the login button and its loginview
     * container both start a login.
     */
    @OnClick
    @SingleClick
    public void onViewClicked(View view) {
        String password;
        switch (view.getId()) {
            case R.id.login:
            case R.id.loginview:
                //若同意隐私协议
                AppConfig appConfig = AppConfig.INSTANCE;
                // Only the CN apps block login until the box is ticked. Every other app passes
                // straight through and is still marked as agreed below.
                if (appConfig.isCnAdultOrCNApp()) {
                    if (!checkBox.isChecked()) {
                        com.torretix.online.utils.ToastUtils.showLong("请同意《隐私保护协议》和《用户协议》");
                        return;
                    }
                }
                // Consent is saved before the empty-field checks, so it is recorded even when no
                // request goes out.
                SettingUtils.setIsAgreePrivacy(true);
                String login = clearEditText.getText().toString().trim();
                String password1 = passwordEditText.getText().toString().trim();
                this.login = login;
                this.psword = password1;
                // Needed because loginview has its own listener and can be clicked while the
                // button itself is disabled.
                if (password1.isEmpty()) {
                    return;
                }
                if (login.isEmpty()) {
                    return;
                }
                String apiURL = SettingUtils.getApiURL();
                // The campus top app logs in against the backup site URL instead of the stored API
                // URL.
                if (appConfig.isCampusTopApp()) {//如果是校园top app,使用备用站点地址
                    apiURL = SettingUtils.getBackupSiteBaseUrl();
                }

                // Both values pass through EncodeUtils.a before going under the email and passwd
                // keys.
                HttpParams httpParams = new HttpParams();
                httpParams.put("email", EncodeUtils.a(login));
                password = EncodeUtils.a(password1);
                httpParams.put("passwd", password);
                login(apiURL, httpParams);
                break;
            case R.id.use_mobile:
                usePhoneLogin();
                break;
            case R.id.forget_the_password:
                showFgtPwdDialog(getContext());
                break;
            case R.id.tv_privacy_agreement:
                privacyProtocol(view);
                break;
            case R.id.tv_user_agreement:
                userAgreement(view);
                break;
            default:
                break;
        }
    }

    /**
     * 忘记密码对话框
     */
    public void showFgtPwdDialog(Context activity) {
        try {
            int colorPrimaryDark = ContextCompat.getColor(activity, R.color.grey_400);
            MaterialDialog.Builder alert = new MaterialDialog.Builder(activity);
            alert.buttonsGravity(GravityEnum.CENTER)
                    .title(activity.getString(R.string.QQ_Tips))
                    .titleGravity(GravityEnum.CENTER)
                    .content(activity.getString(R.string.login_fgt_pwd_content))
                    .contentGravity(GravityEnum.CENTER)
                    .positiveText(R.string.VT_ChatCustomer)
                    .negativeText(R.string.QQ_Cancel_cancel)
                    .negativeColor(colorPrimaryDark)
                    .onPositive((dialog, which) -> callPhone()).show();

        } catch (Exception e) {

        }

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    public void callPhone(){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * isLogin is set to false before sending and becomes true only in openMainPage. The URL goes
     * to XHttpSDK.g before Api.login runs, and both callback branches hide the loading indicator
     * shown here.
     */
    private void login(String apiURL, HttpParams httpParams) {
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "isLogin", "false");
        XHttpSDK.g(apiURL);
        TipCallBack<ApiLoginStudent> callBack = new TipCallBack<ApiLoginStudent>() {

            @Override
            public void onSuccess(ApiLoginStudent data) {
                onLoginSuccess(data);
                LoginFragmentOld.this.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                SettingUtils.getBackupSiteBaseUrl();
                // Only this exact server message is mapped to the login_error string for
                // ToastUtils.f; any other error goes to TipCallBack's default handling.
                if ("login_id or passwd is incorrect.".equals(e.getMessage())) {
                    ToastUtils.f(LoginFragmentOld.this.getString(R.string.login_error));
                } else {
                    super.onError(e);
                }
                LoginFragmentOld.this.hideLoading();
            }
        };
        showLoading();
        Api.login(callBack, httpParams);
    }

    /**
     * A null token stops here, with nothing stored and the user still on the form. Otherwise the
     * student is saved, and the response's domain replaces the stored API URL and is passed to
     * XHttpSDK.g. The language is set and the page opened only if TokenUtils.handleLoginSuccess
     * returns true.
     */
    private void onLoginSuccess(ApiLoginStudent data) {
        //登录成功
        final String loginToken = data.getToken();
        final ApiLoginStudent apiLoginStudent = data;
        if (loginToken == null) {
            return;
        }

        SettingUtils.setLoginStudent(apiLoginStudent);
        UtilClassroomInit.setLessonFinishPage(OtherCommonActivity.class, AppConfig.INSTANCE.needShowReviewPage());
        UtilClassroomInit.APP_MY_CHANNEL = "qqe";
        SettingUtils.setApiURL(apiLoginStudent.getDomain());
        MobclickAgent.onProfileSignIn("userID:" + apiLoginStudent.getStudent().getId());
        XHttpSDK.g(SettingUtils.getApiURL());
        if (TokenUtils.handleLoginSuccess(loginToken)) {
            AppConfig.INSTANCE.settingLang(getContext());
            // A single 200 ms countdown with empty ticks. onFinish checks getActivity() because
            // the fragment may have been detached in the meantime.
            timer = new CountDownTimer(200, 200) {

                @Override
                public void onTick(long t) {
                }

                @Override
                public void onFinish() {
                    if (getActivity() != null) {
                        openMainPage(apiLoginStudent.getStudent());
                    }

                }
            }.start();

        }
    }

    /**
     * Sets isLogin to true, then passes FirstLoginSettingActivity to ActivityUtils.d when the
     * student has no common curriculum ids, and MainActivity otherwise.
     */
    private void openMainPage(Student student) {
        // 跳转到主页面
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "isLogin", "true");
        if (student.getCommonCurriculumIds().isEmpty()) {
            // 如果未选择内容进入首次选择界面
            ActivityUtils.d(FirstLoginSettingActivity.class);
        } else {
            // 否则进入首页
            ActivityUtils.d(MainActivity.class);
        }
        // The activity is finished before the login event is posted on the default EventBus. If
        // finishing throws, for example because getActivity() returns null, the event is not
        // posted and only the stack trace is printed.
        try {

            // 杀死当前页面
            getActivity().finish();
            EventBusExtKt.login(EventBus.getDefault());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 用户协议
     */
    @SingleClick
    public void userAgreement(View view) {
        // Opened through Utils.goWeb; when Utils.isWeihaiKuaiku() is true, a separate agreement
        // page is used.
        String useragreement = "https://www.school.example/static/service_agreement/index.html";
        if (Utils.isWeihaiKuaiku()) {
            useragreement = "https://www.school.example/static/service_agreement/wh_index.html";
        }
        Utils.goWeb(getContext(), useragreement, "服务协议");
    }

    /**
     * 隐私政策
     */
    @SingleClick
    public void privacyProtocol(View view) {
        // Defaults to the child privacy page, and the adult page replaces it only for
        // isCnAdultApp. Utils.isWeihaiKuaiku() first swaps both candidates for their own variants.
        String privacyAgreement = "https://www.school.example/static/privacy_policy/child.html";
        String privacyAgreement_for_adult = "https://www.school.example/static/privacy_policy/index.html";
        if (Utils.isWeihaiKuaiku()) {
            privacyAgreement = "https://www.school.example/static/privacy_policy/wh_child.html";
            privacyAgreement_for_adult = "https://www.school.example/static/privacy_policy/wh_index.html";
        }
        AppConfig appConfig = AppConfig.INSTANCE;
        if (appConfig.isCnAdultApp()) {
            privacyAgreement = privacyAgreement_for_adult;
        }
        Utils.goWeb(getContext(), privacyAgreement, "隐私保护政策");
    }

    /**
     * The campus top app goes back with popToBack. Every other app loads LoginFragmentForCPTop by
     * name and opens it; if that class is absent, the exception is printed and no page opens.
     */
    private void usePhoneLogin(){
        if (AppConfig.INSTANCE.isCampusTopApp()) {
            popToBack();
        } else {
            try {
                PageOption option = PageOption.to(
                        Class.forName("com.torretix.online.fragment.login.LoginFragmentForCPTop",
                                true, Thread.currentThread().getContextClassLoader()));
                option.open(this);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels a pending timer so openMainPage cannot fire after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
    }
}
