/*
 * Shows a confirmation bottom sheet about a booking time that is far off, with a count filled into
 * its message, and draws it through ConfirmBottomSheet. Closing hides the sheet here through a
 * coroutine, while confirming only calls the caller's callback.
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
fun BookTimeFarBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    count: Int,
    onConfirmBtnClicked: () -> Unit
) {
    // The count becomes the format argument of the string resource, so count = 30 in the preview
    // is inserted into the message.
    val content =
        stringResource(R.string.globalexpress_book_time_far_bottom_sheet_content, count)
    // sheetState.hide() suspends, so it must be launched from a scope that lives as long as this
    // composition.
    val scope = rememberCoroutineScope()
    ConfirmBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        title = stringResource(R.string.globalexpress_book_time_far_bottom_sheet_title),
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
fun BookTimeFarBottomSheetPreview() {
    GlobalExPressTheme {
        // The Expanded initial state shows the sheet in the preview, and the trailing lambda is an
        // empty confirm callback.
        BookTimeFarBottomSheet(
            sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Expanded
            ),
            count = 30
        ) {}
    }
}
