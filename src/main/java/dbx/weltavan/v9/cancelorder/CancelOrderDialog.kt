/*
 * Shows a cancel-order bottom sheet with a list of cancel reasons, an optional warning about a
 * cancellation fee, and confirm and keep-waiting buttons. CancelOrderDialog collects uiState and
 * loadApiState from CancelOrderViewModel and passes the reason list, fee and fee flag down to
 * CancelOrderDialogBody. Reason picks go back through viewModel.selectCancelReason.
 * CancelOrderDialogBody chooses the button labels and fires analytics events before calling the
 * caller's callbacks. CancelOrderDialogContent decides which alert to show and maps list positions
 * to reason strings, and on confirm the caller receives the selected reason along with the current
 * fee and fee flag.
 */
package dbx.weltavan.v9.cancelorder

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

import com.weltavan.compose.ui.components.bottomsheet.AlertSeverity
import com.weltavan.compose.ui.components.bottomsheet.AlertTextBlock
import com.weltavan.compose.ui.components.bottomsheet.BaseBottomSheetFrame
import com.weltavan.compose.ui.components.bottomsheet.PrimarySecondaryButtonGroup
import com.weltavan.compose.ui.components.bottomsheet.SingleSelectOptionList

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelOptionsSelected
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderContinueWaitingClicked
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderApiState
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderViewModel

/**
 * Closing is left to the caller: the sheet never changes state by itself, and the close and
 * keep-waiting buttons only invoke closeCallBack.
 */
@ExperimentalMaterialApi
@Composable
fun CancelOrderDialog(
    viewModel: CancelOrderViewModel,
    showWarning: Boolean,
    onConfirm: (String, Int?, Boolean?) -> Unit,
    closeCallBack: () -> Unit,
) {
    // Reading uiState.value inside the composition below makes the sheet recompose whenever the
    // view model emits a new list, fee or fee flag.
    val uiState = viewModel.uiState.collectAsState()

    // Drives only the loading overlay at the end of this function.
    val loadApiState = viewModel.loadApiState.collectAsState()

    // The sheet starts expanded and refuses every state change.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        confirmValueChange = { false },
        skipHalfExpanded = true
    )

    // Remembered so the same connection object survives recompositions instead of being rebuilt
    // each time.
    val nestedScrollConnection = remember {
        // The pre-phase methods keep the defaults, which consume nothing, so the scrollable
        // content scrolls first. The post-phase methods then claim whatever is left, so leftover
        // scroll or fling never reaches the enclosing sheet and cannot drag it.
        object : NestedScrollConnection {
            override suspend fun onPreFling(available: Velocity): Velocity {
                return super.onPreFling(available)
            }

            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                return super.onPreScroll(available, source)
            }

            override suspend fun onPostFling(
                consumed: Velocity,
                available: Velocity
            ): Velocity {
                // Returning all remaining velocity marks the fling fully consumed. For example, a
                // fling that hits the end of the list with velocity left over stops here instead
                // of moving the sheet.
                return available
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // The same rule applies to drags: scroll distance past the list edge is absorbed
                // here.
                return available
            }
        }
    }

    // The empty trailing lambda means nothing is drawn behind the sheet. With a transparent sheet
    // background and zero elevation, only the white Surface inside the body is visible.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .statusBarsPadding()
                    // Consume drag gesture
                    .nestedScroll(nestedScrollConnection)
                    .pointerInput(Unit) { detectDragGestures(onDrag = { _, _ -> }) },
                contentAlignment = Alignment.TopStart,
            ) {
                // The onConfirm lambda reads selectedCancelReason and the fee values when it is
                // clicked, so it reports the latest selection and fee.
                CancelOrderDialogBody(
                    options = uiState.value.cancelReasonList,
                    cancelFee = uiState.value.cancelFee,
                    feeRequired = uiState.value.isFeeRequired,
                    selectCancelReason = viewModel.selectedCancelReason,
                    onSelectCancelReason = {
                        viewModel.selectCancelReason(it)
                    },
                    onConfirm = {
                        onConfirm(
                            viewModel.selectedCancelReason,
                            uiState.value.cancelFee,
                            uiState.value.isFeeRequired
                        )
                    },
                    closeCallBack = { closeCallBack() },
                    showWarning = showWarning
                )
            }
        },
        sheetState = sheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = transparent
    ) { }

    // The progress dialog is drawn over the sheet only while the load state is StartLoadingView,
    // and any other state removes it.
    if (loadApiState.value is CancelOrderApiState.StartLoadingView) {
        ProgressDialog()
    }
}

/**
 * Renders purely from its arguments and reports picks and clicks through callbacks, which lets the
 * previews call it without a view model.
 */
