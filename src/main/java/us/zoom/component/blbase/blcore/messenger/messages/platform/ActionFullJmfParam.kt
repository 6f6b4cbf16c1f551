/*
 * Groups nine Serializable fields into one value so they travel together. As a data class, it gets
 * field-wise equals, hashCode and copy.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionFullJmfParam(
        val needReportProblem: Boolean,
        val errorCode: Int,
        val leaveReasonErrorDesc: String,
        val isWebinar: Boolean,
        val webinarRegUrl: String,
        val isGovMeeting: Boolean,
        val localMeetingNumber: String,
        val participantLimits: Int,
        val wlsUrl: String
) : Serializable
