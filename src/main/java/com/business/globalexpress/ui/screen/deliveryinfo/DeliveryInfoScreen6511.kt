package com.business.globalexpress.ui.screen.deliveryinfo

import androidx.compose.material.ModalBottomSheetState

/**
 * Opens the passed sheet state; being a suspend function, it must run inside a coroutine scope.
 */
internal suspend fun showNoteRemindBottomSheet(noteRemindBottomSheetState: ModalBottomSheetState) {
    noteRemindBottomSheetState.show()
}
