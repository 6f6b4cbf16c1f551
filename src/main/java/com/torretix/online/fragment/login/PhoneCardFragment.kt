/*
 * Provides the shared base for a phone-number login screen, where the user picks a dialing code,
 * requests a verification code, then logs in with the number and code. initViews loads the country
 * list, makes sure site configuration is available from the cache or the network, then restores
 * the saved dialing code into selectLoginSite and wires the input listeners. Sending a code goes
 * through PhoneCardViewModel, whose siteID LiveData gives selectLoginSite a site id and base URL.
 * login then hands that same LoginSite to the view model. The chosen dialing-code id is kept in
 * default shared preferences, so the next visit starts with it.
 */
package com.torretix.online.fragment.login

import android.text.Editable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.torretix.online.bean.master.Master
import com.torretix.online.bean.master.SiteConfig
import com.torretix.online.databinding.FrLoginPhoneCardBinding
import com.torretix.online.master.MasterTelephoneCode
import com.torretix.online.utils.LoadConfigData
import com.torretix.online.utils.QTextWatcher
import com.sahooz.library.countryregionpicker.CountryOrRegion
import com.sahooz.library.countryregionpicker.PickFragment
import com.xuexiang.xhttp2.callback.SimpleCallBack
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xutil.data.SPUtils

abstract class PhoneCardFragment : MBaseLoginFragment<FrLoginPhoneCardBinding>() {

    /**
     * Site configurations used to turn the site id from a sendCode reply into a base URL; null
     * until loadSiteConfig fills it from the cache or the network.
     */
    var siteConfig: List<SiteConfig>? = null

    /**
     * Created lazily with this fragment as owner, so it lives as long as the fragment's ViewModel
     * store; the base class reaches it through vm.
     */
    private val viewModel: PhoneCardViewModel by lazy {
        ViewModelProvider(this).get(
            PhoneCardViewModel::class.java
        )
    }

    var sendCodeUrl = "https://api.global-login.example/public/v1/login/mobile_code_global/send"
    var loginUrl = "https://api.global-login.example/public/v1/login/mobile_code_global/login"

    var sendCodeUrlCN = "https://api.cn-login.example/public/v1/login/mobile_code_global/send"
    var loginUrlCN = "https://api.cn-login.example/public/v1/login/mobile_code_global/login"

    /* 测试api */
    var testSendCodeUrl = "https://api-qc.test-login.example/public/v1/login/mobile_code_global/send"
    var testLoginUrl = "https://api-qc.test-login.example/public/v1/login/mobile_code_global/login"


    /**
     * Preference key under which saveSelectTelCode stores the dialing-code id and selectTelCode
     * reads it back.
     */
    private val spCodeKey = "cpzh_select_tel_code_id";
    /**
     * Current dialing code plus, once a code has been sent, the site id and URL; while it is null,
     * sendCode sends id 0 and login does nothing.
     */
    private var selectLoginSite: LoginSite? = null;


    /**
     * Read again from preferences on every access, with a fixed default id when nothing was saved;
     * the value must be numeric text because initSpinner calls toInt on it.
     */
    private val selectTelCode: String
        private get() {
            val spUtils = SPUtils.getDefaultSharedPreferences()
            return SPUtils.getString(spUtils, spCodeKey, "43")
        }


    /**
     * Holds what login needs: telCodeId and telCode come from the picked dialing code, while url
     * and siteId stay empty until the siteID observer fills them.
     */
    class LoginSite(var telCodeId: String, var telCode: String) {
        var url: String? = ""
        var siteId: String? = ""
    }


    /**
     * Starts loading only when siteConfig is still null; a non-null but empty list is left as it
     * is.
     */
    private fun initHttpApiUrl() {
        if (siteConfig == null)
            loadSiteConfig()

    }


