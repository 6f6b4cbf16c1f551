/*
 * Holds a list of PageBean entries, each pairing a type string with a currpage number; PageBean is
 * Comparable, so such a list can be sorted by currpage.
 */
package com.zalnotra.entity;

import java.util.List;

public class WBChangeBean {
    public List<PageBean> page;

    public List<PageBean> getPage() {
        return page;
    }

    public void setPage(List<PageBean> page) {
        this.page = page;
    }

    public static class PageBean implements Comparable<PageBean> {
        public String type;
        public int currpage;

        public int getCurrpage() {
            return currpage;
        }

        public String getType() {
            return type;
        }

        public void setCurrpage(int currpage) {
            this.currpage = currpage;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "PageBean{" +
                    "type='" + type + '\'' +
                    ", currpage=" + currpage +
                    '}';
        }

        @Override
        public int compareTo(PageBean o) {
            // Subtraction gives ascending currpage order: 3 compared with 5 yields -2, so the
            // entry with 3 sorts first.
            return this.getCurrpage() - o.getCurrpage();
        }
    }

}
