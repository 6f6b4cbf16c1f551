/*
 * Singleton no-argument callback whose invoke does nothing and simply returns Unit.
 */
package com.belrozo.videobox.billing

import kotlin.jvm.internal.Lambda

internal object SelectPlanSmallScreenBLambda1: Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
