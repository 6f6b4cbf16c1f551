/*
 * Places a constrained element bigMargin below monthlyPlan, spans it across the parent's width
 * inset by normalMargin, and gives it a fixed height of itemHeight.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Function1
import kotlin.Unit

private class ItemHeightPlanConstraints(
    private val normalMargin: Dp,
    private val monthlyPlan: ConstrainedLayoutReference,
    private val bigMargin: Dp,
    private val itemHeight: Dp,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, normalMargin)
        // Only the top is linked vertically, so the element hangs from monthlyPlan and itemHeight
        // alone decides where its bottom lands.
        scope.top.linkTo(monthlyPlan.bottom, bigMargin)
        scope.end.linkTo(scope.parent.end, normalMargin)
        scope.width = Dimension.fillToConstraints
        // With 24dp bigMargin and 56dp itemHeight, the bottom lands 80dp below monthlyPlan's
        // bottom.
        scope.height = Dimension.value(itemHeight)
    }
}
