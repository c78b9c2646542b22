/*
 * Declares Retrofit endpoints for driver records: fetching driver details and certification,
 * editing and listing refused drivers, and editing favourite drivers. Each method returns a cold
 * RxJava Observable, so no request is sent until a caller subscribes, and each subscription sends
 * its own request.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.DriverInfoRequest
import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.api_request.FavoriteDriverEditRequest
import dbx.weltavan.v9.base.model.api_request.GetCertificationRequest
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.EditRefuseDriverResult
import dbx.weltavan.v9.base.model.api_result.GetCertificationResult
import dbx.weltavan.v9.base.model.api_result.RefuseDriverListResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface DriverInfoApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike the AppApi endpoints here; with a base path of /api/, this posts to
     * /DriverInfo while postEditRefuseDriver posts to /api/AppApi/EditRefuseDriver.
     */
    @POST("/DriverInfo")
    fun postDriverInfo(
        @Body body: DriverInfoRequest
    ): Observable<DriverInfoResult>


    @POST("AppApi/EditRefuseDriver")
    fun postEditRefuseDriver(
        @Body editRefuseDriverRequest: EditRefuseDriverRequest
    ): Observable<EditRefuseDriverResult>


    @POST("AppApi/FavoriteDriver/Edit")
    fun postFavoriteDriverEdit(
        @Body favoriteDriverEditRequest: FavoriteDriverEditRequest
    ): Observable<BaseResult>


    @POST("/DriverInfo/GetCertification")
    fun postGetCertification(
        @Body getCertificationRequest: GetCertificationRequest
    ): Observable<GetCertificationResult>


    @POST("AppApi/RefuseDriverList")
    fun postRefuseDriverList(
        @Body baseRequest: BaseRequest
    ): Observable<RefuseDriverListResult>
}
