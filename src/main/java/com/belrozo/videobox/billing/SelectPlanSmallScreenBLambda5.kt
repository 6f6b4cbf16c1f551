/*
 * Shared no-argument callback object; invoke runs nothing and returns Unit immediately.
 */
package com.belrozo.videobox.billing

import kotlin.jvm.internal.Lambda

internal object SelectPlanSmallScreenBLambda5: Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