    /**
     * Rebuilds selectLoginSite from the saved dialing-code id, shows that code on telCode and
     * makes it open the picker. Both text fields share one watcher, so any edit re-evaluates the
     * login button.
     */
    private fun initSpinner() {
        val code = selectTelCode
        val dataBean = MasterTelephoneCode.getDataBean(code.toInt())
        selectLoginSite = LoginSite(dataBean.id.toString(), dataBean.code)
        binding?.telCode?.apply {
            text = dataBean.code
            setOnClickListener {
                showSelectTelCodeDialogFragment()
            }
        }


        val textWatcher = object : QTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                checkButtonState()
            }
        }
        binding?.textEmail?.addTextChangedListener(textWatcher)
        binding?.textPassword?.addTextChangedListener(textWatcher)

    }


    /**
     * 站点配置为空的时候，进行网络请求
     */
    private fun loadSiteConfig() {
        siteConfig = LoadConfigData.siteConfigs
        // A null or empty cached list triggers the network load, so initViews runs again here
        // only after a fetch or with the cached list.
        if (siteConfig.isNullOrEmpty()) {
            loadSiteConfigHttp()
        } else {
            // siteConfig is non-null here, so initHttpApiUrl in initViews does not call back here.
            initViews()
        }
    }

    /**
     * 加载网络数据
     */
    private fun loadSiteConfigHttp() {
        LoadConfigData.loadSiteConfig(object : SimpleCallBack<List<SiteConfig>>() {
            // Errors are ignored, so on failure siteConfig stays null or empty and initViews is never
            // reached from this path.
            override fun onError(e: ApiException?) {}
            override fun onSuccess(configs: List<SiteConfig>) {
                siteConfig = configs
                initViews()
            }
        })
    }


    /**
     * Stores only the id, not the code text; initSpinner looks the code up again from the id.
     */
    private fun saveSelectTelCode(id: String) {
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), spCodeKey, id)
    }


    /**
     * 显示电话号码选择器
     */
    private fun showSelectTelCodeDialogFragment() {
        // The picker needs a host activity for its fragment manager, so with no activity nothing
        // is shown.
        activity?.apply {
            val countryOrRegion = PickFragment.newInstance { countryOrRegion: CountryOrRegion ->
                val dataBean = MasterTelephoneCode.getDataBeanForCode("+${countryOrRegion.code}")
                val site = LoginSite(dataBean.id.toString(), dataBean.code)
                binding?.telCode?.text = dataBean.code
                saveSelectTelCode(site.telCodeId)
                // The new LoginSite has an empty siteId and url, so any values from an earlier
                // sendCode are dropped and a code must be sent again before login.
                selectLoginSite = site
            }
            countryOrRegion.show(supportFragmentManager, "countryOrRegion")
        }
    }


    /**
     * Hands the base class a flag for whether either field is empty, and the base class sets the
     * login button state from it.
     */
    fun checkButtonState() {
        val password = binding?.textPassword?.text.toString()
        val hasEmpty = hasEmpty(
            binding?.textEmail?.text.toString(),
            password
        )
        changeLoginButtonState(hasEmpty)
    }


    override fun initListeners() {
        super.initListeners()
        binding?.apply {
            // Sends the phone text as typed with the dialing-code id; the reply arrives through
            // the siteID observer set up in initViewModel.
            btSendCode.setOnClickListener {
                val phone = textEmail.text.toString()
                val id = selectLoginSite?.telCodeId ?: 0
                vm.sendCode(phone, "$id");
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Removing earlier observers first keeps repeated initViewModel calls from stacking
        // observers on the same view lifecycle.
        vm.siteID.removeObservers(viewLifecycleOwner)
        vm.siteID.observe(
            viewLifecycleOwner
        ) { siteId ->
            selectLoginSite?.let {
                it.siteId = siteId
                val data = Master.getSiteConfig(siteConfig, siteId.toInt())
                it.url = data?.uri_https_base
                if (it.url.isNullOrEmpty()) {
                    val defaultData = Master.getSiteConfig(id)
                    it.url = defaultData?.uri_https_base
                }
            }

        }
    }

    /**
     * Loads the country data before the picker can be opened, then resolves site configuration
     * before restoring the dialing code.
     */
    override fun initViews() {
        activity?.let {
            CountryOrRegion.load(it)
        }
        initHttpApiUrl()
        initSpinner()
    }

    /**
     * Does nothing when no site is selected; the LoginSite passed on carries whatever siteId and
     * url the last sendCode reply produced.
     */
    fun login() {
        binding?.apply {
            val phone = textEmail.text.toString();
            val code = textPassword.text.toString();
            selectLoginSite?.run { vm.login(this, phone, code) }
        }

    }


    /**
     * Points the base class's view model at the lazily created PhoneCardViewModel.
     */
    override val vm get() = viewModel


    /**
     * Passing false for attachToRoot means the container only supplies layout parameters.
     */
    override fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): FrLoginPhoneCardBinding {
        return FrLoginPhoneCardBinding.inflate(inflater, container, false)
    }


}
