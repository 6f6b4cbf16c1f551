/*
 * Holds a guide banner's show flag, image and click link; by default nothing is shown.
 */
package com.torretix.online.fragment.main.home

class CrmBannerGuide {
    var show: Boolean = false //不显示
    var image: String = "" //引导图片
    var link: String = "" //引导图点击链接
}
