/*
 * Holds a banner and information payload, with getInformationsList reducing the information
 * entries to their titles.
 */
package com.torretix.online.bean

import com.torretix.online.bean.model.Banner
import com.torretix.online.bean.model.Informations

class ApiBannerList {
    var banners: BannersBean? = null
    var informations: List<Informations>? = null

    /**
     * Returns titles in list order, or an empty list when informations is null.
     */
    fun getInformationsList(): List<String> {
        val result = ArrayList<String>()
        if (informations != null) {
            for (info in informations!!) {
                result.add(info.title)
            }
        }
        return result
    }

    class BannersBean {
        var top: List<Banner>? = null

    }
}
