/*
 * Result object carrying only the id of the cancelled fixed order.
 */
package com.torretix.online.bean;

// 取消固定订单的结果
public class ApiCancelLessonOrder {

    private int id;          // 被取消的订单ID

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
