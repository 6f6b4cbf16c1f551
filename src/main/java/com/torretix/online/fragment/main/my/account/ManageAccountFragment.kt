/*
 * Shows the account-management screen, where the user chooses between logging out and deleting the
 * account. The view model is created lazily with this fragment and bound to the layout in
 * initViews. The two explanation texts are parsed as HTML so that markup in the string resources
 * renders.
 */
package com.torretix.online.fragment.main.my.account

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torretix.online.R
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentManageAccountBinding
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xui.widget.actionbar.TitleBar

open class ManageAccountFragment : MBaseFragment<FragmentManageAccountBinding>() {

  override val vm by lazy { ManageAccountViewModel(this) }

     override fun initTitle(): TitleBar {
        return super.initTitle().setTitle(R.string.VT_Setting_Account_Manage)
    }

    override fun initViews() {
        binding?.let { b->
            b.vm = vm
            b.deleteText.text = Html.fromHtml(ResUtils.getString(R.string.VT_Account_Manage_Delete_Detail))
            b.logoutText.text = Html.fromHtml(ResUtils.getString(R.string.VT_Account_Manage_Logout_Detail))
            b.btnSure.text = ResUtils.getString(R.string.VT_Mine_Set_QuitLogin)
        }
    }

    override fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): FragmentManageAccountBinding {
        return FragmentManageAccountBinding.inflate(inflater, container, false)
    }
}
