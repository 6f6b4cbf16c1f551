/*
 * Singleton no-argument callback whose invoke performs no action and returns Unit.
 */
package com.belrozo.videobox.billing

import kotlin.jvm.internal.Lambda

internal object SelectPlanSmallScreenBLambda4: Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
