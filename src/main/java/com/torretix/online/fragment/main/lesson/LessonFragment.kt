/*
 * Builds the booking tab list from the site configuration when the view is created, then drives a
 * ViewPager that cannot be swiped. Its pages are built from the stored factories. A requested
 * index is kept in pendingPage, so selectPage also works before the view exists. getInstance hands
 * out one shared instance, which onDestroy drops again.
 */
package com.torretix.online.fragment.main.lesson

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.torretix.online.R
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentLessonBinding
import com.torretix.online.utils.AppConfig
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * 约课（主页第二个标签）：一对一预约、固定预约、搜索老师，站点开启时还有小班课与AI课
 * 标签 0、1、2 的顺序固定，MainActivity.selectPage 按下标切换
 */
@Page(anim = CoreAnim.none, name = "约课")
class LessonFragment : MBaseFragment<FragmentLessonBinding>() {

    /**
     * Each entry pairs a title resource with a factory, and the adapter calls the factory when the
     * pager asks for that page.
     */
    private val tabs = mutableListOf<Pair<Int, () -> Fragment>>()
    private var pendingPage = 0

    override fun initTitle(): TitleBar? = null

    override fun viewBindingInflate(inflater: LayoutInflater, container: ViewGroup): FragmentLessonBinding =
        FragmentLessonBinding.inflate(inflater, container, false)

    override fun initViews() {
        tabs.clear()
        // hasAILesson decides both the first tab and the last AI tab, so with AI lessons the order
        // is AI one-to-one, fixed, teacher, group if enabled, then AI.
        if (hasAILesson()) {
            tabs.add(R.string.OneToOne to { NormalReserveAIFragment() })
        } else {
            tabs.add(R.string.OneToOne to { NormalReserveFragment() })
        }
        tabs.add(R.string.Regularteacher to { FixFragment() })
        tabs.add(R.string.teacher to { SearchTeacher() })
        if (AppConfig.canUseGroupLesson()) tabs.add(R.string.group to { GroupFragment() })
        if (hasAILesson()) tabs.add(R.string.VT_Mine_AI to { AIGCFragment() })

        binding?.apply {
            viewPager.setNoScroll(true)
            // With every tab kept offscreen, each page fragment stays alive once it has been
            // built.
            viewPager.offscreenPageLimit = tabs.size
            viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = tabs.size
                override fun getItem(position: Int): Fragment = tabs[position].second()
                override fun getPageTitle(position: Int): CharSequence = getString(tabs[position].first)
            }
            tabLayout.setupWithViewPager(viewPager)
            // Applies the index that selectPage stored before the view existed.
            viewPager.setCurrentItem(pendingPage, false)
        }
    }

    /**
     * 站点有AI课程且不是测试账号时显示AI预约
     */
    private fun hasAILesson(): Boolean {
        if (AppConfig.getSiteConfig()?.getAIGCCurriculum()?.isEmpty() != false) return false
        return !AppConfig.isTestEmail
    }

    /**
     * 切换到第 index 个标签；界面还没建好时，建好后再切换
     */
    fun selectPage(index: Int) {
        pendingPage = index
        binding?.viewPager?.let {
            // An index at or beyond the tab count is only stored. For example, with three tabs,
            // index 3 waits in pendingPage until initViews runs again.
            if (index < (it.adapter?.count ?: 0)) it.setCurrentItem(index, false)
        }
    }

    /**
     * 进入约课标签时，一对一预约页显示首次使用的引导
     */
    fun initDialog() {
        val pager = binding?.viewPager ?: return
        if (pager.currentItem != 0) return
        // Runs later on the pager's queue and shows the guide only if the one-to-one fragment is
        // resumed by then, preferring the AI fragment's instance.
        pager.post {
            when (val f = NormalReserveAIFragment.getInstance() ?: NormalReserveFragment.getInstance()) {
                is NormalReserveAIFragment -> if (f.isResumed) f.showGuideForFirst()
                is NormalReserveFragment -> if (f.isResumed) f.showGuideForFirst()
                else -> Unit
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared reference is cleared only while it still points at this fragment, so a newer
        // instance is kept.
        if (instance === this) instance = null
    }

    companion object {
        private var instance: LessonFragment? = null

        @JvmStatic
        fun getInstance(): LessonFragment {
            return instance ?: LessonFragment().also { instance = it }
        }
    }
}
