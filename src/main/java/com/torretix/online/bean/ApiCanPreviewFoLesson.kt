/*
 * Holds a can_preview string, empty until set.
 */
package com.torretix.online.bean

class ApiCanPreviewFoLesson {
    var can_preview: String = ""
}
