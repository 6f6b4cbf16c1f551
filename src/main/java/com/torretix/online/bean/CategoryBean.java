/*
 * Maps a service reply envelope: a success flag, error fields and a data list of DataBean items,
 * each an id, a label and a localize_lang string. Every field is only stored and returned, with no
 * defaults beyond Java's, so an unset is_success reads 0 and unset objects and lists read null.
 * error and error_cd are typed Object and errors is a List<?>, so whatever a JSON mapper places
 * there is kept without a fixed shape.
 */
package com.torretix.online.bean;

import java.util.List;

public class CategoryBean {


    /**
     * data : [{"id":"A","label":"A plan","localize_lang":""},{"id":"B","label":"B plan","localize_lang":""},{"id":"C","label":"C plan","localize_lang":""},{"id":"D","label":"D plan","localize_lang":""}]
     * error : null
     * error_cd : null
     * errors : []
     * is_success : 1
     * service_name : student::getListPlanType
     */

    private Object error;
    private Object error_cd;
    /**
     * In the sample reply this is 1, alongside an empty errors list and null error fields.
     */
    private int is_success;
    private String service_name;
    private List<DataBean> data;
    private List<?> errors;

    public List<DataBean> getData() {
        return data;
    }

    public Object getError() {
        return error;
    }

    public Object getError_cd() {
        return error_cd;
    }

    public List<?> getErrors() {
        return errors;
    }

    public int getIs_success() {
        return is_success;
    }

    public String getService_name() {
        return service_name;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setError_cd(Object error_cd) {
        this.error_cd = error_cd;
    }

    public void setErrors(List<?> errors) {
        this.errors = errors;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    /**
     * One entry of data; in the sample each id is a single letter with its label text next to it,
     * and localize_lang is empty.
     */
    public static class DataBean {
        /**
         * id : A
         * label : A plan
         * localize_lang :
         */

        private String id;
        private String label;
        private String localize_lang;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getLocalize_lang() {
            return localize_lang;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLocalize_lang(String localize_lang) {
            this.localize_lang = localize_lang;
        }
    }
}
