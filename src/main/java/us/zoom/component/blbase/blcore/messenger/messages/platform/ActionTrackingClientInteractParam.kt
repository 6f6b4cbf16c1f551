/*
 * Immutable Serializable data class that carries one tracking event's integer codes, context and
 * error strings, meeting number and device id.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionTrackingClientInteractParam (
    val eventSource : Int,
    val eventName : Int,
    val eventContext : String,
    val eventLocation : Int,
    val featureName : Int,
    val meetingNumber : Long,
    val deviceId : String,
    val errorReason : String,
) : Serializable
