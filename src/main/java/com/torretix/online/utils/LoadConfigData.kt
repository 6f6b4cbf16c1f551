/*
 * Holds the site configuration in memory and loads it from the server, seeding it from the copy
 * saved in SettingUtils. Every request uses the "SiteConfig" cache key, and the force paths remove
 * that cache first. Each path hands the result to a callback class that stores it back here and in
 * settings.
 */
package com.torretix.online.utils

import com.torretix.online.bean.master.SiteConfig
import com.torretix.online.core.http.ApiKT
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.callback.SimpleCallBack

object LoadConfigData {
    var siteConfigs: List<SiteConfig>? = null
        get() {
            // A null field starts a load, which can fill it at once from the saved copy. With
            // nothing saved, the value may still be null on return.
            if (field == null) {
                loadSiteConfig()
            }
            return field
        }

    /**
     * 获取全局数据
     */
    fun loadSiteConfig() {
        loadSiteConfig(false, "")
    }
    /**
     * 获取全局数据
     */
    fun loadSiteConfig(force: Boolean = false) {
        loadSiteConfig(force,"")
    }
    /**
     * 获取全局数据
     */
    fun loadSiteConfig(force: Boolean = false,baseUrl: String) {
        val localSiteConfigs: List<SiteConfig> = SettingUtils.getSiteConfig()?:ArrayList()
        // The saved copy is published only when it is non-empty and the load is not forced. A
        // request is still sent every time.
        if(!localSiteConfigs.isEmpty() && !force) siteConfigs = localSiteConfigs
        if (force) {//取消之前所有
            XHttp.removeCache("SiteConfig")
        }
        ApiKT.getSiteConfig("SiteConfig", baseUrl, LoadSiteConfigCallBack())
    }

    /**
     * 获取全局数据
     */
    fun loadSiteConfig(
        callBack: SimpleCallBack<List<SiteConfig>>
    ) {
        // The backup base URL must be set, or !! throws NullPointerException.
        ApiKT.getSiteConfig("SiteConfig", SettingUtils.getBackupSiteBaseUrl()!!,
            LoadSiteConfigWithCallBack(callBack)
        )
    }

    /**
     * 获取全局数据
     */
    fun forceLoadingSiteConfigForBackup(
        callBack: SimpleCallBack<List<SiteConfig>>?
    ) {
        //取消之前所有
        XHttp.removeCache("SiteConfig")
        ApiKT.getSiteConfig("SiteConfig", SettingUtils.getBackupSiteBaseUrl()!!,
            ForceLoadingSiteConfigCallBack(callBack)
        )
    }

    fun loadJwtToken(){
    }
}
