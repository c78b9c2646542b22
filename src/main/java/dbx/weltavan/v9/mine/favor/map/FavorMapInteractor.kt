/*
 * Serves the favourite-map presenter's data needs. GPS fetches go through the repo as an Rx
 * stream, while place lists, autocomplete, place details and favourite edits are forwarded to the
 * landmark or favourite helper with the caller's success and error lambdas. The class keeps no
 * mutable state besides its three injected collaborators. Call order matters only in that
 * clearRecommendAddressMapCache affects later getPlaceListWithCache lookups.
 */
package dbx.weltavan.v9.mine.favor.map

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.api_request.FetchGPSRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceAutocompleteRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceDetailsRequest
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrEditRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListRequest
import dbx.weltavan.v9.base.model.api_result.FetchGPSResult
import dbx.weltavan.v9.base.model.api_result.GooglePlaceDetailsResult
import dbx.weltavan.v9.base.model.api_result.MyFavoriteAddrResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract
import dbx.weltavan.v9.car.CallCarMapRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Maps contract calls onto the repo and the favourite and landmark API helpers, passing callbacks
 * through unchanged.
 */
class FavorMapInteractor @Inject constructor(
    private val repo: CallCarMapRepo,
    private val favoriteMapApiHelper: FavoriteApiContract,
    private val landmarkApiHelper: LandmarksApiContract,
) : FavorMapContract.Interactor {

    /**
     * The GPS stream started by fetchGpsApi is not tracked here, so ending it is left to the
     * result observer passed to that call.
     */
    override fun disposable() {
        // Both helpers are released together; the favourite helper uses dispose, the landmark
        // helper disposable.
        favoriteMapApiHelper.dispose()
        landmarkApiHelper.disposable()
    }

    /**
     * The work is subscribed on RxJava's single shared background thread, and the observer
     * receives success or error on the Android main thread. The subscription returned by subscribe
     * is kept by the observer, not by this class.
     */
    override fun fetchGpsApi(
        request: FetchGPSRequest,
        result: RetrofitNoKeyResultObserver<FetchGPSResult>,
    ) {
        // When retryNoKeyWhenError retries, the request is rebuilt by resetRequestToken for
        // DispatchType.ORDER and sent again.
        repo.fetchGps(request)
            .retryNoKeyWhenError {
                // The retried request always uses DispatchType.ORDER, whatever dispatch type the
                // caller's original request carried.
                repo.fetchGps(resetRequestToken(request, DispatchType.ORDER))
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * The edit request is built whether or not passObj is present, so any check for an empty
     * favourite is left to the favourite helper or the server.
     */
    override fun fetFavorListUpdateApi(
        passObj: MyFavoriteAddressObj?,
        onSuccess: (MyFavoriteAddrResult) -> Unit,
        onError: (errorMessage: String) -> Unit,
    ) {

        // passObj is wrapped as given, including null.
        val myFavoriteAddrEditRequest = MyFavoriteAddrEditRequest(passObj)
        // The caller's lambdas are wrapped in new lambdas before being handed on, but they receive
        // the same values the helper delivers.
        favoriteMapApiHelper.postMyFavoriteAddressEdit(
            myFavoriteAddrEditRequest = myFavoriteAddrEditRequest,
            onSuccess = { onSuccess(it) },
            onError = { error -> onError(error) })
    }

    override fun clearRecommendAddressMapCache() {
        // Clears only the landmark helper's cache; the favourite helper is untouched.
        landmarkApiHelper.clearCache()
    }


    override fun getPlaceListWithCache(
        placeListRequest: PlaceListRequest,
        onSuccess: (GISItemListObj) -> Unit,
        onError: (errorMessage: String) -> Unit,
    ) {
        // Uses the landmark helper's cached lookup, which clearRecommendAddressMapCache clears.
        landmarkApiHelper.getPlaceListWithCache(placeListRequest,
            onSuccess = { onSuccess(it) },
            onError = { error -> onError(error) })
    }

    /**
     * The request object is passed to the landmark helper as built by the caller, with no change
     * here.
     */
    override fun getGooglePlaceAutocomplete(
        googlePlaceAutocompleteRequest: GooglePlaceAutocompleteRequest,
        onSuccess: (GISItemListObj) -> Unit,
        onError: (errorMessage: String) -> Unit,
    ) {
        landmarkApiHelper.getGooglePlaceAutocomplete(googlePlaceAutocompleteRequest,
            onSuccess = { onSuccess(it) },
            onError = { error -> onError(error) })
    }

    /**
     * Among the landmark calls in this class, this is the one whose success type is
     * GooglePlaceDetailsResult rather than GISItemListObj.
     */
    override fun getGooglePlaceDetails(
        googlePlaceDetailsRequest: GooglePlaceDetailsRequest,
        onSuccess: (GooglePlaceDetailsResult) -> Unit,
        onError: (errorMessage: String) -> Unit,
    ) {
        landmarkApiHelper.getGooglePlaceDetails(googlePlaceDetailsRequest,
            onSuccess = { onSuccess(it) },
            onError = { error -> onError(error) })
    }
}
