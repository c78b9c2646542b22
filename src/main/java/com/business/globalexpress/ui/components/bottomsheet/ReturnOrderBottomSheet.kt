/*
 * Shows a confirmation bottom sheet for returning an order by wrapping ConfirmBottomSheet. The
 * title is built by inserting the given text into a string-resource template, and the message and
 * confirm label pass through unchanged. The close and cancel buttons share one action that hides
 * the sheet, while confirm only calls onConfirm, so this function never hides the sheet on
 * confirm.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.business.globalexpress.R
import kotlinx.coroutines.launch

@Composable
fun ReturnOrderBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    title: String,
    message: String?,
    confirmBtnText: String,
    onConfirm: () -> Unit
) {
    // The context resolves the title template with the title argument as its format value.
    val context = LocalContext.current
    // hide() suspends, so it needs a scope; this one is tied to the composition.
    val coroutineScope = rememberCoroutineScope()
    // Hides the sheet; used both for dismissing and for the discard button
    val dismiss: () -> Unit = remember(coroutineScope, sheetState) {
        {
            coroutineScope.launch {
                sheetState.hide()
            }
        }
    }

    ConfirmBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        title = context.getString(
            R.string.globalexpress_return_order_bottom_sheet_title,
            title
        ),
        message = message,
        onCloseBtnClicked = dismiss,
        confirmBtnTitle = confirmBtnText,
        onConfirmBtnClicked = onConfirm,
        cancelBtnTitle = stringResource(R.string.globalexpress_cancel_order_bottom_sheet_cancel_button),
        onCancelBtnClicked = dismiss
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Preview
@Composable
private fun ReturnOrderBottomSheetPreview() {
    // Skipping half-expanded makes the preview render fully open.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )
    // A remembered no-op keeps the callback stable in the preview.
    val onConfirm = remember { {} }

    ReturnOrderBottomSheet(
        sheetState = state,
        title = "填錯地址",
        message = "您確定要將物件退回寄件處嗎？由於騎士已出發前往送件，退回物件將會向您收取退回費用。",
        confirmBtnText = "退回並支付 $45",
        onConfirm = onConfirm
    )
}
