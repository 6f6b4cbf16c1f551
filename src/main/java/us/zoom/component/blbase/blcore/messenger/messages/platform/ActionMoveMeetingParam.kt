/*
 * A Serializable group of a start flag, a Long meetingNumber and the psw and meetingToken strings.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionMoveMeetingParam(
        val start: Boolean, val meetingNumber: Long,
        val psw: String, val meetingToken: String) : Serializable
