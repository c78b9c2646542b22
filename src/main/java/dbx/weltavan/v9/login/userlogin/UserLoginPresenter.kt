/*
 * Drives the login screen. It checks the typed account and password, waits for privacy consent if
 * none is stored, and then passes the login to the interactor. On success the login task ends
 * through the router; on failure the error is shown. Third-party sign-in first queries the member
 * API: a returned phone starts the same login flow with the token info, and the
 * FAIL_CAN_NOT_GET_DATA code opens phone verification instead. The view is read fresh on each use,
 * so view calls are skipped once no view is attached.
 */
package dbx.weltavan.v9.login.userlogin

import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixPanelEventForLogin
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.util.PhoneNumberUtil
import dbx.weltavan.v9.login.userlogin.UserLoginContract.Interactor
import dbx.weltavan.v9.login.userlogin.UserLoginContract.Router
import dbx.weltavan.v9.login.userlogin.UserLoginContract.View
import dbx.weltavan.v9.payment.base.BasePresenter

class UserLoginPresenter(
    private val appContext: Context,
    private val router: Router,
    private val interactor: Interactor
) :
    BasePresenter(appContext), UserLoginContract.Presenter {

    override fun getAppContext() = appContext

    /**
     * The cast runs on every access, so this is null when no view is attached or the attached one
     * is not a View, and each call through it then does nothing.
     */
    private val userLoginView: View?
        get() = getView() as? View

    override fun checkPhoneNumberFormat(userAccount: String) {

        val isFormatCorrect = PhoneNumberUtil.isPhoneNumberCorrect(
            appContext,
            userAccount,
            interactor.getCurrentCountryName()
        )

        // The error shows only for a non-empty account that fails the check for the current
        // country; an empty field never shows it.
        userLoginView?.setTextAccountErrorVisiable(!(isFormatCorrect || userAccount.isEmpty()))
    }

    override fun checkPasswordLength(userPassword: String, userPasswordLength: Int) {
        val checkPasswordLength = interactor.checkPasswordLength(userPassword, userPasswordLength)

        // This call only ever passes true, so it never clears a shown error by itself.
        if (checkPasswordLength) {
            userLoginView?.setPasswordErrorVisiable(
                checkPasswordLength,
                interactor.getPasswordMinLength(),
                interactor.getPasswordMaxLength()
            )
        }
    }

    override fun chooseCountryCode() {
        // After a country is confirmed, the typed account is cleared before the new flag and code
        // are shown.
        router.showCountryCodeDialog {
            userLoginView?.clearLastAccount()
            setCountryCode()
        }
    }

    override fun startLoginFlow(
        inputAccount: String,
        inputPassword: String?,
        thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?,
    ) {

        // Third-party logins (app set) skip the format check, so the password may be null there.
        // A null password on a password login is checked as empty.
        if (thirdPartyAppTokenInfoObj?.app == null && !checkLoginFormat(inputAccount, inputPassword.orEmpty())) {
            return // 1. 確認帳號密碼格式是否正確
        }

        // Without stored consent, the login waits for the dialog's confirm callback; if the router
        // has no fragment, no dialog appears and the login never starts.
        if (interactor.hasAgreeSecureSensitiveData()) { // 2. 確認是否儲存個資
            handleUserLogin(inputAccount, inputPassword, thirdPartyAppTokenInfoObj)
        } else {
            router.showPrivacyDialog {
                handleUserLogin(inputAccount, inputPassword, thirdPartyAppTokenInfoObj)
            }
        }
    }

    override fun startRegisterPage() {
        router.startRegisterPage()
    }

    override fun startForgetPasswordPage() {
        router.startForgetPasswordPage()
    }

    override fun startPhoneVerificationPage() {
        router.startPhoneVerificationPage()
    }

    fun finishLoginTask() {
        router.finishLoginTask()
    }

    private fun handleUserLogin(
        inputAccount: String,
        inputPassword: String?,
        thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj?,
    ) {
        userLoginView?.hideKeyboardView()
        userLoginView?.showLoadingDialog(true)

        // Loading is shown before the call and hidden in both callbacks. On success the analytics
        // event gets the token info, which is null for a password login, and then the login task
        // ends.
        interactor.userLogin(
            interactor.getFinalAccount(inputAccount),
            inputPassword,
            thirdPartyAppTokenInfoObj,
            {
                setMixPanelEventForLogin(thirdPartyAppTokenInfoObj) // mix panel
                userLoginView?.showLoadingDialog(false)
                finishLoginTask()
            },
            {
                userLoginView?.showLoadingDialog(false)
                showErrorMsgUI(errorMsg = it)
            })
    }

    /**
     * The account is checked first, so with both fields empty only the account message is shown.
     */
    private fun checkLoginFormat(inputAccount: String, inputPassword: String): Boolean {

        if (inputAccount.isEmpty()) {
            userLoginView?.showErrorMsgUI(getAppContext().getString(R.string.alert_account_enter))
            return false
        }

        if (inputPassword.isEmpty()) {
            userLoginView?.showErrorMsgUI(getAppContext().getString(R.string.alert_password_empty))
            return false
        }

        return true
    }

    override fun setCountryCode() {
        userLoginView?.setCountryCode(interactor.getFlagUrl(), interactor.getCurrentCountryCode())
    }

    override fun saveGoogleSignInAccountInfo(googleSignInAccount: GoogleSignInAccount) {
        interactor.saveGoogleSignInAccountInfo(googleSignInAccount)
    }

    override fun checkUserBoundThirdPartyAccount(app: Int, userId: String?, idToken: String?) {
        userLoginView?.showLoadingDialog(true)

        interactor.callQueryMemberApi(app, userId, idToken,
            {
                userLoginView?.showLoadingDialog(false)
                // Token info is saved before the phone check, so it is stored even when the
                // response has no phone and no login follows.
                it.data?.thirdPartyAppTokenInfo?.let { it1 ->
                    interactor.saveThirdPartyAppTokenInfo(it1)
                }

                // The password is left null here. The format check is skipped only when the token
                // info has an app; with a null app the null password is checked as empty and the
                // login stops.
                it.data?.phone?.let { phone ->
                    startLoginFlow(phone, thirdPartyAppTokenInfoObj = it.data?.thirdPartyAppTokenInfo)
                }
            },
            { errorMsg, e ->
                userLoginView?.showLoadingDialog(false)

                if (e.code == State.FAIL_CAN_NOT_GET_DATA.value) { // 用戶沒有綁定，跳轉驗證手機號
                    router.startPhoneVerificationPage()
                } else {
                    // Any other error code shows the message from the failure callback.
                    userLoginView?.showErrorMsgUI(errorMsg)
                }
            }
        )
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // The password min and max lengths from the interactor go to both the text-change and the
        // focus listeners.
        setCountryCode()
        interactor.initSecurePref()

        userLoginView?.apply {
            setStatusBarStyle()
            addAccountTextChangeListener()
            addPasswordTextChange(interactor.getPasswordMinLength(), interactor.getPasswordMaxLength())
            setPasswordTextInputFocusListener(interactor.getPasswordMinLength(), interactor.getPasswordMaxLength())
            setCountryClickListener()
            setLoginClickListener()
            initSoftInputMode()
            setForgetPasswordClickListener()
            setRegisterClickListener()
            setGoogleSignInListener()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The router drops its fragment here, so router calls from callbacks still pending return
        // without navigating.
        router.unregister()
        interactor.dispose()
    }
}
