/*
 * Constraint block that places an element directly below txtSelect at a fixed 230 dp height,
 * spanning the whole parent width.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PlanBoxConstraints(
    private val txtSelect: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(anchor = txtSelect.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With fillToConstraints and no margins, the width equals the full distance between
            // parent start and parent end.
            width = Dimension.fillToConstraints
            height = Dimension.value(230.dp)
        }
    }
}