@ExperimentalMaterialApi
@Composable
fun CancelOrderDialogBody(
    options: List<String>?,
    cancelFee: Int? = null,
    feeRequired: Boolean? = null,
    selectCancelReason: String,
    showWarning: Boolean,
    onSelectCancelReason: (String) -> Unit = {},
    onConfirm: () -> Unit,
    closeCallBack: () -> Unit,
) {
    // The pay label is used only when a fee is required and positive. For example, feeRequired
    // true with cancelFee 80 gives the pay text formatted with 80. feeRequired true with a null or
    // 0 fee, or feeRequired null, falls back to the plain confirm text.
    val confirmText = if (feeRequired == true && (cancelFee ?: 0) > 0) {
        // The elvis gives the format call a non-null Int because the guard above does not
        // smart-cast cancelFee, even though it has already shown the fee is positive.
        stringResource(R.string.cancel_call_car_btn_title_cancel_pay, cancelFee ?: 0)
    } else {
        stringResource(R.string.common_alert_button_confirm_cancel)
    }

    Surface(color = white) {
        // Close and keep-waiting each fire their own analytics event and then closeCallBack.
        // Confirm stays disabled while selectCancelReason is empty, so a reason must be picked
        // first, and a null options list is shown as an empty list.
        BaseBottomSheetFrame(
            title = stringResource(R.string.schedule_title_cancel_order),
            showClose = true,
            onCloseClick = {
                setAnalyticsEventForCloseClicked()
                closeCallBack()
            },
            content = {
                CancelOrderDialogContent(
                    showWarning = showWarning,
                    options = options ?: emptyList(),
                    cancelFee = cancelFee,
                    feeRequired = feeRequired,
                    onSelect = { onSelectCancelReason(it) },
                )
            },
            modifier = Modifier,
            bottomContent = {
                PrimarySecondaryButtonGroup(
                    primaryText = confirmText,
                    secondaryText = stringResource(R.string.cancelCallCar_btnTitle_keepWaiting),
                    primaryEnabled = selectCancelReason.isNotEmpty(),
                    secondaryEnabled = true,
                    onPrimaryClick = onConfirm,
                    onSecondaryClick = {
                        setMixpanelEventForOrderContinueWaitingClicked()
                        closeCallBack()
                    }
                )
            },
            scrollable = true
        )
    }
}

@Composable
private fun CancelOrderDialogContent(
    modifier: Modifier = Modifier,
    showWarning: Boolean,
    options: List<String>,
    cancelFee: Int?,
    feeRequired: Boolean?,
    onSelect: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // AlertTextBlock (if any)
        val alertText = when {
            // The first matching branch wins, so showWarning false hides the alert whatever the
            // fee. Otherwise a required positive fee gives the fee alert with its amount and
            // feeRequired false gives the general warning. A required fee of null or 0, or a null
            // flag, gives no alert.
            !showWarning -> ""
            feeRequired == true && (cancelFee ?: 0) > 0 ->
                stringResource(R.string.cancel_fee_alert, cancelFee ?: 0)
            feeRequired == false ->
                stringResource(R.string.schedule_popup_warning_context)
            else -> ""
        }
        // An empty string signals that there is no alert. It also drops the section title's top
        // padding below from 12dp to 0dp.
        if (alertText.isNotEmpty()) {
            AlertTextBlock(
                modifier = Modifier,
                text = alertText,
                type = AlertSeverity.High
            )
        }

        // Section title
        Text(
            text = stringResource(R.string.cancel_order_alert_reason),
            modifier = Modifier.padding(
                start = 4.dp,
                top = if (alertText.isNotEmpty()) 12.dp else 0.dp,
                end = 4.dp,
                bottom = 12.dp
            ),
            color = gray700,
            style = myTypography.body1
        )

        // A null position means nothing is selected and is ignored. Otherwise the position indexes
        // into options, so labels and options must stay the same list for the reported reason to
        // match the tapped row. onItemClick logs the tapped label separately from the selection
        // callback.
        SingleSelectOptionList(
            modifier = Modifier,
            labels = options,
            onSelectionChange = { position ->
                position?.let { onSelect(options[it]) }
            },
            onItemClick = {
                setMixpanelEventForOrderCancelOptionsSelected(options[it])
            }
        )
    }
}

/**
 * Renders the body with six sample reasons, no selection and no fee, so no alert shows and the
 * confirm button appears disabled with the plain confirm label.
 */
@ExperimentalMaterialApi
@Preview("WithWarning")
@Composable
fun CancelOrderDialogPreviewWithWarning() {
    Surface {
        CancelOrderDialogBody(
            options = listOf(
                "等太久了",
                "叫錯地點或車種",
                "沒有特別原因，我只是不想搭車",
                "司機電話無法接通",
                "司機要求取消",
                "其他",
            ),
            selectCancelReason = "",
            showWarning = false,
            onSelectCancelReason = {},
            onConfirm = {},
            closeCallBack = {},
        )
    }
}

/**
 * Passes the same arguments as the preview above, so both render the same sheet.
 */
@ExperimentalMaterialApi
@Preview("WithoutWarning")
@Composable
fun CancelOrderDialogPreviewWithoutWarning() {
    Surface {
        CancelOrderDialogBody(
            options = listOf(
                "等太久了",
                "叫錯地點或車種",
                "沒有特別原因，我只是不想搭車",
                "司機電話無法接通",
                "司機要求取消",
                "其他",
            ),
            selectCancelReason = "",
            showWarning = false,
            onSelectCancelReason = {},
            onConfirm = {},
            closeCallBack = {},
        )
    }
}

/**
 * Leaves cancelFee and feeRequired at their null defaults, so neither the fee alert nor the pay
 * label appears.
 */
@ExperimentalMaterialApi
@Preview("FeeNotRequire")
@Composable
fun CancelOrderDialogPreviewFeeNotRequire() {
    Surface {
        CancelOrderDialogBody(
            options = listOf(
                "等太久了",
                "叫錯地點或車種",
                "沒有特別原因，我只是不想搭車",
                "司機電話無法接通",
                "司機要求取消",
                "其他",
            ),
            selectCancelReason = "",
            showWarning = false,
            onSelectCancelReason = {},
            onConfirm = {},
            closeCallBack = {},
        )
    }
}
