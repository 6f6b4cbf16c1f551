/*
 * Lets the signed-in student bind or rebind a mobile number. The screen builds the dialling codes
 * the current site offers and enables the send-code and bind buttons as the fields fill in. It
 * checks the number before asking the view model to send a code or submit the binding. The chosen
 * code's id travels on the tag of the code field, which both requests read, so any change to the
 * code must update the tag as well. The student must load before the views are wired, and the
 * button label comes from the stored mobile or, on the PH site, from a server query.
 */
package com.torretix.online.fragment.main.my.user.profile

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.gson.Gson
import com.torretix.online.R
import com.torretix.online.bean.model.Student
import com.torretix.online.core.MBaseFragment
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.callback.ICallback
import com.torretix.online.databinding.FragmentSettingBindMobileBinding
import com.torretix.online.master.MasterTelephoneCode
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.QTextWatcher
import com.torretix.online.utils.Utils
import com.torretix.online.utils.XToastUtils
import com.sahooz.library.countryregionpicker.CountryOrRegion
import com.sahooz.library.countryregionpicker.PickFragment
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.data.SPUtils
import com.xuexiang.xutil.net.JsonUtil
import org.json.JSONObject
import java.util.Locale

open class BindMobileFragment : MBaseFragment<FragmentSettingBindMobileBinding>() {

    /**
     * Holds the selected dialling code as an id and its text. It is replaced as a whole on
     * start-up and on each pick from the region picker.
     */
    class LoginSite(var telCodeId: String, var telCode: String) {
        var siteId: String? = ""
        var url: String? = ""
    }

    lateinit var student: Student

    var selectLoginSite: LoginSite? = null
    private val spCodeKey: String = "cpzh_select_tel_code_id"

    /**
     * Builds a resource name from "name_" and the lowercased area, so "CN" becomes name_cn, and
     * returns that string from the app package. An empty area yields "". A name with no matching
     * resource gives id 0, which getString rejects with an exception.
     */
    private fun getTranslate(area: String): String {
        if (TextUtils.isEmpty(area))
            return ""
        return getString(
            this.resources.getIdentifier(
                "name_" + area.lowercase(Locale.getDefault()),
                "string",
                activity?.let {
                    it.packageName
                }
            )
        )

    }
    override val vm: BindMobileViewModel by lazy { BindMobileViewModel(this) }
    // 根据验证码和手机号是否有内容决定是否允许提交
    private fun changeBindBtStatus() {
        // The view binding is null once the view is gone, so text changes after that point do
        // nothing.
        val binding = binding ?: return
        val textMobile = binding.tvBindMobile.text.toString()
        val textCode = binding.textCode.text.toString()
        // Sending a code needs only a number, while binding needs both the number and the code.
        binding.btSendCode.isEnabled = textMobile.isNotBlank()
        binding.btBind.isEnabled = textMobile.isNotBlank() && textCode.isNotBlank()
    }


