/*
 * Forwards the choose screen's two network requests to the dispatch-order API helper, leaving the
 * request and the callbacks unchanged.
 */
package dbx.weltavan.v9.japancallcar.callcarchose

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_request.FetchServiceTypeRequest
import dbx.weltavan.v9.base.model.api_request.GISGeocodingReverseRequest
import dbx.weltavan.v9.base.model.api_result.FetchServiceTypeResult
import dbx.weltavan.v9.base.model.api_result.GISGeocodingReverseResult
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract

class JapanCallCarChoseInteractor(private val dispatchOrderApiHelper: DispatchOrderApiContract) : JapanCallCarChoseContract.Interactor {
    override fun fetchServiceType(request: FetchServiceTypeRequest, onSuccess: (callback: FetchServiceTypeResult) -> Unit) {
        dispatchOrderApiHelper.fetchServiceTypeApi(request, onSuccess)
    }

    /**
     * fetchServiceType has no error callback, so only reverse geocoding reports failures back to
     * the caller through this interactor.
     */
    override fun fetchGps(request: GISGeocodingReverseRequest, onSuccess: (callback: GISGeocodingReverseResult?) -> Unit, onError: (BaseObserver.RetrofitResultException) -> Unit) {
        dispatchOrderApiHelper.postGisGeocodingReverseApi(request, onSuccess, onError)
    }
}
