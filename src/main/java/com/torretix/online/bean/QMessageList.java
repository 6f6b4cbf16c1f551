/*
 * Notification list made of a pager and message items. Each item has a read flag and a content
 * holding a title, summary and body. getItems returns a fresh empty list when items is null, so a
 * missing array still iterates. Items offer two setters for the read flag and isNotRead for the
 * unread check.
 */
package com.torretix.online.bean;

import com.torretix.online.bean.model.Page;

import java.util.ArrayList;
import java.util.List;

// 通知列表（q_message/q_messages）
public class QMessageList {

    private Page pager;
    /**
     * The empty default covers a missing field, and getItems also guards against null.
     */
    private List<ItemsBean> items = new ArrayList<>();

    public Page getPager() {
        return pager;
    }

    public List<ItemsBean> getItems() {
        // When items is null this gives a new list on each call, so adding to it does not change
        // this object.
        return items == null ? new ArrayList<>() : items;
    }

    public static class ItemsBean {
        private String uid;
        private String created_time;
        private int is_read_message;        // 0 未读, 1 已读
        private ContentBean content;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCreated_time() {
            return created_time;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public int getIs_read_message() {
            return is_read_message;
        }

        public void setIs_read_message(int is_read_message) {
            this.is_read_message = is_read_message;
        }

        /**
         * Does the same as setIs_read_message under another name.
         */
        public void set_read_message(int is_read_message) {
            setIs_read_message(is_read_message);
        }

        /**
         * Only 0 counts as unread; any other value, not just 1, reads as read.
         */
        public boolean isNotRead() {
            return is_read_message == 0;
        }
    }

    public static class ContentBean {
        private String title;
        private String summary;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
