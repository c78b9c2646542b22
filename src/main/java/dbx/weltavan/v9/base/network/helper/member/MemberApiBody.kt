/*
 * Fills in the signature field of member request objects before they are sent. Each method writes
 * a SHA-1 hash of ServiceConstants.serviceTkn joined with request fields into the object it was
 * given. It then returns that same instance, so callers can chain the result or ignore it.
 */
package dbx.weltavan.v9.base.network.helper.member

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.model.api_request.MemberRegisterRequest
import dbx.weltavan.v9.base.model.api_request.MessageOTPRequest
import dbx.weltavan.v9.base.model.api_request.ValidateOTPRequest
import dbx.weltavan.v9.base.util.SHAUtil

class MemberApiBody(private val commonBean: CommonBean) : MemberApiContract.Body {

    override fun getMessageOTPRequest(messageOTPRequest: MessageOTPRequest): MessageOTPRequest {
        messageOTPRequest.signature = SHAUtil.sha1Hash(ServiceConstants.serviceTkn + messageOTPRequest.userId)
        return messageOTPRequest
    }

    override fun getValidateOTPRequest(validateOTPRequest: ValidateOTPRequest): ValidateOTPRequest {
        validateOTPRequest.signature = SHAUtil.sha1Hash(ServiceConstants.serviceTkn + validateOTPRequest.userId)
        return validateOTPRequest
    }

    override fun getMemberRegisterRequest(memberRegisterRequest: MemberRegisterRequest): MemberRegisterRequest {
        // Registration also adds the password, so the hash input is serviceTkn + userId + password
        // in that order. Changing the order or the fields changes the signature.
        memberRegisterRequest.signature = SHAUtil.sha1Hash(ServiceConstants.serviceTkn
            + memberRegisterRequest.userId
            + memberRegisterRequest.password)
        return memberRegisterRequest
    }
}
