/*
 * Closed set of stages the pickup-confirm flow can be in; some stages carry a result, an adjusted
 * fare or a failure message.
 */
package dbx.weltavan.v9.car.pickup_confirm

sealed class PickupConfirmStep {
    object Selecting : PickupConfirmStep()
    object Requoting : PickupConfirmStep()
    data class Confirmed(val result: PickupConfirmResult) : PickupConfirmStep()
    /**
     * Pairs the fare to pay with the result it belongs to.
     */
    data class FareAdjustment(
        val payableFare: Int,
        val result: PickupConfirmResult
    ) : PickupConfirmStep()

    data class RequoteFailed(val message: String) : PickupConfirmStep()
    object FixedFareSameAddress : PickupConfirmStep()
    object Finished : PickupConfirmStep()
}
