/*
 * Pins a constrained element to the parent's end edge, inset by normalMargin, and stretches it
 * over the parent's full height.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.Function1
import kotlin.Unit

private class EndFixedWidthPlanAltConstraints(
    private val normalMargin: Dp,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, normalMargin)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // normalMargin sets both inset and width, so 16dp gives a 16dp-wide strip 16dp from the
        // end.
        scope.width = Dimension.value(normalMargin)
        scope.height = Dimension.fillToConstraints
    }
}
