/*
 * Loads a list of master entries from a JSON asset when constructed and offers lookups by id or
 * label. The init block reads the asset at path, takes the "data" array from the root object and
 * turns each element into classType with Gson. Each lookup scans list in order and returns the
 * first match, or null.
 */
package com.torretix.online.bean.master.utils

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.torretix.online.bean.master.MasterBean
import com.xuexiang.xutil.resource.ResourceUtils

/**
 * Master工厂类
 */
class FactoryMaster<T : MasterBean>(val path: String, classType: Class<T>) {

    var list: List<T> = ArrayList()

    init {
        val returnList = ArrayList<T>()
        // A root that is not a JSON object, or a missing data key, makes construction fail.
        val jsonArray = JsonParser().parse(readConfig()).asJsonObject.get("data").asJsonArray

        val gson = Gson()
        jsonArray.forEach {
            val bean = gson.fromJson(it, classType)
            returnList.add(bean)
        }
        list = returnList
    }

    /**
     * Returns null when no entry has this id.
     */
    fun getIdToLabel(id: Int) = getIdToBean(id)?.label

    // Gson may put null entries into the list, so elements are checked before use
    fun getLabelToBean(label: String): MasterBean? = list.firstOrNull { it?.label == label }

    fun getIdToBean(id: Int): T? = list.firstOrNull { it?.id == id }

    fun getIdToName(id: Int) = getIdToBean(id)?.name

    fun readConfig(): String = ResourceUtils.getFileFromAssets(path)
}
