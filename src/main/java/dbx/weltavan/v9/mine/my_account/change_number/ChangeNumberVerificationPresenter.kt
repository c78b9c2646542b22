/*
 * Drives the change-number screen: it keeps the phone country code in the shared CommonBean,
 * formats and checks the entered number, sends the OTP SMS and validates the code the user types.
 * A send stores the account in userAccount and the server's verifyCode, and both are reused later;
 * verifyOTP signs with that stored account and passes it to the Router, so a send must come before
 * verification. Every request shows the progress dialog and registers its subscription for
 * disposal in onDestroyView. On failure it shows an inline error for known codes or the generic
 * error UI.
 */
package dbx.weltavan.v9.mine.my_account.change_number

import android.app.PendingIntent
import android.content.Context

import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.HintRequest

import dbx.weltavan.v9.base.util.SHAUtil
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
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.payment.base.BasePresenter

import io.reactivex.disposables.Disposable

class ChangeNumberVerificationPresenter(
    private val appContext: Context,
    private val commonBean: CommonBean,
    private val interactor: ChangeNumberVerificationInteractor,
    private val router: ChangeNumberVerificationRouter
) : BasePresenter(appContext), ChangeNumberVerificationContract.Presenter {

    /**
     * Number given to the most recent send; empty until the first send, and read again when
     * verifying and when opening the next page.
     */
    private var userAccount: String = ""
    /**
     * Verify code from the first successful send, or empty if the server gave none; resends leave
     * it unchanged.
     */
    private var verifyCode: String = ""

    override fun getAppContext(): Context {
        return appContext
    }

    private fun getContractView() = getView() as? ChangeNumberVerificationContract.View

    override fun onViewCreated() {
        super.onViewCreated()
        setCountryCode()
    }

    override fun checkPhoneNumberFormat(userAccount: String): Boolean {
        // An empty field counts as valid, so no format error shows before the user types;
        // otherwise the number is checked against the current region name from commonBean.
        return (PhoneNumberUtil.isPhoneNumberCorrect(appContext, userAccount, getCurrentCountryName()) ||
                userAccount.isEmpty())
    }

    /**
     * 打開選擇國碼的頁面
     */
    override fun chooseCountryCode() {
        // After the user confirms a country, the typed number is cleared and the flag and code are
        // redrawn from commonBean, so a number typed for the old code is not kept.
        router.showCountryCodeDialog {
            getContractView()?.setAccount(
                ""
            )
            setCountryCode()
        }
    }

    /**
     * 取得手機號碼提示框的Intent
     */
    override fun getPhoneHintIntent(): PendingIntent {
        // Asks Google Play services for a hint picker that offers phone numbers; the caller must
        // launch the returned PendingIntent itself.
        val hintRequest: HintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()
        val options: CredentialsOptions = CredentialsOptions.Builder()
            .forceEnableSaveDialog()
            .build()
        return Credentials.getClient(appContext, options).getHintPickerIntent(hintRequest)
    }

    /**
     * 設定目前輸入的號碼, 會分析電話號碼, 來顯示適當的國別來源 以及 電話號碼內容
     */
    override fun formatCurrentPhoneNumber(phoneNumber: String?) {
        // When a country code can be parsed from the number, commonBean takes it and its region
        // name. When it is null, the stored country stays as it was, but the view is still
        // refreshed and given the number with any country code stripped.
        val countryCode = PhoneNumberUtil.getCountryCode(appContext, phoneNumber)
        countryCode?.let {
            commonBean.currentCountryCode = countryCode
            commonBean.currentCountryName =
                PhoneNumberUtil.getRegionCodeForCountryCode(appContext, countryCode)
        }
        setCountryCode()
        getContractView()?.setAccount(
            PhoneNumberUtil.getPhoneNumberWithoutCountryCode(
                appContext,
                phoneNumber
            )
        )
    }

    /**
     * 更新UI, 將國別來源代碼秀出
     */
    private fun setCountryCode() {
        getContractView()?.setCountryCode(getFlagUrl(), getCurrentCountryCode())
    }

    /**
     * 取得國別旗幟
     *
     * @return 旗幟圖片網址
     */
    private fun getFlagUrl(): String {
        // Builds the flag image address from the current calling code, e.g. code 81 gives
        // .../Images/CountryCode/81.png.
        return Constants.Http.HTTP_DISGW_DOMAIN_SERVER + "/Images/CountryCode/" + getCurrentCountryCode() + ".png"
    }

    /**
     * 取得現在電話國別代碼
     */
    private fun getCurrentCountryCode(): String {
        return commonBean.currentCountryCode.toString()
    }

    /**
     * 取得現在的國別名稱
     */
    private fun getCurrentCountryName(): String {
        return commonBean.currentCountryName
    }

    /**
     * 取得使用者輸入的帳號(電話號碼)
     */
    override fun getUserAccount(): String {
        return userAccount
    }

    /**
     * 取得目前最後要提交的帳號(電話號碼)
     */
    override fun getFinalAccount(userAccount: String): String {
        var targetAccount: String? = userAccount
        // Numbers for any code other than 886 get the code prepended, e.g. 81 and 9012345678 give
        // 819012345678. For 886, a nine-digit number starting with 9 gains a leading zero, so
        // 912345678 becomes 0912345678; any other input is returned as typed.
        if (commonBean.currentCountryCode.toString() != "886") {
            targetAccount = getCurrentCountryCode() + userAccount
        } else {
            if (userAccount.length == 9 && userAccount.startsWith("9")) {
                targetAccount = "0$userAccount"
            }
        }
        return targetAccount!!
    }


    override fun getVerifyCode(): String {
        return verifyCode
    }


    /**
     * 發送OTP簡訊
     *
     * @param userAccount 使用者帳號(電話號碼)
     */
    override fun sendOTPSMS(userAccount: String, verifyType: Int) {
        // Saves the server's verify code before switching to the OTP page and starting the resend
        // countdown; a failure keeps the user on the number page, with the message shown there.
        sendOTPMessage(userAccount, verifyType, onSuccessCallback = { obj ->
            verifyCode = obj?.verifyCode.orEmpty()

            getContractView()?.switchOTPView(userAccount, obj?.verifyCode)
            getContractView()?.setResendCounter()
        }, onFailCallback = { e ->
            //顯示錯誤訊息於輸入電話號碼畫面
            getContractView()?.setSendOTPError(e.msg)
        })
    }

    /**
     * 重新發送
     */
    override fun resendOTPSMS(userAccount: String, verifyType: Int) {
        // Only restarts the countdown; errors appear on the OTP page because the user is already
        // there.
        sendOTPMessage(userAccount, verifyType, onSuccessCallback = { _ ->
            getContractView()?.setResendCounter()
        }, onFailCallback = { e ->
            //顯示錯誤訊息於OTP輸入頁面
            getContractView()?.setOTPVerificationError(e.msg)
        })
    }

    override fun openExplainLink() {
        val url = HelperPagePrefs().getGetHelpPageObjURL(
            HelperPagePrefsKey.SMS_ISSUE_KEY
        )
        //進入至Webview頁面
        router.openExplainLink(url, "")
    }

    /**
     * Shared by send and resend: it stores the account, signs the request and posts it. Only the
     * codes listed below reach onFailCallback; any other failure goes to the generic error UI, and
     * the caller's callback is not called.
     */
    private fun sendOTPMessage(
        userAccount: String,
        verifyType: Int,
        onSuccessCallback: (data: VerifyObj?) -> Unit,
        onFailCallback: (e: BaseObserver.RetrofitResultException) -> Unit
    ) {
        this.userAccount = userAccount
        getContractView()?.setProgressDialog(true)
        MessageOTPRequest().apply {
            this.userId = userAccount
            this.type = verifyType
            // The signature is the SHA-1 hash of a fixed prefix followed by the account, so it
            // differs for every number.
            this.signature = SHAUtil.sha1Hash("YOUR_OTP_SIGNATURE_SECRET" + userAccount)
            interactor.postMessageOTP(this, object : RetrofitNoKeyResultObserver<MessageOTPResult>() {
                override fun onSuccess(data: MessageOTPResult) {
                    getContractView()?.setProgressDialog(false)
                    onSuccessCallback(data.data)
                }

                // Each subscription goes to the Interactor so onDestroyView can dispose it.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    interactor.addDisposable(d)
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: MessageOTPResult?) {
                    super.onFailure(e, data)
                    getContractView()?.setProgressDialog(false)
                    when (e.code) {  //錯誤訊息預設優先顯示原始訊息, 若需要特殊顯示訊息，則需加入FAIL_Code於如下:
                        State.FAIL_9999.value, State.FAIL_OTP_SEND_LIMIT_REACHED_CONTACT_CS.value -> {
                            onFailCallback(e)
                        }

                        else -> {
                            getContractView()?.showErrorMsgUI(
                                NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                                    appContext, e
                                )
                            )
                        }
                    }
                }
            })
        }
    }


    /**
     * 驗證OTP
     */
    override fun verifyOTP(finalAccount: String, otp: String, verifyCode: String, verifyType: Int) {
        getContractView()?.setProgressDialog(true)
        ValidateOTPRequest().apply {
            this.userId = finalAccount
            this.otp = otp
            this.verifyCode = verifyCode
            this.type = verifyType
            // Signs with the userAccount field stored by the last send rather than with
            // finalAccount, so this must run after sendOTPSMS or resendOTPSMS.
            this.signature = SHAUtil.sha1Hash("YOUR_OTP_SIGNATURE_SECRET" + userAccount)
            interactor.postValidateOTP(this, object : RetrofitNoKeyResultObserver<BaseResult>() {
                override fun onSuccess(data: BaseResult) {
                    getContractView()?.setProgressDialog(false)
                    // 跳至下一頁
                    router.openNextPage(

                        userAccount = userAccount,
                        otp = otp,
                        verifyCode = verifyCode,
                        verifyType = verifyType)


                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    interactor.addDisposable(d)
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: BaseResult?) {
                    super.onFailure(e, data)
                    getContractView()?.setProgressDialog(false)
                    when (e.code) {  //錯誤訊息預設優先顯示原始訊息, 若需要特殊顯示訊息，則需加入FAIL_Code於如下:
                        // A missing or expired code is shown inline on the OTP page so the user
                        // can retry or resend; other codes use the generic error UI.
                        State.FAIL_VERIFICATION_CODE_NOT_EXIST.value, State.FAIL_VERIFICATION_CODE_EXPIRED.value -> {
                            getContractView()?.setOTPVerificationError(e.msg)
                        }

                        else -> {
                            getContractView()?.showErrorMsgUI(
                                NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                                    appContext, e
                                )
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Disposes all pending requests so their callbacks no longer reach the view once it is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        interactor.disposable()
    }
}
