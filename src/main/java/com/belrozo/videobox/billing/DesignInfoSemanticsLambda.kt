/*
 * Holds a Measurer passed in at construction and, each time it runs on a
 * SemanticsPropertyReceiver, publishes it as that node's designInfoProvider, making layout design
 * data visible through semantics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE") // the library keeps Measurer and designInfoProvider @PublishedApi internal
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.Function1
import kotlin.Unit

class DesignInfoSemanticsLambda(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
