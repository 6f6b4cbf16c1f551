/*
 * Constraint block for Compose ConstraintLayout that hangs an element from a horizontal guideline
 * at a fixed 36 dp height. It is passed wherever a ConstrainScope lambda is expected.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class CenterGuidelineConstraints(
    private val centerHorGuideline: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(anchor = centerHorGuideline)
            start.linkTo(anchor = parent.start)
            end.linkTo(anchor = parent.end)
            // Because start and end are both linked to the parent and the width wraps its content,
            // the element is centered horizontally.
            width = Dimension.wrapContent
            height = Dimension.value(36.dp)
        }
    }
}
