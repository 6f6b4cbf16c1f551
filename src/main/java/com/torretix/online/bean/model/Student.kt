/*
 * Holds a student's profile as mutable fields and derives from them site checks, language and
 * locale choices, video-tool labels and booking flags. Site-dependent answers come from site_id,
 * either compared with fixed ids or looked up through Master.getSiteConfig. Points are stored as a
 * string; deductPoints rewrites them and then persists the whole object through
 * SettingUtils.getLoginStudent().saveStudent, so other field edits should be made before that
 * call. Several values sit in nullable or private fields behind getters that return an empty
 * string, an empty list or zero instead of null.
 */
package com.torretix.online.bean.model

import com.hjq.language.MultiLanguages
import com.torretix.online.R
import com.torretix.online.bean.master.Master
import com.torretix.online.bean.master.SiteConfig
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.HuaweiStoreSkipLimit
import com.torretix.online.utils.SettingUtils
import com.xuexiang.xui.utils.ResUtils
import java.util.Locale

/**
 * 学生 - 学生信息
 */
class Student {
    var id = 0
    var uid: String? = ""
    var first_name: String? = ""
    var last_name: String? = ""
    var nickname: String? = ""
    var gender_id = 0
    var gender: String? = ""
    var image_file: String? = ""
    var birthday: String? = ""
    var time_zone: String? = ""
    var email: String? = ""
    var curriculum_applicable_user: CurriculumApplicableUserBean? = null

    //站点id
    var site_id = 0
        /**
         * From outside the class, site_id changes only through setSiteId.
         */
        private set

    var points: String? = ""


    /**
     * Nullable backing list: getFamily turns null into an empty list and hasFamily turns it into
     * false.
     */
    private var family: List<Family>? = ArrayList()
    var phone: String? = ""
    var tel: String? = ""

    /**
     * 1 需要助教参与课程
     */
    var require_substitute: String? = ""
    /**
     * When this is 1, needReserveFtl returns false whatever the other FTL flags say.
     */
    var skip_ftl = 0

    var total_ticket_log: String? = ""
    var total_follow: String? = ""
    /**
     * Read and written only through getCommonCurriculumIds and setCommonCurriculumIds, which read
     * null as an empty list.
     */
    private var common_curriculum_ids: List<Curriculum>? = ArrayList()

    var lang: String? = ""
    var site_name: String? = ""
    var mobile: String?= ""
    var default_video_tool: String? = ""
    var default_video_tool_provider: String? = ""

    //自定义帮助链接
    var help_link : String? = ""
        private set

    // 1 啟用中的方案
    private var subscription_id: String? = ""
    var has_active_subscription = 0
        private set

    // 1 啟用中的票卷
    var has_active_tickets = 0
    var has_ftl_lesson = 0

    //是否已完成FTL
    var completed_ftl = 0
        private set

    /**
     * The private name field declared below backs this pair; getName maps null to "", and setName
     * returns this so calls can be chained.
     */
    fun getName(): String {
        return name?: ""
    }

    fun setName(name: String): Student {
        this.name = name
        return this
    }
    fun getFamily(): List<Family> {
        return family?: ArrayList()
    }

    private var name :String? = ""


    /**
     * Each site check compares site_id with a fixed id; 700 is also the id that canShowStations
     * tests.
     */
    fun isCPZHSite(): Boolean = site_id == 600

    fun isOFSite(): Boolean = site_id == 700

    fun isBFCSite(): Boolean = site_id == 701

    /**
     * 是否开启助教
     */
    fun isSubstitute(): Boolean = "1" == require_substitute

    /**
     * 是否拥有家庭账户
     */
    fun hasFamily(): Boolean = family?.isNotEmpty() ?: false

    class Family {
        var id = 0
        var nickname: String? = null
        var image_file: String? = null


    }

    class CurriculumApplicableUserBean {
        var id: String? = null
        var name: String? = null
        var label: String? = null
    }

