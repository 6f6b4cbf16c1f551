/*
 * Holds an embedded JSON table of lesson durations, parses it with Gson once into a static cache,
 * and resolves a numeric id to its entry, label or name. Every lookup scans the list returned by
 * get. getIdToName turns a failed lookup into an empty string, while getIdToLabel lets the failure
 * reach the caller. For example, id 60 gives label "60" and name "50mins".
 */
package com.torretix.online.master.lesson;

import com.google.gson.Gson;

import java.util.List;

public class Time {

    /**
     * Ids are not sorted. Each id equals its label but not its minutes, so id 30 is named "25mins"
     * and id 90 is "75mins".
     */
    private final static String json = "{\"time\":[{\"id\":30,\"label\":\"30\",\"name\":\"25mins\",\"abbr\":\"25\",\"mins\":\"25\",\"open_restriction\":0,\"unavailable_lesson_start\":[]},{\"id\":60,\"label\":\"60\",\"name\":\"50mins\",\"abbr\":\"50\",\"mins\":\"50\",\"open_restriction\":1,\"unavailable_lesson_start\":[30]},{\"id\":90,\"label\":\"90\",\"name\":\"75mins\",\"abbr\":\"75\",\"mins\":\"75\",\"open_restriction\":0,\"unavailable_lesson_start\":[]},{\"id\":25,\"label\":\"25\",\"name\":\"20mins\",\"abbr\":\"20\",\"mins\":\"20\",\"open_restriction\":0,\"unavailable_lesson_start\":[]},{\"id\":20,\"label\":\"20\",\"name\":\"15mins\",\"abbr\":\"15\",\"mins\":\"15\",\"open_restriction\":0,\"unavailable_lesson_start\":[]}]}";

    /**
     * Null until the first get call; after that it is reused for every lookup.
     */
    private static TimeList list;

    public static List<TimeList.TimeBean> get(){
        if (list == null){
            list = new Gson().fromJson(json, TimeList.class);
        }
        return list.getTime();
    }

    /**
     * Linear search that returns null for an id absent from the table, such as 45.
     */
    public static TimeList.TimeBean getIdToBean(int id){
        TimeList.TimeBean dataBean = null;
        for (TimeList.TimeBean bean:get()) {
            if (bean.id == id){
                dataBean = bean;
                break;
            }
        }
        return dataBean;
    }

    /**
     * An unknown id makes getIdToBean return null, so this throws NullPointerException to the
     * caller.
     */
    public static String getIdToLabel(int id){
        return getIdToBean(id).getLabel();
    }

    /**
     * Any exception, including the null bean from an unknown id, is turned into "" here, so
     * callers always get a string.
     */
    public static String getIdToName(int id){
        try {
            return getIdToBean(id).getName();
        }catch (Exception e){
            return "";
        }
    }

    public class TimeList {
        /**
         * time : [{"id":30,"label":"30","name":"25mins","abbr":"25","mins":"25","open_restriction":0,"unavailable_lesson_start":[]},{"id":60,"label":"60","name":"50mins","abbr":"50","mins":"50","open_restriction":1,"unavailable_lesson_start":[30]},{"id":90,"label":"90","name":"75mins","abbr":"75","mins":"75","open_restriction":0,"unavailable_lesson_start":[]},{"id":25,"label":"25","name":"20mins","abbr":"20","mins":"20","open_restriction":0,"unavailable_lesson_start":[]},{"id":20,"label":"20","name":"15mins","abbr":"15","mins":"15","open_restriction":0,"unavailable_lesson_start":[]}]
         */
        private List<TimeBean> time;

        public List<TimeBean> getTime() {
            return time;
        }

        public void setTime(List<TimeBean> time) {
            this.time = time;
        }

        public class TimeBean {
            /**
             * id : 30
             * label : 30
             * name : 25mins
             * abbr : 25
             * mins : 25
             * open_restriction : 0
             * unavailable_lesson_start : []
             */

            private int id;
            private String label;
            private String name;
            private String abbr;
            private String mins;
            /**
             * Either 0 or 1 in the table; only id 60 has 1.
             */
            private int open_restriction;
            /**
             * Declared with an unknown element type, so Gson reads the JSON numbers as Double, and
             * id 60's list becomes [30.0].
             */
            private List<?> unavailable_lesson_start;

            public String getAbbr() {
                return abbr;
            }

            public int getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public String getMins() {
                return mins;
            }

            public String getName() {
                return name;
            }

            public int getOpen_restriction() {
                return open_restriction;
            }

            public List<?> getUnavailable_lesson_start() {
                return unavailable_lesson_start;
            }

            public void setAbbr(String abbr) {
                this.abbr = abbr;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setMins(String mins) {
                this.mins = mins;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOpen_restriction(int open_restriction) {
                this.open_restriction = open_restriction;
            }

            public void setUnavailable_lesson_start(List<?> unavailable_lesson_start) {
                this.unavailable_lesson_start = unavailable_lesson_start;
            }
        }
    }

}
