/*
 * Posts a message OTP request through the member repository, which is created only when this call
 * first reads the lazy value.
 */
package com.weltavan.appapi.utils.helper

import com.weltavan.appapi.data.models.member.request.MessageOTPRequest
import com.weltavan.appapi.data.models.member.result.MessageOTPResult
import com.weltavan.appapi.data.repostory.MemberRepository
import retrofit2.Response

suspend fun postMessageOtpRequest(
    request: MessageOTPRequest,
    memberRepository: Lazy<MemberRepository>
): Response<MessageOTPResult> {
    // The raw response is returned unchecked, leaving success and body handling to callers.
    return memberRepository.value.postMessageOTP(request)
}
