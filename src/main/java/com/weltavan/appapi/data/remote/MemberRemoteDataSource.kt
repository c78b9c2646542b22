/*
 * Forwards member OTP calls to a Retrofit proxy of MemberApi. Its getDevOtp requires an explicit
 * otpType, so the interface's default never applies here.
 */
package com.weltavan.appapi.data.remote

import com.weltavan.appapi.data.models.member.request.MessageOTPRequest

import retrofit2.Retrofit

class MemberRemoteDataSource(retrofit: Retrofit) {
    private val memberApi = retrofit.create(MemberApi::class.java)

    /**OTP 發送訊息*/
    suspend fun postMessageOTP(body: MessageOTPRequest) = memberApi.postMessageOTP(body)

    /** OTP 發送 Dev 下載OTP Log*/
    suspend fun getDevOtp(otpType: String, phone: String) = memberApi.getDevOtp(otpType, phone)
}
