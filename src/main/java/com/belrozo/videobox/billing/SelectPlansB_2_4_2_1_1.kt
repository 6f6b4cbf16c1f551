/*
 * Semantics block that sets only the node's stateDescription to the captured stateSelected text,
 * leaving contentDescription unassigned here.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import kotlin.jvm.internal.Lambda

internal class SelectPlansB_2_4_2_1_1(
    private val stateSelected: String,
): Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        receiver.stateDescription = stateSelected
    }
}
