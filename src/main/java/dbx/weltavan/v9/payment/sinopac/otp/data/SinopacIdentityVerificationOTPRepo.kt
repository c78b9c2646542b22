/*
 * Forwards the three OTP-flow requests (send OTP, verify OTP and CAID transfer) to the network API
 * interface, each with the same fixed "AppApi/SinoPac" path argument. The API's Observable is
 * returned as is, with no mapping, caching or thread switching here, so the caller picks
 * schedulers and handles errors. Changing the path string means editing all three calls.
 */
package dbx.weltavan.v9.payment.sinopac.otp.data

import dbx.weltavan.v9.base.model.api_request.CAIDTransferRequest
import dbx.weltavan.v9.base.model.api_request.SendOTPRequest
import dbx.weltavan.v9.base.model.api_request.VerifyOTPRequest
import dbx.weltavan.v9.base.model.api_result.CAIDTransferResult
import dbx.weltavan.v9.base.model.api_result.SendOTPResult
import dbx.weltavan.v9.base.model.api_result.VerifyOTPResult
import dbx.weltavan.v9.base.network.api.SinopacIdentityVerificationOTPApi
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPContract
import io.reactivex.Observable

class SinopacIdentityVerificationOTPRepo(
        private val api: SinopacIdentityVerificationOTPApi) : SinopacIdentityVerificationOTPContract.Repo {

    override fun getSendOTP(sendOTPRequest: SendOTPRequest): Observable<SendOTPResult> {
        return api.getSendOTPApi(
                "AppApi/SinoPac",
                sendOTPRequest
            )
    }

    override fun getVerifyOTP(verifyOTPRequest: VerifyOTPRequest): Observable<VerifyOTPResult> {
        return api.getVerifyOTPApi(
            "AppApi/SinoPac",
            verifyOTPRequest
        )
    }

    override fun getCAIDTransfer(caidTransferRequest: CAIDTransferRequest): Observable<CAIDTransferResult> {
        return api.getCAIDTransferApi(
            "AppApi/SinoPac",
            caidTransferRequest
        )
    }
}
