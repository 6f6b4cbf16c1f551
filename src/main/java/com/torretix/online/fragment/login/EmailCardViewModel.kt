/*
 * Sends email and password login requests and handles their outcomes. Success goes to the shared
 * handler in the base view model. An error may first re-run login, then it is shown either as a
 * localized incorrect-credentials toast or through the callback's default error handling.
 */
package com.torretix.online.fragment.login

import com.torretix.online.R
import com.torretix.online.bean.ApiLoginStudent
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.XHttpSDK
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xutil.tip.ToastUtils
import java.util.LinkedHashMap

class EmailCardViewModel : MBaseLoginViewModel() {
    fun login(email: String, pwd: String) {

        // LinkedHashMap keeps insertion order, so the parameters go in as email first, then
        // passwd.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["email"] = email
        params["passwd"] = pwd
        showLoading()
        ApiKT.login(params, object : TipCallBack<ApiLoginStudent>() {

            override fun onSuccess(res: ApiLoginStudent) {
                // Loading is hidden only after the shared success handler has run.
                onLoginSuccess(res)
                hideLoading()
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                val backupUrl = SettingUtils.getBackupSiteBaseUrl()
                // A retry only happens while the current base URL differs from the backup one and
                // the error code is between 5001 and 5010 inclusive. For example, code 5003 on
                // another site re-runs login with the same email and password, while code 5011
                // does not.
                if (XHttp.getBaseUrl() != backupUrl) {
                    val code = e.code
                    if (code in 5001..5010) {
                        //切换到备用站点并重试
                        XHttpSDK.g(backupUrl)
                        login(email, pwd)
                    }
                }
                hideLoading()
                // This exact server message is matched by string equality. Any other message falls
                // through to the default error handling.
                if ("login_id or passwd is incorrect." == e.message) {
                    ToastUtils.f(ResUtils.getString(R.string.login_error))
                } else {
                    super.onError(e)
                }
            }
        })
    }
}
