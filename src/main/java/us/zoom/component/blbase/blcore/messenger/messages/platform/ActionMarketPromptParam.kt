/*
 * A Serializable wrapper around a single hostId string.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionMarketPromptParam(val hostId: String) : Serializable
