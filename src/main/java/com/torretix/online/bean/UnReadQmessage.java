/*
 * Unread notices with a base URI and an image prefix. Each notice has a label and a content made
 * of a title, summary, body and image. Both the list getter and the content getter replace null
 * with an empty object, so callers can read through them without null checks.
 */
package com.torretix.online.bean;

import java.util.ArrayList;
import java.util.List;

// 未读的通知（首页弹窗）
public class UnReadQmessage {

    private String uri_base;
    private String image_prefix;
    private List<NoticesBean> notice = new ArrayList<>();

    public String getUri_base() {
        return uri_base;
    }

    public String getImage_prefix() {
        return image_prefix;
    }

    public List<NoticesBean> getNotice() {
        // A null list gives a new empty list on each call, which is not stored back.
        return notice == null ? new ArrayList<>() : notice;
    }

    public static class NoticesBean {
        private String uid;
        private String definition_label;
        private ContentBean content;

        public String getUid() {
            return uid;
        }

        public String getDefinition_label() {
            return definition_label;
        }

        public ContentBean getContent() {
            // Unlike the list getter, a missing content is created once and kept, so later
            // setImage calls stick.
            if (content == null) content = new ContentBean();
            return content;
        }

        public static class ContentBean {
            private String title;
            private String summary;
            private String content;
            private String image;

            public String getTitle() {
                return title;
            }

            public String getSummary() {
                return summary;
            }

            public String getContent() {
                return content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
