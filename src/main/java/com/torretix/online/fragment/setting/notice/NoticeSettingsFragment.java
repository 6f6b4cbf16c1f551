/*
 * Settings page that explains how to keep push notifications arriving and opens the matching
 * system screens. initViews fills the tip texts with the app name and sets the switch from whether
 * MyPushService is running. Turning the switch on or off then starts or stops that service.
 * ininSettingOther replaces the permission step text and the screenshot according to the device
 * maker found in Build.MANUFACTURER (and Build.MODEL for vivo). It picks Chinese or English images
 * by the student's language. The keep-run controls call openPowerKeep, which opens a vendor
 * battery or startup screen by explicit component only if the package manager resolves it. The
 * permission controls open the XXPermissions permission page.
 */
package com.torretix.online.fragment.setting.notice;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.permissions.XXPermissions;
import com.torretix.online.R;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.fragment.main.home.MyPushService;
import com.torretix.online.utils.SettingUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xutil.app.AppUtils;

import java.util.List;

@Page(name = "NoticeSettingsFragment")
public class NoticeSettingsFragment extends BaseFragment  implements View.OnClickListener {
    /**
     * The view fields below are assigned by NoticeSettingsFragment_ViewBinding and set to null by
     * its unbind, so they are usable only between those two calls. They are package-private so
     * that class can assign them.
     */
    @BindView(R.id.notice_tip)
    TextView noticeTip;
    @BindView(R.id.app_stay_tip)
    TextView appStayTip;
    @BindView(R.id.sb_ios)
    SwitchButton sbIos;
    @BindView(R.id.keep_run)
    TextView keepRun;
    @BindView(R.id.keep_run_tip)
    TextView keepRunTip;
    @BindView(R.id.rermission)
    TextView rermission;
    @BindView(R.id.rermission_tip)
    TextView rermissionTip;
    @BindView(R.id.rermission_tip_step)
    TextView rermissionTipStep;
    @BindView(R.id.app_lock)
    TextView appLock;
    @BindView(R.id.app_lock_tip)
    TextView appLockTip;

    @BindView(R.id.goRermissionSetting)
    TextView goRermissionSetting;

    @BindView(R.id.goRermissionSetting2)
    ImageView goRermissionSetting2;

    @BindView(R.id.go_keep_run2)
    ImageView go_keep_run2;

    @BindView(R.id.go_keep_run)
    TextView go_keep_run;


    @BindView(R.id.img_setting)
    ImageView imgSetting;

