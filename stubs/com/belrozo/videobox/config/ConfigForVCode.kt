// Stand-in for the meeting runtime's version-code config (com.belrozo.videobox.config.ConfigForVCode, not
// available): the names of the resource files installed so far, kept in the app's preferences.
package com.belrozo.videobox.config

import android.content.Context

class ConfigForVCode private constructor(private val context: Context) {
    private var installResFileNameList: MutableList<String>? = null

    fun getmInstallResFileNameList(): MutableList<String>? = installResFileNameList

    fun setmInstallResFileNameList(list: MutableList<String>?) {
        installResFileNameList = list
    }

    fun save() {
        prefs(context).edit().putStringSet(KEY, installResFileNameList?.toSet() ?: emptySet()).apply()
    }

    companion object {
        private const val KEY = "install_res_file_names"

        private fun prefs(context: Context) = context.getSharedPreferences("zm_config_for_vcode", Context.MODE_PRIVATE)

        @JvmStatic
        fun readCurrentConfig(context: Context): ConfigForVCode = ConfigForVCode(context.applicationContext).apply {
            prefs(context).getStringSet(KEY, null)?.let { installResFileNameList = it.toMutableList() }
        }
    }
}
