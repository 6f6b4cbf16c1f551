/*
 * Open time blocks for fixed booking, each with a from time and a to time. getBlocksList gives an
 * empty list when blocks is null.
 */
package com.torretix.online.bean

/**
 * 固定预约可选的时间段（schedule/fix）
 */
class ApiOpenFixTime {
    var blocks: List<BlocksBean>? = null

    fun getBlocksList(): List<BlocksBean> = blocks ?: emptyList()

    class BlocksBean {
        var time_from: String? = null
        var time_to: String? = null
    }
}
