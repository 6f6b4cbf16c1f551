/*
 * Default callback for site-config loads. On success it saves the list to settings and to
 * LoadConfigData. On failure, after the base handling, it sets the stored site-config version to
 * "-1".
 */
package com.torretix.online.utils

import com.torretix.online.bean.master.SiteConfig
import com.torretix.online.core.http.callback.NoTipCallBack
import com.xuexiang.xhttp2.exception.ApiException

class LoadSiteConfigCallBack : NoTipCallBack<List<SiteConfig>>() {
    override fun onError(e: ApiException?) {
        super.onError(e)
        SettingUtils.setSiteConfigVersion("-1")
    }

    override fun onSuccess(siteConfigs: List<SiteConfig>) {
        SettingUtils.setSiteConfig(siteConfigs)
        LoadConfigData.siteConfigs = siteConfigs
    }
}