    // 验证手机号
    private fun checkMobile(binding: FragmentSettingBindMobileBinding): Boolean {
        val mobile = binding.tvBindMobile.text.toString()
        // The countdown is switched on before the checks, so each failing branch calls resetButton
        // to switch it off again and disable the button.
        binding.btSendCode.setEnableCountDown(true)
        if (TextUtils.isEmpty(mobile)) {
            XToastUtils.toast("请输入手机号")
            resetButton(binding)
            return false
        }

        // When the code field reads "+86", the number must have exactly 11 characters and pass the
        // check with true. Any other code only needs to pass the check with false.
        if (TextUtils.equals(binding.telCode.text, "+86")) {
            if (mobile.length != 11 || !Utils.isPhoneNumber(mobile, true)) {
                XToastUtils.toast("请输入11位的手机号")
                resetButton(binding)
                return false
            }
        } else {
            if (!Utils.isPhoneNumber(mobile, false)) {
                XToastUtils.toast("请输入正确的手机号")
                resetButton(binding)
                return false
            }
        }
        return true
    }

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup,
    ) = FragmentSettingBindMobileBinding.inflate(inflater, container, false)

    override fun initTitle(): TitleBar {
        return super.initTitle().setTitle(R.string.setting_bind_mobile_title)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        // On a Chinese-language device the spelled names use fixed pinyin, such as "ZHONGGUO".
        // Otherwise they use the translated resource names.
        val isZh =
            "zh".equals(Locale.getDefault().language, ignoreCase = true)
        // 判断APP语言,获取国家地区
        if (!this::student.isInitialized) {
            // The student is parsed once per fragment from the stored copy. If none is stored,
            // initViews returns here before any listener is attached.
            val curStudent = AppConfig.student
            if (curStudent != null)
                student = Gson().fromJson(JsonUtil.b(curStudent), Student::class.java)
            else
                return
        }
        //初始化不同通道的默认领域
        val list = ArrayList<CountryOrRegion>()
        // Clears the loaded regions before the site picks a source. The CN site loads the full
        // list. The CN ADT and CPZH sites offer two entries, ids 43 for +86 and 92 for +852, and
        // the PH site offers only id 162 for +63.
        CountryOrRegion.destroy()
        if (AppConfig.isCNSite) {
            activity?.let {
                CountryOrRegion.load(it)
            }
        } else if (AppConfig.isCNADTSite || AppConfig.isCPZHSite)
        {
            //中国手机
            val cnEnName =
                getTranslate("CN")

            val cnSpName =
                if (isZh) "ZHONGGUO" else getTranslate("CN")


            list.add(
                CountryOrRegion(
                    43, 86, "中国", cnEnName, cnSpName, "CN", 0
                )
            )
            //香港手机
            val hkEnName = getTranslate("HK")
            val hkSpName = if (isZh) "XIANGGANG" else getTranslate("HK")
            list.add(
                CountryOrRegion(
                    92, 852, "中国香港", hkEnName, hkSpName, "HK", 0
                )
            )
            // The custom list is only handed over while the fragment is attached to an activity.
            if (activity !=null)
                CountryOrRegion.g(list)
        }
        else if(AppConfig.isPHSite) {
            binding?.telCode?.setText("+63")
            // The sends read the code's id from the tag: the Philippines' (162), as listed below.
            binding?.telCode?.tag = "162"

            val cnEnName =
                getTranslate("PH")

            val cnSpName =
                if (isZh) "FEILVBIN" else getTranslate("PH")

            list.add(
                CountryOrRegion(
                    162, 63, "菲律宾", cnEnName, cnSpName, "PH", 0
                )
            )
            if (activity !=null)
                CountryOrRegion.g(list)
        }

        // Every edit to either field recomputes both buttons' enabled state.
        val textWatcher = object : QTextWatcher() {
            override fun afterTextChanged(p0: Editable?) {
                changeBindBtStatus()
            }
        }

        binding?.apply {
            tvBindMobile.addTextChangedListener(textWatcher)
            textCode.addTextChangedListener(textWatcher)

            // Posting defers the disable until after queued view work. The send button then stays
            // off until the watcher sees a number.
            btSendCode.post {
                btSendCode.isEnabled = false
            }
            // 点击发送验证码
            //获取验证码
            btSendCode.setOnClickListener {
                val mobile = tvBindMobile.text.toString()
                // A failed check has already reset the button, and cancelling here also stops any
                // countdown the click started.
                if (!checkMobile(this@apply)) {
                    btSendCode.cancelCountDown()
                    resetButton(this@apply)
                    return@setOnClickListener
                }
                vm.getBindCode(
                    mobile,
                    telCode.tag.toString()
                )
            }
            btBind.setOnClickListener {
                vm.goBind(it)
            }
            // Seeds the selection from the saved code id, where the default "43" is the id of the
            // +86 entry. A stored value that is not a number makes toInt throw.
            val code = MasterTelephoneCode.getDataBean(getSelectTelCode().toInt())
            selectLoginSite = LoginSite(code.id.toString(), code.code)
            telCode.setOnClickListener {
                showSelectTelCodeDialogFragment()
            }

            // The PH site asks the server for the last bound number, and the other sites use the
            // student's own stored mobile.
            if (AppConfig.isPHSite)
                getLastBind()
            else
                initBindBtn()
        }

    }

    private fun getLastBind() {
        ApiSite.getLastBind(object :
            ICallback() {
            override fun onError(e: Throwable) {
            }

            // Only an is_success of "1" counts. An empty item.mobile then labels the button Bind
            // and any other value labels it Rebind. Missing keys make the JSON getters throw, and
            // errors are ignored, which leaves the label unchanged.
            override fun onSuccess(result: String) {
                val json = JSONObject(result)
                val success =
                    TextUtils.equals("1", json.getString("is_success"))
                if (!success)
                    return
                val mobile = json.getJSONObject("item").getString("mobile")
                val resId = if (TextUtils.isEmpty(mobile)) R.string.bind else R.string.rebind
                binding?.btBind?.text = getString(resId)
            }
        })
    }

    private fun getSelectTelCode(): String {
        // Reads the saved code id from the default preferences under spCodeKey, falling back to
        // "43" when it is absent.
        return SPUtils.getString(SPUtils.getDefaultSharedPreferences(), spCodeKey, "43")
    }

    private fun initBindBtn(){
        // Only the three China-related sites set the label here, so other sites keep the layout's
        // text.
        if (AppConfig.isCNSite || AppConfig.isCNADTSite || AppConfig.isCPZHSite){
            val resId = if (TextUtils.isEmpty(student.mobile)) R.string.bind else R.string.rebind
            binding?.btBind?.text = getString(resId)
        }
    }

    /**
     * Turns the countdown off, disables the button and restores the get-code label. The next edit
     * lets the watcher enable the button again.
     */
    private fun resetButton(binding: FragmentSettingBindMobileBinding) {
        binding.btSendCode.setEnableCountDown(false)
        binding.btSendCode.isEnabled = false
        binding.btSendCode.text = resources.getString(R.string.GetVerCode)
    }

    private fun showSelectTelCodeDialogFragment() {
        activity ?: return
        // The picker returns a numeric code that becomes "+" plus the code, so 852 becomes "+852".
        // Its record then updates selectLoginSite, the field text and the tag together, so the
        // next send and bind use the new id. The !! relies on the activity check above.
        PickFragment.newInstance { countryOrRegion ->
            val code = "+${countryOrRegion.code}"
            val codeBean =
                MasterTelephoneCode.getDataBeanForCode(code)

            selectLoginSite = LoginSite(
                codeBean.id.toString(),
                codeBean.code
            )
            binding?.telCode?.text = codeBean.code
            binding?.telCode?.tag = codeBean.id.toString()
        }.show(activity?.supportFragmentManager!!, "countryOrRegion")
    }
}
