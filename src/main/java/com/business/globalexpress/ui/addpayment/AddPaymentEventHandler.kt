/*
 * Turns each AddPaymentEvent into a UI side effect: it launches external screens through the
 * shared result launcher, reports bind results to onBindCard, or shows and hides the modal bottom
 * sheet. The sheet cases share state through sheetConfig, which holds what the sheet should
 * render. Each show path writes that config before calling show, so the sheet opens with its
 * content already chosen. Because show and hide on ModalBottomSheetState suspend while the sheet
 * animates, the class implements a suspend function type and must be invoked from a coroutine.
 */
package com.business.globalexpress.ui.addpayment

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.business.globalexpress.link.GlobalExpressManager
import com.business.globalexpress.ui.components.bottomsheet.BaseConfirmBottomSheetConfig
import com.weltavan.appapi.data.models.credit.obj.BindCardDataObj

class AddPaymentEventHandler(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val viewModel: AddPaymentViewModel,
    private val context: Context,
    private val sheetState: ModalBottomSheetState,
    private val onBindCard: (Boolean, BindCardDataObj?, String?) -> Unit,
    private val onBackClick: () -> Unit,
    private val sheetConfig: MutableState<BaseConfirmBottomSheetConfig?>
) : suspend (AddPaymentEvent) -> Unit {
    override suspend fun invoke(event: AddPaymentEvent) {
        when (event) {
            is AddPaymentEvent.LaunchSinoPacOTPPage -> GlobalExpressManager.launchSinoPacOTPPage(launcher)
            is AddPaymentEvent.LaunchSinoPacMainPage -> GlobalExpressManager.launchSinoPacMainPage(launcher)
            is AddPaymentEvent.ShowBottomSheet -> {
                // The config comes from the event's own sheet type; the network and notify cases
                // below use the same builder with a fixed type.
                sheetConfig.value = createBottomSheetConfigByType(
                    type = event.type,
                    viewModel = viewModel,
                    context = context
                )
                sheetState.show()
            }
            is AddPaymentEvent.HideBottomSheet -> {
                // The config is cleared before hiding, so no stale content is left for the next
                // show.
                sheetConfig.value = null
                sheetState.hide()
            }
            is AddPaymentEvent.LaunchV9PaymentMethodBindingSuccessActivity -> GlobalExpressManager.launchV9PaymentMethodBindingSuccessActivity(event.ncpmObj, launcher)
            is AddPaymentEvent.BindCardSuccess -> onBindCard(true, event.bindCardData, null)
            is AddPaymentEvent.BindCardFailed -> onBindCard(false, null, event.errorMessage)
            is AddPaymentEvent.LaunchV9PaymentMethodBindingFailedActivity -> GlobalExpressManager.launchV9PaymentMethodBindingFailedActivity(event.bindCardFailMsg, launcher)
            is AddPaymentEvent.ShowNetWorkErrorMessage -> {
                // Unlike the other sheets, this one receives onBackClick plus the event's error
                // code and network error type, letting the sheet offer a way back.
                sheetConfig.value = createBottomSheetConfigByType(
                    type = AddPaymentBottomSheetType.NetWorkErrorSheetAddPayment,
                    viewModel = viewModel,
                    onBackClick = onBackClick,
                    netWorkErrorCode = event.errorCode,
                    networkErrorType = event.networkErrorType,
                    context = context
                )
                sheetState.show()
            }
            is AddPaymentEvent.ShowNotifySheet -> {
                // The API message from the event becomes the sheet's text.
                sheetConfig.value = createBottomSheetConfigByType(
                    type = AddPaymentBottomSheetType.NotifySheetAddPayment,
                    viewModel = viewModel,
                    apiMessage = event.message,
                    context = context
                )
                sheetState.show()
            }
        }
    }
}
