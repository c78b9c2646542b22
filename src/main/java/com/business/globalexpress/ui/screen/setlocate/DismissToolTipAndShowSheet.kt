/*
 * Closes the tooltip through the callback, then animates the bottom sheet open.
 */
package com.business.globalexpress.ui.screen.setlocate

import androidx.compose.material.ModalBottomSheetState

// 关闭提示并显示底部弹窗
private suspend fun dismissToolTipAndShowSheet(
    onToolTipDismiss: () -> Unit,
    sheetState: ModalBottomSheetState
) {
    onToolTipDismiss()
    sheetState.show()
}
