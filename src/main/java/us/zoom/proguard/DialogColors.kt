package us.zoom.proguard

import androidx.compose.ui.graphics.Color

data class AlertDialogColors(
    val backgroundColor: Color,
    val subTextColor: Color,
    val successColor: Color,
)

data class FullScreenDialogColors(
    val backgroundColor: Color,
    val toolBarIconColor: Color,
    val toolBarTextColor: Color,
    val toolBarTitleQATextColor: Color,
)
