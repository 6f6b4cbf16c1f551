/*
 * Stretches a constrained element across the whole parent: full height with no vertical margins,
 * and full width less normalMargin at start and end.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.Function1
import kotlin.Unit

private class FillPlanAltConstraints(
    private val normalMargin: Dp,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, normalMargin)
        scope.end.linkTo(scope.parent.end, normalMargin)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.width = Dimension.fillToConstraints
        // A 360dp by 200dp parent with 16dp margin gives a 328dp by 200dp element.
        scope.height = Dimension.fillToConstraints
    }
}
