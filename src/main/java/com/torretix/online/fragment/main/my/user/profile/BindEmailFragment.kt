/*
 * Runs the email-binding screen, with an email field, a code field, a send-code button and a bind
 * button. One shared text watcher re-evaluates both buttons' enabled state after any edit to
 * either field. Clicks are passed to the lazily created view model, which holds this fragment and
 * calls back into it for loading, the binding and resetting the send-code button.
 */
package com.torretix.online.fragment.main.my.user.profile

import android.annotation.SuppressLint
import android.text.Editable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torretix.online.R
import com.torretix.online.bean.model.Student
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentSettingBindEmailBinding
import com.torretix.online.utils.QTextWatcher
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * email
 */
open class BindEmailFragment : MBaseFragment<FragmentSettingBindEmailBinding>() {

    override val vm: BindEmailViewModel by lazy { BindEmailViewModel(this) }

    lateinit var student: Student

    override fun initTitle(): TitleBar {
        return super.initTitle()
            .setTitle(R.string.setting_bind_email_title)
    }


    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): FragmentSettingBindEmailBinding {
        return FragmentSettingBindEmailBinding.inflate(inflater, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        binding?.run {
            // Posted rather than set directly, so the disable runs when the button's message queue
            // reaches it, after initViews has returned.
            btSendCode.post {
                btSendCode.isEnabled=false
            }
            // Both fields share one watcher, so editing either one re-evaluates both buttons.
            tvBindEmail.addTextChangedListener(textWatcher)
            textCode.addTextChangedListener(textWatcher)
            btSendCode.setOnClickListener {
                vm.getBindCode(tvBindEmail.text.toString())
            }
            btBind.setOnClickListener {
                // Passes the email field view itself, which the view model uses to locate a page
                // to pop after a successful bind.
                vm.goBind(tvBindEmail)
            }
        }
    }

    /**
     * Called by the view model when requesting a code fails, so the user can ask again at once.
     */
    fun resetButton(b: FragmentSettingBindEmailBinding) {
        b.btSendCode.cancelCountDown()
        b.btSendCode.text = resources.getString(R.string.GetVerCode)
    }


    /**
     * 输入框改变事件
     */
    val textWatcher: QTextWatcher = object : QTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            changeBindBtStatus()
        }
    }

    /**
     * 改变绑定按钮状态
     */
    private fun changeBindBtStatus() {
        binding?.run {
            val phoneEmail = tvBindEmail.text.toString()
            val code = textCode.text.toString()
            btSendCode.isEnabled = phoneEmail.isNotBlank()
            btBind.isEnabled = phoneEmail.isNotBlank() && code.isNotBlank()
        }
    }

}
