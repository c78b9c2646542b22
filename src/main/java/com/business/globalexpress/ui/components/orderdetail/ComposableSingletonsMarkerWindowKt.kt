/*
 * Renders MarkerWindow with the ARRIVED tooltip type and integer set to 5. A second lambda places
 * that same sample inside a Surface.
 */
package com.business.globalexpress.ui.components.orderdetail

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.data.model.api.enum_.TooltipType

internal object ComposableSingletonsMarkerWindowKt {
    val `marker_window_lambda-1`: @Composable () -> Unit = {
        MarkerWindow(
            type = TooltipType.ARRIVED,
            integer = 5
        )
    }

    val `marker_window_surface_lambda-2`: @Composable () -> Unit = {
        Surface {
            `marker_window_lambda-1`()
        }
    }
}
