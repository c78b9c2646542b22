/*
 * Forms a thin data layer that passes each PromotionContract.Repo request to PromotionApi
 * unchanged. All three calls send the same constant "AppApi" as the first argument. Each returns
 * the API's Rx Observable as it is, with no caching, scheduling or error mapping, so subscribers
 * choose threads and see network errors directly.
 */
package dbx.weltavan.v9.ride_settings.promotion.data

import dbx.weltavan.v9.base.model.api_request.InquireCTBCCardBindRequest
import dbx.weltavan.v9.base.model.api_request.NCPMRelateInfoRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.InquireCTBCCardBindResult
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.network.api.PromotionApi
import dbx.weltavan.v9.ride_settings.promotion.PromotionContract

import io.reactivex.Observable

class PromotionRepo (private val api: PromotionApi) : PromotionContract.Repo {

    override fun getPointSettings(pointGetSettingsRequest: PointGetSettingsRequest): Observable<PointGetSettingsResult> =
        api.getPointSettings("AppApi", pointGetSettingsRequest)

    override fun getCTBCCardBind(inquireCTBCCardBindRequest: InquireCTBCCardBindRequest): Observable<InquireCTBCCardBindResult> =
        api.getCTBCCardBind("AppApi", inquireCTBCCardBindRequest)

    override fun getNCPMRelateInfo(ncpmRelateInfoRequest: NCPMRelateInfoRequest): Observable<NCPMRelateInfoResult> =
        api.getNCPMRelateInfo("AppApi", ncpmRelateInfoRequest)
}
