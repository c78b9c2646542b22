/*
 * Declares Retrofit endpoints for an OTP flow on fixed paths under AppApi/SinoPac. Each call POSTs
 * a request object as the body, converted by the Retrofit instance's converter, and returns an
 * RxJava Observable of the typed result that runs the request only when subscribed.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.CAIDTransferRequest
import dbx.weltavan.v9.base.model.api_request.SendOTPRequest
import dbx.weltavan.v9.base.model.api_request.VerifyOTPRequest
import dbx.weltavan.v9.base.model.api_result.CAIDTransferResult
import dbx.weltavan.v9.base.model.api_result.SendOTPResult
import dbx.weltavan.v9.base.model.api_result.VerifyOTPResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface SinoPacApi {
    //發送簡訊
    @POST("AppApi/SinoPac/SendOTP")
    fun getSendOTPApi(@Body sendOTPRequest: SendOTPRequest) : Observable<SendOTPResult>

    //驗證簡訊
    @POST("AppApi/SinoPac/VerifyOTP")
    fun getVerifyOTPApi(@Body verifyOTPRequest: VerifyOTPRequest) : Observable<VerifyOTPResult>

    /**
     * Follows the same fixed-path pattern as the two SMS calls, with a CAIDTransferRequest body;
     * nothing here enforces the order of the three calls.
     */
    @POST("AppApi/SinoPac/CAIDTransfer")
    fun getCAIDTransferApi(@Body caidTransferRequest: CAIDTransferRequest) : Observable<CAIDTransferResult>
}
