/*
 * Suspends until the camera permission bottom sheet is shown, so call it from a coroutine.
 */
package com.business.globalexpress.ui.screen.coupon

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun showCameraPermissionSheet(cameraPermissionSheetState: ModalBottomSheetState) {
    cameraPermissionSheetState.show()
}
