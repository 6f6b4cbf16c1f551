/*
 * Request category entry adding a read-only mappingIndex, initialised to 0.
 */
package com.torretix.online.bean.master

class LessonRequestCategoryBean : MasterBean() {
    val mappingIndex = 0
}
