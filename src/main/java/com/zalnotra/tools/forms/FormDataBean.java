/*
 * A plain holder for a list of form entries: each DataDTO keeps a form's id, title, type, status,
 * question count, room and relation fields as text, and a selected flag set apart from them.
 */
package com.zalnotra.tools.forms;

import java.util.ArrayList;
import java.util.List;

/**
 * The forms (questionnaires) of a room as the form list request returns them.
 */
public class FormDataBean {
    /**
     * Starts as an empty list, so getData gives no entries rather than null until setData is
     * called; setData keeps whatever list it is handed, null included.
     */
    private List<DataDTO> data = new ArrayList<>();

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String formid;
        private String title;
        private String type;
        private String status;
        private String question_num;
        private String belong_to_room;
        private String relation_status;
        /**
         * A flag on the entry itself, false until setSelected is called; no other member here
         * reads or changes it.
         */
        private boolean selected;

        public String getFormid() { return formid; }
        public void setFormid(String formid) { this.formid = formid; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getquestion_num() { return question_num; }
        public void setquestion_num(String question_num) { this.question_num = question_num; }
        public String getbelong_to_room() { return belong_to_room; }
        public void setbelong_to_room(String belong_to_room) { this.belong_to_room = belong_to_room; }
        public String getrelation_status() { return relation_status; }
        public void setrelation_status(String relation_status) { this.relation_status = relation_status; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }
}
