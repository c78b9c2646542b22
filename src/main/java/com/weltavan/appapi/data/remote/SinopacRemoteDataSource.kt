/*
 * Wraps SinopacApi so the repository layer can call the SinoPac endpoints without touching
 * Retrofit setup. Each method forwards its request to the matching api method and returns the
 * Response as is. Status checks and body parsing are left to the caller.
 */
package com.weltavan.appapi.data.remote

import com.weltavan.appapi.data.models.sinopac.request.CAIDTransferRequest
import com.weltavan.appapi.data.models.sinopac.request.CertificationRequest
import com.weltavan.appapi.data.models.sinopac.request.SendOTPRequest
import com.weltavan.appapi.data.models.sinopac.request.VerifyOTPRequest
import com.weltavan.appapi.data.models.sinopac.result.CAIDTransferResult
import com.weltavan.appapi.data.models.sinopac.result.CertificationResult
import com.weltavan.appapi.data.models.sinopac.result.SendOTPResult
import com.weltavan.appapi.data.models.sinopac.result.VerifyOTPResult
import retrofit2.Response
import retrofit2.Retrofit

class SinopacRemoteDataSource(private val retrofit: Retrofit) {

    /**
     * Built once when the data source is constructed, and every call reuses this proxy. The base
     * URL and client of the Retrofit passed in therefore apply to all four methods.
     */
    private val sinopacApi = retrofit.create(SinopacApi::class.java)

    suspend fun getSendOTP(sendOTPRequest: SendOTPRequest): Response<SendOTPResult> {
        return sinopacApi.getSendOTPApi(sendOTPRequest)
    }

    suspend fun getVerifyOTP(verifyOTPRequest: VerifyOTPRequest): Response<VerifyOTPResult> {
        return sinopacApi.getVerifyOTPApi(verifyOTPRequest)
    }

    suspend fun getCAIDTransfer(caidTransferRequest: CAIDTransferRequest): Response<CAIDTransferResult> {
        return sinopacApi.getCAIDTransferApi(caidTransferRequest)
    }

    suspend fun getCertification(certificationRequest: CertificationRequest): Response<CertificationResult> {
        return sinopacApi.getCertificationApi(certificationRequest)
    }
}
