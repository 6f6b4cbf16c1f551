/*
 * Builds the settings screen: it binds the view model and the stored student to the layout, then
 * fills the cache-size and version rows and sets the calendar and push switches from saved state.
 * Each switch listener forwards its toggle to SettingsViewModel, which handles permissions and
 * persistence and calls initCacheSize back after clearing the cache.
 */
package com.torretix.online.fragment.main.my.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torretix.online.R
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentSettingsBinding
import com.torretix.online.ext.isTestEmail
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.CleanDataUtils
import com.torretix.online.utils.MMKVUtils
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.UtilCalendarProvider
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.app.AppUtils

open class SettingsFragment : MBaseFragment<FragmentSettingsBinding>() {
    /**
     * Created lazily on first access; the view model keeps this fragment to reach its context,
     * binding and navigation.
     */
    override val vm by lazy { SettingsViewModel(this) }
    private fun getVM(): SettingsViewModel = vm

    override fun initTitle(): TitleBar = super.initTitle().setTitle(R.string.VT_Mine_Setting)

    override fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): FragmentSettingsBinding  = FragmentSettingsBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding?.apply {
            vm = getVM()
            stu = AppConfig.student
            SettingUtils.getStudent().isTestEmail()
        }
        initCacheSize()
        initVersion()
        initCalendar()
    }

    private fun initCalendar() {
        // The calendar switch takes its state from UtilCalendarProvider, while the push switch
        // reads the "push_switch" MMKV key, which is off when absent.
        val calenderTipShow = UtilCalendarProvider.getCanSettingCalendar()
        binding?.superSwitchTv?.apply {
            // The state is set before the listener is attached, so restoring it does not start the
            // permission flow.
            setSwitchIsChecked(calenderTipShow)
            setSwitchCheckedChangeListener { buttonView, isChecked ->
                getVM().calendarTipChangeClick(binding?.superSwitchTv, isChecked)
            }
        }

        binding?.pushSwitchTv?.apply {
            setSwitchIsChecked(MMKVUtils.getBoolean("push_switch", false))
            setSwitchCheckedChangeListener { buttonView, isChecked ->
                getVM().pushTipChangeClick(this, isChecked)
            }
        }
    }

    private fun initVersion() {
        // The row shows "V " followed by whatever AppUtils.c() returns.
        val version = "V " + AppUtils.c()
        binding?.apply {
            stvAppVersion?.setRightString(version)
        }
    }

    /**
     * Public so SettingsViewModel.clearCache can refresh the row. With no attached context, null
     * is passed as the row text.
     */
    fun initCacheSize() {
        binding?.apply {
            stvClearCache?.setRightString(context?.let { CleanDataUtils.getTotalCacheSize(it) })
        }
    }

    companion object {
        const val CalendarKey = "SystemCalendarTip"
    }

}
