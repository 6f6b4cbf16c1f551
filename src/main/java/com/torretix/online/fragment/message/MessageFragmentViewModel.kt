/*
 * Handles taps from the message-center layout. Each method receives the tapped view and opens the
 * matching list page or the help web page.
 */
package com.torretix.online.fragment.message

import android.view.View
import com.torretix.online.core.MBaseViewModel
import com.torretix.online.fragment.message.information.InformationListFragmentPage
import com.torretix.online.fragment.message.qmessage.QMListFragmentPage
import com.torretix.online.fragment.message.qqe_qa.QAListFragmentPage
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.Utils
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView

/**
 * 消息中心各菜单的点击处理
 */
class MessageFragmentViewModel : MBaseViewModel() {

    @SingleClick
    fun openQMessageFragment(v: View) {
        // When bf(v) yields null, the tap does nothing.
        bf(v)?.openNewPage(QMListFragmentPage::class.java)
    }

    @SingleClick
    fun openQAList(v: View) {
        bf(v)?.openNewPage(QAListFragmentPage::class.java)
    }

    @SingleClick
    fun openInformation(v: View) {
        bf(v)?.openNewPage(InformationListFragmentPage::class.java)
    }

    @SingleClick
    fun openHelpLink(v: View) {
        // The web page title is the tapped row's left text, and any other kind of view gives an
        // empty title.
        val title = (v as? SuperTextView)?.leftString ?: ""
        Utils.goWeb(v.context, SettingUtils.getHelp_link(), title)
    }
}
