/*
 * Page of special courses for the home screen. A data wrapper holds a total count and a list of
 * entries, each with an id, a name, a price as text, an image and a number of courses. Neither
 * data nor list gets a default, so both can be null.
 */
package com.torretix.online.bean.model;

import java.util.List;

// 首页专题课程列表（specialLeadCurriculum/pageSpecialCurriculum）
public class SpecialHomeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            private String price;
            private String image;
            private int curriculumNum;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getImage() {
                return image;
            }

            public int getCurriculumNum() {
                return curriculumNum;
            }
        }
    }
}