    fun setSiteId(siteId: Int) {
        this.site_id = siteId;
    }

    /**
     * Builds a new single-entry list on every call, with key "en" and name "English"; showName
     * stays null.
     */
    fun getDefultLang(): MutableList<SupportLangBean> {
        val list = ArrayList<SupportLangBean>()
        val bean = SupportLangBean()
        bean.key = "en"
        bean.name = "English"
        list.add(bean)
        return list
    }

    /**
     * Only gender_id 1 and 2 map to localized strings; any other value, including the default 0,
     * yields "--".
     */
    fun genderString(): String {
        return when (gender_id) {
            1 -> ResUtils.getString(R.string.VT_Mine_PersonMsg_Male)
            2 -> ResUtils.getString(R.string.VT_Mine_PersonMsg_Female)
            else -> "--"
        }
    }

    fun getSiteConfig(): SiteConfig? {
        return Master.getSiteConfig(site_id)
    }

    /**
     * Ignores the provider, so it is also true whenever isZoom or isGoogleMeet is true.
     */
    fun isUseClassroom(): Boolean {
        return "classroom" == this.default_video_tool
    }

    fun isZoom(): Boolean {
        return "classroom" == this.default_video_tool && "4" == this.default_video_tool_provider
    }

    fun isGoogleMeet(): Boolean {
        return "classroom" == this.default_video_tool && "5" == this.default_video_tool_provider
    }

    fun isSkype(): Boolean {
        return "skype" == this.default_video_tool
    }

    /**
     * Tool "classroom" with provider "4" gives "zoom", with "5" gives "Google Meet"; anything else
     * returns default_video_tool unchanged, e.g. "skype", or null.
     */
    fun defaultVideoToolString(): String? {
        if (isZoom()) {
            return "zoom"
        } else if (isGoogleMeet()) {
            return "Google Meet"
        }
        return default_video_tool
    }

    /**
     * 当前语言是否 是 日语
     */
    fun isJAForLang(): Boolean {
        return isLanguageForCode("ja")
    }

    /**
     * 当前语言是否 是 中文
     */
    fun isZhForLang(): Boolean {
        return isLanguageForCode("zh")
    }

    /**
     * 当前语言是否 是 台湾
     */
    fun isTwForLang(): Boolean {
        return isLanguageForCode("tw")
    }

