/*
 * Maps each pay type to a fixed integer code held in value.
 */
package com.torretix.online.bean

enum class LessonPayType private constructor(val value: Int) {
    POINT(1), TICKET(2), EVERYDAY(6);
}
