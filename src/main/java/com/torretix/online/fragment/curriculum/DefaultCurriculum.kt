/*
 * Turns a child or adult flag and a lesson time id into a default curriculum id, looked up in a
 * fixed table keyed "Child_<id>" or "Adult_<id>".
 */
package com.torretix.online.fragment.curriculum

import android.util.ArrayMap
import kotlin.jvm.JvmStatic

object DefaultCurriculum {

    @JvmStatic
    fun getCurriculumID(child: Boolean, lessonTimeId: Int): Int {
        // true builds "Child_101", false "Adult_101"; a lesson time id missing from the table
        // gives 0.
        return getDefaultCurriculum().get("${if (child) "Child_" else "Adult_"}${lessonTimeId}") ?: 0
    }
    fun getCurriculumID(type: String, lessonTimeId: Int): Int {
        // The key is "<type>_<lessonTimeId>", so type must be "Child" or "Adult"; any other key
        // gives 0.
        return getDefaultCurriculum().get("${type}_${lessonTimeId}") ?: 0
    }

    /**
     * A new map is built and filled on every call, so each lookup costs a full table build and
     * callers never share one instance.
     */
    fun getDefaultCurriculum(): Map<String, Int> {
        val map = ArrayMap<String, Int>()
        map["Child_100"] = 1000010
        map["Adult_100"] = 1000020
        map["Child_101"] = 1000398
        map["Adult_101"] = 1010090
        map["Child_102"] = 1002158
        map["Adult_102"] = 1001614
        map["Child_103"] = 1030010
        map["Adult_103"] = 1030020
        map["Child_104"] = 1040010
        map["Adult_104"] = 1040020
        map["Child_105"] = 1050010
        map["Adult_105"] = 1050020
        map["Child_106"] = 1060010
        map["Adult_106"] = 1060020
        map["Child_108"] = 1000433
        map["Adult_108"] = 1000434
        map["Child_109"] = 1000531
        map["Adult_109"] = 1000529
        map["Child_110"] = 1000626
        map["Adult_110"] = 1000625
        map["Child_200"] = 2000090
        map["Adult_200"] = 1000031
        map["Child_201"] = 2010010
        map["Adult_201"] = 2010020
        map["Child_400"] = 1000730
        map["Adult_400"] = 1000074
        map["Child_300"] = 1000041
        map["Adult_300"] = 1000041

        // Lookup is by key, so entries listed out of numeric order work the same.
        map["Child_107"] = 1000341
        map["Adult_107"] = 1000339
        map["Child_111"] = 1001451
        map["Adult_111"] = 1001452
        map["Child_112"] = 1001792
        map["Adult_112"] = 1001772
        map["Child_600"] = 1002159
        map["Adult_600"] = 1001969
        return map
    }
}
