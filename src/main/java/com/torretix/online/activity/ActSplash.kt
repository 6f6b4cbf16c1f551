/*
 * Shows the splash screen with the app version and applies the stored student's language before
 * any routing. A countdown then picks the next page. With a token and a student, the student goes
 * either to curriculum type selection or through ActivityUtils.d to MainActivity. Anyone else goes
 * to the splash video page. The countdown is 1000 ms for campus top builds and 200 ms otherwise,
 * and the activity finishes once the route is chosen.
 */
package com.torretix.online.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.hjq.language.MultiLanguages
import com.torretix.online.CommonApp
import com.torretix.online.R
import com.torretix.online.core.BaseActivity
import com.torretix.online.fragment.frist_login.CurriculumTypeFragment
import com.torretix.online.fragment.login.SplashVideoFragment
import com.torretix.online.utils.AppConfig
import com.torretix.online.utils.LoadConfigData
import com.torretix.online.utils.QCountDownTimer
import com.torretix.online.utils.TokenUtils
import com.xuexiang.xui.utils.StatusBarUtils
import com.xuexiang.xutil.app.ActivityUtils
import com.xuexiang.xutil.app.AppUtils

import me.jessyan.autosize.internal.CancelAdapt

/**
 * @describe 闪屏页
 */
class ActSplash : BaseActivity(), CancelAdapt {
    override fun getLayoutId(): Int {
        return  R.layout.act_splash
    }

    override fun initStatusBarStyle() {
        StatusBarUtils.initStatusBarStyle(this, false, Color.WHITE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).init()
        val studentInfo = AppConfig.student
        if (null != studentInfo) {
            val langForLocale = studentInfo.getLangForLocale()
            // Site config is loaded only when the student has a locale language, so both steps are
            // skipped with no student or no language.
            if (langForLocale != null) {
                MultiLanguages.setAppLanguage(this, langForLocale)
                LoadConfigData.loadSiteConfig()
            }
        }
        val tvVersion: TextView = findViewById(R.id.tv_app_version)
        tvVersion.text = String.format("V %s", AppUtils.c())
        // Campus top builds show the version text in white.
        if (AppConfig.isCampusTopApp) {
            tvVersion.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
        jumpFirstPage()
    }

    private fun jumpFirstPage() {
        val timer = object : QCountDownTimer(getSplashDurationMillis()) {
            override fun onFinish() {
                loginOrGoMainPage()
            }
        }
        timer.start()
    }

    private fun loginOrGoMainPage() {
        if (TokenUtils.hasToken() && AppConfig.student != null) {
            CommonApp.getInstance().setAppLanguageForStudent();
            // A null curriculum id list counts as empty, so the student is sent to pick a
            // curriculum type.
            val commonCurriculum = AppConfig.student?.getCommonCurriculumIds() ?: ArrayList()
            if (commonCurriculum.isEmpty()) {
                openNewPage(CurriculumTypeFragment::class.java)
            } else {
                ActivityUtils.d(MainActivity::class.java)
            }
        } else {
            openNewPage(SplashVideoFragment::class.java)
        }
        // Runs after every branch, so the splash screen is closed whichever page opens.
        finish()
    }

    fun getSplashDurationMillis(): Long {
        // Campus top builds keep the splash for 1000 ms, others for 200 ms.
        return if (AppConfig.isCampusTopApp) 1000 else 200
    }
}
