/*
 * Sets the country flag once the view exists. getFinalAccount turns the typed digits into the
 * account sent to the server. sendOTPSMS and resendOTPSMS go through sendOTPMessage, which records
 * the number, posts the send request with a hashed signature and keeps the returned verify code.
 * verifyOTP posts the code check, and on success the router opens the next page. The country code
 * and name live in the shared commonBean. Every subscription is registered with the interactor and
 * disposed in onDestroyView.
 */
package dbx.weltavan.v9.login.verification

import android.app.PendingIntent
import android.content.Context
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.HintRequest
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.VerifyObj
import dbx.weltavan.v9.base.model.api_request.MessageOTPRequest
import dbx.weltavan.v9.base.model.api_request.ValidateOTPRequest
import dbx.weltavan.v9.base.model.api_result.MessageOTPResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.util.PhoneNumberUtil
import dbx.weltavan.v9.base.util.SHAUtil
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.payment.base.BasePresenter
import io.reactivex.disposables.Disposable

/**
 * Sends the code to the number entered, checks the code typed or read from the SMS, and opens
 * the register or forgotten-password page for the verified number.
 */
class AccountVerificationPresenter(
    private val appContext: Context,
    private val commonBean: CommonBean,
    private val interactor: AccountVerificationInteractor,
    private val router: AccountVerificationRouter,
) : BasePresenter(appContext) {

    /** The number the last code was sent to. */
    var userAccount: String = ""
        private set

    /** The verify code the server returned with the last code sent. */
    var verifyCode: String = ""
        private set

    /** The picker that offers the device's phone numbers. */
    val phoneHintIntent: PendingIntent
        get() {
            // Asks the picker to offer phone numbers as identifiers.
            val hintRequest = HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build()
            val options = CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build()
            // A new client and picker intent are made each time the property is read.
            return Credentials.getClient(appContext, options).getHintPickerIntent(hintRequest)
        }

    override fun getAppContext(): Context = appContext

    /**
     * The safe cast gives null when there is no view or it is another kind, and the view calls
     * below are then skipped.
     */
    private fun getContractView() = getView() as? AccountVerificationContract.View

    override fun onViewCreated() {
        super.onViewCreated()
        // The flag and code are shown as soon as the view exists.
        setCountryCode()
    }

    /**
     * Also returns true for an empty string, after the format check has run.
     */
    fun checkPhoneNumberFormat(userAccount: String): Boolean =
        PhoneNumberUtil.isPhoneNumberCorrect(appContext, userAccount, commonBean.currentCountryName) ||
            userAccount.isEmpty()

    fun chooseCountryCode() {
        router.showCountryCodeDialog {
            // The number typed is cleared before the new country's flag is shown.
            getContractView()?.setAccount("")
            setCountryCode()
        }
    }

    fun formatCurrentPhoneNumber(phoneNumber: String?) {
        // If no country code can be read from the number, the current country stays, but the flag
        // is still refreshed and the number still stripped.
        PhoneNumberUtil.getCountryCode(appContext, phoneNumber)?.let { countryCode ->
            commonBean.currentCountryCode = countryCode
            // Updating the region name keeps checkPhoneNumberFormat in step with the new code.
            commonBean.currentCountryName = PhoneNumberUtil.getRegionCodeForCountryCode(appContext, countryCode)
        }
        setCountryCode()
        getContractView()?.setAccount(PhoneNumberUtil.getPhoneNumberWithoutCountryCode(appContext, phoneNumber))
    }

    private fun setCountryCode() {
        // For a country code c, the image URL ends in /Images/CountryCode/c.png.
        val countryCode = commonBean.currentCountryCode.toString()
        getContractView()?.setCountryCode(
            Constants.Http.HTTP_DISGW_DOMAIN_SERVER + "/Images/CountryCode/" + countryCode + ".png",
            countryCode
        )
    }

    /**
     * Outside Taiwan the country code is put in front; a Taiwan mobile number typed without its
     * leading 0 gets it back.
     */
    fun getFinalAccount(userAccount: String): String = when {
        // With any code other than TW_COUNTRY_CODE, the code's digits come first, for example code
        // c and digits d give "cd".
        commonBean.currentCountryCode != TW_COUNTRY_CODE -> commonBean.currentCountryCode.toString() + userAccount
        // Example: "912345678" (9 characters starting with 9) becomes "0912345678", while
        // "0912345678" is left as is.
        userAccount.length == 9 && userAccount.startsWith("9") -> "0$userAccount"
        else -> userAccount
    }

    fun sendOTPSMS(userAccount: String, verifyType: Int) {
        sendOTPMessage(userAccount, verifyType, { obj ->
            verifyCode = obj?.verifyCode.orEmpty()
            getContractView()?.switchOTPView(userAccount, obj?.verifyCode)
            getContractView()?.setResendCounter()
        }, { e ->
            getContractView()?.setSendOTPError(e.msg)
        })
    }

    fun resendOTPSMS(userAccount: String, verifyType: Int) {
        sendOTPMessage(userAccount, verifyType, { obj ->
            obj?.verifyCode?.let { verifyCode = it }
            getContractView()?.setResendCounter()
        }, { e ->
            getContractView()?.setOTPVerificationError(e.msg)
        })
    }

    fun openExplainLink() {
        // The help page opens with an empty title.
        router.openExplainLink(HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.SMS_ISSUE_KEY), "")
    }

    private fun sendOTPMessage(
        userAccount: String,
        verifyType: Int,
        onSuccessCallback: (data: VerifyObj?) -> Unit,
        onFailCallback: (e: BaseObserver.RetrofitResultException) -> Unit,
    ) {
        // The number is stored before the request, so it holds the last number tried even when
        // sending fails.
        this.userAccount = userAccount
        getContractView()?.setProgressDialog(true)
        val request = MessageOTPRequest().apply {
            this.userId = userAccount
            this.type = verifyType
            // The signature is the SHA-1 of a fixed string followed by the same number sent as
            // userId, so the two always change together.
            this.signature = SHAUtil.sha1Hash("YOUR_OTP_SIGNATURE_SECRET" + userAccount)
        }
        interactor.postMessageOTP(request, object : RetrofitNoKeyResultObserver<MessageOTPResult>() {
            override fun onSuccess(data: MessageOTPResult) {
                getContractView()?.setProgressDialog(false)
                // The payload may be null; both callbacks accept null.
                onSuccessCallback(data.data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registering the subscription lets onDestroyView cancel a request still pending.
                interactor.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: MessageOTPResult?) {
                super.onFailure(e, data)
                getContractView()?.setProgressDialog(false)
                when (e.code) {
                    // Only these two codes reach the caller's failure callback; every other
                    // failure shows a general error message.
                    State.FAIL_9999.value, State.FAIL_OTP_SEND_LIMIT_REACHED_CONTACT_CS.value -> onFailCallback(e)
                    else -> getContractView()?.showErrorMsgUI(
                        NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                    )
                }
            }
        })
    }

    /**
     * Uses the verifyCode passed in, not the stored field.
     */
    fun verifyOTP(finalAccount: String, otp: String, verifyCode: String, verifyType: Int) {
        getContractView()?.setProgressDialog(true)
        val request = ValidateOTPRequest().apply {
            this.userId = finalAccount
            this.otp = otp
            this.verifyCode = verifyCode
            this.type = verifyType
            // Signed the same way as the send request, over finalAccount.
            this.signature = SHAUtil.sha1Hash("YOUR_OTP_SIGNATURE_SECRET" + finalAccount)
        }
        interactor.postValidateOTP(request, object : RetrofitNoKeyResultObserver<BaseResult>() {
            override fun onSuccess(data: BaseResult) {
                getContractView()?.setProgressDialog(false)
                // The router receives exactly the values that were just verified.
                router.openNextPage(userAccount = finalAccount, otp = otp, verifyCode = verifyCode, verifyType = verifyType)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                interactor.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: BaseResult?) {
                super.onFailure(e, data)
                getContractView()?.setProgressDialog(false)
                when (e.code) {
                    // A missing or expired code is shown inline under the code entry; other
                    // failures get a general error message.
                    State.FAIL_VERIFICATION_CODE_NOT_EXIST.value, State.FAIL_VERIFICATION_CODE_EXPIRED.value ->
                        getContractView()?.setOTPVerificationError(e.msg)
                    else -> getContractView()?.showErrorMsgUI(
                        NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                    )
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing after the base teardown ends pending requests, so their callbacks do not run
        // after the view is gone.
        interactor.disposable()
    }
}
