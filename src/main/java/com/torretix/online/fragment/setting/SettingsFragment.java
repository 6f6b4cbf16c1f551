/*
 * Runs the settings screen: it shows the cache size and a version label, keeps a calendar-reminder
 * preference, and signs the student out. initViews loads the stored calendar flag into the switch
 * and registers this fragment as the click listener for the rows, so onClick dispatches by view
 * id. Turning the switch on goes through goPermission and, when calendar permissions are missing,
 * onRequestPermissionsResult; both write the flag back to shared preferences. Turning it off calls
 * removeCalendarAll. Logout asks for confirmation, then clears the token, login data and
 * crash-report user fields, starts the login screen and finishes both activities.
 */
package com.torretix.online.fragment.setting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.torretix.online.CommonApp;
import com.torretix.online.R;
import com.torretix.online.activity.LoginActivity;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.bean.model.Student;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.fragment.setting.account.ManageAccountFragment;
import com.torretix.online.utils.MultiLanguageUtils;
import com.torretix.online.utils.MyDataCleanManager;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.SharedPreferencesUtil;
import com.torretix.online.utils.TokenUtils;
import com.torretix.online.utils.UtilCalendarProvider;
import com.torretix.online.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面描述：系统设置
 */
@Page(name = "系统设置")
public class SettingsFragment extends BaseFragment implements SuperTextView.OnSuperTextViewClickListener {

    @BindView(R.id.menu_logout)
    public SuperTextView menuLogout;
    @BindView(R.id.stv_clear_cache)
    public SuperTextView stvClearCache;
    @BindView(R.id.stv_app_version)
    public SuperTextView stvAppVersion;
    @BindView(R.id.super_switch_tv)
    public SuperTextView superSwitchTv;
    @BindView(R.id.tv_user_agreement)
    public SuperTextView superUserAgreement;
    @BindView(R.id.tv_privacy_agreement)
    public SuperTextView superPrivacyAgreement;
    @BindView(R.id.tv_manage_account)
    public SuperTextView superManageAccount;

