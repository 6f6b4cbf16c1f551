/*
 * Runs the email-and-password sign-in screen, from typed input through to the next activity.
 * initViews looks up the two input fields, shows or hides views according to AppConfig flags, and
 * may fetch a banner image. initListeners attaches watchers that copy the inputs into login and
 * psword and call changLoginBt, which enables the button only when both trimmed values are
 * non-empty. A click on the login button or login view sends the encoded credentials through
 * login. Its callback hands a result to onLoginSuccess, which stores the student, points the HTTP
 * client at the returned domain and, after a short timer, calls openMainPage. changLoginBt and
 * initListeners return early while the fields are still null, that is, until initViews has found
 * them.
 */
package com.torretix.online.fragment.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.main.classroom.UtilClassroomInit;
import com.torretix.online.R;
import com.torretix.online.activity.FirstLoginSettingActivity;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.activity.MyXPageActivityReSize;
import com.torretix.online.activity.OtherCommonActivity;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.bean.model.Student;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.ICallback;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.core.http.util.XHttpHttpServiceImpl;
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
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.data.SPUtils;
import com.xuexiang.xutil.security.EncodeUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Page(anim = CoreAnim.fade, name = "loginPage")
@SuppressLint("NonConstantResourceId")
public class LoginFragment extends BaseFragment {
    @BindView(R.id.cb_show_pwd)
    CheckBox mCbShowPwd;
    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    @BindView(R.id.login)
    Button btnlogin;
    EditText passwordEditText;
    EditText clearEditText;
    /**
     * Both hold trimmed copies of the inputs once changLoginBt or the click handler has run. The
     * watchers first write untrimmed text here, and changLoginBt then overwrites it with the
     * trimmed value.
     */
    private String login = "";
    private String psword = "";
    @BindView(R.id.forget_the_password)
    TextView forget_the_password;
    @BindView(R.id.e_view)
    LinearLayout eView;
    @BindView(R.id.privacy_agreement_view)
    LinearLayout agreement_view;
    @BindView(R.id.check)
    CheckBox checkBox; //同意服务协议
    @BindView(R.id.use_mobile)
    TextView use_mobile;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    @BindView(R.id.tl_6)
    SlidingTabLayout mTabLayout_6;

    /**
     * A one-shot delay before leaving the screen after a successful login. onDestroyView cancels
     * it so a pending delay ends with the view.
     */
    CountDownTimer timer;

    @Override
    public void initViews() {
        AppConfig conf = AppConfig.INSTANCE;
        // Campus-top builds offer no forgotten-password dialog.
        if (conf.isCampusTopApp()) {
            forget_the_password.setVisibility(View.GONE);
        }
        // These builds cannot switch to the phone login page.
        if (conf.isCpmnOrCpbr() || conf.isCpmnOrCpbrForSim(getContext())) {
            use_mobile.setVisibility(View.GONE);
        }

        clearEditText = findViewById(R.id.text_email);

        passwordEditText = findViewById(R.id.text_password);

        // Sets the button's starting state: it is disabled with the plain background while either
        // field is empty.
        changLoginBt();
        LoadConfigData.INSTANCE.loadSiteConfig();
        if (conf.isCnAdultOrCNApp()) {
            agreement_view.setVisibility(View.VISIBLE);
        }

        // The pager and tab strip are always hidden here; only the email form block is shown.
        vp.setVisibility(View.GONE);
        mTabLayout_6.setVisibility(View.GONE);
        eView.setVisibility(View.VISIBLE);
        // The banner is requested only when the need_show_crm preference is true. It defaults to
        // false, so nothing is fetched until something stores true.
        boolean need_show_crm = SPUtils.getBoolean(SPUtils.getDefaultSharedPreferences(), "need_show_crm", false);
        if (need_show_crm) {
            initBanner();
        }
    }

