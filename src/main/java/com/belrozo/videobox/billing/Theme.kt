package com.belrozo.videobox.billing

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun Theme(content: @Composable () -> Unit) {
    MaterialTheme(
        // The screens write white words on primaryContainer (the biometric setup's OK): a dark container in both schemes.
        colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme(primaryContainer = Color(0xFF1E88E5), onPrimaryContainer = Color.White),
        content = content
    )
}
