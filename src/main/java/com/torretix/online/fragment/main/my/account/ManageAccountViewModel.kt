/*
 * Holds the user's choice on the account-management screen as two observable booleans, which the
 * click handlers keep mutually exclusive; logout starts selected. clickNextStep acts on the
 * current choice: logout calls AppConfig.studentExit with the fragment, and delete opens
 * DeleteAccountFragmentPage. Cancel calls popToBack on the fragment.
 */
package com.torretix.online.fragment.main.my.account

import android.view.View
import androidx.databinding.ObservableField
import com.torretix.online.core.MBaseViewModel
import com.torretix.online.utils.AppConfig
import com.xuexiang.xaop.annotation.SingleClick

class ManageAccountViewModel(var bf: ManageAccountFragment) : MBaseViewModel() {
    var selectLogout = ObservableField(true)
    var selectDelete = ObservableField(false)


    private fun exitStudent() {
        AppConfig.studentExit(bf)
    }

    @SingleClick
    fun clickCancelBtn(v: View) {
        bf.popToBack()
    }

    @SingleClick
    fun clickDeleteAccount(v: View) {
        selectDelete.set(true)
        selectLogout.set(false)
    }

    @SingleClick
    fun clickLogoutView(v: View) {
        selectLogout.set(true)
        selectDelete.set(false)
    }

    @SingleClick
    fun clickNextStep(v: View) {
        if (selectLogout.get() == true) {
            exitStudent()
        } else if (selectDelete.get() == true) {
            bf.openPage(DeleteAccountFragmentPage::class.java)
        }

    }
}
