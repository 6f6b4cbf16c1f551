/*
 * Answers whether a test period is active. isInTestTime always returns false, so every caller
 * takes the non-test path, and no state is kept.
 */
package com.torretix.online.utils

import com.xuexiang.xutil.data.DateUtils

object HuaweiStoreSkipLimit {
    fun isInTestTime():Boolean{
        return false
    }

    private fun verify183():Boolean{
        val second = DateUtils.getNowMills()/1000
        return false
    }

    private fun verify184():Boolean{
        val second = DateUtils.getNowMills()/1000
        return false
    }

    private fun verify186():Boolean{
        val second = DateUtils.getNowMills()/1000
        return false
    }

    private fun verify197():Boolean{
        val second = DateUtils.getNowMills()/1000
        return false
    }

    private fun verify198():Boolean{
        val second = DateUtils.getNowMills()/1000
        return false
    }
}
