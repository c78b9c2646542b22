/*
 * Declares the Retrofit service for the SinoPac endpoints. Each method POSTs its argument,
 * serialized by the configured converter, to the path constant in its annotation and suspends
 * until the reply arrives. It returns the raw Response, so HTTP error statuses reach the caller
 * without being thrown.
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
import retrofit2.http.Body
import retrofit2.http.POST

interface SinopacApi {
    /**
     * The paths come from SinopacRemoteDataSourceKt.kt and are relative to the base URL.
     */
    @POST(APP_API_SINOPAC_SEND_OTP)
    suspend fun getSendOTPApi(@Body sendOTPRequest: SendOTPRequest): Response<SendOTPResult>


    @POST(APP_API_SINOPAC_VERIFY_OTP)
    suspend fun getVerifyOTPApi(@Body verifyOTPRequest: VerifyOTPRequest): Response<VerifyOTPResult>


    @POST(APP_API_SINOPAC_CADID_TRANSFER)
    suspend fun getCAIDTransferApi(@Body caidTransferRequest: CAIDTransferRequest): Response<CAIDTransferResult>


    @POST(APP_API_SINOPAC_CERTIFICATION)
    suspend fun getCertificationApi(@Body certificationRequest: CertificationRequest): Response<CertificationResult>
}
