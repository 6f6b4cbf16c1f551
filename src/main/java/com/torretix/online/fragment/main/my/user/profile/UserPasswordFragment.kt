/*
 * Runs the change-password screen. One text watcher on the two password fields turns the confirm
 * button on only while both fields hold non-blank text. A click first checks that the new password
 * has at least six characters and that both entries match. Only then does it send the new password
 * through ApiKT.updateStudent. A loading indicator stays up until the callback returns.
 */
package com.torretix.online.fragment.main.my.user.profile

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torretix.online.R
import com.torretix.online.bean.model.Student
import com.torretix.online.core.MBaseFragment
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.databinding.FragmentSettingsUserChangePasswordBinding
import com.torretix.online.utils.QTextWatcher
import com.torretix.online.utils.ToastUtils
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.widget.actionbar.TitleBar

open class UserPasswordFragment() : MBaseFragment<FragmentSettingsUserChangePasswordBinding>() {

    lateinit var student: Student

    override fun initTitle(): TitleBar {
        return super.initTitle().setTitle(R.string.VT_Mine_PersonMsg_Title)
    }
    /**
     * 设置控件内容
     */
    override fun initViews() {
        // One watcher is shared by both fields, so an edit in either one re-checks the button
        // state.
        val changLoginButton: QTextWatcher = object : QTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                changLoginBt()
            }
        }

        binding?.apply {

            newPassword.addTextChangedListener(changLoginButton)
            againNewPassword.addTextChangedListener(changLoginButton)
            btnSure.setOnClickListener { view -> changePwd(view) }
        }
    }

    private fun changLoginBt(){

        binding?.apply {

            // Trimming with it <= ' ' strips spaces and control characters, so a field holding
            // only "   " counts as empty and keeps the button disabled.
            val password : String = newPassword.text.toString().trim { it <= ' '}
            val rePassword : String = againNewPassword.text.toString().trim { it <= ' '}
            btnSure.isEnabled = password.isNotEmpty() && rePassword.isNotEmpty()
        }
    }

    private fun changeCheckPwd() : Boolean{

        var isOk = false
        // These checks use the untrimmed text, unlike the button check. For example, "12345" fails
        // with the six-character message, and "abcdef" against "abcdeg" fails with the mismatch
        // message.
        val newPassword = binding?.newPassword?.text.toString()
        val againPassword = binding?.againNewPassword?.text.toString()

        if(newPassword.length < 6){
            ToastUtils.showLong(getString(R.string.passwordMoreThen6))
        }else if (newPassword != againPassword){

            ToastUtils.showLong(getString(R.string.newPasswordDifferent))
        }else {
            isOk = true
        }
        return isOk
    }

    @SingleClick
    private fun changePwd(view: View) {

        // The request is sent only when changeCheckPwd returns true, so a failed check leaves just
        // the toast.
        if (changeCheckPwd()) {
            httpUpdateStudent()
        }
    }

    private fun httpUpdateStudent(){

        val newPassword = binding?.newPassword?.text.toString()
        // Loading is shown before the call, and both callbacks hide it, so it clears whether the
        // call succeeds or fails.
        showLoading()
        val map = mutableMapOf<String,String>()
        // The request map carries one key, "passwd", holding the new password.
        map["passwd"] = newPassword
        ApiKT.updateStudent(map,object : TipCallBack<Student>(){
            override fun onError(e: ApiException) {
                // The base error handling runs first, then the loading indicator is hidden.
                super.onError(e)
                hideLoading()
            }
            override fun onSuccess(response: Student) {
                hideLoading()
                ToastUtils.showLong(getString(R.string.VT_Mine_SaveSuccess))
            }
        })
    }

    override fun viewBindingInflate(
            inflater: LayoutInflater,
            container: ViewGroup
    ) = FragmentSettingsUserChangePasswordBinding.inflate(inflater, container, false)
}
