/*
 * Forwards pickup-point queries and their disposal straight to the injected landmarks API helper,
 * adding no logic of its own.
 */
package dbx.weltavan.v9.car.check_pickup

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_request.PickUpPointRequest
import dbx.weltavan.v9.base.model.api_result.PickUpPointResult
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract

class CheckPickupInteractor(private val landmarksApiHelper: LandmarksApiContract) : CheckPickupContract.Interactor {

    override fun getPickupPointList(request: PickUpPointRequest,
                                    onSuccess: (PickUpPointResult?) -> Unit,
                                    onError: (BaseObserver.RetrofitResultException) -> Unit) {
        // The callbacks are handed over unchanged, so they run wherever the helper chooses to call
        // them.
        landmarksApiHelper.getPickUpPoint(request, onSuccess, onError)
    }

    override fun disposable() {
        landmarksApiHelper.disposable()
    }
}
