/*
 * Handles the answer to a rating-status request: when the job is not rated, any ride whose service
 * type is not assist goes to the presenter's payment result step.
 */
package dbx.weltavan.v9.ride_multitask

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult
import dbx.weltavan.v9.base.model.enums.OrderSrvType

class CheckRatingObserver(
    private val vehicleObj: VehicleObj,
    private val presenter: RideMultitaskPresenter
): RetrofitNoKeyResultObserver<IsJobEvaluateResult>() {

    override fun onSuccess(t: IsJobEvaluateResult) {
        // isEvaluate is nullable, so a null answer is treated as not rated, the same as false.
        if (t.isEvaluate != true) {
            if (vehicleObj.srvType != OrderSrvType.ASSIST.value) presenter.toPaymentResult(vehicleObj)
        }
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: IsJobEvaluateResult?) {
        super.onFailure(e, data)
    }
}
