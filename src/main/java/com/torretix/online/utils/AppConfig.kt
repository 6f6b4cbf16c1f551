/*
 * Gives a read-only view of the app's runtime configuration. Site flags, language, ids and site
 * settings are derived on each access from the logged-in student that SettingUtils returns, and
 * fall back to false, 0 or empty text when nobody is logged in. Channel checks compare against
 * APP_MY_CHANNEL, which is fixed, so each channel-dependent branch resolves the same way every
 * time. Small persisted values go through MMKVUtils, and logout runs clearLoginData before the
 * logout event and the move to the splash page.
 */
package com.torretix.online.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import com.hjq.language.MultiLanguages
import com.torretix.online.bean.master.Master
import com.torretix.online.bean.master.SiteConfig
import com.torretix.online.bean.model.Student
import com.torretix.online.bean.model.SupportLangBean
import com.torretix.online.core.BaseFragment
import com.torretix.online.ext.canTextBookUrl
import com.torretix.online.ext.exitLogin
import com.torretix.online.ext.getFTlReportUrl
import com.torretix.online.ext.getSiteConfig
import com.torretix.online.ext.getTextBookUrl
import com.torretix.online.ext.isCNADTSite
import com.torretix.online.ext.isCNSite
import com.torretix.online.ext.isCPZHSite
import com.torretix.online.ext.isCnMarketSite
import com.torretix.online.ext.isJPSite
import com.torretix.online.ext.isOFSite
import com.torretix.online.ext.isPHSite
import com.torretix.online.ext.isSCHOOLSite
import com.torretix.online.ext.isTestEmail
import com.torretix.online.ext.isZhForLang
import com.torretix.online.fragment.login.SplashVideoFragment
import com.xuexiang.xhttp2.XHttpSDK
import com.xuexiang.xutil.app.AppUtils
import com.xuexiang.xutil.data.SPUtils
import org.greenrobot.eventbus.EventBus
import java.util.Locale

object AppConfig {

    val isJPSite: Boolean
        get() = student?.isJPSite() ?: false

    val isSCHOOLSite: Boolean
        get() = student?.isSCHOOLSite() ?: false

    val isCNADTSite: Boolean
        get() = student?.isCNADTSite() ?: false

    val isCNSite: Boolean
        get() = student?.isCNSite() ?: false

    val isPHSite: Boolean
        get() = student?.isPHSite() ?: false

    val isCPZHSite: Boolean
        get() = student?.isCPZHSite() ?: false

    val isOFSite: Boolean
        get() = student?.isOFSite() ?: false

    /**
     * With the channel fixed at qqe this is true, while the qqe_cn, qqe_cn_adult and campustop
     * checks below are false.
     */
    val isQQEnglishApp: Boolean
        get() = APP_MY_CHANNEL == "qqe"

    /**
     * Paired with saveFtlReportLessonId and saveFtlReportLessonUrl, which write the same keys;
     * before any save, the defaults 0 and empty text come back.
     */
    val ftlReportLessonId: Int
        get() = MMKVUtils.getInt("ftl_report_lesson_id", 0)

    val ftlReportLessonUrl: String
        get() = MMKVUtils.getString("ftl_report_url", "")

    val fTlReportUrl: String
        get() = student?.getFTlReportUrl() ?: ""

    val textBookDownloadUrl: String
        get() = student?.getTextBookUrl() ?: ""

    val APP_MY_CHANNEL: String
        get() {
            return "qqe"
        }

    //包含中文
    fun isCnAdultOrCNApp(): Boolean {
        return isCnAdultApp() || isCNApp()
    }

    fun isCNApp(): Boolean {
        return ("qqe_cn" == APP_MY_CHANNEL)
    }


    // 包含中文
    fun isCnAdultApp(): Boolean {
        return ("qqe_cn_adult" == APP_MY_CHANNEL)
    }

    val isCnCampusTop: Boolean
        get() = false


    val isCampusTopApp: Boolean
        get() = ("campustop" == APP_MY_CHANNEL)

    val isGoogleApp: Boolean
        get() = false

    /**
     * 渠道
     */
    val installChannel: String
        get() {
            return AppUtils.getStringValueInMetaData("InstallChannel") ?: ""
        }


    val isAdultApp: Boolean
        get() = "qqe_cn_adult".equals(APP_MY_CHANNEL)

    /**
     * 是否是中国用户
     */
    val isChinese: Boolean
        get() {
            // Only the campustop channel lets the device locale decide; for example, a zh device
            // under channel qqe still yields false.
            if (isCnCampusTop || isCampusTopApp) {
                return Locale.getDefault().language.lowercase() == "zh"
            }
            return false
        }

    /**
     * 获取登录 学生
     */
    val student: Student?
        get() = SettingUtils.getLoginStudent()?.student

    /**
     * 学生的 Locale
     */
    val studentLocale: Locale
        get() {
            // Falls back to the system language from MultiLanguages when no student is logged in
            // or the student gives no locale.
            return student?.getLangForLocale() ?: MultiLanguages.getSystemLanguage()
        }


    val isTestEmail: Boolean
        get() = student?.isTestEmail() ?: false


    /**
     * 是否是中文区域
     */
    fun isZhForLang(): Boolean {
        return student?.isZhForLang() ?: false
    }

    val lang: String
        get() = (student?.lang ?: "").run {
            // Keeps the part before the first underscore, so zh_CN becomes zh; with no student,
            // the empty text splits into one empty part and the result is empty.
            split("_")[0]
        }


    /**
     * APP支持的语言
     */
    fun canSelectLang(): MutableList<SupportLangBean> {
        // Returns a new mutable list from the site's SupportLang, or an empty list when there is
        // no student, site config or language list.
        return getSiteConfig()?.SupportLang?.toMutableList() ?: mutableListOf()
    }

