/*
 * Narrows the inherited lesson query to status_ids 9, newest start_time first, under its own cache
 * key.
 */
package com.torretix.online.fragment.main.history

class CancelLessonViewModel : LessonListViewModel() {
    override fun getCacheKey(): String =
        "lesson_status_ids_9_1"

    /**
     * The cast keeps the base parameters, and these three keys overwrite any entries with the same
     * name.
     */
    override fun getMap(): MutableMap<String, String> {
        return (super.getMap() as MutableMap<String, String>).apply {
            this["status_ids"] = "9"
            this["sort_by"] = "start_time"
            this["sort_order"] = "desc"
        }
    }
}
