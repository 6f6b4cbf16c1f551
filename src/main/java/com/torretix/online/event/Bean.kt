/*
 * Holds an event payload and its type string; the type-only constructor marks the event Fail and
 * leaves the payload null.
 */
package com.torretix.online.event

open class Bean<T> {
    constructor(bean: T?, type: String) {
        this.bean = bean
        this.type = type
    }

    var status = EventBusStatus.Success
    var bean: T? = null
    var type: String

    constructor(type: String) {
        status = EventBusStatus.Fail
        this.type = type;
    }
}
