package com.zalnotra.entity;

/** The answer of getOnLineUserPayTime: how many seconds of class time the user has been charged so far. */
public class OnlineTimeBean {
    private int result;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long paytime;

        public long getPaytime() {
            return paytime;
        }
    }
}
