/*
 * Maps each ride-setting update reason to a fixed sequence of injected callbacks. The coordinator
 * keeps no state of its own: it reads current values through the UpdateInputs lambdas, starts data
 * work through UpdateActions and redraws through UiActions. Payment-option fetches take a
 * continuation, so follow-up work runs only when that fetch reports ready.
 */
package dbx.weltavan.v9.car.new_ride_setting.coordinator

import dbx.weltavan.v9.base.model.api_object.ServiceCardListObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.car.new_ride_setting.model.UpdateReason

/**
 * 每個 updateReason 對應的更新動作協調者。
 * handleUpdate() 只做兩件事：
 * 1) 依 updateReason 與資料 gate 決定要做哪些動作
 * 2) 依順序呼叫動作
 */
class RideSettingUpdateCoordinator(
    private val inputs: UpdateInputs,
    private val actions: UpdateActions,
    private val uiActions: UiActions
) {
    /**
     * Each getter is called only when a branch needs it, so it returns the state at that moment,
     * not at construction.
     */
    data class UpdateInputs(
        val getServiceCardListObj: () -> ServiceCardListObj?,
        val getCurrentCarModeValue: () -> Int,
        val getCurrentTicketObj: () -> TicketObj?,
        val shouldClearTicket: () -> Boolean
    )

    data class UpdateActions(
        val clearTicket: () -> Unit,
        val fetchPaymentOptions: (onReady: () -> Unit) -> Unit,
        val updateDataAfterPaymentReady: () -> Unit,
        val fetchBenefitsBasedOnPaymentAndCoupon: (Int) -> Unit,
        val fetchServiceCards: (TicketObj?) -> Unit,
        val emitRefreshMapSetting: () -> Unit
    )

    data class UiActions(
        val refreshRideSettingUi: (ServiceCardListObj?) -> Unit
    )

    fun handleUpdate(reason: UpdateReason) {
        when (reason) {
            is UpdateReason.Init -> {
                actions.fetchPaymentOptions {
                    actions.updateDataAfterPaymentReady()
                }
            }
            UpdateReason.DidChangePaymentType -> {
                if (clearTicketIfNeeded()) return
                uiActions.refreshRideSettingUi(inputs.getServiceCardListObj())
            }
            is UpdateReason.DidChangeAddress -> {
                actions.fetchPaymentOptions {
                    actions.fetchBenefitsBasedOnPaymentAndCoupon(inputs.getCurrentCarModeValue())
                }
                // This is called after fetchPaymentOptions returns, not inside onReady, so it does
                // not wait for the ready callback.
                actions.emitRefreshMapSetting()
            }
            UpdateReason.DidChangeCarNumber -> {
                if (clearTicketIfNeeded()) return
                uiActions.refreshRideSettingUi(inputs.getServiceCardListObj())
            }
            is UpdateReason.DidChangeTicket -> {
                if (clearTicketIfNeeded()) return
                actions.fetchServiceCards(inputs.getCurrentTicketObj())
            }
        }
    }

    /**
     * Returns true after clearing the ticket and refetching service cards with a null ticket, and
     * callers then return early so their normal refresh or fetch is skipped.
     */
    private fun clearTicketIfNeeded(): Boolean {
        if (inputs.shouldClearTicket()) {
            actions.clearTicket()
            actions.fetchServiceCards(null)
            return true
        }
        return false
    }
}
