/*
 * Sets up a constrained element to sit between annualPlan and btnSubscribe, inset by normalMargin
 * on every side and stretched across the parent horizontally, using the ConstrainScope passed to
 * invoke.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Function1
import kotlin.Unit

private class AnnualPlanConstraints(
    private val annualPlan: ConstrainedLayoutReference,
    private val normalMargin: Dp,
    private val btnSubscribe: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(annualPlan.bottom, normalMargin)
        scope.bottom.linkTo(btnSubscribe.top, normalMargin)
        scope.start.linkTo(scope.parent.start, normalMargin)
        scope.end.linkTo(scope.parent.end, normalMargin)
        // With start and end linked, a 400dp parent and 20dp normalMargin leave 360dp of width.
        scope.width = Dimension.fillToConstraints
        // Height follows the content, centred vertically between the two links.
        scope.height = Dimension.wrapContent
    }
}
