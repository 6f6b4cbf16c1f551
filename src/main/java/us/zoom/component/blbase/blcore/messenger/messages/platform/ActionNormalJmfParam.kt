/*
 * Immutable value holder for a normal action; it carries the same properties as the network-error
 * variant, with hostZak in place of lastNetworkErrorCode.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * Serializable lets instances travel as Java-serialized objects, and data-class equality compares
 * all eight properties.
 */
data class ActionNormalJmfParam(
    val needReportProblem: Boolean,
    val errorCode: Int,
    val leaveReasonErrorDesc: String,
    val isWebinar: Boolean,
    val webinarRegUrl: String,
    val isGovMeeting: Boolean,
    val localMeetingNumber: String,
    val hostZak: String
) : Serializable
