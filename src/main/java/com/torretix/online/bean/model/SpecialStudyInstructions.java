/*
 * Maps a reply with a numeric code, a msg text and a data object. data nests further: DataBean
 * holds top and bottom strings plus a context list, and each ContextBean pairs a title with a list
 * of item strings. The classes only store and return what they are given, so unset strings and
 * lists read null and an unset code reads 0. A reader walks data, then context, then each entry's
 * item list, and has to expect null at each step since nothing fills defaults.
 */
package com.torretix.online.bean.model;

import java.util.List;

public class SpecialStudyInstructions {


    /**
     * code : 1
     * msg : ok
     * data : {"top":"aaaaaaaa","bottom":"bbbbbbbbb","context":[{"title":"ccccccc","item":["dddddddddddddddddd","jjjjjjjjjj"]},{"title":"eeeeeeee","item":["fffffff","ggggggggg"]}]}
     */

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * top : aaaaaaaa
         * bottom : bbbbbbbbb
         * context : [{"title":"ccccccc","item":["dddddddddddddddddd","jjjjjjjjjj"]},{"title":"eeeeeeee","item":["fffffff","ggggggggg"]}]
         */

        private String top;
        private String bottom;
        private List<ContextBean> context;

        public String getTop() {
            return top;
        }

        public String getBottom() {
            return bottom;
        }

        public List<ContextBean> getContext() {
            return context;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public void setContext(List<ContextBean> context) {
            this.context = context;
        }

        /**
         * One group: a title with the ordered item strings under it; context keeps these groups in
         * the order given.
         */
        public static class ContextBean {
            /**
             * title : ccccccc
             * item : ["dddddddddddddddddd","jjjjjjjjjj"]
             */

            private String title;
            private List<String> item;

            public String getTitle() {
                return title;
            }

            public List<String> getItem() {
                return item;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setItem(List<String> item) {
                this.item = item;
            }
        }
    }
}
