/*
 * Singleton no-argument callback; calling invoke has no effect and returns Unit.
 */
package com.belrozo.videobox.billing

import kotlin.jvm.internal.Lambda

internal object SelectPlanSmallScreenBLambda2: Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
