package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 *  Represents a single [Int] parameter of a query message.
 */
data class Query1Param(val param1: Int) : Serializable
