/*
 * Shows the AIGC banners of the current student's site as a vertical list of tappable images, with
 * the title bar hidden. initViews reads the banner getter, which looks up the site config by the
 * student's site_id. It hands that list to a fresh adapter and only then attaches the adapter to
 * the RecyclerView. Each bound row loads its image from its banner entry and passes taps to
 * onClick, which opens the entry's url as a web page.
 */
package com.torretix.online.fragment.main.lesson

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.torretix.online.R
import com.torretix.online.adapter.base.BroccoliRecyclerAdapter
import com.torretix.online.bean.master.Master
import com.torretix.online.bean.master.SiteConfig
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentLessonGroupBinding
import com.torretix.online.utils.LoadConfigData
import com.torretix.online.utils.SettingUtils
import com.torretix.online.utils.Utils
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.imageview.ImageLoader
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum
import me.samlss.broccoli.Broccoli

open class AIGCFragment : MBaseFragment<FragmentLessonGroupBinding>() {
    /**
     * The grey title is still built but hidden, so the list fills the page.
     */
    override fun initTitle(): TitleBar {
        return greyTitle().apply { visibility = View.GONE }
    }

    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentLessonGroupBinding {
        return FragmentLessonGroupBinding.inflate(inflater, container, false)
    }
    //获取站点配置中的AIGC轮播大图
    private val banner: List<SiteConfig.GroupBannerBean>
        get() {
            val siteConfig = Master.getSiteConfig(
                LoadConfigData.siteConfigs,
                SettingUtils.getStudent().site_id
            )
            // A missing site config or a null AIGC list both give an empty list, so the adapter
            // never receives null.
            if (siteConfig == null) return emptyList()
            return siteConfig.getAIGCBanner() ?: return emptyList()
        }

    override fun initViews() {
        val binding: FragmentLessonGroupBinding? = this.binding
        if (binding == null) return
        val recyclerView = binding.recyclerView ?: return
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext()))
        recyclerView.setItemAnimator(DefaultItemAnimator())

        // The adp getter builds a new adapter on every read, so it is read once here and that same
        // instance is refreshed and attached.
        val adp: BroccoliRecyclerAdapter<SiteConfig.GroupBannerBean> = this.adp
        adp.refresh(this.banner)
        recyclerView.setAdapter(adp)
    }
    private val adp: BroccoliRecyclerAdapter<SiteConfig.GroupBannerBean>
        get() = object : BroccoliRecyclerAdapter<SiteConfig.GroupBannerBean>(R.layout.adapter_item_group_banner) {
            override fun onBindData(
                ho: SmartViewHolder,
                mo: SiteConfig.GroupBannerBean,
                i: Int
            ) {
                // Loads the entry's image into the row's image view with automatic disk caching.
                ImageLoader.get()
                    .c(ho.findView<View>(R.id.image) as ImageView, mo.image, null, DiskCacheStrategyEnum.AUTOMATIC, null)

                ho.click(R.id.image) { v: View -> onClick(v, mo.url) }
            }

            override fun onBindBroccoli(holder: SmartViewHolder, broccoli: Broccoli) {
            }
        }

    @SingleClick
    fun onClick(view: View, url: String) {
        // Banners with an empty url do nothing when tapped.
        if (url.isEmpty()) return
        Utils.goWeb(getContext(), url)
    }
}
