package com.talmeno.bean;

import java.util.List;

/** The server's list of areas a classroom connection can go through ("data": name and abbreviation of each). */
public class LocationMessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String abbreviation;
        private transient boolean checked;

        public String getName() {
            return name;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
