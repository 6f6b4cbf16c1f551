/*
 * Serializable value holder grouping an app id, app name, target URL and an integer
 * running-environment code, compared by value.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionOpenZoomAppOnZRParam(
    val zmcRunningEnv: Int,
    val appId: String,
    val appName: String,
    val zrTargetUrl: String,
) : Serializable
