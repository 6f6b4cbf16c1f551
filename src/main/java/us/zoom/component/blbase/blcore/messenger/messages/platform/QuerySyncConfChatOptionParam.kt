/*
 * Serializable pair of an integer type code and a confData string.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class QuerySyncConfChatOptionParam(
    val type: Int,
    val confData: String
) : Serializable
