/*
 * Plain holder of one teacher id string, exposed through a getter and setter.
 */
package com.torretix.online.bean;

// 标记教师
public class ApiBookmarkTeacher {

    private String teacher_id;          // 教师ID

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }
}
