/*
 * Makes a constrained element cover the parent, filling its height edge to edge and its width
 * minus normalMargin on each horizontal side.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.Function1
import kotlin.Unit

private class FillPlanConstraints(
    private val normalMargin: Dp,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, normalMargin)
        scope.end.linkTo(scope.parent.end, normalMargin)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.width = Dimension.fillToConstraints
        // Both sizes fill their links, so a 400dp by 300dp parent and 20dp margin yield 360dp by
        // 300dp.
        scope.height = Dimension.fillToConstraints
    }
}
