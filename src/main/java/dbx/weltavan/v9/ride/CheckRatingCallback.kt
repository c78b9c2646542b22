/*
 * After a rating check, sends the presenter either to the payment result screen or back.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderSrvType

internal class CheckRatingCallback(
    private val vehicleObj: VehicleObj,
    private val presenter: RideCarPresenter,
) : (Boolean) -> Unit {
    override fun invoke(point: Boolean) {
        // Payment is shown only when the flag is false and the service type is not ASSIST; for
        // example, false with ASSIST pops back, and false with any other type goes to payment.
        val needGoPayment =
            (point || vehicleObj.srvType == OrderSrvType.ASSIST.value)
                .not()

        if (needGoPayment) {
            presenter.toPaymentResult(vehicleObj)
        } else {
            presenter.popBack()
        }
    }
}
