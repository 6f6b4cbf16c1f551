/*
 * Constraint block that gives a ConstraintLayout child the full parent width and a fixed 96dp
 * height, placed between the parent's top and the colTitle reference's top edge.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class SubscriptionDetailScreenB_1_1_1_2_1_1_1(
    private val colTitle: ConstrainedLayoutReference,
): Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope
    ) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(colTitle.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
        // Top and bottom are both linked with a fixed height, so the child is centered in that
        // gap, e.g. a 120dp gap leaves 12dp above and below.
        scope.height = Dimension.value(96.dp)
    }
}
