/*
 * Declares the four roles of the change-number flow, where the user enters a new phone number,
 * receives an SMS one-time password and confirms it. The View only displays state and errors. The
 * Presenter takes input from the View, builds requests and hands them to the Interactor together
 * with an observer, and the Interactor talks to the member API. The Router opens the country
 * dialog, the help page and the next step. Results come back through the observer to the
 * Presenter, which then updates the View or calls the Router.
 */
package dbx.weltavan.v9.mine.my_account.change_number

import android.app.PendingIntent

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.MessageOTPRequest
import dbx.weltavan.v9.base.model.api_request.ValidateOTPRequest
import dbx.weltavan.v9.base.model.api_result.MessageOTPResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.payment.base.BaseContract

import io.reactivex.disposables.Disposable

/**
 * 變更電話號碼的OTP與驗證
 */
interface ChangeNumberVerificationContract {

    /**
     * Implemented by the screen; every call comes from the Presenter, which skips the update when
     * no View is attached.
     */
    interface View : BaseContract.View {

        /**
         * 設定帳號
         */
        fun setAccount(account: String)

        /**
         * 設定國碼
         */
        fun setCountryCode(flagUrl: String, countryCode: String)

        /**
         * 重新發送倒數
         */
        fun setResendCounter()

        /**
         * 更換OTP頁面
         */
        fun switchOTPView(userAccount: String, verifyCode: String?)

        /**
         * 設定發送OTP的錯誤
         */
        fun setSendOTPError(errorMessage: String)

        /**
         * 設定OTP 驗證錯誤
         */
        fun setOTPVerificationError(errorMessage: String)
        /**
         * The Presenter in this document shows the dialog before each request and hides it on both
         * the success and the failure path.
         */
        fun setProgressDialog(isShow: Boolean)
    }

    interface Presenter : BaseContract.Presenter {

        /**
         * 確認電話號碼格式
         */
        fun checkPhoneNumberFormat(userAccount: String): Boolean

        /**
         * 選擇國別(國碼)
         */
        fun chooseCountryCode()

        /**
         * 取得手機號碼提示框的Intent
         */
        fun getPhoneHintIntent(): PendingIntent

        /**
         * 格式化目前的號碼
         */
        fun formatCurrentPhoneNumber(phoneNumber: String?)

        /**
         * 取得使用者輸入的帳號
         */
        fun getUserAccount(): String

        /**
         * 取得目前最後要提交的帳號
         */
        fun getFinalAccount(userAccount: String): String

        /**
         * 取得目前的驗證碼
         *
         * @return 驗證碼
         */
        fun getVerifyCode(): String

        /**
         * 發送OTP簡訊
         */
        fun sendOTPSMS(userAccount: String, verifyType: Int)

        /**
         * 重新發送
         */
        fun resendOTPSMS(userAccount: String, verifyType: Int)

        /**
         * 開啟說明連結
         */
        fun openExplainLink()

        /**
         * 驗證OTP
         */
        fun verifyOTP(finalAccount: String, otp: String, verifyCode: String, verifyType: Int)
    }

    interface Interactor {

        /**
         * 發送OTP
         */
        fun postMessageOTP(
            messageOTPRequest: MessageOTPRequest,
            result: RetrofitNoKeyResultObserver<MessageOTPResult>
        )

        /**
         * 驗證OTP
         */
        fun postValidateOTP(
            validateOTPRequest: ValidateOTPRequest,
            result: RetrofitNoKeyResultObserver<BaseResult>
        )

        /**
         * Subscriptions registered here are released together by disposable(), which the Presenter
         * calls when its view is destroyed.
         */
        fun addDisposable(d: Disposable)
        fun disposable()
    }

    interface Router {

        /**
         * 選擇國碼頁面
         */
        fun showCountryCodeDialog(onConfirm: () -> Unit)

        /**
         * 打開說明連結
         */
        fun openExplainLink(url: String, title: String)

        /**
         * 進入下一步(填寫密碼)
         */
        fun openNextPage(userAccount: String, otp: String, verifyCode: String, verifyType: Int)
    }
}
