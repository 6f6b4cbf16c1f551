/*
 * Constraint block that places an element to the right of txtSelect, dividerMargin below the
 * horizontal guideline. The element takes all the remaining width up to the parent end.
 * TxtSelectConstraints fills the matching space on the left side of the same txtSelect reference.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class PlanButtonConstraints(
    private val centerHorGuideline: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val dividerMargin: Dp,
    private val txtSelect: ConstrainedLayoutReference,
    private val normalMargin: Dp,
    private val bigMargin: Dp,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(anchor = centerHorGuideline, margin = dividerMargin)
            start.linkTo(anchor = txtSelect.end, margin = normalMargin)
            end.linkTo(parent.end, margin = bigMargin)
            // The width is the gap from txtSelect.end plus normalMargin to parent.end minus
            // bigMargin. For example, if txtSelect ends at 200 dp in a 360 dp parent, with margins
            // of 8 and 16, the element runs from 208 to 344, which is 136 dp.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
