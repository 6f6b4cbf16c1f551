/*
 * Sends the two requests behind the bind-mobile screen, reading its input from the fragment's view
 * binding and writing results back to it. getBindCode asks for a verification code for a number
 * and a dialling code id. goBind submits code, number and id; on success it stores the new mobile
 * on the saved student and posts a "rebind_mobile" event. Both show the fragment's loading
 * indicator and hide it in each callback. Success responses are handled on the UI thread, since
 * they touch views and toasts.
 */
package com.torretix.online.fragment.main.my.user.profile

import android.view.View
import com.torretix.online.R
import com.torretix.online.bean.model.Student
import com.torretix.online.core.MBaseViewModel
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.event.EventBusBean
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.XToastUtils
import com.xuexiang.xaop.annotation.SingleClick
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class BindMobileViewModel(val bf: BindMobileFragment) : MBaseViewModel() {

    fun getBindCode(phone: String, telCodeId: String) {
        bf.showLoading()
        val map = hashMapOf(
            "mobile" to phone,
            "tel_code_id" to telCodeId
        )
        ApiSite.bindMobileSendCode(map, object : ICallback(){
            override fun onError(e: Throwable) {
                bf.hideLoading()
                // On a network error the countdown stops and the label is restored so the user can
                // request another code.
                bf.binding?.btSendCode?.cancelCountDown()
                bf.binding?.btSendCode?.setText(bf.resources.getString(R.string.GetVerCode))
                XToastUtils.toast("发送验证码失败")
            }

            override fun onSuccess(result: String) {
                bf.hideLoading()
                bf.activity?.runOnUiThread{
                    // A response that isSuccess rejects shows its "error" field and resets the
                    // button the same way as a network error.
                    if (!isSuccess(result)) {
                        XToastUtils.toast(JSONObject(result).getString("error"))
                        bf.binding?.btSendCode?.cancelCountDown()
                        bf.binding?.btSendCode?.setText(bf.resources.getString(R.string.GetVerCode))
                        return@runOnUiThread
                    }
                    XToastUtils.toast("发送成功")
                }
            }

        })

    }
    /**
     * The XAOP annotation makes rapid repeated clicks run the bind only once.
     */
    @SingleClick
    fun goBind(v: View) {
        bf.showLoading()
        // Without a view binding the request still goes out, with an empty map.
        val map: HashMap<String, String> = bf.binding?.let {
            hashMapOf(
                "code" to it.textCode.text.toString(),
                "mobile" to it.tvBindMobile.text.toString(),
                "tel_code_id" to it.telCode.tag.toString()
            )
        } ?: LinkedHashMap()

        ApiSite.bindMobile(map, object : ICallback() {
            override fun onError(t: Throwable) {
                bf.hideLoading()
                XToastUtils.toast("绑定失败")
            }

            override fun onSuccess(result: String) {
                bf.activity?.runOnUiThread {
                    bf.hideLoading()
                    if (!isSuccess(result)) {
                        val msg = JSONObject(result).getString("error")
                        XToastUtils.toast(msg)
                        return@runOnUiThread
                    }
                    XToastUtils.toast("绑定成功")
                    // 更新用户信息
                    val student: Student = SettingUtils.getStudent()
                    student.mobile = bf.binding?.tvBindMobile?.text.toString()
                    SettingUtils.getLoginStudent().saveStudent(student)
                    // 通知其他页面修改手机号
                    EventBus.getDefault().post(EventBusBean(student.mobile, "rebind_mobile"))
                    bf(v)?.popToBack()
                }

            }
        })

    }
}