    private void initBanner() {
        // The image view is made visible before the request, so it stays visible but empty if the
        // request fails or yields no banner.
        mIvGif.setVisibility(View.VISIBLE);
        String url = "https://banner-api.example/app-api/crm/banner/getBannerImages?platform=0";
        XHttpHttpServiceImpl httpservice = new XHttpHttpServiceImpl();
        httpservice.asyncGet(url, new ICallback() {
            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(@NonNull String s) {
                // Any of these cases ends quietly with nothing loaded: an empty body, a code other
                // than 0, an empty banner array, or enable set to false. Only the first banner
                // entry is read. A missing key makes the JSON getters throw, and that exception is
                // rethrown unchecked.
                if (TextUtils.isEmpty(s)) return;
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    if (code != 0) return;
                    JSONObject data = object.getJSONObject("data");
                    JSONArray banner = data.getJSONArray("banner");
                    if (banner.length() == 0) return;
                    JSONObject banner_obj = banner.getJSONObject(0);
                    String url = banner_obj.getString("imageUrl");
                    boolean is_show = banner_obj.getBoolean("enable");
                    if (!is_show) return;
                    String pageUrl = banner_obj.getString("pageUrl");

                    // The view work is posted with runOnUiThread so it runs on the main thread
                    // whichever thread delivers the callback. The activity is checked again inside
                    // the runnable because the fragment can detach before the runnable runs.
                    Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) return;
                            Glide.with(getActivity()).load(url).into(mIvGif);
                            mIvGif.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap opens the banner's pageUrl taken from the same
                                    // response.
                                    Utils.goWeb(getContext(), pageUrl);
                                }
                            });
                        }
                    });

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    public void initListeners() {
        if (passwordEditText == null) return;
        if (clearEditText == null) return;
        TextWatcher emailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips characters in the CJK ideograph range 0x4E00–0x9FFF from the email field.
                // For "a中b", index 1 is deleted and the field becomes "ab". Editing the Editable
                // inside afterTextChanged triggers this watcher again on the shorter text.
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char ch = s.charAt(i);
                        /*unicode(\u4e00-\u9fff)(0x4E00～0x9FFF)*/
                        if (ch >= 0x4E00 && ch <= 0x9FFF) {// 中文
                            s.delete(i, i + 1);
                        }
                    }
                }
                psword = passwordEditText.getText().toString();
                login = clearEditText.getText().toString();
                changLoginBt();
            }
        };

        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password field is not filtered; it only refreshes the cached values and the
                // button state.
                psword = passwordEditText.getText().toString();
                login = clearEditText.getText().toString();
                changLoginBt();
            }
        };

        // Runs once before the watchers are attached, so text already in the fields sets the
        // button state.
        changLoginBt();
        clearEditText.addTextChangedListener(emailWatcher);

        passwordEditText.addTextChangedListener(passwordWatcher);

        mCbShowPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Toggling switches the password field between visible and masked input types.
            if (isChecked) {
                //显示密码
                passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                //隐藏密码
                passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Puts the cursor back at the end of the text after the input type changes.
            passwordEditText.setSelection(passwordEditText.getText().length());
        });
    }

    /**
     * Decides the button state from trimmed text, so whitespace alone counts as empty. A password
     * of three spaces trims to "" and the button stays disabled with login_bt_bg.
     */
    private void changLoginBt() {
        if (passwordEditText == null) return;
        if (clearEditText == null) return;
        psword = passwordEditText.getText().toString().trim();
        login = clearEditText.getText().toString().trim();
        if (psword.isEmpty() || login.isEmpty()) {
            btnlogin.setBackgroundResource(R.drawable.login_bt_bg);
            btnlogin.setEnabled(false);
        } else {
            btnlogin.setBackgroundResource(R.drawable.login_bt_bg_enable);
            btnlogin.setEnabled(true);
        }
    }

    @Override
    public TitleBar initTitle() {
        // Makes the title bar immersive and transparent, with no title text and a close icon on
        // the left.
        TitleBar titleBar = super.initTitle().setImmersive(true);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("");
        titleBar.setLeftImageDrawable(ResUtils.getVectorDrawable(getContext(), R.mipmap.login_close));
        titleBar.setActionTextColor(ThemeUtils.resolveColor(getContext(), R.attr.colorAccent));
        return titleBar;
    }

    /**
     * The empty body means none of the base class's behaviour for this hook runs on this page.
     */
    @Override
    public void hideCurrentPageSoftInput() {
    }

    @SingleClick
    @OnClick({R.id.login, R.id.forget_the_password,
            R.id.use_mobile, R.id.tv_privacy_agreement, R.id.tv_user_agreement, R.id.loginview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The login view and the login button start the same sign-in path.
            case R.id.loginview:
            case R.id.login:
                AppConfig conf = AppConfig.INSTANCE;
                // Only isCnAdultOrCNApp builds require the agreement box to be ticked; other
                // builds go straight on.
                if (conf.isCnAdultOrCNApp()) {
                    if (!checkBox.isChecked()) {
                     com.torretix.online.utils.ToastUtils.showLong("请同意《隐私保护协议》和《用户协议》");
                     return;
                    }
                }
                // Agreement is recorded before the empty-field check, so a click with empty fields
                // still stores it.
                SettingUtils.setIsAgreePrivacy(true);
                login = clearEditText.getText().toString().trim();
                psword = passwordEditText.getText().toString().trim();
                // Checked again here because a click on the login view reaches this path even
                // while the button is disabled.
                if (psword.isEmpty() || login.isEmpty()) {
                    return;
                }
                // Campus-top builds send the request to the backup site base URL instead of the
                // stored API URL.
                String baseUrl = SettingUtils.getApiURL();
                if (conf.isCampusTopApp()) {
                    baseUrl = SettingUtils.getBackupSiteBaseUrl();
                }
                HttpParams mParams = new HttpParams();
                // Both values go through EncodeUtils.a before they are sent under the keys email
                // and passwd.
                mParams.put("email", EncodeUtils.a(login));
                mParams.put("passwd", EncodeUtils.a(psword));
                login(baseUrl, mParams);
                break;
            case R.id.forget_the_password:
                showFgtPwdDialog(getContext());
                break;
            case R.id.use_mobile:
                usePhoneLogin();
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
     * 隐私保护协议
     */
    @SingleClick
    public void privacyProtocol(View view) {
        // The child policy is the default. isCnAdultApp selects the adult page, and isWeihaiKuaiku
        // swaps both choices for their wh_ variants.
        String childUrl = "https://www.study-site.example/static/privacy_policy/child.html";
        String adultUrl = "https://www.study-site.example/static/privacy_policy/index.html";
        if (Utils.isWeihaiKuaiku()) {
            childUrl = "https://www.study-site.example/static/privacy_policy/wh_child.html";
            adultUrl = "https://www.study-site.example/static/privacy_policy/wh_index.html";
        }
        AppConfig conf = AppConfig.INSTANCE;
        String url = childUrl;
        if (conf.isCnAdultApp()) {
            url = adultUrl;
        }
        String title = "隐私保护政策";
        Utils.goWeb(getContext(), url, title);
    }

    /**
     * 用户协议
     */
    @SingleClick
    public void userAgreement(View view) {
        // isWeihaiKuaiku replaces the default service agreement page with its wh_ variant.
        String url = "https://www.study-site.example/static/service_agreement/index.html";
        if (Utils.isWeihaiKuaiku()) {
            url = "https://www.study-site.example/static/service_agreement/wh_index.html";
        }
        String title = "服务协议";
        Utils.goWeb(getContext(), url, title);
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     */
    public void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4001234567");
        intent.setData(data);
        startActivity(intent);
    }

    private void login(String baseUrl, HttpParams params) {
        // isLogin is set to "false" before each attempt, and only openMainPage sets it to "true".
        // A failed or unfinished attempt therefore leaves it "false".
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "isLogin", "false");
        // XHttpSDK.g is given the chosen base URL before Api.login is called.
        XHttpSDK.g(baseUrl);
        TipCallBack callback = new TipCallBack<ApiLoginStudent>() {
            @Override
            public void onError(ApiException e) {
                String backUrl = SettingUtils.getBackupSiteBaseUrl();
                // Only this exact server message shows the localized login_error toast; any other
                // error goes to TipCallBack's own handling. The loading indicator is hidden on
                // both paths.
                if ("login_id or passwd is incorrect.".equals(e.getMessage())) {
                    ToastUtils.f(getString(R.string.login_error));
                } else {
                    super.onError(e);
                }
                hideLoading();
            }
            @Override
            public void onSuccess(ApiLoginStudent s) {
                onLoginSuccess(s);
                hideLoading();
            }
        };
        // The loading indicator is shown before the request; both callbacks hide it.
        showLoading();
        Api.login(callback, params);
    }

    private void onLoginSuccess(final ApiLoginStudent s) {
        String token = s.getToken();
        // A response without a token is ignored: nothing is stored and the user stays on this
        // screen.
        if (token == null) {
            return;
        }
        // Order matters here. The student is stored first, then the API URL is replaced with the
        // returned domain and passed to XHttpSDK.g, so later requests use that domain.
        SettingUtils.setLoginStudent(s);

        UtilClassroomInit.setLessonFinishPage(OtherCommonActivity.class, AppConfig.INSTANCE.needShowReviewPage());
        UtilClassroomInit.APP_MY_CHANNEL = "qqe";
        SettingUtils.setApiURL(s.getDomain());
        MobclickAgent.onProfileSignIn("userID:" + s.getStudent().getId());

            XHttpSDK.g(SettingUtils.getApiURL());
        // The app moves on only when TokenUtils.handleLoginSuccess returns true; otherwise the
        // screen stays open.
        if (TokenUtils.handleLoginSuccess(token)) {
            AppConfig.INSTANCE.settingLang(getContext());
            // Duration and interval are both 200 ms, so this is a single delay. onFinish opens the
            // next page only if the fragment still has an activity.
            timer = new CountDownTimer(200, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    if (getActivity() != null) {
                        openMainPage(s.getStudent());
                    }
                }
            };
            timer.start();
        }
    }

    private void openMainPage(Student student) {
        // isLogin becomes "true" only here, just before leaving the screen.
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "isLogin", "true");
        // A student with no common curriculum ids goes to FirstLoginSettingActivity; every other
        // student goes to MainActivity.
        if (student.getCommonCurriculumIds().isEmpty()) {
            ActivityUtils.d(FirstLoginSettingActivity.class);
        } else {
            ActivityUtils.d(MainActivity.class);
        }
        try {
            // If finishing the activity throws, the exception is printed and the login event below
            // is not posted.
            getActivity().finish();
            //发送登录事件通知
            EventBusExtKt.login(EventBus.getDefault());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void usePhoneLogin() {
        AppConfig conf = AppConfig.INSTANCE;
        // Campus-top builds just leave this page. Other builds open LoginFragmentForCPTop, looked
        // up by name, in a new MyXPageActivityReSize. If that class cannot be found, the stack
        // trace is printed and nothing opens.
        if (conf.isCampusTopApp()) {
            popToBack();
        } else {
            try {
                PageOption.to(Class.forName("com.torretix.online.fragment.login.LoginFragmentForCPTop", true, Thread.currentThread().getContextClassLoader()))
                        .setNewActivity(true, MyXPageActivityReSize.class)
                        .open(this);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * 显示帮助对话框
     */
    public void showFgtPwdDialog(Context context) {
        // The positive button calls callPhone to open the dialer. Any exception while building the
        // dialog is swallowed, so the dialog simply does not appear.
        try {
            int grey = ContextCompat.getColor(context, R.color.grey_400);
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.buttonsGravity(GravityEnum.CENTER)
                    .title(context.getString(R.string.QQ_Tips))
                    .titleGravity(GravityEnum.CENTER)
                    .content(context.getString(R.string.login_fgt_pwd_content))
                    .contentGravity(GravityEnum.CENTER)
                    .positiveText(R.string.VT_ChatCustomer)
                    .negativeText(R.string.QQ_Cancel_cancel)
                    .negativeColor(grey)
                    .onPositive((dialog, which) -> callPhone())
                    .show();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps a pending login delay from firing after the view is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
