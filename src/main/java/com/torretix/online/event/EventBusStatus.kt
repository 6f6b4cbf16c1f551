/*
 * Marks an event as succeeded or failed; className repeats each constant's name.
 */
package com.torretix.online.event

enum class EventBusStatus(val className: String){
    Success("Success"),
    Fail("Fail")
}
