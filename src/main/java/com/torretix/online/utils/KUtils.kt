/*
 * Small UI helpers: goWeb overloads that open a URL in AgentWebActivity, rounded Broccoli
 * placeholder drawables, and a comparison of lesson start times. Every goWeb overload drops a null
 * context or an empty URL, then funnels into the four-argument form. That form asks
 * checkUrlClassroom before opening the page, and because the check returns false for every URL,
 * each valid call opens it.
 */
package com.torretix.online.utils

import android.content.Context
import android.view.View
import com.torretix.online.bean.model.Lesson
import com.torretix.online.core.webview.AgentWebActivity
import com.xuexiang.xutil.data.DateUtils
import com.xuexiang.xutil.display.DensityUtils
import me.samlss.broccoli.PlaceholderParameter

object KUtils {
    // 课堂链接检查目前不拦截任何地址
    fun checkUrlClassroom(context: Context, url: String): Boolean {
        if(
            !url.contains("pclive.xuedianyun.com/pcRelease")
            && !url.contains("pclive.xuedianyun.com/pcBase")
            && !url.contains("WebAPI/entry/")){
            url.contains("zoom.us")
        }
        return false
    }

    fun goWeb(context: Context?, url: String?, title: String?) {
        if(context==null) return
        if (url.isNullOrEmpty()) {
            return
        }
        // The top bar defaults to shown.
        goWeb(context, url, title, true)
    }

    fun goWeb(context: Context?, url: String?) {
        if(context==null) return
        if (url.isNullOrEmpty()) {
            return
        }
        // No title, with the top bar shown.
        goWeb(context, url, "",true)
    }

    fun goWeb(context: Context?, url: String?, title: String?, isShowTopBar: Boolean?) {
        if(context==null) return
        if (url.isNullOrEmpty()) {
            return
        }
        if(checkUrlClassroom(context,url)) return
        AgentWebActivity.goWeb(context, url, title, isShowTopBar)
    }

    fun BRadio5(view: View?): PlaceholderParameter = BRadio(view,5)

    fun BRadio(view: View?, radius: Int): PlaceholderParameter = DrawableUtils.getBroccoliGradientDrawable(view,radius)

    fun BRadioImage5(v: View): PlaceholderParameter =  BRadioImage(v,5)

    /**
     * Unlike BRadio, the radius is first passed through DensityUtils.b with the view's context.
     */
    fun BRadioImage(v: View, radius: Int): PlaceholderParameter = DrawableUtils.getBroccoliGradientDrawable(v,
        DensityUtils.b(v.context,radius))

    fun isBeforeLesson(checkLesson: Lesson,lesson: Lesson):Boolean{
        // Both start times are parsed with the same format. The result is true only when
        // checkLesson starts strictly before lesson, so equal times give false.
        val timeToCheck = DateUtils.string2Millis(checkLesson.start_time,DateUtils.yyyyMMddHHmm.get())
        val nowTime = DateUtils.string2Millis(lesson.start_time,DateUtils.yyyyMMddHHmm.get())
        return nowTime>timeToCheck
    }
}
