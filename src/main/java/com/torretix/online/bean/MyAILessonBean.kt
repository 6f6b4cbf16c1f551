/*
 * Holds a response wrapper: a success indicator, error fields and a Data payload with a page of
 * Lesson entries and a Pager. Most string fields default to empty strings and errors to an empty
 * list. The data, list and pager fields stay null until set, so readers must check them for null.
 */
package com.torretix.online.bean

class MyAILessonBean {
    var data: Data? = null
    var error: Any? = null
    var errorCd: Any? = null
    /**
     * An Int rather than a Boolean, and it starts at 0 until set.
     */
    var isSuccess = 0
    var errors: List<Any> = emptyList()
    var serviceName = ""
    class Data {
        var list: List<Lesson>? = null
        var pager: Pager? = null
        class Lesson {
            var isChecked = false
            var contentTitle = ""
            var createdTime = ""
            var qqeLessonCanceledFlag = ""
            var qqeLessonCanceledTime: String? = null
            var qqeLessonFinishedFlag = ""
            var qqeLessonFinishedTime: String? = null
            var qqeLessonReserveFlag = ""
            var qqeLessonReserveTime: String? = null
            var qqeLessonStatusLabel = ""
            var requirementUid = ""
            var typeOfTopic: Any? = null
            var typeOfWriting = ""
        }

        class Pager {
            var counts = ""
            var end = 0
            var limit = ""
            var next = 0
            var offset = ""
            var page = 0
            var pagesTotal = 0
            var prev: Any? = null
            var start = 0
            var total = ""
        }
    }
}
