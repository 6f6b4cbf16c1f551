/*
 * Places a constrained element in the vertical gap between annualPlan and btnSubscribe, with
 * normalMargin on all four sides, and gives it the parent's width less those margins; invoke
 * applies this to the ConstrainScope it receives.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Function1
import kotlin.Unit

private class AnnualPlanAltConstraints(
    private val annualPlan: ConstrainedLayoutReference,
    private val normalMargin: Dp,
    private val btnSubscribe: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(annualPlan.bottom, normalMargin)
        scope.bottom.linkTo(btnSubscribe.top, normalMargin)
        scope.start.linkTo(scope.parent.start, normalMargin)
        scope.end.linkTo(scope.parent.end, normalMargin)
        // Width spans the start and end links, so a 360dp parent with 16dp normalMargin gives
        // 328dp.
        scope.width = Dimension.fillToConstraints
        // Content sets the height, and the two vertical links centre the element in the gap.
        scope.height = Dimension.wrapContent
    }
}
