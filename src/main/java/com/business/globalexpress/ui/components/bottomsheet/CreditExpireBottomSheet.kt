/*
 * Shows a credit-expired notice in a modal bottom sheet by passing fixed title, message and button
 * text to ConfirmBottomSheet. The confirm and close buttons both do the same thing: they hide the
 * sheet.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CreditExpireBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState
) {
    // The scope is tied to this composition, so a pending hide is cancelled if the sheet leaves
    // composition; click callbacks are not suspending, so they need it to launch work.
    val coroutineScope = rememberCoroutineScope()
    ConfirmBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        title = stringResource(R.string.globalexpress_credit_expire_bottom_sheet_title),
        message = stringResource(R.string.globalexpress_credit_expire_bottom_sheet_content),
        onConfirmBtnClicked = {
            coroutineScope.launch {
                // hide() suspends while the sheet animates closed, which is why it runs inside
                // launch.
                sheetState.hide()
            }
        },
        confirmBtnTitle = stringResource(R.string.globalexpress_common_button_i_known),
        onCloseBtnClicked = {
            coroutineScope.launch {
                // Closing has no separate outcome; it is the same hide as confirming.
                sheetState.hide()
            }
        })
}

@Preview
@Composable
fun CreditExpireBottomSheetPreview() {
    GlobalExPressTheme {
    }
}
