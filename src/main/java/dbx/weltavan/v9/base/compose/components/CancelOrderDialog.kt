/*
 * Shows a bottom sheet where the user picks a reason for cancelling an order and confirms or keeps
 * waiting. CancelOrderDialog collects the view model's UI state and load state and passes plain
 * values into the stateless CancelOrderDialogBody, which supplies the sheet frame and the button
 * row. CancelOrderDialogContent chooses a warning text and renders the reason list. A chosen
 * reason flows up through onOptionSelected into the view model, and its selectCancelReason string
 * comes back down to enable confirm. Analytics events are sent on close, keep waiting and each
 * reason tap.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weltavan.compose.ui.components.bottomsheet.AlertSeverity
import com.weltavan.compose.ui.components.bottomsheet.AlertTextBlock
import com.weltavan.compose.ui.components.bottomsheet.BaseBottomSheetFrame
import com.weltavan.compose.ui.components.bottomsheet.PrimarySecondaryButtonGroup
import com.weltavan.compose.ui.components.bottomsheet.SingleSelectOptionList

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelOptionsSelected
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderContinueWaitingClicked
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.mvvm.cancelorder.CancelOrderBottomSheetApiState
import dbx.weltavan.v9.base.mvvm.cancelorder.CancelOrderBottomSheetViewModel

/**
 * Stateful entry point: the caller's onConfirm receives the selected reason, the cancel fee and
 * the fee-required flag, and closeCallBack handles both close and keep waiting.
 */
@Composable
fun CancelOrderDialog(
    viewModel: CancelOrderBottomSheetViewModel,
    isShowCancelWarning: Boolean,
    onConfirm: (String, Int?, Boolean?) -> Unit,
    closeCallBack: () -> Unit,
) {
    // collectAsState makes the dialog recompose whenever either flow emits, so the list, fee and
    // confirm state follow the view model.
    val state by viewModel.uiState.collectAsState()
    val loadApiState by viewModel.loadApiState.collectAsState()
    // The confirm lambda reads viewModel.selectCancelReason and the delegated state only when it
    // runs, so the caller gets the values current at click time.
    CancelOrderDialogBody(
        cancelReasonList = state.cancelReasonList,
        cancelFee = state.cancelFee,
        isFeeRequire = state.isFeeRequired,
        selectCancelReason = viewModel.selectCancelReason,
        isShowCancelWarning = isShowCancelWarning,
        onOptionSelected = { option ->
            viewModel.selectCancelReason(option)
        },
        onConfirm = {
            onConfirm(
                viewModel.selectCancelReason,
                state.cancelFee,
                state.isFeeRequired,
            )
        },
        closeCallBack = {
            closeCallBack()
        },
    )

    // Drawn after the body so the progress dialog sits on top of the sheet, and only while the
    // load state is StartLoadingView.
    if (loadApiState is CancelOrderBottomSheetApiState.StartLoadingView) {
        ProgressDialog()
    }
}

/**
 * Stateless layout that previews can call without a view model; a null reason list is shown as an
 * empty list.
 */
@Composable
fun CancelOrderDialogBody(
    cancelReasonList: List<String>?,
    cancelFee: Int? = null,
    isFeeRequire: Boolean? = null,
    selectCancelReason: String,
    isShowCancelWarning: Boolean,
    onOptionSelected: (option: String) -> Unit = {},
    onConfirm: () -> Unit,
    closeCallBack: () -> Unit,
) {
    // Close and keep waiting both end in closeCallBack but log different analytics events, while
    // confirm logs nothing here. Confirm stays disabled until selectCancelReason is non-empty.
    BaseBottomSheetFrame(
        modifier = Modifier,
        title = stringResource(R.string.schedule_title_cancel_order),
        showClose = true,
        onCloseClick = {
            setMixpanelEventForCloseClicked()
            closeCallBack()
        },
        content = {
            CancelOrderDialogContent(
                isShowWarning = isShowCancelWarning,
                cancelReasonList = cancelReasonList ?: emptyList(),
                cancelFee = cancelFee,
                isFeeRequire = isFeeRequire,
                onOptionSelected = { option ->
                    onOptionSelected(option)
                },
            )
        },
        bottomContent = {
            PrimarySecondaryButtonGroup(
                primaryText = stringResource(R.string.common_alert_button_confirm_cancel),
                secondaryText = stringResource(R.string.cancelCallCar_btnTitle_keepWaiting),
                primaryEnabled = selectCancelReason.isNotEmpty(),
                secondaryEnabled = true,
                onPrimaryClick = onConfirm,
                onSecondaryClick = {
                    setMixpanelEventForOrderContinueWaitingClicked()
                    closeCallBack()
                },
            )
        },
    )
}

