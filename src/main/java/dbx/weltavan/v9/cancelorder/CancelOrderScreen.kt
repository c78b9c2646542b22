/*
 * Shows a cancellation form: a title bar with a close button, an optional fee alert, a radio list
 * of reasons, an optional free-text reason field, optional contact text and a confirm button
 * pinned at the bottom. CancelOrderScreen collects the view model's uiState and loadApiState flows
 * and passes plain values down to CancelOrderBody. Below that, the only local state is the scroll
 * position and the highlighted radio row. User actions go back up as callbacks to the view model
 * or to the caller. Confirmation reaches the caller only after the view model accepts the reason
 * text, and a progress dialog is drawn over the form while loading.
 */
package dbx.weltavan.v9.cancelorder

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weltavan.compose.ui.components.bottomsheet.AlertSeverity
import com.weltavan.compose.ui.components.bottomsheet.AlertTextBlock

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelOptionsSelected
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReservationAirportPolicyClicked
import dbx.weltavan.v9.base.compose.components.CloseButton
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.ServiceContactText
import dbx.weltavan.v9.base.compose.components.TextFieldWithCount
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray50
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.gray850
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderApiState
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderUiState
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderViewModel

/**
 * Connects the view model to the stateless body. onConfirm is passed the selected reason, fee and
 * fee flag only when checkReasonTextValid() returns true; otherwise the tap does nothing here.
 */
@Composable
fun CancelOrderScreen(
    viewModel: CancelOrderViewModel,
    showFeeSection: Boolean,
    onConfirm: (reason: String, cancelFee: Int?, feeRequired: Boolean?) -> Unit,
    onPlanDescriptionClick: () -> Unit,
    closeCallBack: () -> Unit
) {
    // collectAsState recomposes this function on each emission, and lambdas below read
    // uiState.value when invoked, so they see the latest emission rather than the one from
    // composition time.
    val uiState: State<CancelOrderUiState> = viewModel.uiState.collectAsState()
    val loadApiState = viewModel.loadApiState.collectAsState()
    val focusManager = LocalFocusManager.current

    // selectedCancelReason and reasonText are read from view model properties directly, not from
    // uiState.
    CancelOrderBody(
        cancelReasonList = uiState.value.cancelReasonList,
        cancelFee = uiState.value.cancelFee,
        feeRequired = uiState.value.isFeeRequired,
        selectedCancelReason = viewModel.selectedCancelReason,
        showFeeSection = showFeeSection,
        // "CR04" is the reason code that asks for a free-text reason
        isOtherReasonSelected = uiState.value.selectedReasonCode == "CR04",
        isSystemXOrder = uiState.value.isSystemXOrder,
        hasReasonTextWarning = uiState.value.hasReasonTextWarning,
        reasonText = viewModel.reasonText,
        onReasonTextChange = viewModel::updateReasonText,
        onReasonSelected = { viewModel.selectCancelReasonAndCodeByIndex(it) },
        onConfirm = {
            if (viewModel.checkReasonTextValid()) {
                // Fee values are read at tap time, so a fee update that arrives after the screen
                // opened is what gets confirmed.
                onConfirm(
                    viewModel.selectedCancelReason,
                    uiState.value.cancelFee,
                    uiState.value.isFeeRequired
                )
            }
        },
        onPlanDescriptionClick = {
            setMixpanelEventForReservationAirportPolicyClicked()
            onPlanDescriptionClick()
            focusManager.clearFocus()
        },
        onCloseClick = closeCallBack
    )

    // Drawn after the body so it sits on top; any other load state shows no dialog.
    if (loadApiState.value is CancelOrderApiState.StartLoadingView) {
        ProgressDialog()
    }
}

/**
 * Stateless layout. The defaulted callbacks let the previews omit them.
 */
