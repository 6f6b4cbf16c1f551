/*
 * Hosts the splash video fragment as the login entry point. A back press goes to exitBy2Click with
 * a 2000 ms window, which reports back through onExit, which exits the app, or onRetry, which
 * shows a toast. An event bus message that reports a successful login closes this activity.
 */
package com.torretix.online.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent

import com.torretix.online.R
import com.torretix.online.core.BaseActivity
import com.torretix.online.event.EventBusBean
import com.torretix.online.fragment.login.SplashVideoFragment
import com.torretix.online.utils.XToastUtils
import com.xuexiang.xui.utils.StatusBarUtils
import com.xuexiang.xutil.XUtil
import com.xuexiang.xutil.common.ClickUtils
import com.xuexiang.xutil.common.ClickUtils.OnClick2ExitListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity(), OnClick2ExitListener {
    /**
     * Created with the activity and added to fragment_container in openFragment.
     */
    private val splashVideoFragment = SplashVideoFragment()

    override fun initStatusBarStyle() {
        StatusBarUtils.initStatusBarStyle(this, false, Color.WHITE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        openFragment()
    }

    /**
     * 重写要展示的Fragment
     */
    private fun openFragment() {
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, splashVideoFragment).commit()
    }

    // 返回键需在2秒内按两次才退出
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            ClickUtils.exitBy2Click(2000, this)
            // Back is always consumed here, so the default back handling never finishes this
            // activity.
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun isSupportSlideBack(): Boolean {
        return false
    }

    override fun onExit() {
        XUtil.exitApp()
    }

    override fun onRetry() {
        XToastUtils.toast(getString(R.string.touch_exit))
    }

    /**
     * Delivered on the main thread, and the activity finishes only when the event is a
     * login-success event whose success flag is also set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(ebl: EventBusBean<*>) {
        if (ebl.isLoginSuccess()) {
            if (ebl.isSuccess) {
                finish()
            }
        }
    }
}
