/*
 * Lets the signed-in user choose between logging out and deleting the account, then acts on that
 * choice when the confirm button is pressed. initViews fills the two explanation texts from HTML
 * strings. It also wires two radio groups so that only one main option is checked at a time, and
 * relabels btSure to match. onClick reads which option is checked. Logout goes through a
 * confirmation dialog to exitStudent, which clears the stored session and finishes the activities,
 * while deletion continues on a separate page.
 */
package com.torretix.online.fragment.setting.account;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torretix.online.R;
import com.torretix.online.activity.LoginActivity;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.utils.MultiLanguageUtils;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.ActivityUtils;

@SuppressWarnings("ALL")
@Page(name = "ManageAccountFragment")
public class ManageAccountFragment extends BaseFragment {

    /**
     * Filled by ManageAccountFragment_ViewBinding; every view field below is set to null again by
     * that binding's unbind.
     */
    @BindView(R.id.logout_text)
    public TextView logout_text;
    @BindView(R.id.delete_text)
    public TextView delete_text;

    /**
     * select_logout and select_delete are the real choices; each _off button only serves to clear
     * the main option in its own group.
     */
    @BindView(R.id.select_logout)
    public RadioButton select_logout;
    @BindView(R.id.select_logout_off)
    public RadioButton select_logout_off;
    @BindView(R.id.select_delete)
    public RadioButton select_delete;
    @BindView(R.id.select_delete_off)
    public RadioButton select_delete_off;
    @BindView(R.id.radio_group_delete)
    public RadioGroup radio_group_delete;
    @BindView(R.id.radio_group_logout)
    public RadioGroup radio_group_logout;

    @BindView(R.id.view_delete_account)
    public CardView view_delete_account;
    @BindView(R.id.view_logout)
    public CardView view_logout;

    @BindView(R.id.btn_cancel)
    public ButtonView btCancel;
    @BindView(R.id.btn_sure)
    public ButtonView btSure;

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.setTitle(R.string.VT_Setting_Account_Manage);
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manage_account;
    }

    @Override
    public void initViews() {
        // Both strings contain HTML markup, so Html.fromHtml turns them into styled text before
        // display.
        String Delete_Detail = getContext().getString(R.string.VT_Account_Manage_Delete_Detail);
        String Logout_Detail = getContext().getString(R.string.VT_Account_Manage_Logout_Detail);
        logout_text.setText(Html.fromHtml(Logout_Detail));
        delete_text.setText(Html.fromHtml(Delete_Detail));

        // Logout is the default choice. The label is set by hand because the group listeners are
        // registered below and so do not run for this first check.
        select_logout.setChecked(true);
        btSure.setText(getContext().getString(R.string.VT_Mine_Set_QuitLogin));
        // A tap on one main option also unchecks the other directly, on top of the group listeners
        // below.
        select_logout.setOnClickListener((v -> {
            if(select_logout.isChecked()){
                select_delete.setChecked(false);
            }
        }));
        select_delete.setOnClickListener(v -> {
            if(select_delete.isChecked()){
                select_logout.setChecked(false);
            }
        });

        // The two radio groups act as one choice: checking one option checks the other group's "off" button
        radio_group_delete.setOnCheckedChangeListener((group, checkedId) -> {
            // Reacts only when the main option becomes checked; change events for the group's off
            // button pass through with no effect.
            if(checkedId==R.id.select_delete){
                if(select_delete.isChecked()){
                    // Checking the logout group's off button unchecks select_logout, because a
                    // RadioGroup keeps one button checked. This fires the logout listener with the
                    // off id, which does nothing, so the two listeners cannot loop.
                    select_logout_off.setChecked(true);
                    btSure.setText(getContext().getString(R.string.VT_Account_Manage_Delete));
                }
            }
        });
        radio_group_logout.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==R.id.select_logout){
                if(select_logout.isChecked()){
                    select_delete_off.setChecked(true);
                    btSure.setText(getContext().getString(R.string.VT_Account_Manage_Logout));
                }
            }
        });

    }

    /**
     * Asks for confirmation first. Only the positive button leads to exitStudent, and either
     * button closes the dialog.
     */
    public void logout(){
        int pinkColor = ContextCompat.getColor(getContext(),  R.color.grey_400);
        new MaterialDialog.Builder((getContext()))
                .content(R.string.VT_Mine_Set_Quit)
                .positiveText(R.string.VT_Global_Sure)
                .negativeText(R.string.VT_Global_Cancel)
                .b(pinkColor)
                .onPositive((dialog, action) -> {
                    exitStudent();
                    dialog.dismiss();
                })
                .onNegative((dialog, action) -> dialog.dismiss())
                .show();
    }

    /**
     * Tears the session down in order: it blanks the student and site ids attached to crash
     * reports, clears the token and saved login, and resets the locale. It then finishes both
     * MainActivity and this fragment's activity, so neither stays on the back stack.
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
     * Clicks arrive through the binding class's debouncing listeners; the view id picks the
     * action.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_sure,
            R.id.view_delete_account, R.id.view_logout})
    @SingleClick
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel only closes the hosting activity and changes no state.
                getActivity().finish();
                break;
            case R.id.btn_sure:
                // Acts on whichever main option is checked; if neither is checked, the tap does
                // nothing.
                if(select_logout.isChecked()){
                    logout();
                }else if(select_delete.isChecked()){
                    // Nothing is deleted here; the flow continues on DeleteAccountFragmentPage.
                    openPage(com.torretix.online.fragment.main.my.account.DeleteAccountFragmentPage.class);
                }
                break;
            // Tapping a card checks its option in code, so the group listener for that option runs
            // as it would for a direct tap on the radio button.
            case R.id.view_delete_account:
                select_delete.setChecked(true);
                select_logout_off.setChecked(false);
                break;
            case R.id.view_logout:
                select_logout.setChecked(true);
                select_delete_off.setChecked(true);
                break;
        }
    }

}