@Composable
private fun CancelOrderBody(
    cancelReasonList: List<String>?,
    cancelFee: Int? = null,
    feeRequired: Boolean? = null,
    selectedCancelReason: String,
    showFeeSection: Boolean,
    isOtherReasonSelected: Boolean,
    isSystemXOrder: Boolean,
    hasReasonTextWarning: Boolean,
    reasonText: String,
    onReasonTextChange: (String) -> Unit = {},
    onReasonSelected: (Int) -> Unit = {},
    onConfirm: () -> Unit,
    onPlanDescriptionClick: () -> Unit = {},
    onCloseClick: () -> Unit,
) {
    val scrollState = rememberScrollState()
    Surface {
        // Status and navigation bar padding keep the title and button clear of the system bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            CancelOrderTitleBar(onCloseClick)
            Spacer(Modifier.height(8.dp))
            // weight(1f) gives this scrolling column all height left over after the title, divider
            // and button, so those stay fixed while only the middle scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
            ) {
                // A null reason list becomes empty, so no radio rows are drawn and the confirm
                // button stays disabled until a reason is selected some other way.
                CancelOrderContent(
                    showFeeSection = showFeeSection,
                    cancelReasonList = cancelReasonList ?: emptyList(),
                    cancelFee = cancelFee,
                    feeRequired = feeRequired,
                    isSystemXOrder = isSystemXOrder,
                    onReasonSelected = onReasonSelected
                )
                if (isOtherReasonSelected) {
                    // Appears only for the free-text reason code. When hasReasonTextWarning is
                    // true, the field switches to its error state with the warning message; the
                    // text itself lives in the view model via onReasonTextChange.
                    TextFieldWithCount(
                        modifier = Modifier.padding(top = 16.dp),
                        value = reasonText,
                        hint = stringResource(R.string.cancel_order_reason_placeholder),
                        focusedHint = stringResource(R.string.cancel_order_reason_other_reason),
                        maxCount = 100,
                        maxLines = 4,
                        height = 144.dp,
                        true,
                        isError = hasReasonTextWarning,
                        errorMsg = stringResource(R.string.cancel_order_reason_text_warning),
                        supportingText = stringResource(R.string.cancel_order_reason_placeholder),
                        onValueChanged = onReasonTextChange
                    )
                }

                // Only these orders show the warning text with an underlined span; tapping the
                // span runs the same path as the screen's plan description click.
                if (isSystemXOrder) {
                    val textStyle = SpanStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.Underline,
                        color = black
                    )

                    ServiceContactText(
                        modifier = Modifier.padding(top = 16.dp),
                        descText = stringResource(R.string.cancel_order_reason_warning),
                        color = gray50,
                        spanText = stringResource(R.string.airport_taxi_description_topBar_title),
                        spanStyle = textStyle,
                        onSpannedTextClicked = { onPlanDescriptionClick() }
                    )
                }

                // Leaves 240dp of blank space after the last item, so the content can scroll
                // further than its own height.
                Spacer(Modifier.height(240.dp))
            }
            Divider(color = gray150)
            // Enabled once a reason string is set. Even then, a tap can still be dropped by the
            // reason text check in CancelOrderScreen.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(R.string.alert_button_confirm),
                enabled = selectedCancelReason.isNotEmpty()
            ) {
                onConfirm.invoke()
            }
        }
    }
}

/**
 * Fixed 50dp bar with the title centred across the full width and the close button aligned to the
 * end over it.
 */
@Composable
private fun CancelOrderTitleBar(onClose: () -> Unit) {
    Box(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.Center),
            text = stringResource(R.string.cancel_order_reason_top_title),
            style = myTypography.h6,
            color = gray850,
            textAlign = TextAlign.Center
        )
        CloseButton(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(top = 2.dp, end = 20.dp),
            color = primaryBlue
        ) {
            // The analytics event is logged before the caller's close callback runs.
            setAnalyticsEventForCloseClicked()
            onClose.invoke()
        }
    }
}

@Composable
private fun CancelOrderContent(
    showFeeSection: Boolean,
    cancelReasonList: List<String>,
    cancelFee: Int?,
    feeRequired: Boolean?,
    isSystemXOrder: Boolean,
    onReasonSelected: (Int) -> Unit
) {
    // Picks the alert text. With showFeeSection true, feeRequired true and cancelFee 100, it
    // formats cancel_fee_alert with 100. With feeRequired true and a fee of 0 or null it yields
    // "". With feeRequired false it shows the warning string whatever the fee is. With feeRequired
    // null, or showFeeSection false, it is always "".
    val displayFeeMsg =
        if (showFeeSection) {
            if ((feeRequired == true) && (cancelFee ?: 0) > 0) {
                stringResource(R.string.cancel_fee_alert, cancelFee ?: 0)
            } else if (feeRequired == false) {
                stringResource(R.string.schedule_popup_warning_context)
            } else ""
        } else ""

    // The heading above the reason list depends only on the order type.
    val reasonTitle = stringResource(
        if (isSystemXOrder)
            R.string.cancel_order_reason_description_detail
        else
            R.string.schedule_popup_content_cancel_reason
    )

    Column {
        // An empty message means no alert block at all rather than an empty one.
        if (displayFeeMsg.isNotEmpty()) {
            AlertTextBlock(
                modifier = Modifier,
                text = displayFeeMsg,
                type = AlertSeverity.High
            )
        }

        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = reasonTitle,
            color = gray600,
            style = myTypography.body2
        )
        // The index comes from iterating this same list, so cancelReasonList[it] is in range. The
        // view model is updated before the analytics event is logged.
        CancelReasonSelection(cancelReasonList) {
            onReasonSelected.invoke(it)
            setMixpanelEventForOrderCancelOptionsSelected(cancelReasonList[it])
        }
    }
}

