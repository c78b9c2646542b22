/*
 * Implements the login Interactor on top of a shared CommonBean, app preferences and two API
 * helpers. Country data comes from CommonBean, and password limits come from a PasswordUtil built
 * on the same bean. Login requests get the current country code added and are handed to loginApi,
 * whose callbacks go back to the caller. A third-party member query first stores the token info in
 * preferences, then signs and sends a QueryMemberRequest. The sensitive-data agreement flag is
 * seeded to false when missing, so the read that follows finds a stored value.
 */
package dbx.weltavan.v9.login.userlogin

import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.v9.base.util.SHAUtil
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_request.QueryMemberRequest
import dbx.weltavan.v9.base.model.api_result.QueryMemberResult
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiBody
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiContract
import dbx.weltavan.v9.base.network.helper.thirdparty.ThirdPartyAppApiContracts
import dbx.weltavan.v9.base.util.PhoneNumberUtil
import dbx.weltavan.v9.mine.profile.utils.PasswordUtil

/**
 * commonBean is shared state: it is read for country and app version and written for the Google
 * account, so changes made to it elsewhere show up here on the next call.
 */
class UserLoginInteractor(private val commonBean: CommonBean,
                          private val appContext: Context,
                          private val loginApi: UserLoginApiContract.Helper,
                          private val thirdPartyAppApiHelper: ThirdPartyAppApiContracts)
    : UserLoginContract.Interactor {

    /**
     * Built once from commonBean; every password-limit query in this class goes through it.
     */
    private val util = PasswordUtil(commonBean)

    override fun getFlagUrl(): String {
        val countryCode = getCurrentCountryCode()
        // Builds the flag path from the current country code on the HTTP_DISGW_DOMAIN_SERVER host,
        // e.g. code 44 gives .../Images/CountryCode/44.png; nothing checks that the image exists.
        return "${Constants.Http.HTTP_DISGW_DOMAIN_SERVER}/Images/CountryCode/$countryCode.png"
    }

    override fun getCurrentCountryCode(): String {
        // The same toString conversion fills the login request's countryCode, so the two values
        // match.
        return commonBean.currentCountryCode.toString()
    }

    override fun getCurrentCountryName(): String {
        return commonBean.currentCountryName
    }

    override fun checkPasswordLength(
        userPassword: String,
        userPasswordLength: Int
    ): Boolean {
        // Limits are read from PasswordUtil on every call rather than cached.
        val userMinLimitSize = util.getPasswordMinLength()
        val userMaxLimitSize = util.getPasswordMaxLength()
        // With min 6 and max 12, a length of 8 passes while 5 and 13 fail. The length is the
        // caller's userPasswordLength, while emptiness is checked on the string itself, so callers
        // must pass a matching pair.
        return (userPasswordLength >= userMinLimitSize
            && userPassword.isNotEmpty()
            && (userPasswordLength <= userMaxLimitSize) )
    }

    override fun getPasswordMinLength(): Int {
        return util.getPasswordMinLength()
    }

    override fun getPasswordMaxLength(): Int {
        return util.getPasswordMaxLength()
    }

    override fun userLogin(
        finalAccount: String,
        inputPassword: String?,
        thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?,
        onSuccess: () -> Unit,
        onError: (String?) -> Unit
    ) {

        // onSuccess is forwarded unchanged; the error lambda drops its second argument and passes
        // only the possibly null message to onError.
        loginApi.userLoginApi(
            UserLoginApiBody.AppLoginRequestParam(
                account = finalAccount,
                password = inputPassword,
                thirdPartyAppTokenInfoObj = thirdPartyAppTokenInfoObj,
                countryCode = commonBean.currentCountryCode.toString()
            ),
            onSuccess
        ) { errorMsg, _ -> onError(errorMsg) }
    }

    override fun getFinalAccount(userAccount: String): String {
        // Formatting depends on the current country code, so the same input can give a different
        // account after the country changes.
        return PhoneNumberUtil.getFinalPhoneNumber(commonBean.currentCountryCode, userAccount)
    }

    override fun initSecurePref() {

        // False is written only when the key is absent, so an existing agreement is not
        // overwritten here.
        if (!PreferencesManager.contains(appContext, PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT.name,
                PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT)) {
            PreferencesManager.put(
                appContext,
                PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT.name,
                PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT, false
            )
        }
    }

    override fun hasAgreeSecureSensitiveData(): Boolean {

        // Same seeding as initSecurePref, repeated so this read works even if initSecurePref was
        // not called first.
        if (!PreferencesManager.contains(appContext, PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT.name,
                PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT)) {
            PreferencesManager.put(
                appContext, PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT.name,
                PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT, false
            )
        }

        // After the seeding above, this returns false until something stores true under the same
        // key.
        return PreferencesManager.get(
            appContext,
            PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT.name,
            PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT, Boolean::class.java) as Boolean
    }

    override fun callQueryMemberApi(app: Int, userId: String?, idToken: String?, onSuccess: (QueryMemberResult) -> Unit, onError: (String, BaseObserver.RetrofitResultException) -> Unit) {

        val thirdPartyAppTokenInfo = ThirdPartyAppTokenInfoObj().apply {
            this.app = app
            this.userId = userId
            this.idToken = idToken
        }

        // The token info is saved before the request is built, so getThirdPartyAppTokenInfo
        // returns these values even if the query later fails.
        saveThirdPartyAppTokenInfo(thirdPartyAppTokenInfo)

        val queryMemberRequest = QueryMemberRequest().apply {
            this.appVersion = commonBean.appVersion
            this.thirdPartyAppTokenInfo = thirdPartyAppTokenInfo
            // The signature hashes serviceToken, app and userId concatenated in that order, so
            // changing that order changes the signature.
            this.signature = SHAUtil.sha1Hash(serviceToken + thirdPartyAppTokenInfo.app + thirdPartyAppTokenInfo.userId)
        }

        // The callbacks pass straight through to the helper, so result and error handling stay
        // with the caller.
        thirdPartyAppApiHelper.callQueryMemberApi(queryMemberRequest, onSuccess = onSuccess, onError = onError)
    }

    override fun saveThirdPartyAppTokenInfo(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj) {
        PreferencesManager.put(
            appContext,
            PreferencesKey.THIRD_PARTY_APP_TOKEN_INFO,
            thirdPartyAppTokenInfoObj
        )
    }

    override fun getThirdPartyAppTokenInfo(): ThirdPartyAppTokenInfoObj? {
        return PreferencesManager.get(
            appContext,
            PreferencesKey.THIRD_PARTY_APP_TOKEN_INFO,
            ThirdPartyAppTokenInfoObj::class.java)
    }

    override fun saveGoogleSignInAccountInfo(googleSignInAccount: GoogleSignInAccount) {
        // Kept on the shared commonBean rather than in preferences, unlike the third-party token
        // info.
        commonBean.googleSignInAccount = googleSignInAccount
    }

    override fun dispose() {
        // Only loginApi is disposed; thirdPartyAppApiHelper is not released here.
        loginApi.dispose()
    }
}
