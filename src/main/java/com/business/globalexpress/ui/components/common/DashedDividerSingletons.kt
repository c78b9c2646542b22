/*
 * Draws a vertical DashedDivider in lambda-1, and lambda-2 shows that divider inside a Surface.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object DashedDividerSingletons {
    val `lambda-1`: @Composable () -> Unit = { DashedDivider(vertical = true) }
    val `lambda-2`: @Composable () -> Unit = { Surface { `lambda-1`() } }
}
