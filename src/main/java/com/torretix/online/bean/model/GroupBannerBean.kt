package com.torretix.online.bean.model

/**
 * Both fields stay null when absent from the JSON.
 */
class GroupBannerBean {
    var image: String? = null
    var url: String? = null
}
