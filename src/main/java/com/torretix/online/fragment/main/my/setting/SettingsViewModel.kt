/*
 * Handles clicks and switch changes for SettingsFragment, keeping a reference to that fragment to
 * open pages, reach its context and update its binding. Web links and the upgrade check are handed
 * to helpers, and logout runs only after a confirmation dialog. For the calendar switch,
 * calendarTipChangeClick checks or requests the calendar permission group, and
 * onPermissionCallback then opens or closes the tip through settingCalendarTip. The push switch
 * stores "push_switch" and starts or stops push, asking for notification permission first when it
 * is missing.
 */
package com.torretix.online.fragment.main.my.setting

import android.view.View
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.torretix.online.CommonApp
import com.torretix.online.R
import com.torretix.online.common.jpush.UtilJPush
import com.torretix.online.core.MBaseViewModel
import com.torretix.online.fragment.main.my.account.ManageAccountFragmentPage
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.CleanDataUtils
import com.torretix.online.utils.MMKVUtils
import com.torretix.online.utils.UtilCalendarProvider
import com.torretix.online.utils.Utils
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView

class SettingsViewModel(private val fragment: SettingsFragment): MBaseViewModel() {
    /**
     * Assigned only in initPermissionDialog; reading it before that dialog is built throws.
     */
    lateinit var dialog: MaterialDialog.Builder

    @SingleClick
    fun manageAccount(v: View) {
        fragment.openNewPage(ManageAccountFragmentPage::class.java)
    }

    @SingleClick
    fun privacyProtocol(v: View) {
        // The checks run in order, so when isCnAdultApp() and isCnCampusTop are both true, the
        // first page wins; the third page is the fallback.
        val protocolUrl =
                if (AppConfig.isCnAdultApp()) "https://www.school-a.example/static/privacy_policy/index.html"
                else if (AppConfig.isCnCampusTop) "https://kid.school-b.example/zh/privacy_agreement/privacy_policy.html"
                else "https://www.school-a.example/static/privacy_policy/child.html"
        Utils.goWeb(fragment.context, protocolUrl, "\u9690\u79c1\u4fdd\u62a4\u653f\u7b56")
    }

    @SingleClick
    fun userAgreement(v: View) {
        val protocolUrl =
                if (AppConfig.isCnCampusTop) "https://kid.school-b.example/zh/privacy_agreement/service_agreement.html"
                else "https://www.school-a.example/static/service_agreement/index.html"
        Utils.goWeb(v.context, protocolUrl, "\u670d\u52a1\u534f\u8bae")
    }


    @SingleClick
    fun checkUpgrade(v: View) {
        AppConfig.checkUpgrade(fragment.activity)
    }

    @SingleClick
    fun clearCache(v: View) {
        val context = fragment.context
        // Without a context nothing is deleted, but the size row is still refreshed.
        if(context != null) {
            CleanDataUtils.clearAllCache(context)
        }
        fragment.initCacheSize()
    }


    @SingleClick
    fun changeCalendarTip(v: View) {
        // Views that are not SuperTextView are ignored.
        if((v as? SuperTextView) != null) {
            // Flips the switch and notifies its listener, so a row tap acts as a tap on the switch.
            v.setSwitchIsChecked(!v.getSwitchIsChecked(), true)
        }
    }

    @SingleClick
    fun logout(view: View?) {
        val lightGrayColor = ContextCompat.getColor(fragment.requireContext(), R.color.grey_400)
        val builder = MaterialDialog.Builder(fragment.requireContext())
        builder.content(R.string.VT_Mine_Set_Quit)
        builder.positiveText(R.string.VT_Global_Sure)
        builder.negativeText(R.string.VT_Global_Cancel)
        builder.negativeColor(lightGrayColor)
        // The student exit runs before the dialog is dismissed.
        builder.onPositive { dialog1, _ ->
            exitStudent()
            dialog1.dismiss()
        }
        builder.onNegative { dl, _ -> dl.dismiss() }
        builder.show()
    }

    private fun exitStudent() {
        AppConfig.studentExit(fragment)
    }

    @SingleClick
    fun changePushTip(v: View) {
        if((v as? SuperTextView) != null) {
            // Passing false flips the switch without notifying its listener, so neither the stored
            // push preference nor the push service changes here.
            v.setSwitchIsChecked(!v.getSwitchIsChecked(), false)
        }
    }