/**
 * Keeps its own highlighted reason, separate from the view model's selection, and matches rows by
 * text. Equal strings in the list therefore highlight together, and a remembered reason that is no
 * longer in the list highlights nothing.
 */
@Composable
private fun CancelReasonSelection(list: List<String>, onSelected: (Int) -> Unit) {
    val selectedReason = remember { mutableStateOf<String?>(null) }

    list.forEachIndexed { index, reason ->
        val modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
        // One remembered source per row. indication = null removes the press ripple from the whole
        // row.
        val interactionSource = remember { MutableInteractionSource() }
        val isSelected = reason == selectedReason.value
        // Shared by the row and the radio button, so tapping either one selects this reason and
        // reports its index.
        val onClicked = {
            selectedReason.value = reason
            onSelected.invoke(index)
        }
        Row(
            modifier = modifier.selectable(
                selected = isSelected,
                interactionSource = interactionSource,
                indication = null,
                onClick = onClicked
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = isSelected,
                onClick = onClicked,
                modifier = Modifier.size(24.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = black,
                    unselectedColor = gray500
                )
            )
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = reason,
                style = myTypography.body2
            )
        }
    }
}

/**
 * Preview of a required fee of 100, so the high-severity fee alert appears with no text field.
 */
@Preview
@Composable
private fun CancelOrderPreviewWithoutWarning() {
    Surface {
        CancelOrderBody(
            cancelReasonList = listOf(
                "因故無法搭乘",
                "Uber、foodpanda 提供的叫車服務",
                "叫車等候過久"
            ),
            cancelFee = 100,
            feeRequired = true,
            selectedCancelReason = "",
            showFeeSection = true,
            isOtherReasonSelected = false,
            isSystemXOrder = false,
            reasonText = "",
            hasReasonTextWarning = false,
            onConfirm = {},
            onCloseClick = {}
        )
    }
}

/**
 * Preview with feeRequired false, which shows the warning string instead of a fee amount.
 */
@Preview
@Composable
private fun CancelOrderPreviewFeeNotRequire() {
    Surface {
        CancelOrderBody(
            cancelReasonList = listOf(
                "因故無法搭乘", "Uber、foodpanda 提供的叫車服務", "叫車等候過久"
            ),
            cancelFee = 0,
            feeRequired = false,
            showFeeSection = true,
            isOtherReasonSelected = false,
            isSystemXOrder = false,
            reasonText = "",
            hasReasonTextWarning = false,
            selectedCancelReason = "",
            onConfirm = {},
            onCloseClick = {}
        )
    }
}

/**
 * Preview with the free-text field visible and in its error state.
 */
@Preview
@Composable
private fun CancelOrderPreviewWithWarning() {
    Surface {
        CancelOrderBody(
            cancelReasonList = listOf(
                "因故無法搭乘",
                "Uber、foodpanda 提供的叫車服務",
                "叫車等候過久"
            ),
            cancelFee = 100,
            feeRequired = true,
            showFeeSection = true,
            isOtherReasonSelected = true,
            isSystemXOrder = false,
            reasonText = "",
            hasReasonTextWarning = true,
            selectedCancelReason = "",
            onConfirm = {},
            onCloseClick = {}
        )
    }
}

/**
 * Preview of the title bar alone, with a close callback that does nothing.
 */
@Preview
@Composable
private fun DisplayCancelOrderTitleRowPreview() {
    Surface {
        CancelOrderTitleBar {}
    }
}
