/*
 * Mirrors the fixed-path SinoPac OTP endpoints but takes the leading directory as a path argument
 * on every call. One interface can therefore address SendOTP, VerifyOTP and CAIDTransfer under
 * whichever directory the caller passes. Request and result types are shared with SinoPacApi, and
 * each Observable performs its request only when subscribed.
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
import retrofit2.http.Path

interface SinopacIdentityVerificationOTPApi {
    //發送簡訊
    @POST("{dir}/SendOTP")
    fun getSendOTPApi(@Path("dir") route: String,@Body sendOTPRequest: SendOTPRequest) : Observable<SendOTPResult>

    //驗證簡訊
    @POST("{dir}/VerifyOTP")
    fun getVerifyOTPApi(@Path("dir") route: String,@Body verifyOTPRequest: VerifyOTPRequest) : Observable<VerifyOTPResult>

    /**
     * Here too, route fills {dir}, so the caller decides which directory the transfer goes to.
     */
    @POST("{dir}/CAIDTransfer")
    fun getCAIDTransferApi(@Path("dir") route: String,@Body caidTransferRequest: CAIDTransferRequest) : Observable<CAIDTransferResult>

}
