package com.weltavan.appapi.utils.helper

import com.weltavan.appapi.data.models.member.result.DevOTPResult
import com.weltavan.appapi.data.repostory.MemberRepository
import retrofit2.Response

/**
 * 取得 透過開發者模式的要求的 Result
 */
internal suspend fun getDevOtpResult(
    otpType: String,
    account: String,
    memberRepository: Lazy<MemberRepository>
): Response<DevOTPResult> = memberRepository.value.getDevOtp(otpType, account)
