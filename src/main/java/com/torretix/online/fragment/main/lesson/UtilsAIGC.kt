/*
 * A stateless object whose single method turns an id string into a string.
 */
package com.torretix.online.fragment.main.lesson

object UtilsAIGC {

    fun getArticleUrl(sid: String): String {
        return ""
    }

}
