/*
 * Holds the paging state and request parameters for a single-type list: getHttpData builds the
 * parameters and hands them to the subclass's reqData, whose result comes back through setData,
 * which advances the page and posts the list to data.
 */
package com.torretix.online.fragment.abs

import androidx.lifecycle.MutableLiveData
import com.torretix.online.core.MBaseViewModel

/**
 * 适用于单一类型数据列表界面
 */
abstract class AListBaseViewModel<T> : MBaseViewModel() {
    private val map: MutableMap<String, String> = LinkedHashMap()
    private var searchMap: Map<String, String> = LinkedHashMap()
    private val page = MutableLiveData(1)
    val data = MutableLiveData<List<T>>()
    val removeItem = MutableLiveData<T>()
    open fun getCacheKey(): String {
        return ""
    }
    open fun getMap(): MutableMap<String, String> {
        // The same map instance is cleared and refilled on every call, and search entries go in
        // after the page, so a search key named page overrides it.
        map.clear()
        map["page"] = "${page.value}"
        map.putAll(searchMap)
        return map
    }

    abstract fun reqData(params: Map<String, String>, cacheKey: String?)
    fun getPage(): Int {
        return page.value ?: 0
    }

    fun setData(list: List<T>) {
        addPage()
        data.postValue(list)
    }

    fun setPage(page: Int) {
        if (page == 0) return
        this.page.postValue(page)
        this.page.value = page
    }

    fun addPage() {
        val i = getPage() + 1
        page.postValue(i)
        page.value = i
    }

    fun setSearchMap(searchMap: Map<String, String>) {
        this.searchMap = searchMap
    }



    fun getHttpData(page: Int) {
        setPage(page)
        getHttpData()
    }

    fun getHttpData() {
        reqData(getMap(), getCacheKey())
    }
}
