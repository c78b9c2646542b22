/*
 * Declares promotion lookups whose first path segment comes from the caller through the {dir}
 * placeholder. The lookups cover NCPM related info, point settings and CTBC card binding.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.InquireCTBCCardBindRequest
import dbx.weltavan.v9.base.model.api_request.NCPMRelateInfoRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.InquireCTBCCardBindResult
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The dir value is the caller's only choice of path prefix, and Retrofit URL-encodes it, so it
 * must be a single path segment.
 */
interface PromotionApi {
    @POST("{dir}/Inquire/NCPMRelateInfo")
    fun getNCPMRelateInfo(
        @Path("dir") route: String,
        @Body ncpmRelateInfoRequest: NCPMRelateInfoRequest
    ): Observable<NCPMRelateInfoResult>

    /**
     * With route "AppApi" this posts to AppApi/Point/GetSettings, the same path
     * PointApi.getSettings uses with a fixed prefix.
     */
    @POST("{dir}/Point/GetSettings")
    fun getPointSettings(
        @Path("dir") route: String,
        @Body pointGetSettingsRequest: PointGetSettingsRequest
    ): Observable<PointGetSettingsResult>

    /**
     * The route fills the first segment of InquireCreditCard/InquireCTBCCardBind. For example,
     * "AppApi" yields AppApi/InquireCreditCard/InquireCTBCCardBind.
     */
    @POST("{dir}/InquireCreditCard/InquireCTBCCardBind")
    fun getCTBCCardBind(
        @Path("dir") route: String,
        @Body inquireCTBCCardBindRequest: InquireCTBCCardBindRequest
    ): Observable<InquireCTBCCardBindResult>
}
