/*
 * Lesson length entry holding minutes and an abbreviation as strings, plus an integer
 * open_restriction.
 */
package com.torretix.online.bean.master

class LessonTimeBean : MasterBean() {
    var mins: String? = null
    var abbr: String? = null
    var open_restriction = 0
}
