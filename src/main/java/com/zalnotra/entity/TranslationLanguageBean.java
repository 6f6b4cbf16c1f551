/*
 * Carries the target languages from the getTranslateList answer. In each entry only the check flag
 * can be changed by callers; it marks whether that language is ticked, while code and name come
 * from the answer.
 */
package com.zalnotra.entity;

import java.util.List;

/** The answer of getTranslateList: the languages chat can be translated into. */
public class TranslationLanguageBean {
    private int result;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String name;
        private boolean check;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