    /**
     * Only the part before the first underscore is compared: lang "zh_CN" gives "zh", so
     * isZhForLang is true, while "zh_TW" does not satisfy isTwForLang; a null lang yields false.
     */
    fun isLanguageForCode(code: String): Boolean {
        try {
            return code == lang?.split("_")?.get(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun addPointAndSave(add: Int) {
        SettingUtils.getLoginStudent().saveStudent(this)
    }

    /**
     * With points "50" and deduct 20, points becomes "30" before the object is saved.
     */
    fun deductPoints(deduct: Int) {
        points = (getPointsToInt() - deduct).toString()
        SettingUtils.getLoginStudent().saveStudent(this)
    }

    /**
     * A null value gives 0; any other value must be a decimal integer string, because toInt is
     * used rather than toIntOrNull.
     */
    fun getPointsToInt(): Int {
        return points?.toInt() ?: 0
    }

    /**
     * True whenever HuaweiStoreSkipLimit.isInTestTime() is true; otherwise true only for two fixed
     * email addresses. hasHelpLink depends on this.
     */
    fun isTestEmail(): Boolean {
        return if (HuaweiStoreSkipLimit.isInTestTime()) {
            return true
        } else if ("applestore@reviewdesk.example" == email) {
            return true
        } else {
            return "apple@reviewdesk.example" == email
        }
    }

    fun getGroupBanner(): List<SiteConfig.GroupBannerBean>? {
        return getSiteConfig()?.getGroupBanner();
    }

    /**
     * A help link counts only when isTestEmail is false and help_link is neither null nor empty.
     */
    fun hasHelpLink(): Boolean {
        if (isTestEmail()) {
            return false;
        }
        if (help_link.isNullOrEmpty()) {
            return false
        }
        return true
    }

    fun getSubscriptionId(): Int {
        return subscription_id?.toIntOrNull() ?: 0
    }

    fun setSubscription_id(subscriptionId: Int): Student {
        subscription_id = subscriptionId.toString()
        return this
    }

    /**
     * Site 102, the id isCNSite checks, always returns false; elsewhere, flags 0 and 0 give true,
     * while either flag equal to 1 gives false.
     */
    fun noActiveSubscriptionAndTicket(): Boolean {
        if (site_id == 102) {
            return false
        }
        return (has_active_subscription != 1) && (has_active_tickets != 1)
    }

    fun getCommonCurriculumIds(): List<Curriculum> {
        return common_curriculum_ids ?: ArrayList()
    }

    fun setCommonCurriculumIds(ids: List<Curriculum>) {
        common_curriculum_ids = ids
    }

    fun isCNSite(): Boolean = site_id == 102

    /**
     * A missing site config or fixing entry yields null, which is not equal to "1", so the result
     * is false.
     */
    fun canReserveFix(): Boolean {
        return "1" == getSiteConfig()?.fixing?.available
    }

    fun canShowStations(): Boolean {
        return site_id == 700
    }

    /**
     * A null bean defaults to "1", but a present bean with a null id returns null.
     */
    fun getCurriculumApplicableUserId(): String? {
        return if (curriculum_applicable_user == null) "1" else curriculum_applicable_user?.id
    }

    /**
     * AppConfig.isCampusTopApp makes the phone number in tel the login id instead of email.
     */
    fun getLoginId(): String? {
        return if (AppConfig.isCampusTopApp) {
            tel
        } else {
            email
        }
    }

    fun getNickName(): String {
        return nickname ?: ""
    }

    /**
     * 当前语言 获取一个用于请求的 字符串,对应接口的参数
     */
    fun getLangString(): String {
        // Does not read this student's lang; it returns the app-wide AppConfig.langString.
        return AppConfig.langString
    }

    fun getLangForLocale(): Locale {
        if (lang == null) {
            return MultiLanguages.getAppLanguage()
        }

        // Only the prefix before the first underscore picks the locale; unknown prefixes fall back
        // to MultiLanguages.getAppLanguage(), as does a null lang.
        val language = lang?.split("_")?.get(0)
        // For example, "tw_HK" gives the prefix "tw" and so TRADITIONAL_CHINESE, while "fr_FR"
        // falls to the app language.
        when (language) {
            "arb" -> return Locale("ar")
            "ru" -> return Locale("ru", "RU")
            "lxj" -> return Locale.SIMPLIFIED_CHINESE
            "sky" -> return Locale.SIMPLIFIED_CHINESE

            "hj" -> return Locale.SIMPLIFIED_CHINESE
            "ce" -> return Locale.SIMPLIFIED_CHINESE
            "hk" -> return Locale.TRADITIONAL_CHINESE
            "tw" -> return Locale.TRADITIONAL_CHINESE
            "zh" -> return Locale.SIMPLIFIED_CHINESE
            "mn" -> return Locale("mn", "MN")
            "fa" -> return Locale("ira")
            "th" -> return Locale("th")
            "vi" -> return Locale("vi", "VN")
            "pt" -> return Locale("pt", "BR")
            "ko" -> return Locale.KOREA

            "en" -> return Locale.ENGLISH
            "ja" -> return Locale.JAPAN
            else -> return MultiLanguages.getAppLanguage()
        }
    }

    /**
     * With skip_ftl 0, completed_ftl 0 and has_ftl_lesson 0 the result is true; if either of the
     * last two is 1, it is false.
     */
    fun needReserveFtl(): Boolean {
        if (skip_ftl == 1) {
            return false
        }
        return (completed_ftl != 1) && (has_ftl_lesson != 1)
    }

}
