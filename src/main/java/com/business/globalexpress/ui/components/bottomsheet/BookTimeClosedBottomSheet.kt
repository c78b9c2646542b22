/*
 * Shows a confirmation bottom sheet saying a booking time is closed, with a count filled into its
 * message, and draws it through ConfirmBottomSheet. The close button hides the sheet here through
 * a coroutine, while the confirm action goes only to the caller's callback, which decides what
 * follows.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import kotlinx.coroutines.launch

@Composable
fun BookTimeClosedBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    count: Int,
    onConfirmBtnClicked: () -> Unit
) {
    // The count is passed as a format argument to the string resource, so the preview's count = 1
    // shows up in the message.
    val content =
        stringResource(R.string.globalexpress_book_time_closed_bottom_sheet_content, count)
    // hide() is a suspend function, so the close handler needs a scope tied to this composition to
    // launch it.
    val scope = rememberCoroutineScope()
    ConfirmBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        title = stringResource(R.string.globalexpress_book_time_closed_bottom_sheet_title),
        message = content,
        onCloseBtnClicked = {
            scope.launch { sheetState.hide() }
        },
        confirmBtnTitle = stringResource(
            R.string.globalexpress_book_time_closed_bottom_sheet_confirm_button
        ),
        onConfirmBtnClicked = {
            onConfirmBtnClicked()
        })
}

@Preview(showBackground = false)
@Composable
fun BookTimeClosedBottomSheetPreview() {
    GlobalExPressTheme {
        // Starting the state Expanded makes the sheet visible in the preview, and the trailing
        // lambda is a no-op confirm callback.
        BookTimeClosedBottomSheet(
            sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Expanded
            ),
            count = 1
        ) {}
    }
}
