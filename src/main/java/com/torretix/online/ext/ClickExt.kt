/*
 * Navigation helpers for fragments. Most serialize a lesson or teacher to JSON and open the
 * matching page with it through openNewPage. goPreviewForLesson instead builds a preview URL from
 * the lesson id and passes it to Utils.goWeb.
 */
package com.torretix.online.ext

import android.view.View
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.Teacher
import com.torretix.online.core.BaseFragment
import com.torretix.online.core.http.ApiKT
import com.torretix.online.fragment.lesson.LessonDetailFragment
import com.torretix.online.fragment.lesson.LessonRequestFragmentPage
import com.torretix.online.fragment.teacher.TeacherDetailFragmentPage
import com.torretix.online.utils.Utils
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xutil.net.JsonUtil

/**
 * The XAOP SingleClick annotation drops repeat clicks that come close together. Only this helper
 * and the View overload of openTeacherDetail carry it.
 */
@SingleClick
fun BaseFragment.goPreviewForLesson(l: Lesson) {
    val url = ApiKT.getPreViewForLessonUrl(l.id)
    Utils.goWeb(this.context, url, "")
}

fun BaseFragment.openLessonDetail(l: Lesson) {
    this.openNewPage(
        LessonDetailFragment::class.java,
        LessonDetailFragment.PARAMS_KEY,
        JsonUtil.toJson(l)
    )
}

/**
 * Uses the openNewPage overload with no PARAMS_KEY argument, unlike the other helpers.
 */
fun BaseFragment.openLessonRequest(l: Lesson) {
    this.openNewPage(
        LessonRequestFragmentPage::class.java,
        JsonUtil.toJson(l)
    )
}

@SingleClick
fun BaseFragment.openTeacherDetail(v: View, t: Teacher) {
    this.openNewPage(
        TeacherDetailFragmentPage::class.java,
        TeacherDetailFragmentPage.PARAMS_KEY,
        JsonUtil.toJson(t)
    )
}

fun BaseFragment.openTeacherDetail(t: Teacher) {
    this.openNewPage(
        TeacherDetailFragmentPage::class.java,
        TeacherDetailFragmentPage.PARAMS_KEY,
        JsonUtil.toJson(t)
    )
}

/**
 * Despite the name, a Lesson argument opens LessonDetailFragment, the same as openLessonDetail.
 */
fun BaseFragment.openTeacherDetail(l: Lesson) {
    this.openNewPage(
        LessonDetailFragment::class.java,
        LessonDetailFragment.PARAMS_KEY,
        JsonUtil.toJson(l)
    )
}
