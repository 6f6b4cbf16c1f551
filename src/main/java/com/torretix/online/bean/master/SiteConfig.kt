/*
 * Holds a site's settings as a MasterBean subclass: flags, default time zone and dial code,
 * maintenance info, banners and AIGC course entries. Several lists are private and nullable, and
 * their getters return a new empty ArrayList when the field is null, so callers never receive null
 * lists. The base URL getter appends a trailing slash on read and leaves the stored value
 * unchanged.
 */
package com.torretix.online.bean.master

import com.torretix.online.bean.master.utils.other.GameBean
import com.torretix.online.bean.model.SupportLangBean

class SiteConfig : MasterBean() {
    /**站点ID**/
    var site_id: Int = 0

    /**
     * 是否启用用户团课
     *
     * 0：关闭，1：启用
     */
    var use_group_lesson: Int = 0

    /**
     * 创建特殊课程白板的权限
     *
     * 0：无权限，1：管理员，协调员，2：管理员，协调员，老师
     */
    var special_lesson_allow: Int = 0


    /**学生姓名顺序*/
    private var student_name_order: List<String>? = null

    /**
     * 服务器链接，读取时保证以 "/" 结尾
     */
    var uri_https_base: String? = null
        get() = field.let {
            // For example, "api" reads as "api/", while "api/" and null pass through unchanged.
            if (it != null && !it.endsWith("/")) "$it/" else it
        }

    /**
     * 日历默认时区
     */
    var default_time_zone: String? = null

    /**
     * 手机区号默认值
     */
    var telephone_code_default: String? = null

    /**
     * 维护
     */
    var fixing: FixingBean? = null

    class FixingBean {
        var available: String? = null
    }

    var use_fixing: Int = 0

    /**
     * 支持语言
     */
    private var support_lang: List<SupportLangBean>? = null


    /**
     * group banner
     */
    private var group_banner: List<GroupBannerBean>? = null


    /**
     * aigc banner
     */
    private var aigc_banner: List<GroupBannerBean>? = null


    /**
     * aigc课程 页面参数
     */
    private var aigc_curriculum: List<AIGCCurriculum>? = null


    /**
     * aigc课程 AI导师banner域名
     */
    var aigc_domain: String? = null

    class GroupBannerBean {
        var image: String = ""
        var url: String = ""
    }

    /**
     * Each null read builds a fresh empty list, so items added to it are not kept in support_lang.
     */
    val SupportLang get() = support_lang ?: ArrayList()

    fun getGroupBanner() = group_banner ?: ArrayList()

    fun getAIGCBanner() = aigc_banner ?: ArrayList()

    fun getAIGCCurriculum() = aigc_curriculum ?: ArrayList()

    val StudentNameOrder get() = student_name_order ?: ArrayList()

    var game: GameBean? = null
    /**
     * Every property has a default, so an instance can be built with no arguments, and data-class
     * equality compares all eleven fields.
     */
    data class AIGCCurriculum(
        val applicable_user: List<ApplicableUser> = listOf(),
        val code: String = "",
        val description: String = "",
        val group_flag: String = "",
        val id: Int = 0,
        val image_file: String = "",
        val is_ftl: Int = 0,
        val lead: String = "",
        val lesson_time_id: Int = 0,
        val name: String = "",
        val one_to_one_flag: String = ""
    ) {
        data class ApplicableUser(
            val id: String = "",
            val label: String = "",
            val name: String = ""
        )
    }
}
