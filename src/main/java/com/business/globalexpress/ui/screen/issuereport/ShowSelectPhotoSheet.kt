/*
 * Suspends while the photo-picking bottom sheet opens, so it must run inside a coroutine.
 */
package com.business.globalexpress.ui.screen.issuereport

import androidx.compose.material.ModalBottomSheetState

suspend fun showSelectPhotoSheet(selectPhotoSheetState: ModalBottomSheetState) {
    selectPhotoSheetState.show()
}
