/*
 * Constraint block for a ConstraintLayout child that pins its top, start and end to the parent,
 * each inset by the captured bigMargin.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class SelectPlansB_2_1_1(
    private val bigMargin: Dp
): Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope
    ) {
        scope.top.linkTo(scope.parent.top, margin = bigMargin)
        scope.start.linkTo(scope.parent.start, margin = bigMargin)
        scope.end.linkTo(scope.parent.end, margin = bigMargin)
        // With fillToConstraints the width spans the anchors minus both insets, e.g. a 360dp
        // parent with a 16dp bigMargin gives 328dp.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.wrapContent
    }
}
