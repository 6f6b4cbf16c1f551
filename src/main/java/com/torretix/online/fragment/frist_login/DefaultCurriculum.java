/*
 * Maps a user group and a syllabus number to a default curriculum ID. getDefaultCurriculum builds
 * the whole table, keyed by "Child_" or "Adult_" plus the syllabus number. Both getCurriculumID
 * overloads build a key in that form, look it up and return 0 when the key is absent.
 */
package com.torretix.online.fragment.frist_login;

import android.util.ArrayMap;

import java.util.Map;

public class DefaultCurriculum {
    /**
     * 默认课表
     */
    public static Map<String, Integer> getDefaultCurriculum() {
        // A fresh map is built on every call, so a caller may change the returned map without
        // affecting later lookups.
        Map<String, Integer> map = new ArrayMap<>();
        map.put("Child_100", 1000010);
        map.put("Adult_100", 1000020);

        map.put("Child_101", 1000398);
        map.put("Adult_101", 1010090);

        map.put("Child_102", 1020010);
        map.put("Adult_102", 1001614);

        map.put("Child_103", 1030010);
        map.put("Adult_103", 1030020);

        map.put("Child_104", 1040010);
        map.put("Adult_104", 1040020);

        map.put("Child_105", 1050010);
        map.put("Adult_105", 1050020);

        map.put("Child_106", 1060010);
        map.put("Adult_106", 1060020);

        map.put("Child_108", 1000433);
        map.put("Adult_108", 1000434);

        map.put("Child_109", 1000531);
        map.put("Adult_109", 1000529);

        map.put("Child_110", 1000626);
        map.put("Adult_110", 1000625);

        map.put("Child_201", 2010010);
        map.put("Adult_201", 2010020);

        map.put("Child_400", 1000730);
        map.put("Adult_400", 1000074);

        map.put("Child_300", 1000041);
        map.put("Adult_300", 1000041);

        map.put("Child_107", 1000341);
        map.put("Adult_107", 1000339);

        map.put("Child_111", 1001451);
        map.put("Adult_111", 1001452);

        map.put("Child_112", 1001792);
        map.put("Adult_112", 1001772);

        map.put("Child_600", 1001954);
        map.put("Adult_600", 1001969);

        return map;
    }

    /**
     * 默认课表ID，找不到时返回 0
     *
     * @param userType true 为 Child，false 为 Adult
     */
    public static int getCurriculumID(boolean userType, int index) {
        // For example, userType true with index 101 gives the key "Child_101", which maps to
        // 1000398. Index 107 would give 1000341, and an unlisted index such as 113 gives 0.
        String key = userType ? "Child_" : "Adult_";
        Object id = getDefaultCurriculum().get(key + index);
        return id != null ? (Integer) id : 0;
    }

    /**
     * 默认课表ID
     */
    public static int getCurriculumID(String user_type, int syllabusid) {
        // user_type must be exactly "Child" or "Adult". A key that is not in the map gives 0.
        Object id = getDefaultCurriculum().get(user_type + "_" + syllabusid);
        // Every stored value is an Integer, so the cast cannot fail for a key that is in the
        // table.
        return id != null ? (Integer) id : 0;
    }
}
