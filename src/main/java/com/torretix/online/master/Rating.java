/*
 * Parses an embedded JSON table of rating steps, caches it statically on first use, and maps an id
 * to its entry, its label or its name. Ids run from 0 to 50 in steps of 5, and each id is ten
 * times the displayed value. For example, getIdToName(35) finds the entry with id 35 and returns
 * "3.5". getIdToLabel and getIdToName use the lookup result without a null check, so they throw
 * NullPointerException for any id not in the table, such as 7.
 */
package com.torretix.online.master;

import com.google.gson.Gson;

import java.util.List;

public class Rating {
    /**
     * In every entry, label equals id and name is id divided by ten with one decimal place. For
     * example, id 25 has label 25 and name "2.5".
     */
    public static final String JSON = "{\"rating\" :[{\"id\":0,\"label\":0,\"name\":\"0\"},{\"id\":5,\"label\":5,\"name\":\"0.5\"},{\"id\":10,\"label\":10,\"name\":\"1.0\"},{\"id\":15,\"label\":15,\"name\":\"1.5\"},{\"id\":20,\"label\":20,\"name\":\"2.0\"},{\"id\":25,\"label\":25,\"name\":\"2.5\"},{\"id\":30,\"label\":30,\"name\":\"3.0\"},{\"id\":35,\"label\":35,\"name\":\"3.5\"},{\"id\":40,\"label\":40,\"name\":\"4.0\"},{\"id\":45,\"label\":45,\"name\":\"4.5\"},{\"id\":50,\"label\":50,\"name\":\"5.0\"}]}";
    public static RatingList list;

    public static List<RatingList.RatingBean> get() {
        if (list == null) {
            // The JSON is parsed only while list is null; later calls reuse the same object.
            list = new Gson().fromJson(JSON, Rating.RatingList.class);
        }
        return list.getRating();
    }

    public static int getIdToLabel(int id) {
        return getIdToRatingBean(id).getLabel();
    }

    public static String getIdToName(int id) {
        return getIdToRatingBean(id).getName();
    }

    /**
     * Linear scan comparing the public id field directly. The method returns null when no entry
     * has the given id.
     */
    public static RatingList.RatingBean getIdToRatingBean(int id) {
        List<RatingList.RatingBean> listRating = get();
        for (RatingList.RatingBean ratingBean : listRating) {
            if (ratingBean.id == id) {
                return ratingBean;
            }
        }
        return null;
    }

    public class RatingList {

        public List<RatingBean> rating;

        public List<RatingBean> getRating() {
            return rating;
        }

        public void setRating(List<RatingBean> rating) {
            this.rating = rating;
        }

        public class RatingBean {

            /**
             * id : 10
             * label : 10
             * name : 1.0
             */


            public int id;
            public int label;
            public String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLabel() {
                return label;
            }

            public void setLabel(int label) {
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
