/*
 * Semantics block that sets the node's contentDescription from annualContentDescription and its
 * stateDescription from stateNotSelected. Both strings are fixed when the block is constructed.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import kotlin.jvm.internal.Lambda

internal class SelectPlansB_2_4_1_1(
    private val annualContentDescription: String,
    private val stateNotSelected: String,
): Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        receiver.contentDescription = annualContentDescription
        receiver.stateDescription = stateNotSelected
    }
}
