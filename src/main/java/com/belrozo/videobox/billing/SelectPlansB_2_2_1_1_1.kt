/*
 * Semantics block that sets the node's contentDescription from annualContentDescription and its
 * stateDescription from stateSelected, so accessibility services announce both strings. Both
 * values are captured at construction, so a changed label needs a new instance.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import kotlin.jvm.internal.Lambda

internal class SelectPlansB_2_2_1_1_1(
    private val annualContentDescription: String,
    private val stateSelected: String,
): Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        receiver: SemanticsPropertyReceiver
    ) {
        receiver.contentDescription = annualContentDescription
        receiver.stateDescription = stateSelected
    }
}
