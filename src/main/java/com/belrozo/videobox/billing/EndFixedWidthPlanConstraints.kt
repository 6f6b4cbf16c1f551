/*
 * Anchors a constrained element to the parent's end with a normalMargin inset, filling the
 * parent's height with no vertical margins.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.Function1
import kotlin.Unit

private class EndFixedWidthPlanConstraints(
    private val normalMargin: Dp,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, normalMargin)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // Width equals the end inset: with 12dp, the element is 12dp wide and 12dp from the edge.
        scope.width = Dimension.value(normalMargin)
        scope.height = Dimension.fillToConstraints
    }
}