    @SingleClick
    fun calendarTipChangeClick(view: SuperTextView?, isChecked: Boolean) {
        // On isCnCampusTop without the permission, an explanatory dialog comes first. In every
        // other case the permission is requested directly, and the result arrives in
        // onPermissionCallback.
        if (isChecked) {
            if (AppConfig.isCnCampusTop) {
                if (!XXPermissions.isGranted(fragment.context!!, Permission.Group.CALENDAR)) {
                    initPermissionDialog(view)
                    return
                }
            }
            XXPermissions.with(fragment).permission(Permission.Group.CALENDAR).unchecked().request(onPermissionCallback)
        } else {
            // Unchecking clears the stored setting and the calendar entries only while the
            // permission is held. Otherwise nothing is stored or removed.
            if (XXPermissions.isGranted(fragment.context!!, Permission.Group.CALENDAR)) {
                closeCalendarTip()
            }
        }
    }

    /**
     * Each read of this getter builds a new callback object.
     */
    private val onPermissionCallback: OnPermissionCallback
        get() = object : OnPermissionCallback {
            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                super.onDenied(permissions, doNotAskAgain)
                // A denial always resets the tip. A permanent denial also opens the app's
                // permission settings page.
                closeCalendarTip()
                if (doNotAskAgain) {
                    fragment.activity?.also { XXPermissions.startPermissionActivity(it, permissions) }
                }
            }

            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                // A partial grant is treated like a denial.
                if (!allGranted) {
                    closeCalendarTip()
                    return
                }
                openCalendarTip()
            }
        }

    private fun closeCalendarTip() {
        // The stored setting and the switch are cleared first, then every calendar entry is
        // removed through UtilCalendarProvider.
        settingCalendarTip(false)
        UtilCalendarProvider.removeCalendarAll(fragment.context)
    }

    private fun initPermissionDialog(view: SuperTextView?) {
        // Cancel unchecks the switch without notifying its listener. Confirm requests the
        // permission, and its outcome goes through onPermissionCallback like the direct path.
        val builder: MaterialDialog.Builder = MaterialDialog.Builder(fragment.context!!)
        dialog = builder.buttonsGravity(GravityEnum.CENTER)
                .title(fragment.context!!.getString(R.string.QQ_Tips))
                .titleGravity(GravityEnum.CENTER)
                .content(fragment.context!!.getString(R.string.calendar_permission))
                .contentGravity(GravityEnum.CENTER)
                .positiveText(R.string.VT_Notice_Setting_Go_Setting)
                .negativeText(R.string.QQ_Cancel_cancel)
                .onNegative { materialDialog, dialogAction ->
                    view?.setSwitchIsChecked(false, false)
                }
                .onPositive { materialDialog, dialogAction ->
                    XXPermissions
                            .with(fragment)
                            .permission(Permission.Group.CALENDAR)
                            .unchecked()
                            .request(onPermissionCallback)
                }
        dialog.show()
    }

    fun openCalendarTip() {
        settingCalendarTip(true)
    }

    private fun settingCalendarTip(isChecked: Boolean) {
        UtilCalendarProvider.SettingCalendar(isChecked)
        // Updating with notify set to false keeps this sync from re-entering
        // calendarTipChangeClick.
        fragment.binding?.superSwitchTv?.setSwitchIsChecked(isChecked, false)
    }

    @SingleClick
    fun pushTipChangeClick(v: SuperTextView, isChecked: Boolean) {
        if (isChecked) {
            // If the notification permission is denied, nothing is stored and push is not started.
            if (!XXPermissions.isGranted(fragment.context!!, "android.permission.POST_NOTIFICATIONS")) {
                XXPermissions.with(fragment).permission("android.permission.POST_NOTIFICATIONS").request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        MMKVUtils.put("push_switch", true)
                        UtilJPush.init(CommonApp.getInstance())
                    }
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {}
                })
            } else {
                MMKVUtils.put("push_switch", true)
                UtilJPush.init(CommonApp.getInstance())
            }
        } else {
            // Turning off always stores false and stops push, whatever the permission state.
            MMKVUtils.put("push_switch", false)
            UtilJPush.stopPush(CommonApp.getInstance())
        }
    }
}
