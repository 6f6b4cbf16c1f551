/*
 * Constraint block that places an element dividerMargin below the horizontal guideline. Its width
 * fills the span from the parent start (inset by bigMargin) up to normalMargin before txtSelect's
 * start.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class TxtSelectConstraints(
    private val centerHorGuideline: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val dividerMargin: Dp,
    private val bigMargin: Dp,
    private val txtSelect: ConstrainedLayoutReference,
    private val normalMargin: Dp,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(anchor = centerHorGuideline, margin = dividerMargin)
            start.linkTo(parent.start, margin = bigMargin)
            // For example, in a 360 dp parent with txtSelect starting at 240 dp, bigMargin 16 and
            // normalMargin 8, the element runs from 16 to 232, which is 216 dp wide.
            end.linkTo(txtSelect.start, margin = normalMargin)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
