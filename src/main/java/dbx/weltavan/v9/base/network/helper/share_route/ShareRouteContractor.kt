/*
 * Groups the interfaces for the share-route feature, from routing and presentation down to the API
 * helper and its repository; ShareRouteApiHelperImpl calls ShareRouteApiHelperRepo.
 */
package dbx.weltavan.v9.base.network.helper.share_route

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult
import dbx.weltavan.v9.payment.base.BaseContract
import io.reactivex.Observable

interface ShareRouteContractor {

    interface Router {
        fun startToShareRide(onConfirm: () -> Unit)
    }

    interface Presenter {
        fun showConfirmToShareRideOptions()
    }

    interface View {
        fun showShareRouteUrl(url: String)
        fun showErrorMessage(message: String)
    }

    /**
     * Unlike ShareRouteApiHelper, this takes the observer to deliver results to, rather than
     * returning a stream or taking lambdas.
     */
    interface Interactor {
        fun getShareRouteUrlApi(
            request: ShareRouteRequest,
            result: RetrofitNoKeyResultObserver<ShareRouteUrlResult>
        )
    }

    interface ShareRouteApiHelperRepo : BaseContract.Repo {
        fun postShareRouteUrl(request: ShareRouteRequest): Observable<ShareRouteUrlResult>
    }

    interface ShareRouteApiHelper {

        fun fetchShareRouteUrl(request: ShareRouteRequest): Observable<ShareRouteUrlResult>

        /**
         * Callback form: errors arrive already turned into a display string.
         */
        fun fetchShareRouteUrl(
            request: ShareRouteRequest,
            onSuccess: (ShareRouteUrlResult) -> Unit,
            onError: (String) -> Unit
        )
    }
}
