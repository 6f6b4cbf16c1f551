/*
 * Describes one review tag: id, label, language and minimum rating, all as strings.
 */
package com.torretix.online.bean.qqe_api

data class ReviewTagItem(
    var id: String,
    var label: String,
    var localize_lang: String,
    var rating_min: String
)
