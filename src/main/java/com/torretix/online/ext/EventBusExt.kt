/*
 * Posts EventBusBean events on the default EventBus, one function per event kind, each pairing a
 * payload with a string tag. Events that carry no data use an empty string as the payload. The
 * receiver is never used, since every call goes to EventBus.getDefault().
 */
package com.torretix.online.ext

import com.torretix.online.bean.model.Curriculum
import com.torretix.online.bean.model.Lesson
import com.torretix.online.bean.model.TeacherReview
import com.torretix.online.event.EventBusBean
import org.greenrobot.eventbus.EventBus

//全局数据修改
fun EventBus.updateStudent() {
  EventBus.getDefault().post(EventBusBean("", "update_student"))
}
//主页切换tab
fun EventBus.changeHomeTab(index:Int) {
  // The payload is the tab index as an Int.
  EventBus.getDefault().post(EventBusBean(index, "change_home_tab"))
}
//预约课程
fun EventBus.newFixOrder() {
  EventBus.getDefault().post(EventBusBean("", "fix_order_new"))
}
//预约老师框架修改课程
fun EventBus.againChangeCurriculum(c:Curriculum) {
  // The payload is the Curriculum object itself.
  EventBus.getDefault().post(EventBusBean(c, "reserve_again_for_teacher_change_curriculum"))
}
//退出登录
fun EventBus.exitLogin() {
  EventBus.getDefault().post(EventBusBean("", "exit_Login_student"))
}
//登陆成功
fun EventBus.login() {
  EventBus.getDefault().post(EventBusBean("", "login_success"))
}
//查看私信
fun EventBus.readQMessage() {
  // The tag comes from a constant on EventBusBean rather than a literal string.
  EventBus.getDefault().post(EventBusBean("", EventBusBean.READ_Q_MESSAGE))
}
//搜索教师修改
fun EventBus.goFixSearch() {
  EventBus.getDefault().post(EventBusBean("", "fix_search_teacher"))
}

//更新课程
fun EventBus.updateLesson(l: Lesson) {
  EventBus.getDefault().post(EventBusBean(l, "lesson_update"))
}
//评价课程
fun EventBus.updateLessonReview(tr:TeacherReview) {
  EventBus.getDefault().post(EventBusBean(tr, "lesson_review_ok"))
}
