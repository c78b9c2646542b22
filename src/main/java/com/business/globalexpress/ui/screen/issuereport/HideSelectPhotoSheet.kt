/*
 * Suspends until the photo-picking bottom sheet has hidden, so it must run inside a coroutine.
 */
package com.business.globalexpress.ui.screen.issuereport

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSelectPhotoSheet(selectPhotoSheetState: ModalBottomSheetState) {
    selectPhotoSheetState.hide()
}
