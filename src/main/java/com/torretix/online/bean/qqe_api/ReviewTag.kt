/*
 * Wraps a list of review tag items under a data field.
 */
package com.torretix.online.bean.qqe_api

class ReviewTag(
    var data: List<ReviewTagItem>
)
