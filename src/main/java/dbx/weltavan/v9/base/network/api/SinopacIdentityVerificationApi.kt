/*
 * Declares one Retrofit POST whose leading directory is supplied on each call, so one interface
 * can reach Certification under different directories.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.CertificationRequest
import dbx.weltavan.v9.base.model.api_result.CertificationResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SinopacIdentityVerificationApi {
    /**
     * For example, route "X" gives the relative URL X/Certification, resolved against the Retrofit
     * base URL.
     */
    @POST("{dir}/Certification")
    fun getCertificationApi(@Path("dir") route: String, @Body certificationRequest: CertificationRequest) : Observable<CertificationResult>

}
