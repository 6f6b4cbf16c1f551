/*
 * Holds one notice with its time, title, links and content, and exposes views that fill in
 * defaults.
 */
package com.torretix.online.bean.model

import android.text.Html

class Informations {
    var id = "0"
    var postedTime = ""
        get() = posted_time + field
        private set
    var title = ""
    private var links_json: List<LinksJsonBean>? = null
    private var links: List<LinksJsonBean>? = null

    fun getLinks(): List<LinksJsonBean> = if (links != null) links!! else ArrayList()

    private var content = ""
    var content_html_flag = ""
    var q_notice_uid = "0"

    var posted_time = ""

    val linksJson: List<LinksJsonBean>
        get() {
            // links takes priority over links_json; with neither set, an empty list is returned.
            if(links != null){
                return getLinks()
            }
            return if(links_json != null) links_json!! else ArrayList()
        }


    val linksDate: String
        get() = postedTime

    class LinksJsonBean {
        var url = ""
        var target = ""

        // Falls back to the url when the title is blank
        var title = ""
            get() {
                if (field.trim { it <= ' ' }.isEmpty()) {
                    return url
                }
                return field
            }
            private set
    }

    fun getContent(): CharSequence {
        // Only the exact flag "t" parses content as legacy HTML; otherwise the raw text is
        // returned.
        return if ("t" == content_html_flag) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else content
    }
}
