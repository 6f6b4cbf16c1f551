/*
 * Handles a forced site-config reload. On success it saves the list to settings and to
 * LoadConfigData, then passes it to the optional callback. After that, it re-initialises the API
 * URLs when a student is stored.
 */
package com.torretix.online.utils

import com.torretix.online.bean.master.SiteConfig
import com.torretix.online.core.http.callback.NoTipCallBack
import com.xuexiang.xhttp2.callback.SimpleCallBack

class ForceLoadingSiteConfigCallBack(
    private val callBack: SimpleCallBack<List<SiteConfig>>?
) : NoTipCallBack<List<SiteConfig>>() {
    override fun onSuccess(siteConfigs: List<SiteConfig>) {
        SettingUtils.setSiteConfig(siteConfigs)//保存站点数据
        LoadConfigData.siteConfigs = siteConfigs//保存站点数据
        callBack?.onSuccess(siteConfigs)
        if (SettingUtils.getStudent() != null) {//学员存在时初始化接口地址
            SettingUtils.initApiUrl()
        }
    }
}
