/*
 * Runs the registration form logic: checks on name, email, password and confirmation, building the
 * account string from a country code, saving the privacy agreement, and sending the register
 * request. memberRegister shows the progress dialog and posts through the interactor. On success
 * it hides the dialog, opens the promo code page through the router and logs analytics events; on
 * failure it hides the dialog and shows a mapped error message. The view is read through a
 * nullable cast each time, so callbacks that arrive with no attached view leave the UI alone, and
 * onDestroyView tears down the interactor.
 */
package dbx.weltavan.v9.login.register

import android.content.Context
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.v9.base.util.SHAUtil
import dbx.weltavan.v9.analytics.mixpanel.RegisterMethod
import dbx.weltavan.v9.analytics.mixpanel.setMixPanelEventForLogin
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRegisterComplete
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_request.MemberRegisterRequest
import dbx.weltavan.v9.base.model.api_result.MemberRegisterResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.payment.base.BasePresenter

class RegisterPresenter(
    private val appContext: Context,
    private val interactor: RegisterInteractor,
    private val router: RegisterRouter
) : BasePresenter(appContext), RegisterContract.Presenter{
    override fun getAppContext(): Context {
        return appContext
    }
    /**
     * Null when no view is attached or the view is not a RegisterContract.View, which turns every
     * view call below into a no-op.
     */
    private val contractView
        get() = getView() as? RegisterContract.View

    override fun checkUserNameLength(userNameLength: Int): Boolean {
        return userNameLength >= 1
    }

    override fun checkUserEmailFormat(userEmail: String): Boolean {
        return StringFormatUtil.checkUserEmailFormat(userEmail)
    }

    override fun checkPasswordLength(
        userPassword: String,
        userPasswordLength: Int,
        passwordLimitMin: Int,
        passwordLimitMax: Int
    ): Boolean {
        // The length comes from the caller, not from userPassword.length, while the emptiness
        // check uses the string itself. With min 6 and max 20, a length of 8 passes, and an empty
        // password fails even if min is 0.
        return (userPasswordLength >= passwordLimitMin && userPassword.isNotEmpty() && userPasswordLength <= passwordLimitMax)
    }

    override fun checkResetPassword(resetPassword: String, confirmPassword: String): Boolean {
        return (resetPassword == confirmPassword)
    }

    override fun getFinalAccount(userAccount: String, currentCountryCode: Int): String {

        var finalUserAccount = userAccount

        // For any code other than 886, the code is simply prefixed, so 1 and "5551234" give
        // "15551234". With 886, only a nine-digit account starting with 9 gains a leading zero, so
        // "912345678" becomes "0912345678", and any other input is returned unchanged.
        if (currentCountryCode.toString() != "886") {
            finalUserAccount = currentCountryCode.toString() + userAccount
        } else {
            if (userAccount.length == 9)
                if (userAccount.startsWith("9"))
                    finalUserAccount = "0$userAccount"
        }


        return finalUserAccount
    }

    override fun showPrivacyDialog() {
        router.showPrivacyDialog()
    }

    override fun recordAgreePrivacy(isAgree: Boolean) {
        //記錄使用者有同意隱私權條款
        PreferencesManager.put(getAppContext(),
            PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT.name,
            PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT,
            isAgree)
    }

    override fun memberRegister(
        userAccount: String,
        verifyCode: String,
        otp: String,
        udid: String,
        source: String,
        name: String,
        password: String,
        sex: String,
        birthday: Long,
        email: String
    ) {
        contractView?.setProgressDialog(true)

        val memberRegisterRequest = MemberRegisterRequest()
        memberRegisterRequest.userId= userAccount
        memberRegisterRequest.verifyCode = verifyCode
        memberRegisterRequest.otp       = otp
        memberRegisterRequest.udid      = udid
        // A source that is not an integer string is sent as null rather than failing.
        memberRegisterRequest.source    = source.toIntOrNull()
        memberRegisterRequest.name      = name
        memberRegisterRequest.password  = password
        memberRegisterRequest.sex       = sex
        memberRegisterRequest.birthday  = birthday.toString()
        memberRegisterRequest.email     = email
        // Signature: SHA-1 of the signing salt followed by account and password
        memberRegisterRequest.signature = SHAUtil.sha1Hash("SIGNATURE_SALT_PLACEHOLDER" + userAccount + password)

        interactor.postRegister(memberRegisterRequest,{ memberRegisterResult: MemberRegisterResult ->
            contractView?.setProgressDialog(false)
            router.openPromoCodePage()

        // Logged only on success, after navigation has started, with the current time formatted to
        // the second.
        setMixpanelEventForRegisterComplete(RegisterMethod.PHONE.value, TimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss"))
        setMixPanelEventForLogin()



        }, { throwable: BaseObserver.RetrofitResultException ->
            contractView?.setProgressDialog(false)
            val errorMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(getAppContext(), throwable)
            contractView?.showErrorMsgUI(errorMsg)
        })

    }

    override fun showCheckGoBackDialog() {
        router.showCheckGoBackDialog()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        interactor.disposable()
    }
}
