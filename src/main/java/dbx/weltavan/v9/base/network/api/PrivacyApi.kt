/*
 * Records that the privacy notice was read and fetches the current privacy status. The confirm
 * call replies only with BaseResult, so the updated status is visible only through a later
 * getPrivacyStatus call.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.ConfirmReadPrivacyRequest
import dbx.weltavan.v9.base.model.api_request.GetPrivacyStatusRequest
import dbx.weltavan.v9.base.model.api_result.PrivacyStatusResult
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both calls post under AppApi/Privacy and send nothing until their Observable is subscribed.
 */
interface PrivacyApi {
    /**
     * 隱私權說明確認
     */
    @POST("AppApi/Privacy/ConfirmRead")
    fun confirmReadPrivacy(@Body body: ConfirmReadPrivacyRequest): Observable<BaseResult>


    /**
     * 取得隱私權聲明狀態
     */
    @POST("AppApi/Privacy/GetStatus")
    fun getPrivacyStatus(@Body body: GetPrivacyStatusRequest): Observable<PrivacyStatusResult>
}
