/*
 * Shows the lesson list from CancelLessonViewModel's query under a grey title bar that carries its
 * own title string.
 */
package com.torretix.online.fragment.main.history

import androidx.lifecycle.ViewModelProvider
import com.torretix.online.R
import com.xuexiang.xui.widget.actionbar.TitleBar

open class CancelLessonFragment : LessonListFragment() {
    /**
     * Fetched lazily on first use and scoped to this fragment, so the base list works with this
     * query instead of the default one.
     */
    override val vm: CancelLessonViewModel by lazy {
        ViewModelProvider(this)[CancelLessonViewModel::class.java]
    }

    override fun initTitle(): TitleBar {
        val titleBar = super.greyTitle()
        titleBar.setTitle(R.string.VT_Cancel_Lesson_Title)
        return titleBar
    }
}
