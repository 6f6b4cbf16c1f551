/*
 * Parses a fixed JSON list of three gender entries with Gson into a static cache on first use,
 * then finds entries by numeric id or by label. Every lookup goes through get(), so the JSON is
 * parsed only while the cached field is null. Lookups scan the list in order and return null when
 * nothing matches.
 */
package com.torretix.online.master;

import com.google.gson.Gson;

import java.util.List;

public class Gender {
    public static final String JSON = "{\"gender\":[{\"id\":0,\"label\":\"default\",\"name\":\"--\"},{\"id\":1,\"label\":\"male\",\"name\":\"Male\"},{\"id\":2,\"label\":\"female\",\"name\":\"Female\"}]}";
    /**
     * Cached parse result. It is null until get() first runs, and because it is public, any caller
     * can replace it.
     */
    public static MasterGender gender;

    public static List<MasterGender.GenderBean> get() {
        // The JSON is parsed lazily, on the first call, and the result is reused on later calls.
        if (gender == null) {
            gender = new Gson().fromJson(JSON, MasterGender.class);
        }
        return gender.getGender();
    }

    public static MasterGender.GenderBean getGenderBean(int id) {
        List<MasterGender.GenderBean> genders = get();
        for (MasterGender.GenderBean gender : genders) {
            if (gender.getId() == id) {
                return gender;
            }
        }
        return null;
    }

    /**
     * Matching is by exact string equality against each entry's label. Every embedded entry has a
     * non-null label, so a null argument finds no entry and the method returns null.
     */
    public static MasterGender.GenderBean getGenderBeanForLabel(String label) {
        List<MasterGender.GenderBean> genders = get();
        for (MasterGender.GenderBean gender : genders) {
            if (gender.getLabel().equals(label)) {
                return gender;
            }
        }
        return null;
    }

    /**
     * Searches a list supplied by the caller, or the cached list when the argument is null. For
     * example, passing null and id 2 returns the entry labelled "female", and an id such as 7
     * returns null.
     */
    public static MasterGender.GenderBean getGenderBean(List<MasterGender.GenderBean> genders, int id) {
        if (genders == null) {
            genders = get();
        }
        MasterGender.GenderBean result = null;
        for (MasterGender.GenderBean gender : genders) {
            if (gender.getId() == id) {
                result = gender;
                break;
            }
        }
        return result;
    }

    public static class MasterGender {

        public List<GenderBean> gender;

        public List<GenderBean> getGender() {
            return gender;
        }

        public void setGender(List<GenderBean> gender) {
            this.gender = gender;
        }

        public static class GenderBean {
            /**
             * id : 0
             * label : default
             * name : --
             */

            public int id;
            public String label;
            public String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
