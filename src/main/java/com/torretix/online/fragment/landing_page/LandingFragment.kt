/*
 * Builds a landing screen with three parts: an image banner carousel at the top, an about-us image
 * that opens a support web page, and a fixed five-row list below. initViews first lays out the
 * banner from the still empty bannerList. It then posts an asynchronous request whose callback
 * parses the reply into BannerResponse, refills bannerList on the UI thread and calls
 * initBannerView again. The bottom list is built later, when a QCountDownTimer finishes.
 * bannerList is shared by the network callback, the banner builder and the banner click listener,
 * which indexes it by the clicked position.
 */
package com.torretix.online.fragment.landing_page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.google.gson.Gson
import com.torretix.online.R
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter
import com.torretix.online.bean.model.Banner
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentLandingBinding
import com.torretix.online.utils.QCountDownTimer
import com.torretix.online.utils.Utils
import com.torretix.online.utils.UtilsOkhttp
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseBanner
import com.xuexiang.xui.widget.imageview.ImageLoader
import com.xuexiang.xutil.display.ScreenUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

open class LandingFragment : MBaseFragment<FragmentLandingBinding>() {
    companion object {
        /**
         * Base for both the banner API path and the support page; it ends with a slash, so the
         * appended paths start without one.
         */
        const val HTTP_DOMAIN = "https://cn.study-site.example/k/"
    }

    // 定义banner
    private val bannerList: MutableList<Banner> = mutableListOf()


    /**
     * One row of the bottom list; image is a drawable resource id handed straight to ImageLoader.
     */
    class VItemReg( // 定义图片
        var image: Int,
        var title: String,
        var msg: String
    )

    /**
     * 注册也下面的列表适配器
     */
    private fun getAdapter() =
        object : SimpleDelegateAdapter<VItemReg>(R.layout.adapter_item_landing, LinearLayoutHelper()) {
            // With a null model nothing is set, so the recycled row keeps whatever it showed
            // before.
            override fun bindData(holder: RecyclerViewHolder, position: Int, model: VItemReg?) {
                model?.let {
                    holder.text(R.id.itemTitle, it.title)
                    holder.text(R.id.regmsg, it.msg)
                    ImageLoader.get().a(holder.findView<View>(R.id.imageView) as ImageView, it.image)
                }
            }
        }

    /**
     * 获取banner的链接
     */
    private fun getBannerData() {
        // 用来接收 banner 的返回结果
        val callback = object : Callback {
            // On an IO failure bannerList keeps its previous content and the banner is not
            // rebuilt.
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                val str = response.body?.string()
                // Parsing runs on the OkHttp callback thread; Gson fills BannerResponse from a
                // JSON object with a banners array.
                val bannerResponse = Gson().fromJson(str, BannerResponse::class.java)
                // 将内容放到 数组中
                this@LandingFragment.activity?.run {
                    // On the UI thread, bannerList is replaced by the parsed banners, and the
                    // banner view is rebuilt from the full list.
                    runOnUiThread {
                        // Clearing first makes each response replace the list rather than append
                        // to it: a second reply with 3 banners leaves exactly 3.
                        bannerList.clear()
                        for (item in bannerResponse.banners.iterator()) {
                            bannerList.add(item)
                        }
                        // 刷新 banner 视图
                        this@LandingFragment.initBannerView()
                    }
                }
            }
        }

