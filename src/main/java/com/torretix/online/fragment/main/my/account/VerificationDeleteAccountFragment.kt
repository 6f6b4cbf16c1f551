/*
 * Gates account deletion behind re-entering the account's email or phone plus a confirmation
 * phrase taken from a string resource. On view setup the fragment requests the student profile and
 * fills the hint rows from the locally stored student, refreshing them when a successful
 * find-student event arrives. The expected values are stored as view tags, and the sure button
 * compares the typed input against them. A match opens a confirmation dialog whose positive action
 * calls the inactivation API and, on a successful result, exits the student session.
 */
package com.torretix.online.fragment.main.my.account

import android.annotation.SuppressLint
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torretix.online.R
import com.torretix.online.bean.model.Student
import com.torretix.online.core.MBaseFragment
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.ApiUtils
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.databinding.FragmentManageAccountVerificationDeleteAccountBinding
import com.torretix.online.event.EventBusBean
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.NameUtil
import com.torretix.online.utils.QTextWatcher
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import com.xuexiang.xutil.tip.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class VerificationDeleteAccountFragment : MBaseFragment<FragmentManageAccountVerificationDeleteAccountBinding>() {
    /**
     * One watcher is shared by all three input fields; it is kept in a field so onDestroyView can
     * detach it, and it is nulled once removed.
     */
    private var textWatcher:QTextWatcher?=null

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentManageAccountVerificationDeleteAccountBinding {
        return FragmentManageAccountVerificationDeleteAccountBinding.inflate(inflater, container, false)
    }

    override fun initTitle(): TitleBar? {
        return super.initTitle()?.apply { setTitle(R.string.VT_Account_Manage_Delete) }
    }

    override fun initListeners() {
        super.initListeners()
        binding?.let {
            textWatcher = object : QTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    changLoginBt()
                }
            }
            it.etEmail.addTextChangedListener(textWatcher)
            it.etTel.addTextChangedListener(textWatcher)
            it.etNickname.addTextChangedListener(textWatcher)

            it.btnSure.setOnClickListener {
                verificationDeleteAccount()
            }
            it.btnCancel.setOnClickListener{
                activity?.finish()
            }
        }
    }

    /**
     * Each flag is true when its field has non-blank text, despite the "Empty" names. The enabled
     * button shows when (email or phone) and the phrase are filled. For example, email "a", phone
     * blank and phrase blank gives false, so the disabled button is shown.
     */
    private fun changLoginBt() {
        binding?.let {
            val isEtEmailEmpty=it.etEmail.text.toString().trim().isNotEmpty()
            val isEtTelEmpty=it.etTel.text.toString().trim().isNotEmpty()
            val isEtNicknameEmpty=it.etNickname.text.toString().trim().isNotEmpty()
            val enabled=(isEtEmailEmpty||isEtTelEmpty)&&(isEtNicknameEmpty)
            it.btnSure.visibility=if(enabled)View.VISIBLE else View.GONE
            it.btnSureDis.visibility=if(enabled)View.GONE else View.VISIBLE
        }
    }

    /**
     * Populates immediately from whatever student is already stored; onMessageEvent repopulates
     * after findStudent reports success.
     */
    override fun initViews() {
        ApiUtils.findStudent()
        settingTextView(SettingUtils.getStudent())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.let {
            // This return exits onDestroyView itself, not just the let block, so nothing is
            // removed when no watcher was created.
            textWatcher?:return
            it.etEmail.removeTextChangedListener(textWatcher)
            it.etTel.removeTextChangedListener(textWatcher)
            it.etNickname.removeTextChangedListener(textWatcher)
            textWatcher=null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(ebl: EventBusBean<*>) {
        // Only a successful find-student event refreshes the views; other events are ignored here.
        if (ebl.isFindStudent&&ebl.isSuccess) {
            settingTextView(SettingUtils.getStudent())
        }
    }
    private fun settingTextView(student:Student?){
        student?:return
        binding?.let {
            // Email takes precedence, so only one verification row is set up. A student with a
            // null or empty email uses tel, falling back to mobile only when tel is null (not when
            // it is empty).
            if(student.email?.isNotEmpty()==true){
                setupTextView(it.verEmail,student.email, NameUtil::email,it.viewEmail)
            }else{
                val tel=student.tel?:student.mobile
                setupTextView(it.verTel,tel, NameUtil::phone,it.viewTel)
            }

            // The expected phrase lives in the phrase field's tag, which verificationDeleteAccount
            // compares against.
            it.etNickname.tag=getString(R.string.VT_Account_Delete_CheckWords_Main)
        }
    }
    @SuppressLint("SetTextI18n")
    private fun setupTextView(view:TextView,s:String?,function:(String)->String,view1:View){
        // The row shows the value passed through the formatter inside parentheses, while the tag
        // keeps the unformatted value used for matching; a null value becomes "" in both.
        view.text="("+function(s?:"")+")"
        view.tag=s?:""
        view1.visibility=View.VISIBLE
    }
    private fun verificationDeleteAccount(){
        binding?.let {
            val email=it.etEmail.text?.toString()?:""
            val tel=it.etTel.text?.toString()?:""
            val nickname=it.etNickname.text.toString()

            // These are exact string comparisons against the tags without trimming, whereas
            // changLoginBt trims only to decide button visibility.
            val emailMatch=email==it.verEmail.tag
            val telMatch=tel==it.verTel.tag
            val nicknameMatch=nickname==it.etNickname.tag

            if((emailMatch||telMatch)&&nicknameMatch){
                // 匹配成功
                showConfirmationDialog()
            }else{
                // 匹配失败
                ToastUtils.f(getString(R.string.VT_Account_Delete_Check_Error))
            }
        }
    }

    // 显示确认删除账户的对话框
    private fun showConfirmationDialog() {
        // Returns without showing the dialog when the fragment is not attached to a context.
        context ?:return
        val color: Int = ResUtils.getColor(R.color.grey_400)
        activity?.let {
            val builder:MaterialDialog.Builder=MaterialDialog.Builder(it)
            .content(ResUtils.getString(R.string.VT_Account_Manage_ConfirmDelete))
            .positiveText(R.string.VT_Global_Sure)
            .negativeText(R.string.VT_Global_Cancel)
            .negativeColor(color)
            .onPositive{dialog,action->
                // 用户点击“确定”按钮，执行删除操作
                deleteAccount()
                // deleteAccount only starts the request; the dialog closes right away while the
                // loading indicator covers the call.
                dialog.dismiss()
            }
            .onNegative{dialog,action->
                // 用户点击“取消”按钮，关闭对话框
                dialog.dismiss()
            }
        builder.show()
        }
    }
    private fun deleteAccount() {
        // Each callback path hides the loading indicator that is shown here.
        showLoading()
        ApiSite.accountInactive(object :ICallback(){
            override fun onError(e: Throwable) {
                super.onError(e)
                hideLoading()
            }

            override fun onSuccess(result: String) {
                hideLoading()
                // On a result that isSuccess rejects, the error is shown and the student is not
                // exited.
                if(!isSuccess(result)){
                    showError(result)
                    return
                }
                exitStudent()
            }
        })
    }

    private fun exitStudent(){
        // Reached only after the inactivation request returns a result that isSuccess accepts.
        AppConfig.studentExit(this)
    }
}
