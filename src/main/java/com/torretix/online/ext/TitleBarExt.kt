/*
 * Builds TitleBars from greyTitle() for two fragments. The teacher list bar gets a text action
 * that toggles between two labels and posts a Boolean on the default EventBus. The history bar
 * drops its left image and click handling and adds a smaller cancel-lesson action.
 */
package com.torretix.online.ext

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torretix.online.R
import com.torretix.online.fragment.bookmark_teacher.TeacherListFragment
import com.torretix.online.fragment.main.history.HistoryFragment
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView
import org.greenrobot.eventbus.EventBus

fun TeacherListFragment.iTitle(): TitleBar {
  val txManage = getString(R.string.VT_Mine_MyCollection_Manage)
  val txComplete = getString(R.string.VT_Mine_MyCollection_Complete)
  val bar = greyTitle().apply {
    setTitle(R.string.VT_Mine_MyCollection_Title)
    addAction(object : TitleBar.TextAction(txManage) {
      override fun performAction(view: View) {
        (view as TextView).apply {
          // The label flips on each tap, and the new text decides the posted value.
          text = if (text == txManage) txComplete else txManage
          // The posted value is true when the label now reads Complete. For example, tapping
          // Manage switches it to Complete and posts true.
          EventBus.getDefault().post(text != txManage)
        }
      }
    })
  }
  return bar
}

fun HistoryFragment.iTitle(): TitleBar {
  val bar = greyTitle().apply {
    setTitle(R.string.RecordClass)
  }
  // Setting both to null removes the left icon and its click handling.
  bar.setLeftImageDrawable(null)
  bar.setLeftClickListener(null)

  val string = getString(R.string.VT_Cancel_Lesson_Title)
  bar.addAction(object : TitleBar.TextAction(string) {
    override fun performAction(view: View) {
      vm.openCancelLesson(view)
    }
  })?.let { action ->
    (action as? XUIAlphaTextView)?.apply {
      textSize = 12.0f
      (parent as? LinearLayout)?.setPadding(0, 0, 20, 0)
    }
  }
  return bar
}
