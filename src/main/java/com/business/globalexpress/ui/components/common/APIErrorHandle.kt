/*
 * Turns an API error code into a UI reaction: it looks up the matching GlobalExpressAPIErrorCode
 * entry, reads its handleType, and shows a toast, one of several bottom sheets, or nothing. Each
 * bottom sheet is drawn with the caller's sheetState, and this function only ever hides that
 * sheet. One-time side effects such as callbacks and analytics events run in LaunchedEffect blocks
 * keyed on errorCode. They therefore fire once per new code and not on every recomposition.
 * Whenever the shared sheet reaches Hidden, onClose is called, so the caller can clear the error.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventBoundExpiredAlert
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventDeliveryFarAlert
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventReserveTimeFarAlert
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventReserveTimeNearAlert
import com.business.globalexpress.data.local.ApiErrorHandleType
import com.business.globalexpress.data.local.GlobalExpressAPIErrorCode
import com.business.globalexpress.ui.components.bottomsheet.BookTimeClosedBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.BookTimeFarBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.CreditExpireBottomSheet
import com.business.globalexpress.utils.WeltaVanV9ToastView
import kotlinx.coroutines.launch

/**
 * minutes feeds the near-book-time sheet and durationSeconds feeds the overdue sheet.
 * onUserConfirm is the confirm action for the timeout, distance and service-time sheets.
 */
