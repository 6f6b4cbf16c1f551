/*
 * Response for a special-course detail. A data wrapper holds a name, image, description and a
 * nested curriculum list. Each entry in that list holds a course's id, code, name, price, time id,
 * booking count, booking status and start time. Nothing here defaults a missing level, so getData,
 * getCurriculumList and getList can each return null.
 */
package com.torretix.online.bean.model;

import java.util.List;

// 专题课程详情（specialLeadCurriculum/getSpecialCurriculumDetail）
public class SpecialDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String image;
        private String description;
        /**
         * Wraps the course list one level deeper, so callers go through getCurriculumList() and
         * then getList().
         */
        private CurriculumListBean curriculumList;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        public CurriculumListBean getCurriculumList() {
            return curriculumList;
        }

        public static class CurriculumListBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int id;
                private String code;
                private String name;
                private String description;
                private String image;
                /**
                 * Price is kept as text rather than a number, so any formatting is left to the
                 * caller.
                 */
                private String price;
                private int timeId;
                private int reserveCount;
                private int reserveStatusId;      // 预约状态
                /**
                 * The start time is also text; no parsing or format is applied here.
                 */
                private String startTime;

                public int getId() {
                    return id;
                }

                public String getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }

                public String getDescription() {
                    return description;
                }

                public String getImage() {
                    return image;
                }

                public String getPrice() {
                    return price;
                }

                public int getTimeId() {
                    return timeId;
                }

                public int getReserveCount() {
                    return reserveCount;
                }

                public int getReserveStatusId() {
                    return reserveStatusId;
                }

                public String getStartTime() {
                    return startTime;
                }
            }
        }
    }
}
