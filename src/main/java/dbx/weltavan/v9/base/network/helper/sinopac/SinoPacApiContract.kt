/*
 * Declares three calls, sending an OTP, verifying an OTP and a CAID transfer, each pairing its
 * request body with an observer typed to that call's result.
 */
package dbx.weltavan.v9.base.network.helper.sinopac

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.CAIDTransferRequest
import dbx.weltavan.v9.base.model.api_request.SendOTPRequest
import dbx.weltavan.v9.base.model.api_request.VerifyOTPRequest
import dbx.weltavan.v9.base.model.api_result.CAIDTransferResult
import dbx.weltavan.v9.base.model.api_result.SendOTPResult
import dbx.weltavan.v9.base.model.api_result.VerifyOTPResult

/**
 * Calls return nothing. Results and failures arrive only through the supplied
 * RetrofitNoKeyResultObserver, which is subscribed directly.
 */
interface SinoPacApiContract {
    /**
     * SinoPacApiHelper writes account, tokens and signature into the passed request itself and
     * delivers results on the main thread.
     */
    fun postSendOTP(sendOTPRequest: SendOTPRequest, result: RetrofitNoKeyResultObserver<SendOTPResult>)
    fun postVerifyOTP(verifyOTPRequest: VerifyOTPRequest, result: RetrofitNoKeyResultObserver<VerifyOTPResult>)
    fun postCAIDTransfer(
        caidTransferRequest: CAIDTransferRequest,
        result: RetrofitNoKeyResultObserver<CAIDTransferResult>
    )
}
