/*
 * Shows a mission pop-up's title and subtitle in a modal bottom sheet with one acknowledge button,
 * and reports back through onClose once the sheet is hidden. Both buttons only hide the sheet, and
 * the visibility effect then calls onClose. Nothing is drawn when either text is null or empty.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.response.MissionPopObj
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MissionPopPollingBottomSheet(
    sheetState: ModalBottomSheetState,
    obj: MissionPopObj?,
    onClose: () -> Unit
) {
    val title = obj?.title
    val content = obj?.subtitle
    val coroutineScope = rememberCoroutineScope()

    // Notify the caller once the sheet is no longer visible
    LaunchedEffect(sheetState.isVisible) {
        // The effect also runs on first composition, so a sheet that starts hidden calls onClose
        // at once.
        if (!sheetState.isVisible) {
            onClose()
        }
    }

    // hide() suspends while the sheet animates, so it runs in the composition's coroutine scope.
    val closeSheet = { coroutineScope.launch { sheetState.hide() } }

    if (!title.isNullOrEmpty() && !content.isNullOrEmpty()) {
        ConfirmBottomSheet(
            sheetState = sheetState,
            title = title,
            message = content,
            confirmBtnTitle = stringResource(id = R.string.globalexpress_common_button_i_known),
            onConfirmBtnClicked = { closeSheet() },
            onCloseBtnClicked = { closeSheet() }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun MissionPopPollingBottomSheetPreview() {
    GlobalExPressTheme {

    }
}
