/*
 * Shows every quick entry passed in by the caller as a four-column grid. initViews parses the JSON
 * argument into QuickEntryItem objects, drops the unusable ones and binds each to an icon and
 * title cell. Only entries of type h5 react to a tap, logging an event and opening their web
 * address.
 */
package com.torretix.online.fragment.main.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torretix.online.R
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter
import com.torretix.online.bean.model.QuickEntryItem
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentListBinding
import com.torretix.online.utils.Utils
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.imageview.ImageLoader

/**
 * 全部快捷入口：首页把入口列表以JSON放在 PARAMS_KEY 下传入，点 h5 入口打开网页
 */
@Page(anim = CoreAnim.slide, name = "AllQuickEntryFragment")
open class AllQuickEntryFragment : MBaseFragment<FragmentListBinding>() {

    override fun initTitle(): TitleBar = super.greyTitle()

    override fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): FragmentListBinding =
        FragmentListBinding.inflate(inflater, container, false)

    override fun initViews() {
        val json = arguments?.getString(PARAMS_KEY)
        // A missing or empty argument gives an empty grid, while malformed JSON makes Gson throw.
        val items: List<QuickEntryItem> = if (json.isNullOrEmpty()) emptyList()
        else Gson().fromJson(json, object : TypeToken<List<QuickEntryItem>>() {}.type)
        // “全部”入口本身和空白占位不再显示
        val shown = items.filter { !it.item_name.isNullOrEmpty() && it.name != "show_all" }
        binding?.recyclerView?.apply {
            // Four columns here, matching the GridLayoutHelper(4) handed to the adapter.
            layoutManager = GridLayoutManager(context, 4)
            adapter = object : SimpleDelegateAdapter<QuickEntryItem>(R.layout.adapter_common_grid_item, GridLayoutHelper(4), shown) {
                override fun bindData(holder: RecyclerViewHolder, position: Int, item: QuickEntryItem) {
                    ImageLoader.get().a(holder.findView(R.id.riv_item), item.icon)
                    holder.text(R.id.tv_sub_title, item.item_name)
                    holder.click(R.id.ll_container) {
                        if ("h5" == item.type) {
                            // The event name is the entry's name after QuickEntry_, so an entry
                            // named lesson logs QuickEntry_lesson.
                            onEventObject("QuickEntry_" + item.name)
                            Utils.goWeb(context, item.h5_url, item.item_name)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A plain static field, so the code that stores the JSON and this reader share the same
         * key.
         */
        @JvmField
        var PARAMS_KEY = "AllQuickEntryFragment"
    }
}
