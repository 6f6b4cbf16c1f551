/*
 * Immutable value holder for a network-error action; implementing Serializable lets instances be
 * written with Java object serialization.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * Equality, hashCode and copy cover all eight properties, so two instances differing only in
 * lastNetworkErrorCode are unequal.
 */
data class ActionNetWorkErrorJmfParam(
    val needReportProblem: Boolean,
    val errorCode: Int,
    val leaveReasonErrorDesc: String,
    val isWebinar: Boolean,
    val webinarRegUrl: String,
    val isGovMeeting: Boolean,
    val localMeetingNumber: String,
    val lastNetworkErrorCode: Int
) : Serializable
