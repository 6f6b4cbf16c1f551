/*
 * Hosts the curriculum type selection page that follows login, and turns off slide-back. The back
 * key goes through KeyboardUtils, and super runs only when KeyboardUtils allows the key. Each
 * resume checks for a stored student and closes the page when there is none.
 */
package com.torretix.online.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent

import com.torretix.online.R
import com.torretix.online.core.BaseActivity
import com.torretix.online.fragment.frist_login.CurriculumTypeFragment
import com.torretix.online.utils.AppConfig
import com.xuexiang.xui.utils.KeyboardUtils
import com.xuexiang.xui.utils.StatusBarUtils

/**
 * 用户登录后，选择学习类型页面
 */
class FirstLoginSettingActivity : BaseActivity() {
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
        openPage(CurriculumTypeFragment::class.java)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Because of the short-circuit, super.onKeyDown runs only when onDisableBackKeyDown
        // returns true for this key code.
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event)
    }

    override fun isSupportSlideBack(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so clearing the student while this page is in the
        // background closes it on return.
        if (AppConfig.student == null) {
            finish()
        }
    }
}
