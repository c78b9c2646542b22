/*
 * Declares Retrofit POST calls under AppApi/CustPortrait for the customer photo. Callers can check
 * the avatar version, download, upload or delete the photo. Each call is sent only when its
 * Observable is subscribed.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.CustPortraitEditRequest
import dbx.weltavan.v9.base.model.api_request.CustPortraitGetRequest
import dbx.weltavan.v9.base.model.api_request.CustPortraitVersionRequest
import dbx.weltavan.v9.base.model.api_result.CustPortraitEditResult
import dbx.weltavan.v9.base.model.api_result.CustPortraitGetResult
import dbx.weltavan.v9.base.model.api_result.CustPortraitVersionResult
import dbx.weltavan.v9.base.model.base.BaseRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Delete takes a plain BaseRequest with no photo fields and parses the response into
 * CustPortraitGetResult, the same type as the download call.
 */
interface CustPortraitApi {

    /** 查詢頭像版本 */
    @POST("AppApi/CustPortrait/Version")
    fun postCustPortraitVersion(@Body body: CustPortraitVersionRequest): Observable<CustPortraitVersionResult>

    /** 下載頭像 */
    @POST("AppApi/CustPortrait/Get")
    fun postCustPortraitGet(@Body body: CustPortraitGetRequest): Observable<CustPortraitGetResult>

    /** 上傳照片*/
    @POST("AppApi/CustPortrait/Edit")
    fun postCustPortraitEdit(@Body body: CustPortraitEditRequest): Observable<CustPortraitEditResult>

    /** 刪除照片*/
    @POST("AppApi/CustPortrait/Delete")
    fun postCustPortraitDelete(@Body body: BaseRequest): Observable<CustPortraitGetResult>
}
