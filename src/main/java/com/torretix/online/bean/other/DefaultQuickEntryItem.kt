/*
 * Builds and caches a fixed list of quick-entry items: one h5 entry whose page and icon paths are
 * prefixed with a domain, followed by three blank items. The list is created once by initData and
 * stored in quickEntryList. Both getList overloads return that cached list, so only the domain
 * given on the first call is ever used.
 */
package com.torretix.online.bean.other

import com.torretix.online.bean.model.QuickEntryItem

object DefaultQuickEntryItem {

    private const val old_app_name = "old_app"
    private const val old_app_stand_url = "/m/mypage/"

    private const val old_app_type = "h5"

    private const val old_app_icon = "/static/135/images/app/quickentry/old_app_icon.png"

    private const val old_app_item_name = "Old"

    private fun getList(): List<QuickEntryItem>? {
        // Without a cached list, the list is built with an empty domain, so its paths stay
        // relative, for example "/m/mypage/".
        if (quickEntryList != null) return quickEntryList
        return initData("")
    }

    private fun initData(domain: String): List<QuickEntryItem>? {
        // Replaces any cached list, but the callers' null checks mean this runs only once.
        quickEntryList = ArrayList()
        // old app
        val old_app_h5_url = "$domain${old_app_stand_url}"
        val _old_app_icon = "$domain${old_app_icon}"
        quickEntryList?.add(
            newQuickEntryItem(
                old_app_h5_url,
                _old_app_icon,
                old_app_item_name,
                old_app_name,
                "",
                old_app_type
            )
        )

        // Three default-constructed items follow the h5 entry, so a built list holds four items.
        quickEntryList?.add(newQuickEntryItem())
        quickEntryList?.add(newQuickEntryItem())
        quickEntryList?.add(newQuickEntryItem())
        return quickEntryList
    }

    private var quickEntryList: ArrayList<QuickEntryItem>? = null

    private fun newQuickEntryItem(): QuickEntryItem {
        return QuickEntryItem()
    }

    private fun newQuickEntryItem(
        h5_url: String,
        icon: String,
        item_name: String,
        name: String,
        native_class: String,
        type: String
    ): QuickEntryItem {
        val quickEntryItem = QuickEntryItem()
        quickEntryItem.h5_url = h5_url
        quickEntryItem.icon = icon
        quickEntryItem.item_name = item_name
        quickEntryItem.name = name
        quickEntryItem.native_class = native_class
        quickEntryItem.type = type
        return quickEntryItem
    }

    fun getList(domain: String): List<QuickEntryItem>? {
        if (quickEntryList != null) return quickEntryList
        return DefaultQuickEntryItem.initData(domain)
    }
}
