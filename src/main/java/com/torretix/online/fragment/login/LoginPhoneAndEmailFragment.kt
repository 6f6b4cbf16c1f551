/*
 * Hosts the login screen as a two-page pager: a phone card at index 0 and an email card at index
 * 1. It also holds tab titles, one shared login button and, for the app variants AppConfig
 * reports, a privacy-agreement checkbox. A click on the login button goes to whichever page is
 * current. Selecting a page asks that card to recompute the button state. Each card gets a
 * reference to this fragment. changeLoginButtonState switches the shared button between its
 * enabled and disabled looks.
 */
package com.torretix.online.fragment.login

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.torretix.online.R
import com.torretix.online.core.MBaseFragment
import com.torretix.online.databinding.FragmentLoginPhoneEmailBinding
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.LoadConfigData
import com.torretix.online.utils.ToastUtils
import com.xuexiang.xui.utils.ResUtils
import com.xuexiang.xui.utils.ThemeUtils
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * 登录子页面
 *
 */
open class LoginPhoneAndEmailFragment : MBaseFragment<FragmentLoginPhoneEmailBinding>() {

    /**
     * Both card instances are kept so the click handler and the page listener can call login and
     * checkButtonState on them.
     */
    private var phViewCard: PhoneCardFragmentPage? = null
    private var emViewCard: EmailCardFragmentPage? = null
    /**
     * The order of this list must match mTitles: index 0 is the phone card and index 1 the email
     * card. The click and page-change handlers rely on that order.
     */
    private val mFragments = ArrayList<Fragment>()
    private val mTitles = arrayOf("手机号", "邮箱")

    override fun initViews() {
        //加载配置文件信息
        LoadConfigData.loadSiteConfig()
        binding?.let {
            // Unless this check passes, the privacy agreement view keeps the visibility set in its
            // layout.
            if (AppConfig.isCnAdultOrCNApp()) {
                binding?.privacyAgreementView?.visibility=View.VISIBLE
            }
        }

        initLogin()
    }


    override fun viewBindingInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentLoginPhoneEmailBinding {
        return FragmentLoginPhoneEmailBinding.inflate(inflater, container, false)
    }


    private fun initLogin() {
        phViewCard = PhoneCardFragmentPage.getInstance()
        //需要把fragment传进去 不然拿不到fragment
        phViewCard?.setFragment(this)
        mFragments.add(phViewCard!!)
        emViewCard = EmailCardFragmentPage.getInstance()
        mFragments.add(emViewCard!!)
        emViewCard?.setFragment(this)
        val vp = binding?.vp
        val agreement = binding?.check
        // If the agreement is required and left unchecked, the click stops at a toast. Otherwise
        // page 0 triggers the phone card's login and any other page triggers the email card's
        // login.
        binding?.login?.setOnClickListener {
            if (AppConfig.isCnAdultOrCNApp() && agreement?.isChecked == false) {
                ToastUtils.showLong("请同意《隐私保护协议》和《用户协议》")
                return@setOnClickListener
            }
            if (vp?.currentItem == 0)
                phViewCard?.login()
            else
                emViewCard?.login()
        }
        binding?.vp?.visibility = View.VISIBLE
        binding?.tl6?.visibility = View.VISIBLE
        binding?.eView?.visibility = View.GONE

        // The adapter is attached only while an activity is present. It uses the activity's
        // fragment manager, not this fragment's child manager.
        activity?.supportFragmentManager?.let {
            vp?.adapter = MyPagerAdapter(it,mFragments, mTitles)
            binding?.tl6?.setViewPager(vp, mTitles)
        }

        binding?.vp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Both pages share one login button, so a newly shown page re-evaluates the button
            // from its own fields.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    phViewCard?.checkButtonState()
                } else {
                    emViewCard?.checkButtonState()
                }
            }
        })


    }

    /**
     * The adapter uses each position directly as an index into both the fragment list and the
     * title array. The two must therefore be the same length.
     */
    class MyPagerAdapter(
        fm: FragmentManager,
        val mFragments: ArrayList<Fragment>,
        val mTitles: Array<String>
    ) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }
    }

    /**
     * true gives the gray background and disables the button. false gives the blue background and
     * enables it.
     */
    fun changeLoginButtonState(disabled: Boolean) {
        val resId =
            if (disabled) R.drawable.button_darkgray else R.drawable.bluebutton
        binding?.login?.setBackgroundResource(resId)
        binding?.login?.isEnabled = !disabled
    }


    override fun initTitle(): TitleBar {
        val titleBar = super.initTitle() // 拿到 TitleBar 对象
            .setImmersive(true)
        titleBar.setBackgroundColor(Color.TRANSPARENT)
        titleBar.title = ""
        titleBar.setLeftImageDrawable(ResUtils.getVectorDrawable(titleBar.context, R.drawable.ic_login_close))
        var i = ThemeUtils.resolveColor(titleBar.context, R.attr.colorAccent)
        titleBar.setActionTextColor(i)
        return titleBar
    }


    /**
     * The body is empty and the base class is not called, so no soft-input hiding happens for this
     * page.
     */
    override fun hideCurrentPageSoftInput() {
        //空实现,不处理
    }


}
