/*
 * Previews ApiResponseBottomSheet with a fixed title and message text in a sheet that starts fully
 * expanded.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ApiResponseBottomSheetPreview() {
    val bottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )

    // Both lambdas are empty, so taps in the preview have no effect.
    ApiResponseBottomSheet(
        sheetState = bottomSheetState,
        title = "送件失敗",
        content = "您的即送服務訂單騎士聯繫不上送件人，訂單已取消並將開始送回物件至取件地點",
        onConfirm = { }
    ) {}
}
