/*
 * Builds three preset lists of review tags, good, bad and mixed, each entry pairing a resolved
 * string with a good/bad flag. All three getters clear and refill the same static list and return
 * it. A list obtained earlier therefore changes under the caller when any getter runs again, so a
 * caller that needs two sets at once must copy the first.
 */
package com.torretix.online.fragment.lesson;

import com.torretix.online.R;
import com.xuexiang.xui.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherReviewTag {

    /**
     * Shared by every getter and emptied at the start of each call, so it never holds more than
     * one set.
     */
    static List<TeacherReviewTagBean> list = new ArrayList<>();

    /**
     * Looks up the string resource at once through the bean constructor, so resources must be
     * reachable when this is called.
     */
    public static TeacherReviewTagBean getTag(int res_id, Boolean isGood) {
        return new TeacherReviewTagBean(res_id, isGood);
    }

    public static List<TeacherReviewTagBean> getGood() {
        list.clear();
        list.add(getTag(R.string.VT_Comment_Good_Tag1, true));
        list.add(getTag(R.string.VT_Comment_Good_Tag2, true));
        list.add(getTag(R.string.VT_Comment_Good_Tag3, true));
        list.add(getTag(R.string.VT_Comment_Good_Tag4, true));
        list.add(getTag(R.string.VT_Comment_Good_Tag5, true));
        list.add(getTag(R.string.VT_Comment_Good_Tag6, true));
        return list;
    }

    /**
     * Lists Bad_Tag4 between Tag7 and Tag8; the order given here is the order callers receive.
     */
    public static List<TeacherReviewTagBean> getBad() {
        list.clear();
        list.add(getTag(R.string.VT_Comment_Bad_Tag5, false));
        list.add(getTag(R.string.VT_Comment_Bad_Tag6, false));
        list.add(getTag(R.string.VT_Comment_Bad_Tag7, false));
        list.add(getTag(R.string.VT_Comment_Bad_Tag4, false));
        list.add(getTag(R.string.VT_Comment_Bad_Tag8, false));
        list.add(getTag(R.string.VT_Comment_Bad_Tag9, false));
        return list;
    }

    /**
     * Puts four bad tags before four good ones, and each entry keeps its own flag. For example,
     * entry 0 is bad and entry 4 (Good_Tag2) is good.
     */
    public static List<TeacherReviewTagBean> getMid() {
        list.clear();
        list.add(getTag(R.string.VT_Comment_Bad_Tag1, false));
        list.add(getTag(R.string.VT_Comment_Bad_Tag2, false));
        list.add(getTag(R.string.VT_Comment_Bad_Tag3, false));
        list.add(getTag(R.string.VT_Comment_Bad_Tag4, false));
        list.add(getTag(R.string.VT_Comment_Good_Tag2, true));
        list.add(getTag(R.string.VT_Comment_Good_Tag1, true));
        list.add(getTag(R.string.VT_Comment_Good_Tag3, true));
        list.add(getTag(R.string.VT_Comment_Good_Tag5, true));
        return list;
    }

    public static class TeacherReviewTagBean {

        String tagName;
        Boolean isGood;

        public TeacherReviewTagBean(int tag_res_id, Boolean isGood) {
            tagName = ResUtils.getString(tag_res_id);
            this.isGood = isGood;
        }

        public Boolean getGood() {
            return isGood;
        }

        public String getTagName() {
            return tagName;
        }

        /**
         * Takes a name that is already resolved, so no resource lookup happens.
         */
        public TeacherReviewTagBean(String tagName, Boolean isGood) {
            this.tagName = tagName;
            this.isGood = isGood;
        }
    }
}
