/*
 * Serializable pair of receiver id and message text, compared by value as a data class.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionSendDeclineMsgParam(
    val receiveId: String,
    val message: String,
): Serializable
