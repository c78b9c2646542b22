/*
 * Declares Retrofit endpoints for reverse geocoding, NCPM related info, call rules and point
 * settings, each posted under a directory the caller picks per call. The interface extends
 * LoginAPI, so one Retrofit proxy built from it also exposes the inherited methods. Every method
 * returns an Observable that sends its request on subscription.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.baseapi.LoginAPI
import dbx.weltavan.v9.base.model.api_request.CallRulesRequest
import dbx.weltavan.v9.base.model.api_request.FetchGPSRequest
import dbx.weltavan.v9.base.model.api_request.NCPMRelateInfoRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.CallRulesResult
import dbx.weltavan.v9.base.model.api_result.FetchGPSResult
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface GpsAPI : LoginAPI {

    /**
     * fetch GPS by Lat Long ( Reverse )
     */
    @POST("{dir}/GISGeocodingReverse")
    fun refreshGPS(
        @Path("dir") route: String,
        @Body fetchGPSRequest: FetchGPSRequest
    ): Observable<FetchGPSResult>


    /**
     * As in each method here, the route replaces {dir} and is URL-encoded by default, so a value
     * such as AppApi/v2 is sent as AppApi%2Fv2, not as two path segments.
     */
    @POST("{dir}/Inquire/NCPMRelateInfo")
    fun getNCPMRelateInfo(
        @Path("dir") route: String,
        @Body ncpmRelateInfoRequest: NCPMRelateInfoRequest
    ): Observable<NCPMRelateInfoResult>


    @POST("{dir}/CallRules")
    fun getCallRules(
        @Path("dir") route: String,
        @Body callRulesRequest: CallRulesRequest
    ): Observable<CallRulesResult>

    @POST("{dir}/Point/GetSettings")
    fun getPointSettings(
        @Path("dir") route: String,
        @Body pointGetSettingsRequest: PointGetSettingsRequest
    ): Observable<PointGetSettingsResult>
}
