/*
 * Semantics block that sets only the node's stateDescription to the captured stateNotSelected text
 * and does not assign any contentDescription.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import kotlin.jvm.internal.Lambda

internal class SelectPlansB_2_2_2_1(
    private val stateNotSelected: String,
): Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        receiver.stateDescription = stateNotSelected
    }
}
