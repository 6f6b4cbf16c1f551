/*
 * Holds only the stopped order's id, which defaults to 0.
 */
package com.torretix.online.bean

/**
 * 停止固定订单的结果（lesson_order/stop），id 为被停止的订单
 */
class ApiStopLessonOrder {
    var id: Int = 0
}
