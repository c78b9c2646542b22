/*
 * Two private composable lambdas show LocationRequestContent with no arguments, one wrapped in a
 * Surface and one bare.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

private val locationRequestBottomSheetPreview: @Composable () -> Unit = {
    val locationSurfaceContent: @Composable () -> Unit = {
        LocationRequestContent()
    }
    Surface(content = locationSurfaceContent)
}

/**
 * Without a Surface, no background color is drawn behind the content.
 */
private val locationRequestContentPreview: @Composable () -> Unit = {
    LocationRequestContent()
}
