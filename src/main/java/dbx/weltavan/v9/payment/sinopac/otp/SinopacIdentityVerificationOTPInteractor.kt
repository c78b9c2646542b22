/*
 * Sends OTPs, verifies OTPs and runs CAID transfers through the repo, all with one shared pattern.
 * Each call runs on the io scheduler and delivers its result to the caller's observer on the
 * Android main thread. On error, retryNoKeyWhenError gets a lambda that resets the request's token
 * for DispatchType.APPAPI and rebuilds the same repo call. The NCPM fetch skips this pipeline and
 * hands the observer straight to the NCPM helper.
 */
package dbx.weltavan.v9.payment.sinopac.otp

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.CAIDTransferRequest
import dbx.weltavan.v9.base.model.api_request.SendOTPRequest
import dbx.weltavan.v9.base.model.api_request.VerifyOTPRequest
import dbx.weltavan.v9.base.model.api_result.CAIDTransferResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.SendOTPResult
import dbx.weltavan.v9.base.model.api_result.VerifyOTPResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.payment.sinopac.otp.data.SinopacIdentityVerificationOTPRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SinopacIdentityVerificationOTPInteractor(
    private val repo: SinopacIdentityVerificationOTPRepo,
    private val ncpmApiHelper: NCPMApiContract
) : SinopacIdentityVerificationOTPContract.Interactor {

    override fun getSendOTP(sendOTPRequest: SendOTPRequest, result: RetrofitNoKeyResultObserver<SendOTPResult>) {
        repo.getSendOTP(sendOTPRequest)
            .retryNoKeyWhenError {
                // Refresh the request token before retrying
                sendOTPRequest.resetRequestToken(DispatchType.APPAPI)
                // The retry reuses the same request instance, so it carries the token reset on the
                // line above; swapping these two lines would resend the old token.
                repo.getSendOTP(sendOTPRequest)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getVerifyOTP(verifyOTPRequest: VerifyOTPRequest, result: RetrofitNoKeyResultObserver<VerifyOTPResult>) {
        repo.getVerifyOTP(verifyOTPRequest)
            .retryNoKeyWhenError {
                verifyOTPRequest.resetRequestToken(DispatchType.APPAPI)
                repo.getVerifyOTP(verifyOTPRequest)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun getCAIDTransfer(
        caidTransferRequest: CAIDTransferRequest,
        result: RetrofitNoKeyResultObserver<CAIDTransferResult>
    ) {
        repo.getCAIDTransfer(caidTransferRequest)
            .retryNoKeyWhenError {
                caidTransferRequest.resetRequestToken(DispatchType.APPAPI)
                repo.getCAIDTransfer(caidTransferRequest)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Unlike the other three methods, this one applies no scheduler or retry, so its threading and
     * error handling depend entirely on what postNCPMGet does with the observer.
     */
    override fun getNCPMGet(result: RetrofitNoKeyResultObserver<NCPMGetResult>) {
        ncpmApiHelper.postNCPMGet(result)
    }
}
