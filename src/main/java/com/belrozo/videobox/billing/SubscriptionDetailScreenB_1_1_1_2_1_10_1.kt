/*
 * Constraint block that stretches a ConstraintLayout child across the parent with a bigMargin
 * inset on each side and hangs it below the btnSubscribe reference.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class SubscriptionDetailScreenB_1_1_1_2_1_10_1(
    private val bigMargin: Dp,
    private val btnSubscribe: ConstrainedLayoutReference,
): Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope
    ) {
        scope.start.linkTo(scope.parent.start, margin = bigMargin)
        scope.end.linkTo(scope.parent.end, margin = bigMargin)
        // Anchoring to btnSubscribe.bottom keeps a bigMargin gap under that element, so moving or
        // resizing it moves this child too.
        scope.top.linkTo(btnSubscribe.bottom, margin = bigMargin)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.wrapContent
    }
}
