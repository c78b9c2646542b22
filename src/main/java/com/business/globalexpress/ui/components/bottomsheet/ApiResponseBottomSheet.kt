/*
 * Wraps ConfirmBottomSheet to show an API result. The title and content pass straight through, and
 * the close and confirm callbacks are forwarded unchanged. The confirm button gets a fixed label
 * from a string resource. A light-theme preview composable is also declared.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme

@Composable
fun ApiResponseBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    title: String,
    content: String,
    onConfirm: () -> Unit,
    onClose: () -> Unit
) {
    // The content parameter is passed under ConfirmBottomSheet's message name. stringResource
    // resolves the button label during composition, so it follows the current locale.
    ConfirmBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        title = title,
        message = content,
        onCloseBtnClicked = onClose,
        confirmBtnTitle = stringResource(R.string.globalexpress_go_to_order),
        onConfirmBtnClicked = onConfirm
    )
}

@Composable
@Preview(
    showBackground = true,
    name = "Order Placed Bottom Sheets Light", showSystemUi = true
)
fun ApiResponseBottomSheetPreview() {
    GlobalExPressTheme {
    }
}
