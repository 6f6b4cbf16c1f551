/*
 * Holds the review tags fetched from the server in the shared reviewTag field and selects the
 * subset that fits a star rating. loadReviewTag fills or replaces that field asynchronously, so
 * getTags returns null until a successful response has been parsed.
 */
package com.torretix.online.utils.review

import com.torretix.online.bean.qqe_api.ReviewTag
import com.torretix.online.bean.qqe_api.ReviewTagItem
import com.torretix.online.core.http.ApiSite
import com.torretix.online.core.http.callback.ICallback
import com.xuexiang.xhttp2.XHttp

object ReviewTagConfig {
    var reviewTag:ReviewTag? = null
    /**
     * Maps a rating to a rating_min tier: 5 gives "50", 3 or 4 gives "30", and 0 to 2 gives "0".
     * For example, rating 4 returns the items with rating_min "30". A negative rating returns
     * null.
     */
    fun getTags(rating:Int): List<ReviewTagItem>? {
        return when {
            rating == 5 -> {
                reviewTag?.data?.filter {
                    it.rating_min == "50"
                }
            }
            rating >= 3 -> {
                reviewTag?.data?.filter {
                    it.rating_min == "30"
                }
            }
            rating >= 0-> {
                reviewTag?.data?.filter {
                    it.rating_min == "0"
                }
            }
            else -> {return null}
        }
    }
    @JvmOverloads
    fun loadReviewTag(clear: Boolean = false, baseUrl: String = "") {
        val api = ApiSite.getTeacherTagConfigAddSid()
        // When clear is set, the cache entry for this key is dropped before the request is made.
        if(clear) XHttp.removeCache(api)
        ApiSite.getReviewTagConfig(object :ICallback(){
            override fun onSuccess(result: String) {
                // On an unsuccessful response the cached entry is dropped and reviewTag is left
                // unchanged.
                if(!isSuccess(result)) {
                    XHttp.removeCache(api)
                    return
                }
                // The as? cast yields null when parsing does not produce a ReviewTag, and that
                // null replaces the earlier value.
                ReviewTagConfig.reviewTag = getIClass(result,ReviewTag::class.java) as? ReviewTag
            }

            // On error the previous reviewTag stays in place.
            override fun onError(e: Throwable) {
            }

        })
    }
}
