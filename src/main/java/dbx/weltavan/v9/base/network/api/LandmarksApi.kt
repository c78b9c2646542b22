/*
 * Declares Retrofit endpoints under AppApi/Landmarks for airports, convex polygons, drop and
 * pick-up points, suggested pick-up points, place lists, and Google place autocomplete and
 * details. Each is a POST that returns an Observable, which sends its request only on
 * subscription. The GooglePlace requests go to the paths under this service's base URL, not to a
 * Google host.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.AirportsRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceAutocompleteRequest
import dbx.weltavan.v9.base.model.api_request.GooglePlaceDetailsRequest
import dbx.weltavan.v9.base.model.api_request.PickUpPointRequest
import dbx.weltavan.v9.base.model.api_request.PlaceListRequest
import dbx.weltavan.v9.base.model.api_request.SuggestedPickUpPointRequest
import dbx.weltavan.v9.base.model.api_result.AirportsResult
import dbx.weltavan.v9.base.model.api_result.ConvexPolygonsResult
import dbx.weltavan.v9.base.model.api_result.DropPointResult
import dbx.weltavan.v9.base.model.api_result.GooglePlaceAutocompleteResult
import dbx.weltavan.v9.base.model.api_result.GooglePlaceDetailsResult
import dbx.weltavan.v9.base.model.api_result.PickUpPointResult
import dbx.weltavan.v9.base.model.api_result.PlaceListResult
import dbx.weltavan.v9.base.model.api_result.SuggestedPickUpPointResult
import dbx.weltavan.v9.base.model.base.BaseRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface LandmarksApi {

    @POST("AppApi/Landmarks/Airports")
    fun getAirports(
        @Body airportsRequest: AirportsRequest
    ): Observable<AirportsResult>

    /**
     * The path carries a V2 suffix that the method name lacks, and the body is a bare BaseRequest
     * even though the parameter is named convexPolygonsRequest.
     */
    @POST("AppApi/Landmarks/ConvexPolygonV2")
    fun getConvexPolygon(
        @Body convexPolygonsRequest: BaseRequest
    ): Observable<ConvexPolygonsResult>

    /**
     * Drop points need only a BaseRequest, whereas getPickUpPoint below requires a
     * PickUpPointRequest.
     */
    @POST("AppApi/Landmarks/DropPoint")
    fun getDropPoint(
        @Body dropPointRequest: BaseRequest
    ): Observable<DropPointResult>

    @POST("AppApi/Landmarks/PickUpPoint")
    fun getPickUpPoint(
        @Body pickUpPointRequest: PickUpPointRequest
    ): Observable<PickUpPointResult>

    @POST("AppApi/Landmarks/GooglePlaceAutocomplete")
    fun getGooglePlaceAutocomplete(
        @Body googlePlaceAutocompleteRequest: GooglePlaceAutocompleteRequest
    ): Observable<GooglePlaceAutocompleteResult>

    @POST("AppApi/Landmarks/GooglePlaceDetails")
    fun getGooglePlaceDetails(
        @Body googlePlaceDetailsRequest: GooglePlaceDetailsRequest
    ): Observable<GooglePlaceDetailsResult>

    @POST("AppApi/Landmarks/PlaceList")
    fun getPlaceList(
        @Body placeListRequest: PlaceListRequest
    ): Observable<PlaceListResult>

    /**
     * Suggested pick-up points use their own request and result pair, separate from
     * getPickUpPoint.
     */
    @POST("AppApi/Landmarks/SuggestedPickUpPoint")
    fun getSuggestedPickUpPoint(
        @Body request: SuggestedPickUpPointRequest
    ): Observable<SuggestedPickUpPointResult>

}
