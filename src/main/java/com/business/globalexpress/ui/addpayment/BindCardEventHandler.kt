/*
 * Turns a bind-card event into a confirmation bottom sheet. It first writes a
 * BaseConfirmBottomSheetConfig into the shared sheetConfigState and then suspends on
 * sheetState.show(). Both event kinds use the same notify title and confirm label, and both
 * disable the close button. Both buttons hide the sheet by launching on coroutineScope, because
 * the click lambdas cannot suspend. The event kinds differ only in how the description text is
 * built.
 */
package com.business.globalexpress.ui.addpayment

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.bottomsheet.BaseConfirmBottomSheetConfig
import com.weltavan.appapi.utils.NetworkErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun handleBindCardEvent(
    event: BindCardEvent,
    context: Context,
    sheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    sheetConfigState: MutableState<BaseConfirmBottomSheetConfig?>
) {
    // The when has one branch per listed event type, and each branch ends by showing the sheet.
    when (event) {
        is BindCardEvent.ShowNotifySheet -> {
            val title = context.getString(R.string.globalexpress_common_alertTitle_notify)
            val content = event.message
            val buttonText = context.getString(R.string.globalexpress_common_confirm)

            sheetConfigState.value = BaseConfirmBottomSheetConfig(
                title = title,
                desc = content,
                onCloseBtnClicked = {
                    coroutineScope.launch {
                        // hide() is a suspend call, so the non-suspending click callback launches
                        // it on the caller's scope.
                        sheetState.hide()
                    }
                },
                confirmBtnTitle = buttonText,
                onConfirmBtnClicked = {
                    coroutineScope.launch { sheetState.hide() }
                },
                closeBtnEnable = false,
            )
            // The config is assigned before show() so the sheet opens with this event's text
            // rather than the previous one.
            sheetState.show()
        }

        is BindCardEvent.ShowNetWorkErrorMessage -> {
            // Error code suffix is appended only when the event carries one
            val code = event.errorCode?.let {
                // The error code goes through toInt() before being formatted into the code-suffix
                // string resource.
                context.getString(
                    R.string.globalexpress_common_network_error_code,
                    it.toInt().toString()
                ) ?: ""
            } ?: ""
            // Only NETWORK_ERROR uses the connectivity text; every other type gets the dedicated
            // result-error text. Either one is followed by the code suffix when present.
            val message = if (event.networkErrorType == NetworkErrorType.NETWORK_ERROR) {
                context.getString(R.string.globalexpress_common_network_error) + code
            } else {
                context.getString(
                    R.string.globalexpress_common_result_error_dedicated
                ) + code
            }
            val title = context.getString(R.string.globalexpress_common_alertTitle_notify)
            val buttonText = context.getString(R.string.globalexpress_common_confirm)

            sheetConfigState.value = BaseConfirmBottomSheetConfig(
                title = title,
                desc = message,
                onCloseBtnClicked = {
                    coroutineScope.launch {
                        sheetState.hide()
                    }
                },
                confirmBtnTitle = buttonText,
                onConfirmBtnClicked = {
                    coroutineScope.launch { sheetState.hide() }
                },
                closeBtnEnable = false,
            )
            // This mirrors the notify branch: the config is set first, then the call suspends
            // until the sheet is shown.
            sheetState.show()
        }
    }
}
