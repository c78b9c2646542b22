/*
 * Fetches a certification result by passing the request and a fixed path to the injected API. The
 * API's Observable is returned unchanged for the caller to subscribe to.
 */
package dbx.weltavan.v9.payment.sinopac.verification.data

import dbx.weltavan.v9.base.model.api_request.CertificationRequest
import dbx.weltavan.v9.base.model.api_result.CertificationResult
import dbx.weltavan.v9.base.network.api.SinopacIdentityVerificationApi
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationContract

import io.reactivex.Observable

class SinopacIdentityVerificationRepo(private val api: SinopacIdentityVerificationApi) :
    SinopacIdentityVerificationContract.Repo {
    override fun getCertification(certificationRequest: CertificationRequest): Observable<CertificationResult> {
        return api.getCertificationApi("AppApi/SinoPac",certificationRequest)
    }
}
