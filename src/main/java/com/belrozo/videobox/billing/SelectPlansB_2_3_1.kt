/*
 * Constraint block that attaches a ConstraintLayout child to the parent's top, start and end, each
 * with the captured bigMargin inset.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class SelectPlansB_2_3_1(
    private val bigMargin: Dp
): Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope
    ) {
        scope.top.linkTo(scope.parent.top, margin = bigMargin)
        scope.start.linkTo(scope.parent.start, margin = bigMargin)
        scope.end.linkTo(scope.parent.end, margin = bigMargin)
        scope.width = Dimension.fillToConstraints
        // No bottom link is made, so wrapContent lets the height follow the measured content; the
        // width stretches between the two side insets.
        scope.height = Dimension.wrapContent
    }
}