    /**
     * 语言名字
     */
    val langString: String
        get() {
            // Compares lang with each key, so a student with ja_JP gets the name of the entry
            // keyed ja; if nothing matches, the result is empty text.
            canSelectLang().forEach {
                if (it.key == lang) {
                    return it.name.toString()
                }
            }
            return ""
        }


    /**
     * 清空全部
     */
    fun clearLoginData(bf: BaseFragment) {
        // Token and login state are cleared before the language reset, so settingLang works on the
        // state left after logout; the language step is skipped if the fragment has no context.
        TokenUtils.clearToken()
        SettingUtils.loginOut()
        bf.context?.let { settingLang(it) }

        //设置默认的URL
        XHttpSDK.g(SettingUtils.getApiURL())
    }

    fun checkUpgrade(activity: Activity? = null) {
    }

    /**
     * 退出登录
     */
    fun studentExit(bf: BaseFragment) {
        // Order matters here: login data is cleared first, then the logout event is posted, then
        // the splash page opens. The hosting activity is finished only when the timer built with
        // 500 finishes, after the new page has been requested.
        clearLoginData(bf)
        EventBus.getDefault().exitLogin()
        bf.apply {
            openNewPage(SplashVideoFragment::class.java)
            object : QCountDownTimer(500) {
                override fun onFinish() {
                    activity?.finish()
                }
            }.start()
        }

    }


    val siteID: Int
        get() = student?.site_id ?: 0


    // 学生uid
    val stuUID: String
        get() = "${student?.uid}"

    // 学生id
    val stuID: Int
        get() = student?.id ?: 0

    /**
     * 获取 登录站点 站点配置
     */
    fun getSiteConfig(): SiteConfig? {
        return student?.getSiteConfig()
    }

    /**
     * 获取 登录 学生 所在 站点的 配置
     */
    fun getStuSiteConfig(): SiteConfig? {
        // Unlike getSiteConfig, which asks the student object, this looks the site up by siteID in
        // the configurations held by LoadConfigData; with no student, siteID is 0.
        return Master.getSiteConfig(LoadConfigData.siteConfigs, siteID)
    }

    /**
     * 是否可以使用 补课
     */
    fun canUseFixing(): Boolean {
        val stuSiteCfg = getStuSiteConfig()
        // Only an exact value of 1 enables it; a missing config or any other value gives false, as
        // in canUseGroupLesson.
        return (stuSiteCfg?.use_fixing == 1)
    }

    /**
     * 是否可以参加小班课
     */
    fun canUseGroupLesson(): Boolean {
        val stuSiteCfg = getStuSiteConfig()
        return (stuSiteCfg?.use_group_lesson == 1)
    }

    // 是否可以显示复习
    fun needShowReviewPage(): Boolean {
        return !(student?.isSCHOOLSite() ?: false)
    }

    fun canShowCertificate(): Boolean {
        // The set is built again on every call; siteID 0 for a logged-out user is not in it, so
        // the result is false.
        return HashSet(listOf<Int>(100, 101, 102, 103, 104, 105, 106, 108, 109, 112, 113, 111, 201, 210, 600, 601)).contains(siteID)
    }


    fun saveFtlReportLessonId(lessonId: Int) {
        MMKVUtils.put("ftl_report_lesson_id", lessonId)
    }

    fun saveFtlReportLessonUrl(url: String) {
        MMKVUtils.put("ftl_report_url", url)
    }

    fun canTextBookUrl(): Boolean {
        return student?.canTextBookUrl() ?: false
    }


    val isCnMarketSite: Boolean
        get() = student?.isCnMarketSite() ?: false

    // app类型
    fun getAppType(): String {
        // With the fixed qqe channel this gives app_qqe_int, and an unknown channel gives empty
        // text.
        return when (APP_MY_CHANNEL) {
            "qqe" -> "app_qqe_int"
            "campustop" -> "campustop"
            "qqe_cn_adult" -> "app_adult"
            "qqe_cn" -> "app_child"
            else -> ""
        }

    }

    /**
     * 是否是  巴西、蒙语
     */
    val isCpmnOrCpbr: Boolean
        get() {
            val language = Locale.getDefault().language.lowercase()
            val cu = Locale.getDefault().country.lowercase()
            // Portuguese counts only with country br, while the mn language counts for any
            // country; for example, pt with country pt gives false.
            if ("pt" == language && "br" == cu) {
                return true
            }
            //蒙语
            if ("mn" == language) {
                return true
            }
            return false
        }

    /**
     * 是否是  巴西、蒙古
     */
    fun isCpmnOrCpbrForSim(context: Context): Boolean {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A missing telephony service or SIM country gives empty text, which matches neither code,
        // so the result is false.
        val countryIso = telephonyManager?.simCountryIso ?: ""
        val countryIsoLower = countryIso.lowercase()
        if (countryIsoLower == "mn") {
            return true
        }
        //巴西
        if (countryIsoLower == "br") {
            return true
        }
        return false
    }

    /**
     * 是否是  巴西、蒙古
     */
    fun isCpmnOrCpbrForString(countryCode: String): Boolean {
        val countryIsoLower = countryCode.lowercase()
        if (countryIsoLower == "mn") {
            return true
        }
        //巴西
        if (countryIsoLower == "br") {
            return true
        }
        return false
    }

    // app配置
    fun getSP(): SharedPreferences {
        return SPUtils.getSharedPreferences("config")
    }


    // 重置语言
    fun settingLang(context: Context) {
        if (student == null) {
            MultiLanguages.clearAppLanguage(context)
        } else {
            MultiLanguages.setAppLanguage(context, student?.getLangForLocale())
        }
    }

}
