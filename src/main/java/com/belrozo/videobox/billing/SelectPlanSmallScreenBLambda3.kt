/*
 * Shared no-argument callback object whose invoke body is empty, returning Unit.
 */
package com.belrozo.videobox.billing

import kotlin.jvm.internal.Lambda

internal object SelectPlanSmallScreenBLambda3: Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
