/*
 * Constraint block that places a ConstraintLayout child normalMargin below the parent's top and
 * horizontally between the colPlans reference's start edge and the centerVerGuideline anchor. The
 * caller must pass a reference and guideline from the same layout.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class SelectPlansB_2_5_1(
    private val normalMargin: Dp,
    private val colPlans: ConstrainedLayoutReference,
    private val bigMargin: Dp,
    private val centerVerGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
): Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope
    ) {
        scope.top.linkTo(scope.parent.top, margin = normalMargin)
        // Both sides are constrained and the width wraps content, so the child is centered between
        // colPlans.start plus bigMargin and the guideline minus bigMargin.
        scope.start.linkTo(colPlans.start, margin = bigMargin)
        scope.end.linkTo(centerVerGuideline, margin = bigMargin)
        scope.width = Dimension.wrapContent
        scope.height = Dimension.wrapContent
    }
}
