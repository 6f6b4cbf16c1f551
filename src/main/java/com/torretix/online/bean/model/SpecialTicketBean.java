/*
 * Remaining special-course tickets inside a data wrapper: a count, which defaults to 0, and a
 * ticket code. getData can be null.
 */
package com.torretix.online.bean.model;

// 专题课程剩余课券（specialLeadCurriculum/getTicketRemainingNum）
public class SpecialTicketBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int remainNum;
        private String ticketCode;

        public int getRemainNum() {
            return remainNum;
        }

        public String getTicketCode() {
            return ticketCode;
        }
    }
}
