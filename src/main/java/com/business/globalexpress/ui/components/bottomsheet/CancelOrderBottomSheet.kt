/*
 * Shows a confirmation bottom sheet for cancelling an order by wrapping ConfirmBottomSheet and
 * adding a radio list of cancel reasons when the cancellation is free. The chosen index and the
 * chosen CancelObj live in remembered state. The reason rows write that state, the confirm
 * button's enabled flag reads it, and the confirm action passes the chosen CancelObj to onConfirm
 * and then hides the sheet. The close and cancel buttons only hide the sheet.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.response.CancelObj
import com.business.globalexpress.ui.theme.Black
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.body_2
import kotlinx.coroutines.launch

@Composable
fun CancelOrderBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    title: String? = null,
    message: String?,
    cancelList: List<CancelObj>?,
    confirmText: String?,
    isFree: Boolean,
    onConfirm: (CancelObj) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // hide() suspends, so it runs in a scope tied to this composition, and all three dismiss paths
    // share this lambda.
    val dismiss: () -> Unit = { scope.launch { sheetState.hide() } }
    val valueList = cancelList?.map { it.cancelText }
    // The value -1 means no reason is chosen, which keeps confirm disabled until a row sets an
    // index of 0 or more.
    val selectedOption = remember { mutableStateOf(-1) }
    // This empty CancelObj is what onConfirm receives if confirm is pressed before any reason is
    // set, for example when cancelList is null.
    val selectedValue = remember { mutableStateOf(CancelObj()) }
    // This is a var because the non-free branch below overrides it, and it is recomputed on every
    // recomposition.
    var enable = selectedOption.value != -1
    // Only free cancellations let the user pick a reason; otherwise the first one is preselected.
    if (!isFree) {
        // These writes run on each recomposition of the non-free case, so the selection stays
        // pinned to index 0, or to an empty CancelObj when cancelList is null or empty.
        selectedOption.value = 0
        selectedValue.value = cancelList?.getOrNull(0) ?: CancelObj()
        enable = true
    }

    ConfirmBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        message = message,
        title = if (title.isNullOrBlank()) stringResource(R.string.globalexpress_cancel_order_bottom_sheet_title) else title,
        onCloseBtnClicked = dismiss,
        content = {
            Column(
                modifier = Modifier
                    .selectableGroup()
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                if (isFree) {
                    // Each row's index is its position in cancelList, so selectedOption and
                    // selectedValue always describe the same reason.
                    cancelList?.forEachIndexed { index, text ->
                        val interactionSource = remember { MutableInteractionSource() }
                        // The whole row handles the tap with no ripple, since indication is null,
                        // so tapping the label also selects the reason.
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = {
                                        selectedOption.value = index
                                        selectedValue.value = text
                                    },
                                    role = Role.RadioButton,
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // onClick is null so the button does not take clicks itself, and the
                            // row's RadioButton role covers accessibility.
                            RadioButton(
                                selected = selectedOption.value == index,
                                colors = RadioButtonDefaults.colors(selectedColor = Black),
                                onClick = null,
                            )
                            Text(
                                modifier = Modifier.padding(start = 4.dp),
                                text = text.cancelText ?: "",
                                style = body_2,
                            )
                        }
                    }
                }
            }
        },
        confirmBtnTitle = if (confirmText.isNullOrBlank()) stringResource(R.string.globalexpress_cancel_order_bottom_sheet_free_confirm_button) else confirmText,
        cancelBtnTitle = stringResource(R.string.globalexpress_cancel_order_bottom_sheet_cancel_button),
        confirmEnabled = valueList.isNullOrEmpty() || enable,
        onConfirmBtnClicked = {
            onConfirm(selectedValue.value)
            dismiss()
        },
        onCancelBtnClicked = dismiss
    )
}

@Preview
@Composable
fun CancelOrderFreeBottomSheetPreview() {
    // The preview puts no sheet inside the theme, so it renders an empty frame.
    GlobalExPressTheme {
    }
}
