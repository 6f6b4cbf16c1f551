/*
 * Runs the network side of phone-code login for PhoneCardFragment. sendCode requests a
 * verification code and publishes the site id from the reply through siteID, and the fragment
 * stores it in a LoginSite. login then sends that site together with the phone number and code. A
 * successful login returns a token, which findStudent registers before fetching the student record
 * and reporting success to the base class.
 */
package com.torretix.online.fragment.login

import androidx.lifecycle.MutableLiveData
import com.torretix.online.bean.ApiLoginStudent
import com.torretix.online.core.http.ApiKT
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.ApiUtils
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.core.http.callback.TipCallBack
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.TokenUtils
import com.xuexiang.xhttp2.XHttpSDK
import com.xuexiang.xhttp2.exception.ApiException

class PhoneCardViewModel : MBaseLoginViewModel() {


    private val LOGINURL = "https://api.global-login.example/public/v1/login/mobile_code_global/login"

    private val LOGINURL_CN =
                "https://api.cn-login.example/public/v1/login/mobile_code_global/login"
    /**
     * 需要先发送验证码,会收到siteId信息,然后就是拿着该信息去请求登录接口
     */
    val siteID = MutableLiveData<String>()


    /**
     * The endpoint depends on AppConfig.isChinese, not on site.url. hideLoading runs as soon as a
     * reply arrives, and findStudent's own callbacks call it again later.
     */
    fun login(site: PhoneCardFragment.LoginSite, phone: String, code: String) {
        XHttpSDK.g(site.url)

        showLoading()
        val params: MutableMap<String, String> = mutableMapOf()
        // siteId comes from the siteID observer; before any code is sent it is still the empty
        // string.
        params["site_id"] = site.siteId.toString();
        params["tel_code_id"] = site.telCodeId;
        params["mobile"] = phone;
        params["code"] = code;

        val url = if (AppConfig.isChinese) LOGINURL_CN else LOGINURL

        ApiSite.cpzhLogin(url, params, object : ICallback() {
            override fun onSuccess(result: String) {
                hideLoading()
                if (isSuccess(result)) {
                    val json = getJson(result)
                    // isSuccess checks the reply first, and only then is a string token read from
                    // the parsed JSON.
                    val token = json["token"].asString
                    findStudent(token)
                } else {
                    showError(result)
                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideLoading()
            }
        })
    }


    /**
     * Unlike login, no loading indicator is shown here, yet onError still calls hideLoading.
     */
    fun sendCode(mobile: String, telCodeId: String) {
        val params: MutableMap<String, String> = mutableMapOf()
        params["mobile"] = mobile
        params["tel_code_id"] = telCodeId

        ApiSite.cpzhSendCodeForLogin(params, object : ICallback() {
            override fun onSuccess(result: String) {
                if (isSuccess(result)) {
                    val json = getJson(result)
                    // The id is published with postValue, so observers receive it on the main
                    // thread whichever thread runs this callback.
                    val asString = json["site_id"].asString
                    siteID.postValue(asString)
                } else {
                    showError(result)
                }

            }

            override fun onError(e: Throwable) {
                hideLoading()
            }
        })
    }


    /**
     * Continues only when TokenUtils accepts the token; the fetched student is then passed to
     * onLoginSuccess.
     */
    fun findStudent(token: String) {
        if (TokenUtils.handleLoginSuccess(token)) {
            ApiKT.findStudent(object :
                TipCallBack<ApiLoginStudent>() {
                override fun onError(e: ApiException) {
                    super.onError(e)
                    hideLoading()
                }

                override fun onSuccess(res: ApiLoginStudent) {
                    onLoginSuccess(res)
                    hideLoading()
                }
            })
            // Also triggers ApiUtils.findStudent right away, without waiting for the request above
            // to finish.
            ApiUtils.findStudent()
        }
    }

}
