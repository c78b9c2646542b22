/*
 * Carries out the change-trip data work by delegating place lookups to a landmarks helper and
 * running the quote-edit and quote-confirm calls through RxJava. Place-list requests are first
 * stamped with the last known map position from the shared CommonBean, and they can bypass the
 * cache per scenario type. The two quote calls share one pattern: they retry through
 * retryNoKeyWhenError with a token reset, run on the IO scheduler and deliver to the given
 * observer on the main thread.
 */
package dbx.weltavan.v9.quotation

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.api_request.EditQuotationPathRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceAutocompleteRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceDetailsRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListRequest
import dbx.weltavan.v9.base.model.api_request.QuotationConfirmRequest
import dbx.weltavan.v9.base.model.api_result.EditQuotationPathResult
import dbx.weltavan.v9.base.model.api_result.GooglePlaceDetailsResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.helper.change_trip.ChangeTripHelper
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

const val EXTRA_KEY_GET_CAR_VEHICLE = "EXTRA_KEY_GET_CAR_VEHICLE"
const val EXTRA_KEY_POSITION = "EXTRA_KEY_POSITION"

class ChangeTripV9Interactor(
    private val commonBean: CommonBean,
    val api: ChangeTripHelper.Api,
    val repo: ChangeTripHelper.Repo,
    val landmarksApiHelper: LandmarksApiContract,
) : ChangeTripV9Contract.Interactor {

    /**
     * Mutates the caller's request object in place, so after the call it holds the stamped
     * coordinates.
     */
    override fun getPlaceListWithCache(
        useCache: Boolean, placeListRequest: PlaceListRequest,
        onSuccess: (GISItemListObj) -> Unit,
        onError: (String) -> Unit
    ) {
        // Any lat and lng the caller set are overwritten with the last known map position, so
        // suggestions are always ranked around the map.
        placeListRequest.lng = commonBean.mapConfig.lastKnowLongitude
        placeListRequest.lat = commonBean.mapConfig.lastKnowLatitude
        // Clearing the cache before the fetch makes the helper go to the network for this
        // scenario. If scenarioType is null, nothing is cleared and the cache flag has no effect.
        if (!useCache) {
            placeListRequest.scenarioType?.let { landmarksApiHelper.clearCache(it) }
        }
        landmarksApiHelper.getPlaceListWithCache(placeListRequest, onSuccess, onError)
    }

    override fun getGooglePlaceAutocomplete(
        googlePlaceAutocompleteRequest: GooglePlaceAutocompleteRequest,
        onSuccess: (GISItemListObj) -> Unit,
        onError: (String) -> Unit
    ) {
        // Pure pass-through; the request is not stamped with map coordinates, unlike the place
        // list.
        landmarksApiHelper.getGooglePlaceAutocomplete(
            googlePlaceAutocompleteRequest, onSuccess, onError
        )
    }

    override fun getGooglePlaceDetails(
        googlePlaceDetailsRequest: GooglePlaceDetailsRequest,
        onSuccess: (GooglePlaceDetailsResult) -> Unit,
        onError: (String) -> Unit
    ) {
        landmarksApiHelper.getGooglePlaceDetails(googlePlaceDetailsRequest, onSuccess, onError)
    }

    override fun disposable() {
        landmarksApiHelper.disposable()
    }

    override fun getEditQuotationPath(
        request: EditQuotationPathRequest,
        result: RetrofitNoKeyResultObserver<EditQuotationPathResult>
    ) {
        // On retry, the request token is refreshed before calling the API again
        this.api.editQuotationPathApi(request)
            .retryNoKeyWhenError { resetRequestToken(request, DispatchType.ORDER)
                // The lambda's last expression is the replacement call, built after
                // resetRequestToken has run with DispatchType.ORDER.
                api.editQuotationPathApi(request)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getQuotationConfirm(
        request: QuotationConfirmRequest,
        result: RetrofitNoKeyResultObserver<BaseResult>
    )
    {   this.api.quotationConfirmApi(request)
        .retryNoKeyWhenError { resetRequestToken(request, DispatchType.QUOTATION)
            api.quotationConfirmApi(request)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result)
    }
}
