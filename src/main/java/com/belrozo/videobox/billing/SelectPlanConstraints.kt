/*
 * Constraint block that chooses between two placements by comparing the device screen height with
 * the height the UI needs. When the screen is shorter, the element sits below vwSelectPlan;
 * otherwise it is pinned to the parent bottom. In both cases it is inset by bigMargin on each side
 * and fills the width between.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SelectPlanConstraints(
    private val deviceScreenHeight: Int,
    private val uiScreenHeight: Int,
    private val bigMargin: Dp,
    private val vwSelectPlan: ConstrainedLayoutReference,
    private val normalMargin: Dp,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // This is a strict comparison of two plain ints, so both must use the same unit. For
        // example, 640 against 800 takes this branch, while 800 against 800 falls to the else
        // branch.
        if (deviceScreenHeight < uiScreenHeight) {
            with(constrainAs) {
                start.linkTo(parent.start, margin = bigMargin)
                end.linkTo(parent.end, margin = bigMargin)
                top.linkTo(anchor = vwSelectPlan.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
        } else {
            with(constrainAs) {
                start.linkTo(parent.start, margin = bigMargin)
                end.linkTo(parent.end, margin = bigMargin)
                // No top link is set here, so the vertical position comes only from the parent
                // bottom minus normalMargin.
                bottom.linkTo(parent.bottom, margin = normalMargin)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
        }
    }
}
