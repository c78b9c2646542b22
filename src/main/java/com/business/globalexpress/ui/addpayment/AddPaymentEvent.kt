/*
 * Defines the closed set of add-payment events, covering navigation requests, bind-card results,
 * error messages and bottom-sheet commands; object cases carry no data, and data-class cases
 * compare by their fields.
 */
package com.business.globalexpress.ui.addpayment

import com.weltavan.appapi.data.models.credit.obj.BindCardDataObj
import com.weltavan.appapi.data.models.credit.result.AutoBindResult
import com.weltavan.appapi.data.models.ncpm.obj.NCPMObj
import com.weltavan.appapi.utils.NetworkErrorType

sealed class AddPaymentEvent {
    /**
     * errorCode is nullable, so a network failure can be reported without a numeric code.
     */
    data class ShowNetWorkErrorMessage(
        val errorCode: Int?,
        val networkErrorType: NetworkErrorType
    ) : AddPaymentEvent()

    object LaunchSinoPacMainPage : AddPaymentEvent()

    data class BindCardFailed(
        val errorMessage: String
    ) : AddPaymentEvent()

    data class BindCardSuccess(
        val bindCardData: BindCardDataObj
    ) : AddPaymentEvent()
    object HideBottomSheet : AddPaymentEvent()

    object LaunchSinoPacOTPPage : AddPaymentEvent()

    /**
     * Picks the sheet through AddPaymentBottomSheetType, while the notify sheet has its own event
     * carrying a message.
     */
    data class ShowBottomSheet(
        val type: AddPaymentBottomSheetType
    ) : AddPaymentEvent()
    data class ShowNotifySheet(
        val message: String
    ) : AddPaymentEvent()

    data class LaunchV9PaymentMethodBindingSuccessActivity(
        val ncpmObj: NCPMObj
    ) : AddPaymentEvent()

    data class LaunchV9PaymentMethodBindingFailedActivity(
        val bindCardFailMsg: AutoBindResult?
    ) : AddPaymentEvent()
}
