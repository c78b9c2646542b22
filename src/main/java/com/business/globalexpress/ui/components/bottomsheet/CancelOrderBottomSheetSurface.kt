/*
 * Previews CancelOrderBottomSheet with sample data inside a Surface: an expanded sheet, three
 * cancel reasons, a message, a confirm label, isFree set to true and no title.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.business.globalexpress.data.model.api.response.CancelObj

@OptIn(ExperimentalMaterialApi::class)
@Preview
@Composable
fun CancelOrderBottomSheetSurface() {
    // skipHalfExpanded = true keeps the sheet from stopping at the half-expanded position, so it
    // is either fully open or hidden.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, skipHalfExpanded = true)
    // Each CancelObj pairs an integer id with reason text.
    val cancelReasonList = listOf(
        CancelObj(0, "等太久"),
        CancelObj(1, "填錯資料"),
        CancelObj(2, "其他")
    )
    Surface {
        CancelOrderBottomSheet(
            sheetState = sheetState,
            title = null,
            cancelList = cancelReasonList,
            message = "您確定要取消本次服務嗎？若確定取消，請告訴我們取消原因。",
            confirmText = "取消並退回 $45",
            isFree = true,
            onConfirm = {}
        )
    }
}
