/*
 * Passes the member OTP calls through to MemberRemoteDataSource and returns each Retrofit Response
 * unchanged.
 */
package com.weltavan.appapi.data.repostory

import com.weltavan.appapi.data.models.member.request.MessageOTPRequest
import com.weltavan.appapi.data.models.member.result.DevOTPResult
import com.weltavan.appapi.data.models.member.result.MessageOTPResult
import com.weltavan.appapi.data.remote.MemberRemoteDataSource
import retrofit2.Response

class MemberRepository(private val memberRemoteDataSource: MemberRemoteDataSource) {

    suspend fun postMessageOTP(body:MessageOTPRequest):Response<MessageOTPResult>
    = memberRemoteDataSource.postMessageOTP(body)

    /**
     * otpType and phone are forwarded in that order as plain strings, with no checking or
     * formatting here.
     */
    suspend fun getDevOtp(otpType:String,phone:String):Response<DevOTPResult>
    = memberRemoteDataSource.getDevOtp(otpType,phone)

}