/**
 * Renders the optional warning, the reason prompt and the single-select reason list.
 */
@Composable
private fun CancelOrderDialogContent(
    modifier: Modifier = Modifier,
    isShowWarning: Boolean,
    cancelReasonList: List<String>,
    cancelFee: Int?,
    isFeeRequire: Boolean?,
    onOptionSelected: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Worked cases: with the warning shown, isFeeRequire true and cancelFee 100 gives the fee
        // alert with 100. isFeeRequire true with a fee of 0 or null gives "", false gives the
        // general warning, and null gives "". With isShowWarning false the text is always "".
        val warning =
            when {
                !isShowWarning -> ""
                isFeeRequire == true && (cancelFee ?: 0) > 0 ->
                    stringResource(
                        R.string.cancel_fee_alert,
                        cancelFee ?: 0,
                    )
                isFeeRequire == false -> stringResource(R.string.schedule_popup_warning_context)
                else -> ""
            }
        // An empty string stands for no warning, so no alert block is drawn.
        if (warning.isNotEmpty()) {
            AlertTextBlock(
                modifier = Modifier,
                text = warning,
                type = AlertSeverity.High,
            )
        }

        // The top gap is only needed to separate the prompt from an alert above it, so it is 0
        // when no alert was drawn.
        Text(
            text = stringResource(R.string.cancel_order_alert_reason),
            modifier =
                Modifier.padding(
                    start = 4.dp,
                    top = if (warning.isNotEmpty()) 12.dp else 0.dp,
                    end = 4.dp,
                    bottom = 12.dp,
                ),
            color = gray700,
            style = myTypography.body1,
        )

        // Both callbacks index straight into cancelReasonList, so the list must match the labels
        // being shown.
        SingleSelectOptionList(
            modifier = Modifier,
            labels = cancelReasonList,
            onSelectionChange = { index ->
                index?.let {
                    // A null index is dropped, so clearing the selection does not reset the view
                    // model's reason.
                    onOptionSelected(cancelReasonList[it])
                }
            },
            onItemClick = { index ->
                setMixpanelEventForOrderCancelOptionsSelected(cancelReasonList[index])
            },
        )
    }
}

/**
 * Fee required with fee 100 shows the fee alert, and the preset reason leaves confirm enabled.
 */
@Preview(showBackground = true, name = "取消叫車畫面 with Warning")
@Composable
fun CancelOrderDialogPreviewWithWarning() {
    Surface {
        CancelOrderDialogBody(
            cancelReasonList = listOf("5分鐘內無法到達", "找到其他司機", "訂單詳情/車資錯誤"),
            cancelFee = 100,
            isFeeRequire = true,
            selectCancelReason = "5分鐘內無法到達",
            onOptionSelected = {
            },
            isShowCancelWarning = true,
            onConfirm = {
            },
            closeCallBack = {
            },
        )
    }
}

/**
 * Fee not required shows the general warning, and the empty reason leaves confirm disabled.
 */
@Preview(showBackground = true, name = "取消叫車畫面 不需費用")
@Composable
fun CancelOrderDialogPreviewFeeNotRequire() {
    Surface {
        CancelOrderDialogBody(
            cancelReasonList = listOf("5分鐘內無法到達", "找到其他司機", "訂單詳情/車資錯誤"),
            cancelFee = 0,
            isFeeRequire = false,
            selectCancelReason = "",
            onOptionSelected = {
            },
            isShowCancelWarning = true,
            onConfirm = {
            },
            closeCallBack = {
            },
        )
    }
}

/**
 * With the warning off and the fee arguments at their null defaults, there is no alert and the
 * prompt has no top padding.
 */
@Preview(showBackground = true, name = "取消叫車畫面 without Warning")
@Composable
fun CancelOrderDialogPreviewWithoutWarning() {
    Surface {
        CancelOrderDialogBody(
            cancelReasonList = listOf("5分鐘內無法到達", "找到其他司機", "訂單詳情/車資錯誤"),
            selectCancelReason = "",
            onOptionSelected = {
            },
            isShowCancelWarning = false,
            onConfirm = {
            },
            closeCallBack = {
            },
        )
    }
}
