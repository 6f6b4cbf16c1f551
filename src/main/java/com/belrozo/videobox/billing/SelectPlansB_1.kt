/*
 * Singleton semantics block that, when applied to a Compose node, assigns a fixed string literal
 * as that node's contentDescription, with nothing captured.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlin.jvm.internal.Lambda

internal object SelectPlansB_1: Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        receiver.contentDescription = ""
    }
}
