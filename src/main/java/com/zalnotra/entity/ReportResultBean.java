package com.zalnotra.entity;

/** The room server's answer to a problem report: result 0 taken, -1 refused (data: why, and how long to wait). */
public class ReportResultBean {
    private int result;
    private String message;
    private Data data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int code;
        private String time;

        public int getCode() {
            return code;
        }

        public String getTime() {
            return time;
        }
    }
}
