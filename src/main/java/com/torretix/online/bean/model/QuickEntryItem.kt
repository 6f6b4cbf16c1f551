/*
 * Describes one quick-entry item and chooses which icon URL to show for the app variant.
 */
package com.torretix.online.bean.model

import com.torretix.online.utils.AppConfig

class QuickEntryItem {
    var type: String? = null
    /**
     * id="walletAction"
     */
    var name: String? = null
    var item_name: String? = null
    var icon: String? = null
    var adult_icon:String? = null

    /**
     * 0:原生
     * 1:H5
     */
    var native_class: String? = null
    var h5_url: String? = null

    fun getIconUrl():String?{
        // In the adult app, a null or empty adult_icon falls back to icon; otherwise icon is
        // always used.
        return if (AppConfig.isAdultApp) adult_icon.isNullOrEmpty().let { if (it) {
            icon
        }else{
            adult_icon
        }  } else icon
    }
}
