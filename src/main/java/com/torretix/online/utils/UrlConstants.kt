/*
 * Shared constants: a timeout value, several privacy-policy and service-agreement page addresses,
 * and relative paths for the AI course pages.
 */
package com.torretix.online.utils

class UrlConstants{
    companion object{
        // 定义常量
        const val TIMEOUT = 5000

        const val CRM_PRIVACY_PROTOCOL = "https://www.site-one.example/static/privacy_policy/child.html"
        const val CRM_PRIVACY_PROTOCOL_CAMPUSTOP = "https://kid.site-two.example/zh/privacy_agreement/privacy_policy.html"
        const val CRM_PRIVACY_PROTOCOL_ADULT = "https://www.site-one.example/static/privacy_policy/index.html"
        const val CRM_SERVICE_AGREEMENT = "https://www.site-one.example/static/service_agreement/index.html"
        const val CRM_SERVICE_AGREEMENT_CAMPUSTOP = "https://kid.site-two.example/zh/privacy_agreement/service_agreement.html"

        // AI Course
        const val ADD_AI_LESSON = "m/mypage/ai/curriculum/customized/#/"
        /**
         * Ends with the query parameter name, so callers append its value. Unlike the other
         * constants, it is a mutable var.
         */
        var AI_PREVIEW = "m/mypage/ai/curriculum/customized/#/preview?studentRequirementUid="
    }
}
