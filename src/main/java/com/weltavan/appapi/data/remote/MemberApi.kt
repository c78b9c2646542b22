/*
 * Declares the member OTP endpoints: a POST that sends an OTP message and a GET that reads the OTP
 * log for one account.
 */
package com.weltavan.appapi.data.remote

import com.weltavan.appapi.data.models.member.request.MessageOTPRequest
import com.weltavan.appapi.data.models.member.result.DevOTPResult
import com.weltavan.appapi.data.models.member.result.MessageOTPResult

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getDevOtp puts otpType and phone into the query string as OtpType and Account; otpType falls
 * back to "3" only when a caller omits it.
 */
interface MemberApi {
    /**OTP 發送訊息*/
    @POST(APP_API_MEMBER_MESSAGE_OTP)
    suspend fun postMessageOTP(@Body body: MessageOTPRequest): Response<MessageOTPResult>

    /** OTP 發送 Dev 下載OTP Log*/
    @GET(APP_API_DEV_OTP)
    suspend fun getDevOtp(
        @Query("OtpType") otpType: String = "3",
        @Query("Account") phone: String
    ): Response<DevOTPResult>
}
