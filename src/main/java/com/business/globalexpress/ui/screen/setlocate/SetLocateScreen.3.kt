package com.business.globalexpress.ui.screen.setlocate

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventDoorplateFilled
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventRequireMapEditAddress
import com.weltavan.compose.ui.components.common.LocalToolTipStyle
import com.weltavan.compose.ui.components.common.ToolTip
import com.weltavan.compose.ui.components.common.ToolTipStyle
import com.weltavan.compose.ui.components.common.ToolTipType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Shows the tooltip in a popup only when there is text and showTip is set.
@Composable
fun PopupToolTip(
    text: String?,
    toolTipType: ToolTipType,
    contentHorizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    toolTipStyle: ToolTipStyle = LocalToolTipStyle.current,
    showTip: Boolean,
    alignment: Alignment = Alignment.TopStart,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    onDismiss: () -> Unit
) {
    // Nothing is composed when text is null or showTip is false, so onDismiss can only be called
    // while the popup is shown.
    if (text != null && showTip) {
        val density = LocalDensity.current
        // Popup takes its offset in whole pixels, so the Dp offset is converted with the current
        // density and truncated; 8.dp at density 2.5 becomes 20 px.
        val xDp = with(density) { offset.x.toPx().toInt() }
        val yDp = with(density) { offset.y.toPx().toInt() }

        Popup(
            alignment = alignment,
            offset = IntOffset(xDp, yDp),
            onDismissRequest = onDismiss,
        ) {
            // showTip is always true here because of the check above.
            ToolTip(
                modifier = Modifier.padding(12.dp),
                text = text,
                toolTipType = toolTipType,
                contentHorizontalAlignment = contentHorizontalAlignment,
                toolTipStyle = toolTipStyle,
                showTip = showTip,
                onDismissRequest = onDismiss
            )
        }
    }
}

/**
 * Reads and writes go through value, so Compose sees each change.
 */
private fun setLocateScreenLambda4(state: MutableState<Boolean>) = state.value

private fun setLocateScreenLambda5(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Opens the address remark sheet.
@OptIn(ExperimentalMaterialApi::class)
private fun setLocateScreenLambda1(scope: CoroutineScope, sheetState: ModalBottomSheetState): Job =
    scope.launch { sheetState.show() }

// Passes the entered remark on with the selected location and type, then closes the sheet.
private fun setLocateScreenLambda13(
    onAddressRemark: (Any?, String, Any?) -> Unit,
    onDismiss: () -> Unit,
    uiState: State<SetLocateUiState>,
    addressRemark: String
) {
    // The remark is passed on before the analytics event and the dismissal run.
    onAddressRemark(
        setLocateScreenLambda0(uiState).selectedGISGeocodeObj,
        addressRemark,
        setLocateScreenLambda0(uiState).type
    )
    setMixpanelEventDoorplateFilled(setLocateScreenLambda0(uiState).type)
    onDismiss()
}

@OptIn(ExperimentalMaterialApi::class)
private fun setLocateScreenLambda14(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    uiState: State<SetLocateUiState>
) {
    // show() suspends, so it runs in a new coroutine; the event below is logged at once, without
    // waiting for the sheet to open.
    scope.launch { sheetState.show() }
    setMixpanelEventRequireMapEditAddress("\u5373\u6642\u5feb\u905e", setLocateScreenLambda0(uiState).type)
}

@OptIn(ExperimentalMaterialApi::class)
private fun setLocateScreenLambda15(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    // hide() suspends, so it is launched in scope and this function returns before the sheet has
    // closed.
    scope.launch { sheetState.hide() }
}

@OptIn(ExperimentalMaterialApi::class)
private fun setLocateScreenLambda16(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    scope.launch { sheetState.hide() }
}
