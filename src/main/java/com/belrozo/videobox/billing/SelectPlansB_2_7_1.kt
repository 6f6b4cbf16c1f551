package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/**
 * Empty semantics block that adds no properties to the node.
 */
internal object SelectPlansB_2_7_1: Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
    }
}
