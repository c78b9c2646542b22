/*
 * Passes every landmark and place request straight through to the injected LandmarksApiContract,
 * forwarding the success and error callbacks unchanged. Threading, caching and error text
 * therefore all come from that helper. The presenter holds this interactor and disposes it when
 * its view is destroyed or its cache is cleared.
 */
package dbx.weltavan.v9.car.call_car_chose

import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.api_request.AirportsRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceAutocompleteRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceDetailsRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListRequest
import dbx.weltavan.v9.base.model.api_result.AirportsResult
import dbx.weltavan.v9.base.model.api_result.GooglePlaceDetailsResult
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract

class CallCarChoseInteractor(private val apiHelper: LandmarksApiContract) : CallCarChoseContract.Interactor {

    // 取得附近常用地點
    override fun getPlaceListWithCache(
        placeListRequest: PlaceListRequest,
        onSuccess: (GISItemListObj?) -> Unit,
        onError: (String) -> Unit
    ) = apiHelper.getPlaceListWithCache(placeListRequest, onSuccess, onError)

    /**
     * Clears the helper's cached results under the given key. The edit-row adapter reaches this
     * through the presenter, passing the row index plus one.
     */
    override fun clearRecommendAddressMapCache(scenarioType: Int): Unit = apiHelper.clearCache(scenarioType)

    // 取得GOOGLE地點列表
    override fun getGooglePlaceAutocomplete(
        googlePlaceAutocompleteRequest: GooglePlaceAutocompleteRequest,
        onSuccess: (GISItemListObj?) -> Unit,
        onError: (String) -> Unit
    ) = apiHelper.getGooglePlaceAutocomplete(googlePlaceAutocompleteRequest, onSuccess, onError)

    // 取得GOOGLE地點詳細地址
    override fun getGooglePlaceDetails(
        googlePlaceDetailsRequest: GooglePlaceDetailsRequest,
        onSuccess: (GooglePlaceDetailsResult?) -> Unit,
        onError: (String) -> Unit
    ) = apiHelper.getGooglePlaceDetails(googlePlaceDetailsRequest, onSuccess, onError)

    // 取得機場資訊
    override fun getAirports(
        airportsRequest: AirportsRequest,
        onSuccess: (AirportsResult?) -> Unit,
        onError: (String) -> Unit
    ) = apiHelper.getAirports(airportsRequest, onSuccess, onError)

    /**
     * Delegates to the helper's disposable(). The presenter calls this from both onDestroyView and
     * clearCache.
     */
    override fun dispose() {
        apiHelper.disposable()
    }
}