    /**
     * Preference key stored as the string "true" or "false"; any other value, including none,
     * shows the switch unchecked.
     */
    public static final String CalendarKey = "SystemCalendarTip";
    /**
     * Assigned in initViews; the switch and permission handlers rely on it being set before they
     * run.
     */
    public SharedPreferencesUtil sp;
    /**
     * Passed to requestPermissions so onRequestPermissionsResult can pick out the calendar
     * request.
     */
    public int REQUEST_CODED_CALENDAR = 77;

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.setTitle(R.string.VT_Mine_Setting);
        return titleBar;
    }

    @Override
    public void initViews() {
        this.initCacheSize();
        sp = SharedPreferencesUtil.getInstance(getContext());
        // Compares against the literal "true", so a missing or null stored value counts as off.
        superSwitchTv.setSwitchIsChecked("true".equals(sp.getSP(CalendarKey)));
        stvAppVersion.setRightString("V " + AppUtils.a());
        // These rows all route to onClick below; the agreement and account rows are registered
        // further down.
        stvClearCache.setOnSuperTextViewClickListener(this);
        menuLogout.setOnSuperTextViewClickListener(this);
        superSwitchTv.setOnSuperTextViewClickListener(this);


        Student student = SettingUtils.getStudent();

        // The two agreement rows are only shown and made clickable for two specific account
        // emails; for any other student they keep the visibility set in the layout and get no
        // listener.
        if ("appreview@school.example".equals(student.getEmail()) || "appreview2@school.example".equals(student.getEmail())) {
            superPrivacyAgreement.setVisibility(View.VISIBLE);
            superUserAgreement.setVisibility(View.VISIBLE);
            superPrivacyAgreement.setOnSuperTextViewClickListener(this);
            superUserAgreement.setOnSuperTextViewClickListener(this);
        }

        "appreview@school.example".equals(SettingUtils.getStudent().getEmail());

        // Unlike the agreement rows, the manage-account row is shown and clickable for every
        // student.
        superManageAccount.setVisibility(View.VISIBLE);
        superManageAccount.setOnSuperTextViewClickListener(this);

        // Registered after the switch state was loaded above, so loading the stored value does not
        // run CalendarTipChangeClick.
        superSwitchTv.setSwitchCheckedChangeListener((compoundButton, isChecked) -> CalendarTipChangeClick(isChecked));
    }

    /**
     * On enable, the flag is written later by goPermission or the permission callback; on disable,
     * calendar entries are removed and the flag becomes "false" at once.
     */
    private void CalendarTipChangeClick(boolean isChecked) {

        if (isChecked) {
            goPermission();
        } else {
            UtilCalendarProvider.INSTANCE.removeCalendarAll(getContext());
            sp.putSP(CalendarKey, "false");
        }
    }

    //退出登录
    public void logout() {
        int color = ContextCompat.getColor(getContext(), R.color.grey_400);
        // The positive button runs exitStudent before dismissing; the negative button only
        // dismisses and leaves login state unchanged.
        new MaterialDialog.Builder(getContext())
                .content(R.string.VT_Mine_Set_Quit)
                .b(color)
                .positiveText(R.string.VT_Global_Sure)
                .negativeText(R.string.VT_Global_Cancel)
                .onPositive((a, b) -> {
                    exitStudent();
                    a.dismiss();
                })
                .onNegative((a, b) -> a.dismiss())
                .show();
    }


    @SingleClick
    @Override
    public void onClick(SuperTextView superTextView) {
        // Ids with no matching case fall through and do nothing.
        switch (superTextView.getId()) {
            case R.id.stv_clear_cache:
                MyDataCleanManager.clearAllCache(CommonApp.getInstance());
                // Re-reads the size so the label reflects the cleared cache.
                initCacheSize();
                break;
            case R.id.menu_logout:
                logout();
                break;
            case R.id.super_switch_tv:
                superSwitchTv.setSwitchIsChecked(!superSwitchTv.getSwitchIsChecked(), true);
                break;
            case R.id.tv_user_agreement:
                userAgreement(superTextView);
                break;
            case R.id.tv_privacy_agreement:
                privacyProtocol(superTextView);
                break;
            case R.id.tv_manage_account:
                openNewPage(ManageAccountFragment.class);
                break;
        }

    }


    /**
     * 初始化缓存大小
     */
    private void initCacheSize() {
        // If getTotalCacheSize throws, the stack trace is printed and the label shows "0M" rather
        // than keeping its previous text.
        String totalCacheSize = "0M";
        try {
            totalCacheSize = MyDataCleanManager.getTotalCacheSize(CommonApp.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        stvClearCache.setRightString(totalCacheSize);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    /**
     * Crash-report user fields and the token are cleared and login data removed before the locale
     * and API setup are reset from SettingUtils, and the login activity is started before the
     * current activities are finished.
     */
    private void exitStudent() {

        // Blank strings overwrite the student and site ids attached to crash reports.
        CrashReport.putUserData(getContext(), "student_id", "");
        CrashReport.putUserData(getContext(), "site_id", "");

        TokenUtils.clearToken();
        //清除登录信息
        SettingUtils.loginOut();
        //重置APPLocale
        MultiLanguageUtils.settingStudentLocale(getContext());
        //重置接口
        XHttpSDK.a(SettingUtils.getApiURL());
        MultiLanguageUtils.settingStudentLocale(getContext());
        ActivityUtils.b(LoginActivity.class);
        //关闭之前打开的页面Activity
        MainActivity.getInstance().finish();
        // Finishes the activity hosting this fragment, in addition to MainActivity finished just
        // above.
        getActivity().finish();

    }


    /**
     * grantResults is not read; both calendar permissions are re-checked directly. If either is
     * still missing, the switch goes off and the flag "false", otherwise on and "true". Example:
     * WRITE granted and READ denied gives a list of size 1, so the switch ends off.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        // Results for any other request code are ignored here.
        if (requestCode == REQUEST_CODED_CALENDAR) {
            List<String> mPerList = new ArrayList<String>();
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                mPerList.add(Manifest.permission.WRITE_CALENDAR);
            }
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                mPerList.add(Manifest.permission.READ_CALENDAR);
            }
            if (mPerList.size() > 0) {
                superSwitchTv.setSwitchIsChecked(false);
                sp.putSP(CalendarKey, "false");
            } else {
                superSwitchTv.setSwitchIsChecked(true);
                sp.putSP(CalendarKey, "true");
            }
        }
    }

    /**
     * On API 23 and up, collects whichever calendar permissions are not granted; if any are
     * missing, the switch is reset off and the flag set "false" before asking, leaving
     * onRequestPermissionsResult to turn it back on. If both are granted, or below API 23, the
     * flag is "true" straight away.
     */
    private void goPermission(){
        if (Build.VERSION.SDK_INT >= 23){
            List<String> mPerList = new ArrayList<String>();
            if (ContextCompat.checkSelfPermission(getContext(),Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED){
                mPerList.add(Manifest.permission.WRITE_CALENDAR);
            }
            if (ContextCompat.checkSelfPermission(getContext(),Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED){
                mPerList.add(Manifest.permission.READ_CALENDAR);
            }
            int perListSize = mPerList.size();
            // Sized exactly to the list, so permissions[0] exists whenever perListSize is above
            // zero.
            String[] permissions = mPerList.toArray(new String[perListSize]);//将集合转数组
            if (perListSize > 0 && permissions[0] != null) {
                superSwitchTv.setSwitchIsChecked(false);
                sp.putSP(CalendarKey, "false");
                requestPermissions(permissions, REQUEST_CODED_CALENDAR);
            } else {
                sp.putSP(CalendarKey, "true");
            }
        } else {
            sp.putSP(CalendarKey, "true");
        }
    }

    /**
     * Opens the service agreement page through Utils.goWeb with a fixed title; the view argument
     * is not read.
     */
    @SingleClick
    public void userAgreement(View v){
        Utils.goWeb(getContext(),"https://www.school.example/static/service_agreement/index.html","服务协议");
    }

    @SingleClick
    public void privacyProtocol(View v){
        // Same pattern as userAgreement, for the privacy policy page.
        Utils.goWeb(getContext(),"https://www.school.example/static/privacy_policy/child.html","隐私保护政策");
    }

}
