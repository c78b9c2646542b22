/*
 * Declares the place and map lookups: autocomplete, cached place lists, place details, airports,
 * drop and pick-up points, suggested pick-up points and convex polygons. Each method takes a
 * request and reports through an onSuccess/onError pair instead of returning a value. Five of the
 * eight lookups deliver errors as a message string. getDropPoint, getPickUpPoint and
 * getConvexPolygon pass the caller the raw RetrofitResultException instead. disposable() is the
 * single hook for releasing outstanding work.
 */
package dbx.weltavan.v9.base.network.helper.landmarks

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.api_request.AirportsRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceAutocompleteRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceDetailsRequest
import dbx.weltavan.v9.base.model.api_request.PickUpPointRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListRequest
import dbx.weltavan.v9.base.model.api_request.SuggestedPickUpPointRequest
import dbx.weltavan.v9.base.model.api_result.AirportsResult
import dbx.weltavan.v9.base.model.api_result.ConvexPolygonsResult
import dbx.weltavan.v9.base.model.api_result.DropPointResult
import dbx.weltavan.v9.base.model.api_result.GooglePlaceDetailsResult
import dbx.weltavan.v9.base.model.api_result.PickUpPointResult
import dbx.weltavan.v9.base.model.api_result.SuggestedPickUpPointResult
import dbx.weltavan.v9.base.model.base.BaseRequest

interface LandmarksApiContract {
    fun getGooglePlaceAutocomplete(
        googlePlaceAutocompleteRequest: GooglePlaceAutocompleteRequest,
        onSuccess: (result: GISItemListObj) -> Unit,
        onError: (errorMsg: String) -> Unit,
    )

    /**
     * This is the only lookup that mentions a cache, and clearCache below is its matching reset.
     */
    fun getPlaceListWithCache(
        placeListRequest: PlaceListRequest,
        onSuccess: (result: GISItemListObj) -> Unit,
        onError: (errorMsg: String) -> Unit,
    )

    /**
     * scenarioType defaults to null, so callers may write clearCache() with no argument. What null
     * covers is left to the implementation.
     */
    fun clearCache(scenarioType: Int? = null)


    fun getGooglePlaceDetails(
        googlePlaceDetailsRequest: GooglePlaceDetailsRequest,
        onSuccess: (result: GooglePlaceDetailsResult) -> Unit,
        onError: (errorMsg: String) -> Unit
    )


    fun getAirports(
        airportRequest: AirportsRequest,
        onSuccess: (result: AirportsResult) -> Unit,
        onError: (errorMsg: String) -> Unit,
    )


    /**
     * Unlike most lookups, this takes a bare BaseRequest rather than a dedicated request type, as
     * getConvexPolygon also does.
     */
    fun getDropPoint(
        dropPointRequest: BaseRequest,
        onSuccess: (result: DropPointResult) -> Unit,
        onError: (errorAPIResult: BaseObserver.RetrofitResultException) -> Unit,
    )

    fun getPickUpPoint(
        pickUpPointRequest: PickUpPointRequest,
        onSuccess: (result: PickUpPointResult) -> Unit,
        onError: (errorAPIResult: BaseObserver.RetrofitResultException) -> Unit,
    )

    fun getSuggestedPickUpPoint(
        request: SuggestedPickUpPointRequest,
        onSuccess: (result: SuggestedPickUpPointResult) -> Unit,
        onError: (errorMsg: String) -> Unit,
    )

    fun getConvexPolygon(
        convexPolygonsRequest: BaseRequest,
        onSuccess: (result: ConvexPolygonsResult) -> Unit,
        onError: (errorAPIResult: BaseObserver.RetrofitResultException) -> Unit,
    )

    fun disposable()
}
