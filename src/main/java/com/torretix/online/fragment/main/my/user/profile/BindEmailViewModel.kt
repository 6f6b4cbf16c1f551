/*
 * Sends the two bind-email requests for BindEmailFragment: one asks for a verification code for an
 * address, the other submits the address with the code. Each request shows the fragment's loading
 * indicator and hides it again in both the success and the error callback. A successful bind
 * stores the new email on the saved student, leaves the page and posts an EventBus event tagged
 * "rebind_email" that carries the address. The view model keeps no state of its own and reads the
 * field values from the fragment's binding when it needs them.
 */
package com.torretix.online.fragment.main.my.user.profile

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager.findFragment
import com.torretix.online.R
import com.torretix.online.bean.model.Student
import com.torretix.online.core.MBaseViewModel
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.event.EventBusBean
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.XToastUtils
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.base.XPageFragment
import org.greenrobot.eventbus.EventBus

/**
 * email
 */
class BindEmailViewModel(val bf: BindEmailFragment) : MBaseViewModel() {

    /**
     * 获取邮箱验证码
     */
    fun getBindCode(email: String) {
        bf.showLoading()
        val ps = mutableMapOf<String, String>()
        ps["email"] = email
        ApiKT.getEmailCode(ps, object : TipCallBack<String>() {
            override fun onSuccess(str: String) {
                bf.hideLoading()
                if (str.contains("ok")) {

                }
            }

            override fun onError(e: ApiException?) {
                // The base error handling runs first, then the send-code button is reset and
                // loading is hidden.
                super.onError(e)
                bf.binding?.run {
                    bf.resetButton(this)
                }
                bf.hideLoading()
            }
        })
    }


    /**
     * 绑定邮箱
     */
    @SingleClick
    fun goBind(v: View) {
        bf.showLoading()
        val ps = mutableMapOf<String, String>()
        ps["email"] = bf.binding?.tvBindEmail?.text.toString()
        ps["verify_code"] = bf.binding?.textCode?.text.toString()
        ApiKT.bindEmail(ps, object : TipCallBack<String>() {
            override fun onSuccess(str: String) {
                bf.hideLoading()
                // The bind reply must equal "ok" exactly, so a reply such as "ok " is shown as a
                // failure.
                if (TextUtils.equals("ok", str)) {
                    XToastUtils.toast(R.string.VT_Mine_PersonMsg_BindSuccess)
                    // The stored student's email is updated and written back, so later reads of
                    // the saved student see the new address.
                    val student: Student = SettingUtils.getStudent()
                    student.email = bf.binding?.tvBindEmail?.text.toString()
                    SettingUtils.getLoginStudent().saveStudent(student)
                    bf.popToBack()
                    // Other screens are notified only after this page has been popped.
                    EventBus.getDefault().post(EventBusBean(student.email, "rebind_email"))
                    // Also pops the page found from the clicked view, if any and not this page.
                    val fragment: XPageFragment? = findFragment<XPageFragment>(v)
                    // The identity check keeps this page from being popped a second time.
                    if (fragment != null && fragment !== bf) {
                        fragment.popToBack()
                    }
                } else {
                    XToastUtils.toast(R.string.get_email_code_fail)
                }
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                bf.hideLoading()
            }
        })
    }


}
