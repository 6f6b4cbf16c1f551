/*
 * Composable content that centers a circular progress indicator in all the available space. It is
 * a class so that a modifier supplied by the caller is applied before fillMaxSize.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class ProgressIndicatorContent(private val modifier: Modifier) : @Composable() () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Passing a constant progress of 0.5f draws a static half arc, not the spinning
            // indeterminate indicator.
            CircularProgressIndicator(
                progress = 0.5f,
                color = MaterialTheme.colorScheme.primaryContainer
            )
        }
    }
}
