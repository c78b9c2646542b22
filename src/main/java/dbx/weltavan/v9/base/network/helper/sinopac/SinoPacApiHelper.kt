/*
 * Sends the SinoPac OTP send, OTP verify and CAID transfer calls through SinoPacApi, each in the
 * same shape. Before the first attempt, a private extension stamps the request with the user
 * account, key token, access token and app signature from commonBean. On the retry path, the same
 * object has its token reset for APPAPI and is sent again. Every chain subscribes on the IO
 * scheduler and hands results to the given observer on the main thread.
 */
package dbx.weltavan.v9.base.network.helper.sinopac

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.CAIDTransferRequest
import dbx.weltavan.v9.base.model.api_request.SendOTPRequest
import dbx.weltavan.v9.base.model.api_request.VerifyOTPRequest
import dbx.weltavan.v9.base.model.api_result.CAIDTransferResult
import dbx.weltavan.v9.base.model.api_result.SendOTPResult
import dbx.weltavan.v9.base.model.api_result.VerifyOTPResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.SinoPacApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SinoPacApiHelper(
    private val commonBean: CommonBean,
    private val api: SinoPacApi
) : SinoPacApiContract {
    override fun postSendOTP(
        sendOTPRequest: SendOTPRequest,
        result: RetrofitNoKeyResultObserver<SendOTPResult>
    ) {
        // requestSendOTP runs right away on the caller's thread, so commonBean is read when
        // postSendOTP is called, not when the request is sent.
        api.getSendOTPApi(sendOTPRequest.requestSendOTP()).retryNoKeyWhenError {
            // Retry with a refreshed request token
            sendOTPRequest.resetRequestToken(DispatchType.APPAPI)
            // Sends the same object that requestSendOTP filled in, so user id and signature carry
            // over and only what resetRequestToken changes differs.
            api.getSendOTPApi(sendOTPRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postVerifyOTP(
        verifyOTPRequest: VerifyOTPRequest,
        result: RetrofitNoKeyResultObserver<VerifyOTPResult>
    ) {
        // Same flow as postSendOTP: fill from commonBean, then reset the token and resend the same
        // object when retryNoKeyWhenError asks for a new stream.
        api.getVerifyOTPApi(verifyOTPRequest.requestVerifyOTP()).retryNoKeyWhenError {
            // Retry with a refreshed request token
            verifyOTPRequest.resetRequestToken(DispatchType.APPAPI)
            api.getVerifyOTPApi(verifyOTPRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postCAIDTransfer(
        caidTransferRequest: CAIDTransferRequest,
        result: RetrofitNoKeyResultObserver<CAIDTransferResult>
    ) {
        api.getCAIDTransferApi(caidTransferRequest.requestCAIDTransfer()).retryNoKeyWhenError {
            // Retry with a refreshed request token
            caidTransferRequest.resetRequestToken(DispatchType.APPAPI)
            api.getCAIDTransferApi(caidTransferRequest)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Mutates the receiver in place and returns it rather than a copy, which is what lets the
     * retry lambda resend the filled-in fields.
     */
    private fun SendOTPRequest.requestSendOTP(): SendOTPRequest {
        this.userId = commonBean.customerInfo.customerAccount
        this.keyToken = commonBean.serverAccessToken.keyToken
        this.accessToken = commonBean.serverAccessToken.accessToken
        this.signature = commonBean.signature.appApi
        return this
    }

    private fun VerifyOTPRequest.requestVerifyOTP(): VerifyOTPRequest {
        this.userId = commonBean.customerInfo.customerAccount
        this.keyToken = commonBean.serverAccessToken.keyToken
        this.accessToken = commonBean.serverAccessToken.accessToken
        this.signature = commonBean.signature.appApi
        return this
    }

    private fun CAIDTransferRequest.requestCAIDTransfer(): CAIDTransferRequest {
        this.userId = commonBean.customerInfo.customerAccount
        this.keyToken = commonBean.serverAccessToken.keyToken
        this.accessToken = commonBean.serverAccessToken.accessToken
        this.signature = commonBean.signature.appApi
        return this
    }
}
