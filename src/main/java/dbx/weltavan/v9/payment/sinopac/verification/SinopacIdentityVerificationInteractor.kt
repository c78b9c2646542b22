/*
 * Runs the repo's certification call on the IO scheduler and delivers its result to the given
 * observer on the Android main thread. Because callbacks arrive on the main thread, the observer
 * may touch views directly.
 */
package dbx.weltavan.v9.payment.sinopac.verification

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.CertificationRequest
import dbx.weltavan.v9.base.model.api_result.CertificationResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.payment.sinopac.verification.data.SinopacIdentityVerificationRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SinopacIdentityVerificationInteractor(private val repo: SinopacIdentityVerificationRepo)
    : SinopacIdentityVerificationContract.Interactor {

    override fun getCertification(certificationRequest: CertificationRequest, result: RetrofitNoKeyResultObserver<CertificationResult>) {
        repo.getCertification(certificationRequest)
            .retryNoKeyWhenError {
                // Refresh the request token before retrying
                certificationRequest.resetRequestToken(DispatchType.APPAPI)
                // Builds the replacement call from the same request object, which by now carries
                // the reset token, so the retry never sends the stale token again.
                repo.getCertification(certificationRequest)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }
}
