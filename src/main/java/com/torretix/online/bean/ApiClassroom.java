/*
 * Carries only the classroom address returned when entering a classroom, read through
 * getClassroom_url.
 */
package com.torretix.online.bean;

// 进入课室接口的结果
public class ApiClassroom {

    private String classroom_url;          // 课室地址

    public String getClassroom_url() {
        return classroom_url;
    }

    public void setClassroom_url(String classroom_url) {
        this.classroom_url = classroom_url;
    }
}
