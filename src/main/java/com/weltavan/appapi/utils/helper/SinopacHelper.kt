/*
 * Builds and sends four request types to SinopacRepository: OTP sending, OTP verification, CAID
 * transfer lookup and certification. Each function creates a fresh request object, stamps it with
 * the appApi value from BasicHelper.getSignature(), copies in the caller's fields and returns the
 * repository's Retrofit Response unchanged. The functions share no state; each resolves the
 * repository through Koin on its own, and as suspend functions they must be called from a
 * coroutine.
 */
package com.weltavan.appapi.utils.helper

import com.weltavan.appapi.data.models.sinopac.request.CAIDTransferRequest
import com.weltavan.appapi.data.models.sinopac.request.CertificationRequest
import com.weltavan.appapi.data.models.sinopac.request.SendOTPRequest
import com.weltavan.appapi.data.models.sinopac.request.VerifyOTPRequest
import com.weltavan.appapi.data.models.sinopac.result.CAIDTransferResult
import com.weltavan.appapi.data.models.sinopac.result.CertificationResult
import com.weltavan.appapi.data.models.sinopac.result.SendOTPResult
import com.weltavan.appapi.data.models.sinopac.result.VerifyOTPResult
import com.weltavan.appapi.data.repostory.SinopacRepository
import org.koin.java.KoinJavaComponent.inject
import retrofit2.Response

object SinopacHelper {

    /**
     * 發送OTP認證碼到用戶手機
     */
    suspend fun getSendOTP(id: String): Response<SendOTPResult> {
        // The signature is read again on every call, not cached, so each request carries whatever
        // BasicHelper returns at that moment.
        val signature = BasicHelper.getSignature().appApi
        val request = SendOTPRequest()
        request.signature = signature
        request.id = id

        // The `by inject` delegate is lazy, so Koin resolves the repository only when it is first
        // used on the return line; a missing Koin binding fails there.
        val repository: SinopacRepository by inject(SinopacRepository::class.java)
        return repository.getSendOTP(request)
    }

    /**
     * 驗證使用者登入身分
     */
    suspend fun getVerifyOTP(id: String, otp: String): Response<VerifyOTPResult> {
        val signature = BasicHelper.getSignature().appApi
        val request = VerifyOTPRequest()
        request.signature = signature
        // An empty id is skipped, so the request keeps VerifyOTPRequest's own default;
        // getVerifyOTP("", "123456") sets only signature and otp.
        id.takeIf { it.isNotEmpty() }?.let {
            request.id = it
        }
        // Unlike id, otp is assigned even when empty.
        request.otp = otp

        val repository: SinopacRepository by inject(SinopacRepository::class.java)
        return repository.getVerifyOTP(request)
    }

    /**
     * <p> 點選「亦達點數」功能時，可透過此API取得相關轉跳資訊。
     */
    suspend fun getCAIDTransfer(id: String): Response<CAIDTransferResult> {
        val signature = BasicHelper.getSignature().appApi
        val request = CAIDTransferRequest()
        request.signature = signature
        request.id = id

        val repository: SinopacRepository by inject(SinopacRepository::class.java)
        return repository.getCAIDTransfer(request)
    }

    /**
     * <p> 輸入身分證字號和生日，透過亦達電子錢包完成身分認證
     */
    suspend fun getCertification(id: String, birthday: String): Response<CertificationResult> {
        val signature = BasicHelper.getSignature().appApi
        val request = CertificationRequest()
        request.signature = signature
        request.id = id
        // The birthday string is passed through as given, with no format check here.
        request.birthday = birthday

        val repository: SinopacRepository by inject(SinopacRepository::class.java)
        return repository.getCertification(request)
    }
}
