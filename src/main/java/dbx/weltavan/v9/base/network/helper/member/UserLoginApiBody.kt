/*
 * Turns caller login parameters into an AppLoginRequest, adding the service token, device UUID and
 * app version from CommonBean and a SHA-1 signature over the credentials.
 */
package dbx.weltavan.v9.base.network.helper.member

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.enums.NcpmType
import dbx.weltavan.v9.base.model.login.AppLoginRequest
import dbx.weltavan.v9.base.util.SHAUtil

class UserLoginApiBody(private val commonBean: CommonBean) : UserLoginApiContract.Body {

    override fun getAppLoginRequest(param: AppLoginRequestParam): AppLoginRequest {
        return AppLoginRequest().apply {
            this@apply.userId = param.account
            this@apply.custpin = param.password
            this@apply.serviceToken = ServiceConstants.serviceTkn
            this@apply.uuid = commonBean.UUID
            this@apply.ncpmType = NcpmType.C_L_U_E_SINOPAC.value
            this@apply.appVersion = commonBean.appVersion
            this@apply.thirdPartyAppTokenInfo = param.thirdPartyAppTokenInfoObj
            this@apply.otp = param.otp
            this@apply.verifyCode = param.verifyCode
            // The hash input is the service token, then the account, then the password,
            // concatenated in that order. A null password adds nothing, so for account "a1" with
            // no password the input is the token followed by "a1".
            this@apply.signature =
                SHAUtil.sha1Hash(
                    ServiceConstants.serviceTkn
                            + param.account + (param.password ?: "")
                )
            this@apply.countryCode = param.countryCode
        }
    }

    /**
     * verifyCode and otp default to null and are var, so they can be filled in after construction.
     * countryCode has no default and must always be given.
     */
    data class AppLoginRequestParam(
        val account: String,
        val password: String?,
        val thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?,
        var verifyCode: String? = null,
        var otp: String? = null,
        var countryCode: String
    )
}