        // 发出一个异步的 post 请求
        UtilsOkhttp.asyncPost("${HTTP_DOMAIN}api/1/app/find_banner_list", mutableListOf(), callback)


    }

    /**
     * 初始化上面bannerVIew的布局
     */
    private fun initBannerView() {
        // When binding is null, the whole rebuild is skipped.
        binding?.run {
            // The container height below keeps a 700:280 ratio after subtracting twice the right
            // margin: a 1080 px screen with a 20 px margin gives (1080 - 40) / 700 * 280 = 416.
            val iv: SimpleImageBanner = this.banner

            // banner 的容器
            val bannerContainer = this.bannerview

            // 动态改变 banner 的高度
            bannerContainer.let {
                // 获取到 banner的参数
                var ps = it.layoutParams
                // 需要按照布局来讲 ，要将参数转化为特定的布局参数 : ConstraintLayout
                var cps = ps as ConstraintLayout.LayoutParams
                // 高度按屏幕宽度以 700:280 的比例计算
                cps.height = ((ScreenUtils.getScreenWidth() - (cps.rightMargin * 2)) / 700F * 280).toInt()
            }
            // 开始配置 banner
            iv.run {
                // Titles are cycled by index modulo 4, so banner 5 (i = 5) gets descs[1]; every
                // title is a single space.
                val descs = mutableListOf(" ", " ", " ", " ")
                val ims = mutableListOf<String?>()
                // Image URLs keep bannerList order, so a carousel position equals the same index
                // in bannerList.
                for (item in bannerList) {
                    ims.add(item.image_file)
                }
                val lst = mutableListOf<BannerItem>()
                for (i in 0 until ims.size) {
                    val item = BannerItem()
                    item.imgUrl = ims[i]
                    item.title = descs[(i) % descs.size]
                    lst.add(item)
                }


                // 启动缓存机制
                enableCache(true)
                // 设置轮播图的点击事件
                setOnItemClickListener(object : BaseBanner.OnItemClickListener<BannerItem?> {
                    override fun onItemClick(view: View, item: BannerItem?, position: Int) {
                        // Indexes bannerList directly, relying on lst having been built in the
                        // same order as bannerList.
                        Utils.goWeb(requireContext(), bannerList[position].url);
                    }
                })
                // The safe call skips startScroll if setSource returns null; on the first call
                // from initViews the source list is empty.
                setSource(lst)?.startScroll()
            }
        }


    }
    
    /**
     * Builds the five rows in fixed order 1 to 5 from drawables and string resources; getString
     * needs the fragment attached to a context.
     */
    private fun initList() : MutableList<VItemReg>  {
        val list: MutableList<VItemReg> = mutableListOf()
        val img1 = R.drawable.reg_item1 
        val title = getString(R.string.RegistBottomTipOne)
        val detail = getString(R.string.RegistBottomContentOne)
        list.add(VItemReg(image = img1, title = title, msg = detail))

        val img2 = R.drawable.reg_item2 
        val title2 = getString(R.string.RegistBottomTipTwo)
        val detail2 = getString(R.string.RegistBottomContentTwo)
        list.add(VItemReg(image = img2, title = title2, msg = detail2))

        val img3 = R.drawable.reg_item3 
        val title3 = getString(R.string.RegistBottomTipThree)
        val detail3 = getString(R.string.RegistBottomContentThree)
        list.add(VItemReg(image = img3, title = title3, msg = detail3))

        val img4 = R.drawable.reg_item4 
        val title4 = getString(R.string.RegistBottomTipFour)
        val detail4 = getString(R.string.RegistBottomContentFour)
        list.add(VItemReg(image = img4, title = title4, msg = detail4))
        
        val img5 = R.drawable.reg_item5 
        val title5 = getString(R.string.RegistBottomTipFive)
        val detail5 = getString(R.string.RegistBottomContentFive)
        list.add(VItemReg(image = img5, title = title5, msg = detail5))
        
        return list;
    }

    /**
     * 初始化底部的条目列表
     */
    private fun initListViews(list: MutableList<VItemReg>) {
        // If binding or recycler is null, no adapter is set and the list stays empty.
        binding?.recycler?.run {
            // 列表布局
            layoutManager = LinearLayoutManager(context)
            // 设置列表的适配器
            adapter = this@LandingFragment.getAdapter().refresh(list)
        }
    }

    /**
     * Takes the base title bar and sets the registration title on it.
     */
    override fun initTitle(): TitleBar = super.initTitle().setTitle(R.string.RegistTitle)

    /**
     * 初始化页面视图
     */
    override fun initViews() {
        // 1. 轮播图：先初始化，再异步获取 banner 数据
        initBannerView()
        // 因为是异步请求，数据返回后再刷新 banner
        getBannerData()

        binding?.run {
            /**
             * 关于我们图片的点击事件
             */
            aboutUsImage?.run{ 
                // Forwards the tap to onViewClicked so the SingleClick annotation applies.
                setOnClickListener{onViewClicked(it)}
            }
        }

        // 2. 延迟 50 毫秒后初始化底部列表
        val timerBottom = object : QCountDownTimer(50) {
            // Runs once when the timer finishes; it reads resources and fills the recycler.
            override fun onFinish() {
                // 获取要显示的条目并初始化列表视图
                val l = initList()
                initListViews(l)

            }
        }

        // 启动倒计时
        timerBottom.start() 
    }


    /**
     * The XAOP SingleClick annotation filters rapid repeat clicks on this handler.
     */
    @SingleClick
    fun onViewClicked(view: View) {
        Utils.goWeb(context, HTTP_DOMAIN + "m/support/guest/")
    }

    /**
     * 创建页面的 ViewBinding
     */
    override fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): FragmentLandingBinding {
        // Passing false leaves attaching the inflated root to the caller.
        return FragmentLandingBinding.inflate(inflater, container, false)
    }


    /**
     * Gson target for the banner reply; the property name banners must match the JSON key.
     */
    data class BannerResponse(
        var banners: MutableList<Banner>
    )
}
