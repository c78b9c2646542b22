/*
 * Opens a Material modal bottom sheet from a coroutine by suspending on its state.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * 顯示底部表單的suspend函數
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun showSheet(sheetState: ModalBottomSheetState) {
    // Suspends the caller while the sheet animates open.
    sheetState.show()
}