    @BindView(R.id.img_lock)
    ImageView imgLock;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice_settings;
    }
    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_Notice_Setting);
        return titleBar;
    }
    @Override
    public void initViews() {
        // The app name is passed into every format string below. String.format ignores extra
        // arguments but throws MissingFormatArgumentException when a string has more placeholders
        // than arguments; keepRunTip takes two.
        String app_name = getString(R.string.app_name);
        String noticeTipText =String.format(getString(R.string.VT_Notice_Setting_Tip), app_name);
        String appStayTipON =getString(R.string.VT_Notice_Setting_App_Stay_Tip_ON);
        String appStayTipOFF =String.format(getString(R.string.VT_Notice_Setting_App_Stay_Tip_OFF),app_name);
        String keepRunText =getString(R.string.VT_Notice_Setting_Keep_Run);
        String keepRunTipText =String.format(getString(R.string.VT_Notice_Setting_Keep_Run_Tip),app_name,app_name);
        String rermissionTipTextText =String.format( getString(R.string.VT_Notice_Setting_Permission_Tip),app_name);
        String rermissionTipStepText =String.format(getString(R.string.VT_Notice_Setting_Permission_Tip_Step),app_name);
        String appLockText =String.format(getString(R.string.VT_Notice_Setting_App_Lock),app_name);
        String appLockTipText =String.format(getString(R.string.VT_Notice_Setting_App_Lock_Tip),app_name);

        noticeTip.setText(noticeTipText);

        // The switch state comes from the live service list, not a saved setting, so it reflects
        // whether MyPushService runs at the moment the views are set up.
        boolean isRun = isServiceRunning(MyPushService.class);
        // The checked state is set before the listener is attached below, so setting it here
        // neither starts nor stops the service.
        sbIos.setChecked(isRun);
        if(sbIos.isChecked()){
            appStayTip.setText(appStayTipON);
        }else{
            appStayTip.setText(appStayTipOFF);
        }

        keepRun.setText(keepRunText);
        keepRunTip.setText(keepRunTipText);

        rermissionTip.setText(rermissionTipTextText);
        rermissionTipStep.setText(rermissionTipStepText);

        appLock.setText(appLockText);
        appLockTip.setText(appLockTipText);

        goRermissionSetting2.setOnClickListener(this);
        goRermissionSetting.setOnClickListener(this);

        go_keep_run.setOnClickListener(this);
        go_keep_run2.setOnClickListener(this);



        // Both directions use an explicit intent for MyPushService; getContext() must be non-null,
        // so the fragment has to be attached when the switch changes.
        sbIos.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                appStayTip.setText(appStayTipON);
                Intent  intent   = new Intent(getContext(),MyPushService.class);
                getContext().startService(intent);
            }else{
                appStayTip.setText(appStayTipOFF);
                getContext().stopService(new Intent(getContext(), MyPushService.class));
            }

        });

        // Runs after the generic permission step text is set, so a vendor-specific text replaces
        // it.
        ininSettingOther();

    }

    private void ininSettingOther(){
        String manufacturer = Build.MANUFACTURER;       // 获取手机制造厂商
        String model = Build.MODEL;                     // 获取具体手机型号
        // Chooses the _zh or _en screenshot; SettingUtils.getStudent() must return a non-null
        // object here.
        boolean isChn = SettingUtils.getStudent().isZhForLang();

        // The checks run in a fixed order and the first match wins. The Xiaomi branch keeps the
        // generic step text. A device that matches no maker keeps the generic text and the image
        // from the layout.
        if(isXiaomi()){
            if(isChn){
                imgSetting.setImageDrawable(ResUtils.getDrawable(R.drawable.notice_xiaomi_zh));
            }else{
                imgSetting.setImageDrawable(ResUtils.getDrawable(R.drawable.notice_xiaomi_en));
            }
        }else if(isSamsung()){
            String app_name = getString(R.string.app_name);
            String rermissionTipStepText =getString(R.string.VT_Notice_Setting_Permission_Tip_Step_Samsung);
            String rermissionTipStepText2 =String.format(rermissionTipStepText,app_name);
            rermissionTipStep.setText(rermissionTipStepText2);

            if(isChn){
                imgSetting.setImageDrawable(ResUtils.getDrawable(R.drawable.notice_samsang_zh));
            }else{
                imgSetting.setImageDrawable(ResUtils.getDrawable(R.drawable.notice_samsang_en));
            }
        }else if(isHuawei()){

            String app_name = getString(R.string.app_name);
            String rermissionTipStepText =getString(R.string.VT_Notice_Setting_Permission_Tip_Step_huawei);
            // The Huawei and vivo step texts take the app name twice; Samsung and OPPO take it
            // once.
            String rermissionTipStepText2 =String.format(rermissionTipStepText,app_name,app_name);
            rermissionTipStep.setText(rermissionTipStepText2);

            if(isChn){
                imgSetting.setImageDrawable(ResUtils.getDrawable(R.drawable.notice_huawei_zh));
            }else{
                imgSetting.setImageDrawable(ResUtils.getDrawable(R.drawable.notice_huawei_en));
            }
        }else if(isVivo()){


            String app_name = getString(R.string.app_name);
            String rermissionTipStepText =getString(R.string.VT_Notice_Setting_Permission_Tip_Step_Vivo);
            String rermissionTipStepText2 =String.format(rermissionTipStepText,app_name,app_name);
            rermissionTipStep.setText(rermissionTipStepText2);

            if(isChn){
                imgSetting.setImageDrawable(ResUtils.getDrawable(R.drawable.notice_vivo_zh));
            }else{
                imgSetting.setImageDrawable(ResUtils.getDrawable(R.drawable.notice_vivo_en));
            }
        }else if(isOPPO()){
            String app_name = getString(R.string.app_name);
            String rermissionTipStepText =getString(R.string.VT_Notice_Setting_Permission_Tip_Step_Oppo);
            String rermissionTipStepText2 =String.format(rermissionTipStepText,app_name);
            rermissionTipStep.setText(rermissionTipStepText2);

            // The drawable is set and then the view is hidden, so OPPO devices show no screenshot.
            imgSetting.setImageDrawable(ResUtils.getDrawable(R.drawable.notice_vivo_zh));
            imgSetting.setVisibility(View.GONE);
        }

    }

    /**
     * Case-insensitive substring test on the maker, for example "HUAWEI" lowercases to "huawei"
     * and matches; an empty or null maker returns false.
     */
    public static boolean isHuawei() {
        String manufacturer = Build.MANUFACTURER;       // 获取手机制造厂商
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("huawei"))
            return true;
        return false;
    }
    public static boolean isOPPO() {
        String manufacturer = Build.MANUFACTURER;       // 获取手机制造厂商
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("oppo"))
            return true;
        return false;
    }
    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;       // 获取手机制造厂商
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("samsung"))
            return true;
        return false;
    }

    /**
     * Unlike the other checks, a model string containing "vivo" is enough even when the maker does
     * not match.
     */
    public static boolean isVivo() {
        String manufacturer = Build.MANUFACTURER;       // 获取手机制造厂商
        String model = Build.MODEL;                     // 获取具体手机型号
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("vivo"))
            return true;
        if (!TextUtils.isEmpty(model) && model.toLowerCase().contains("vivo"))
            return true;
        return false;
    }




    /**
     * 判断是否是小米或红米手机
     * */
    public static boolean isXiaomi() {
        // Whole-string match ignoring case, so only "Xiaomi" or "Redmi" match; a value such as
        // "Xiaomi Inc" would not.
        String manufacturer = Build.MANUFACTURER;       // 获取手机制造厂商
        if (!TextUtils.isEmpty(manufacturer) && (manufacturer.equalsIgnoreCase("Xiaomi") || manufacturer.equalsIgnoreCase("Redmi")))
            return true;
        return false;
    }

    /**
     * 华为手机 添加保持后台活跃的权限
     */
    public void huaweiPowerKeep(){
        Intent intent = new Intent(AppUtils.b());
        // FLAG_ACTIVITY_NEW_TASK launches the vendor screen as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // unflattenFromString splits "package/class" at the slash into a ComponentName.
        ComponentName componentName = ComponentName.unflattenFromString(
                "com.huawei.systemmanager"
                        + "/com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        intent.setComponent(componentName);
        // Launches only when some activity resolves for this intent, so a device without this
        // vendor screen gets no launch and no ActivityNotFoundException; nothing happens in that
        // case.
        if (getContext().getPackageManager().queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            getActivity().startActivity(intent);
        }
    }

    /**
     * Checks whether a service with the given class name is running. Since Android 8
     * getRunningServices returns only the caller's own services, which is enough for
     * MyPushService.
     */
    public boolean isServiceRunning(Class<?> cls){
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE places no limit on how many entries are returned.
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < list.size(); i++){
            ActivityManager.RunningServiceInfo service = list.get(i);
            if (cls.getName().equals(service.service.getClassName())){
                return true;
            }
        }
        return false;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        int id = view.getId();
        // Both the text and the icon of each row lead to the same action.
        switch (id) {
            case R.id.go_keep_run:
            case R.id.go_keep_run2:
                openPowerKeep();
                break;
            case R.id.goRermissionSetting2:
            case R.id.goRermissionSetting:
                // Opens the XXPermissions settings page, with no vendor check.
                XXPermissions.startPermissionActivity(getContext());
                break;
            default:break;
        }
    }

    /**
     * Uses the same maker order as ininSettingOther, with Xiaomi first; on a device that matches
     * no maker the click does nothing.
     */
    public void openPowerKeep(){
        if(isXiaomi()){
            xiaomiPowerKeep();
        }else if(isHuawei()){
             huaweiPowerKeep();
        } else if(isVivo()){
             vivoPowerKeep();
        }else if(isOPPO()){
             oppoPowerKeep();

        }else if(isSamsung()){
             samsungPowerKeep();
        }
    }


    /**
     * OPPO 添加保持后台活跃的权限
     */

    public void oppoPowerKeep(){
        // Same resolve-before-launch pattern as huaweiPowerKeep; if the component is missing, the
        // click does nothing.
        Intent intent = new Intent(AppUtils.b());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName comp = new ComponentName("com.coloros.phonemanager",
                "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
        intent.setComponent(comp);

        if (getContext().getPackageManager().queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY)
                .size()>0){
            getActivity().startActivity(intent);
        }
    }

    /**
     * Samsung 添加保持后台活跃的权限
     */
    public void samsungPowerKeep(){
        Intent intent = new Intent(AppUtils.b());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName comp = new ComponentName("com.samsung.android.lool",
                "com.samsung.android.sm.ui.battery.BatteryActivity");
        intent.setComponent(comp);
        // Samsung alone falls back to the XXPermissions page when the battery screen does not
        // resolve.
        if (getContext().getPackageManager().queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY)
                .size()>0){
            getActivity().startActivity(intent);
        } else {
            XXPermissions.startPermissionActivity(getContext());
        }
    }

    /**
     * VIVO添加保持后台活跃的权限
     */
    public void vivoPowerKeep(){
        // The component does not resolve on every device; if it is missing, the click does
        // nothing.
        Intent intent = new Intent(AppUtils.b());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent( new ComponentName("com.vivo.abe",
                "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
        if (getContext().getPackageManager().queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY)
                .size()>0){
            getActivity().startActivity(intent);
        }
    }


    /**
     * 小米手机 添加保持后台活跃的权限
     */
    public void xiaomiPowerKeep(){
        // This intent adds the app's package name and label as extras. It sets no
        // FLAG_ACTIVITY_NEW_TASK and starts from getContext() instead of getActivity().
        Intent intent = new Intent(AppUtils.b());
        intent.setComponent(new ComponentName("com.miui.powerkeeper",
                "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
        intent.putExtra("package_name", getContext().getPackageName());
        intent.putExtra("package_label",getContext().getResources().getString(R.string.app_name));

        if (getContext().getPackageManager().queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY)
                .size() > 0) {
            getContext().startActivity(intent);
        }

    }


}
