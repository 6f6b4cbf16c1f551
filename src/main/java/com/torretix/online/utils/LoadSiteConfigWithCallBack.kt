package com.torretix.online.utils

import com.torretix.online.bean.master.SiteConfig
import com.torretix.online.core.http.callback.NoTipCallBack
import com.xuexiang.xhttp2.callback.SimpleCallBack
import com.xuexiang.xhttp2.exception.ApiException

class LoadSiteConfigWithCallBack(
    private val callBack: SimpleCallBack<List<SiteConfig>>
) : NoTipCallBack<List<SiteConfig>>() {
    /**
     * The version is reset to "-1" on failure, and the caller's callback is then told of the
     * error.
     */
    override fun onError(e: ApiException?) {
        super.onError(e)
        SettingUtils.setSiteConfigVersion("-1")
        callBack.onError(e)
    }

    /**
     * Saving comes first so the callback sees the new list, and after it the API url is set up for
     * a stored student.
     */
    override fun onSuccess(siteConfigs: List<SiteConfig>) {
        SettingUtils.setSiteConfig(siteConfigs)
        LoadConfigData.siteConfigs = siteConfigs
        callBack.onSuccess(siteConfigs)
        if (SettingUtils.getStudent() != null) {//学员存在时初始化接口地址
            SettingUtils.initApiUrl()
        }
    }
}
