/*
 * Draws ListEmptyView with the empty-coupon image, title and content strings in lambda-1, and
 * lambda-2 places it inside a Surface.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.business.globalexpress.R

internal object ListEmptyViewSingletons {
    /**
     * Passes a bare Modifier, so the caller adds no size or padding.
     */
    val `lambda-1`: @Composable () -> Unit = {
        ListEmptyView(
            modifier = Modifier,
            image = R.drawable.globalexpress_img_no_coupon,
            title = R.string.globalexpress_coupon_empty_title,
            subtitle = R.string.globalexpress_coupon_empty_content
        )
    }
    val `lambda-2`: @Composable () -> Unit = { Surface { `lambda-1`() } }
}
