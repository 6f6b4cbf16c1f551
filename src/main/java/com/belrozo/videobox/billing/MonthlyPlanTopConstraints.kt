/*
 * Fills the space above monthlyPlan: the element lies between the parent's top and monthlyPlan's
 * top, inset horizontally by normalMargin but with no vertical margins.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Function1
import kotlin.Unit

private class MonthlyPlanTopConstraints(
    private val monthlyPlan: ConstrainedLayoutReference,
    private val normalMargin: Dp,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(monthlyPlan.top)
        scope.start.linkTo(scope.parent.start, normalMargin)
        scope.end.linkTo(scope.parent.end, normalMargin)
        scope.width = Dimension.fillToConstraints
        // Height follows the content, so content shorter than the gap is centred between the
        // parent top and monthlyPlan.
        scope.height = Dimension.wrapContent
    }
}
