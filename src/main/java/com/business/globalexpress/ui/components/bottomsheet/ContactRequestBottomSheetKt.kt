/*
 * Builds a contacts-access request sheet by resolving four string resources and passing them, with
 * the caller's sheet state and three callbacks, to ConfirmBottomSheet. A preview draws the sheet
 * inside the app theme. Showing and hiding are left to whoever owns sheetState, so the sheet's
 * visibility depends entirely on that state.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme

// region Default Contact bottomSheet
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContactsRequestBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    onAllowClick: () -> Unit,
    onDenyClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // The strings are resolved on each composition from the current resources, so the text follows
    // configuration changes such as the locale.
    val title = stringResource(R.string.globalexpress_enable_access)
    val primaryButtonStr = stringResource(R.string.globalexpress_go_to_setting)
    val secondaryButtonStr = stringResource(R.string.globalexpress_common_cancel)
    val textContent = stringResource(R.string.globalexpress_enable_access_content)

    // The callbacks are matched to buttons by role rather than by name. onAllowClick fires on the
    // go-to-settings confirm button, onDenyClick fires on the button labelled with the common
    // cancel string, and onCancelClick fires on the close control.
    ConfirmBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        title = title,
        message = textContent,
        onCloseBtnClicked = onCancelClick,
        confirmBtnTitle = primaryButtonStr,
        onConfirmBtnClicked = onAllowClick,
        cancelBtnTitle = secondaryButtonStr,
        onCancelBtnClicked = onDenyClick,
    )
}
// endregion default Contact bottomSheet

// region Preview
@OptIn(ExperimentalMaterialApi::class)
@Preview(showBackground = true)
@Composable
private fun ContactRequestBottomSheetPreview() {
    // Wrapping the sheet in GlobalExPressTheme makes the preview use the app theme's styling
    // instead of the library defaults.
    GlobalExPressTheme {
        // The state starts Hidden; the preview is static and every callback does nothing.
        ContactsRequestBottomSheet(
            sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden
            ),
            onAllowClick = {},
            onDenyClick = {},
            onCancelClick = {}
        )
    }
}
// endregion Preview
