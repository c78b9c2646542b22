/*
 * Forwards four suspend requests for OTP sending, OTP verification, C-AID transfer and
 * certification to the remote data source, and returns its Retrofit Response untouched. Nothing is
 * mapped, cached or caught here. Callers must check the HTTP status and a possibly null body
 * themselves, and any exception from the remote call reaches them unchanged.
 */
package com.weltavan.appapi.data.repostory

import com.weltavan.appapi.data.models.sinopac.request.CAIDTransferRequest
import com.weltavan.appapi.data.models.sinopac.request.CertificationRequest
import com.weltavan.appapi.data.models.sinopac.request.SendOTPRequest
import com.weltavan.appapi.data.models.sinopac.request.VerifyOTPRequest
import com.weltavan.appapi.data.models.sinopac.result.CAIDTransferResult
import com.weltavan.appapi.data.models.sinopac.result.CertificationResult
import com.weltavan.appapi.data.models.sinopac.result.SendOTPResult
import com.weltavan.appapi.data.models.sinopac.result.VerifyOTPResult
import com.weltavan.appapi.data.remote.SinopacRemoteDataSource
import retrofit2.Response

/**
 * Keeps no state besides the injected data source, and each method hands its request straight to
 * the same-named data source method.
 */
class SinopacRepository(
    private val sinopacRemoteDataSource: SinopacRemoteDataSource,
) {

    //傳送 OTP
    suspend fun getSendOTP(sendOTPRequest: SendOTPRequest):Response<SendOTPResult> =
        sinopacRemoteDataSource.getSendOTP(sendOTPRequest)

    //驗證 OTP
    suspend fun getVerifyOTP(verifyOTPRequest: VerifyOTPRequest):
            Response<VerifyOTPResult> =sinopacRemoteDataSource.getVerifyOTP(verifyOTPRequest)

    //轉置 C-AID
    suspend fun getCAIDTransfer(caidTransferRequest: CAIDTransferRequest):Response<CAIDTransferResult> =
        sinopacRemoteDataSource.getCAIDTransfer(caidTransferRequest)

    //認證
    suspend fun getCertification(certificationRequest: CertificationRequest):
            Response<CertificationResult> = sinopacRemoteDataSource.getCertification(certificationRequest)
}
