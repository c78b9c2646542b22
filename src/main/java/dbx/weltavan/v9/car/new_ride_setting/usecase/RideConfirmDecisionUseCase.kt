/*
 * Decides what happens before a ride request is sent: either submit it directly or first confirm
 * the pickup point. execute builds an ordered list of gates and walks them one at a time. Each
 * gate gets the params, the caller's Callback and a continuation, and the next gate runs only when
 * that continuation is invoked, possibly later from a dialog button. Once the list is used up,
 * dispatchRideDecision reports a Result through Callback.onDecision.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.car.new_ride_setting.usecase.gate.DecisionGate
import dbx.weltavan.v9.car.new_ride_setting.usecase.gate.DropOffTooCloseGate
import dbx.weltavan.v9.car.new_ride_setting.usecase.gate.ExpiredDialogGate
import dbx.weltavan.v9.car.new_ride_setting.usecase.gate.InsuranceGate
import dbx.weltavan.v9.car.new_ride_setting.usecase.gate.PaymentSelectedGate
import dbx.weltavan.v9.car.new_ride_setting.usecase.gate.PickUpTooFarGate
import dbx.weltavan.v9.car.new_ride_setting.usecase.gate.RateDialogGate
import dbx.weltavan.v9.car.new_ride_setting.usecase.gate.ReservationDataGate

// 叫車前置決策 UseCase：組裝 chain of responsibility，依序執行守門條件，最終產生 Result。
class RideConfirmDecisionUseCase {

    /**
     * Both outcomes carry the same Params that went into execute, so the caller acts on the
     * original request data.
     */
    sealed class Result {
        abstract val params: Params

        data class ConfirmPickup(override val params: Params) : Result()
        data class Submit(override val params: Params) : Result()
    }

    /**
     * The caller implements this; in this class only onDecision is invoked directly, and the other
     * members are available for the gates to use.
     */
    interface Callback {
        // 最終決策回呼：UseCase 跑完所有 gate 後產生 Result，交給呼叫端執行對應動作或送單。
        fun onDecision(result: Result)

        fun checkNoSelectPayment(): Boolean
        fun checkShouldShowExpiredDialog(): Boolean
        /**
         * Reports its outcome by calling one of the three lambdas instead of returning a value.
         */
        fun checkReservationPayment(
            orderCompObj: OrderCompObj,
            reservationDataValid: () -> Unit,
            showOnlyForBoundPaymentDialog: () -> Unit,
            showBoundPaymentExpiredDialog: () -> Unit
        )

        fun isCarLocPromptEnabled(): Boolean
        fun ensureCarLocPromptDefaultEnabled()

        fun showRateDialog(rate: Double, onConfirmClicked: () -> Unit)
        fun showNoSelectPaymentDialog(onConfirmGoPaymentSetting: () -> Unit)
        fun showOnlyForBoundPaymentDialog(onConfirmGoPaymentSetting: () -> Unit)
        fun showBoundPaymentExpiredDialog()
        fun showConfirmLocationDialog(
            currentLatLng: LatLng,
            userChooseLatLng: LatLng,
            distanceMeter: Float,
            locationType: String,
            pickupLatLng: LatLng,
            onConfirm: () -> Unit,
            onEditPickupLocation: () -> Unit,
            onEditDropOffLocation: () -> Unit
        )
        fun onEditPickupLocation()
        fun onEditDropOffLocation()

        fun onPaymentLimitedAlertViewed()
        fun onLaunchPaymentDiscount()

        fun hasInsuranceDisqualifyingFactors(): Boolean
        fun hasInsuranceBasicEligibility(
            callCarTypeValue: CallCarType?,
            subscriptionStatus: Int?
        ): Boolean

        fun showConfirmInsuranceDialog(
            onConfirmInsurance: () -> Unit,
            onDeclineInsurance: () -> Unit
        )

        fun showCannotActivateInsuranceDialog(
            onConfirmInsurance: () -> Unit,
            onDeclineInsurance: () -> Unit
        )
    }

    /**
     * isBookingTaxi chooses both the gate list and the final Result; callCarTypeValue defaults to
     * null, which leads to Submit.
     */
    data class Params(
        val rate: Double?,
        val orderInfoSvcType: OrderInfoSvcType,
        val remindDistanceMeter: Int,
        val currentLatLng: LatLng?,
        val orderCompObj: OrderCompObj,
        val callCarTypeValue: CallCarType? = null,
        val subscriptionStatus: Int?,
        val isBookingTaxi: Boolean,
        val estimatedFee: Int?,
        val increaseUnit: Int?,
        val callCarAction: CallCarAction?
    )

    fun execute(params: Params, callback: Callback) {
        // execute 只做三件事：組 gates、串起 chain、最後把 Result 回給 callback。
        val gates = buildGates(params)
        runChain(gates, params, callback)
    }

    /**
     * Order matters because each gate runs only after the previous one continues. A booking gets
     * six gates, and a non-booking ride gets five, with ExpiredDialogGate taking the place of
     * RateDialogGate and ReservationDataGate.
     */
    private fun buildGates(params: Params): List<DecisionGate> {
        if (params.isBookingTaxi) {
            return listOf(
                PaymentSelectedGate(),
                RateDialogGate(),
                ReservationDataGate(),
                DropOffTooCloseGate(),
                PickUpTooFarGate(),
                InsuranceGate(),
            )
        }
        return listOf(
            PaymentSelectedGate(),
            ExpiredDialogGate(),
            DropOffTooCloseGate(),
            PickUpTooFarGate(),
            InsuranceGate(),
        )
    }

    /**
     * Every nested proceed call shares one iterator, so each continuation call advances it.
     * Calling a continuation a second time moves past further gates again and can dispatch more
     * than once.
     */
    private fun runChain(gates: List<DecisionGate>, params: Params, callback: Callback) {
        // 依序執行 gate；每個 gate 呼叫 next 後才會進入下一個 gate。
        fun proceed(iterator: Iterator<DecisionGate>) {
            // An exhausted iterator, including an empty list, ends the chain. With five gates,
            // dispatch follows the fifth gate's continuation.
            if (!iterator.hasNext()) {
                dispatchRideDecision(params, callback)
                return
            }
            val nextGate = iterator.next()
            // If a gate never invokes the lambda, the chain stops and onDecision is not called. A
            // synchronous call nests one stack frame per gate.
            nextGate.check(params, callback) { proceed(iterator) }
        }
        proceed(gates.iterator())
    }

    /**
     * Example: isBookingTaxi=false with TAXI gives ConfirmPickup. isBookingTaxi=true with TAXI
     * gives Submit, and a null car type gives Submit.
     */
    private fun dispatchRideDecision(params: Params, callback: Callback) {
        // 所有 gate 都通過後，非預約叫車 + 計程車需要先確認上車地點；其他情況直接送單。
        if (!params.isBookingTaxi && params.callCarTypeValue == CallCarType.TAXI) {
            callback.onDecision(Result.ConfirmPickup(params))
        } else {
            callback.onDecision(Result.Submit(params))
        }
    }
}
