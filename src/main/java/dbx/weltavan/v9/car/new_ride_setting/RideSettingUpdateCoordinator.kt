/*
 * Routes each ride-setting UpdateReason to injected callbacks and keeps no state of its own. It
 * reads current values through the UpdateInputs lambdas at the moment they are needed. Init and
 * address changes first request payment options and continue inside that callback. Payment-type,
 * ticket and car-number changes share one check that may clear the ticket and refetch service
 * cards without a ticket, replacing their normal follow-up.
 */
package dbx.weltavan.v9.car.new_ride_setting

import dbx.weltavan.v9.base.model.api_object.ServiceCardListObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.car.new_ride_setting.model.UpdateReason

/**
 * 叫車設定更新協調者
 */
class RideSettingUpdateCoordinator(
    private val inputs: UpdateInputs,
    private val actions: UpdateActions,
    private val uiActions: UiActions
) {

    data class UpdateInputs(
        val getServiceCardListObj: () -> ServiceCardListObj,
        val getCurrentCarModeValue: () -> Int,
        val getCurrentTicketObj: () -> TicketObj?,
        val shouldClearTicket: () -> Boolean
    )

    data class UpdateActions(
        val clearTicket: () -> Unit,
        val fetchPaymentOptions: (callback: () -> Unit) -> Unit,
        val updateDataAfterPaymentReady: () -> Unit,
        val fetchBenefitsBasedOnPaymentAndCoupon: (carModeValue: Int) -> Unit,
        val fetchServiceCards: (ticket: TicketObj?) -> Unit,
        val emitRefreshMapSetting: () -> Unit
    )

    data class UiActions(
        val refreshRideSettingUi: (serviceCardListObj: ServiceCardListObj) -> Unit
    )

    /**
     * 處理更新事件
     */
    fun handleUpdate(reason: UpdateReason) {
        when (reason) {
            is UpdateReason.Init -> {
                actions.fetchPaymentOptions {
                    actions.updateDataAfterPaymentReady()
                }
            }
            is UpdateReason.DidChangeAddress -> {
                actions.fetchPaymentOptions {
                    // Car mode is read when the payment callback fires, not when the update began.
                    actions.fetchBenefitsBasedOnPaymentAndCoupon(inputs.getCurrentCarModeValue())
                }
                // Issued right after the payment request, outside its callback, so the map refresh
                // does not wait for payment options.
                actions.emitRefreshMapSetting()
            }
            UpdateReason.DidChangePaymentType -> {
                if (!clearTicketIfNeeded()) {
                    uiActions.refreshRideSettingUi(inputs.getServiceCardListObj())
                }
            }
            is UpdateReason.DidChangeTicket -> {
                if (!clearTicketIfNeeded()) {
                    actions.fetchServiceCards(inputs.getCurrentTicketObj())
                }
            }
            UpdateReason.DidChangeCarNumber -> {
                if (!clearTicketIfNeeded()) {
                    uiActions.refreshRideSettingUi(inputs.getServiceCardListObj())
                }
            }
            else -> {}
        }
    }

    /**
     * 統一的票券清除邏輯
     */
    private fun clearTicketIfNeeded(): Boolean {
        // A true result tells callers to skip their own refresh, since service cards are already
        // being refetched with a null ticket.
        if (inputs.shouldClearTicket()) {
            actions.clearTicket()
            actions.fetchServiceCards(null)
            return true
        }
        return false
    }
}
