/*
 * Constraint block that places an element between colTitle and the horizontal guideline. Its top
 * is bigMargin24dp below colTitle, its bottom is bigMargin above the guideline, and it is inset by
 * bigMargin on both sides.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class TitleConstraints(
    private val colTitle: ConstrainedLayoutReference,
    private val bigMargin24dp: Dp,
    private val centerHorGuideline: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val bigMargin: Dp,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(anchor = colTitle.bottom, margin = bigMargin24dp)
            // With both top and bottom linked and a wrapContent height, the element keeps its own
            // height and is centered in the gap, using ConstraintLayout's default 0.5 bias.
            // Content taller than the gap spills past both anchors.
            bottom.linkTo(anchor = centerHorGuideline, margin = bigMargin)
            start.linkTo(parent.start, margin = bigMargin)
            end.linkTo(parent.end, margin = bigMargin)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