@Composable
fun APIErrorHandle(
    modifier: Modifier = Modifier,
    errorCode: Int?,
    sheetState: ModalBottomSheetState,
    onUserConfirm: () -> Unit,
    minutes: Int?,
    durationSeconds: Int?,
    onShowTimeSheet: () -> Unit,
    onUnSelectedCoupon: () -> Unit,
    onTimeSheetNear: () -> Unit,
    onTimeSheetOverDue: () -> Unit,
    onClose: () -> Unit,
) {

    val errorBottomSheetTitle =
        stringResource(R.string.globalexpress_common_error_bottom_sheet_title)
    // With a code, the generic description embeds it; without one, a separate no-code text is
    // used.
    val errorBottomSheetDescription = if (errorCode != null) {
        stringResource(R.string.globalexpress_common_error_bottom_sheet_un_know_description, errorCode)
    } else {
        stringResource(R.string.globalexpress_common_error_bottom_sheet_un_know_no_code_description)
    }
    // The 0 fallback only gives the format a non-null argument, because the toast is shown only
    // inside the errorCode != null branch.
    val errorToastMessage =
        stringResource(R.string.globalexpress_common_error_toast, errorCode ?: 0)
    val errorBottomSheetRetryButton =
        stringResource(R.string.globalexpress_common_error_bottom_sheet_un_know_button)
    val context = LocalContext.current
    // 將秒數轉為分鐘
    val minuteRemain = durationSeconds?.div(60) ?: 0
    // This takes the first enum entry whose value equals errorCode. An unknown code or a null code
    // yields null, which leaves handleType null.
    val responseErrorCode = GlobalExpressAPIErrorCode.values().firstOrNull {
        errorCode != null && it.value == errorCode
    }
    val handleType = responseErrorCode?.handleType
    val coroutineScope = rememberCoroutineScope()

    // This is keyed on currentValue, so it re-runs on every sheet transition. It also runs at
    // first composition, which means a sheet that starts Hidden calls onClose at once. Any hide
    // call below therefore also leads to onClose.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onClose()
        }
    }
    // 錯誤Dialog
    if (errorCode != null) {
        // The when covers the nullable enum, so the null branch handles codes that are missing
        // from GlobalExpressAPIErrorCode.
        when (handleType) {
            // Because the toast effect is keyed on errorCode, the same unknown code arriving twice
            // in a row does not show the toast again.
            null -> {
                // 未知回應碼顯示Toast提示
                LaunchedEffect(errorCode) { WeltaVanV9ToastView.makeText(context, errorToastMessage).show() }
            }

            ApiErrorHandleType.POP_NEAR_BOOK_TIME -> {
                // onTimeSheetNear runs once when this branch first composes, before the user
                // touches the sheet.
                LaunchedEffect(errorCode) { onTimeSheetNear() }
                // count falls back to 30 when minutes is null.
                BookTimeClosedBottomSheet(
                    modifier = modifier.testTag("BookTimeClosedBottomSheet"),
                    sheetState = sheetState,
                    count = minutes ?: 30,
                    onConfirmBtnClicked = {
                        coroutineScope.launch {
                            // hide() suspends until the sheet is hidden, so onShowTimeSheet runs
                            // only after this sheet is gone. Hiding also triggers onClose through
                            // the effect above.
                            sheetState.hide()
                            onShowTimeSheet()
                        }
                    }
                )
                // The analytics event is sent once per error code with a fixed label argument.
                LaunchedEffect(errorCode) { setMixpanelEventReserveTimeNearAlert("即時快遞") }
            }

            ApiErrorHandleType.POP_OVERDUE_BOOK_TIME -> {
                // onTimeSheetOverDue fires once per code, in the same way as the near case.
                LaunchedEffect(errorCode) { onTimeSheetOverDue() }
                // count is durationSeconds converted to whole minutes by integer division, so 125
                // seconds gives 2 and 59 seconds gives 0. A null duration also gives 0.
                BookTimeFarBottomSheet(
                    modifier = modifier.testTag("BookTimeClosedBottomSheet"),
                    sheetState = sheetState,
                    count = minuteRemain,
                    onConfirmBtnClicked = {
                        coroutineScope.launch {
                            sheetState.hide()
                            // As in the near case, the time sheet is opened only after this sheet
                            // finishes hiding.
                            onShowTimeSheet()
                        }
                    }
                )
                LaunchedEffect(errorCode) { setMixpanelEventReserveTimeFarAlert("即時快遞") }

            }
            ApiErrorHandleType.POP_TIMEOUT -> {
                // The button carries the retry label and goes to onUserConfirm; the close icon only
                // hides the sheet.
                ConfirmBottomSheet(
                    modifier = modifier.testTag("ErrorBottomSheet"),
                    sheetState = sheetState,
                    title = errorBottomSheetTitle,
                    message = errorBottomSheetDescription,
                    onCloseBtnClicked = {
                        coroutineScope.launch { sheetState.hide() }
                    },
                    confirmBtnTitle = errorBottomSheetRetryButton,
                    onConfirmBtnClicked = onUserConfirm,
                    showCloseBtn = true
                )
            }
            ApiErrorHandleType.POP_DISTANCE_FAR -> {
                // The distance alert event fires once per code. The retry label and onUserConfirm
                // are reused from the timeout sheet.
                LaunchedEffect(errorCode) { setMixpanelEventDeliveryFarAlert() }
                ConfirmBottomSheet(
                    modifier = modifier.testTag("DistanceFarBottomSheet"),
                    sheetState = sheetState,
                    title = stringResource(R.string.globalexpress_error_bottom_sheet_far_away_title),
                    message = stringResource(R.string.globalexpress_error_bottom_sheet_far_away_content),
                    onCloseBtnClicked = {
                        coroutineScope.launch { sheetState.hide() }
                    },
                    confirmBtnTitle = errorBottomSheetRetryButton,
                    onConfirmBtnClicked = onUserConfirm,
                    showCloseBtn = true
                )
            }

            ApiErrorHandleType.POP_COUPON_NOT_AVAILABLE -> {
                // onUnSelectedCoupon runs as soon as the sheet appears, so the coupon is cleared
                // whether or not the user confirms.
                LaunchedEffect(errorCode) { onUnSelectedCoupon() }
                // Both the close and confirm buttons only hide the sheet; neither one calls
                // onUserConfirm.
                ConfirmBottomSheet(
                    modifier = modifier.testTag("CouponNotAvailableBottomSheet"),
                    sheetState = sheetState,
                    title = stringResource(R.string.globalexpress_error_bottom_sheet_coupon_not_available_title),
                    message = stringResource(R.string.globalexpress_error_bottom_sheet_coupon_not_available_content),
                    onCloseBtnClicked = {
                        coroutineScope.launch { sheetState.hide() }
                    },
                    confirmBtnTitle = stringResource(R.string.globalexpress_common_button_i_known),
                    onConfirmBtnClicked = {
                        coroutineScope.launch { sheetState.hide() }

                    },
                    showCloseBtn = true
                )
            }

            // No effect or analytics event is attached here. The confirm button calls
            // onUserConfirm directly and does not hide the sheet in this function.
            ApiErrorHandleType.POP_NOT_SERVICE_TIME -> {
                ConfirmBottomSheet(
                    modifier = modifier.testTag("NotInServiceBottomSheet"),
                    sheetState = sheetState,
                    title = stringResource(R.string.globalexpress_error_bottom_sheet_not_service_time_title),
                    message = stringResource(R.string.globalexpress_error_bottom_sheet_not_service_time),
                    onCloseBtnClicked = {
                        coroutineScope.launch { sheetState.hide() }
                    },
                    confirmBtnTitle = stringResource(R.string.globalexpress_common_button_i_known),
                    onConfirmBtnClicked = onUserConfirm,
                    showCloseBtn = true
                )
            }
            // 信用卡到期
            ApiErrorHandleType.POP_CREDIT_CARD_OVERDUE -> {
                // Only sheetState is passed, so nothing is reported back to the caller except
                // onClose when the sheet hides.
                CreditExpireBottomSheet(
                    modifier = modifier.testTag("CreditExpireBottomSheet"),
                    sheetState = sheetState
                )
                // This is placed after the sheet call, but it still runs once per code because of
                // the errorCode key.
                LaunchedEffect(errorCode) { setMixpanelEventBoundExpiredAlert("即時快遞") }
            }
            // 不處理
            ApiErrorHandleType.NOT_HANDLE -> { }
        }
    }
}
