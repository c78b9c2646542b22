/*
 * Splits the flow into a View the presenter drives, an Interactor that runs the two code requests
 * with observers supplied by the caller, and a Router for the country dialog, the help link and
 * the next page.
 */
package dbx.weltavan.v9.login.verification

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.MessageOTPRequest
import dbx.weltavan.v9.base.model.api_request.ValidateOTPRequest
import dbx.weltavan.v9.base.model.api_result.MessageOTPResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.payment.base.BaseContract
import io.reactivex.disposables.Disposable

/**
 * The phone verification of registration and forgotten password: enter the number, receive the
 * code by SMS, check it, then go on to the next page.
 */
interface AccountVerificationContract {

    interface View : BaseContract.View {
        fun setCountryCode(url: String, countryCode: String)
        fun setAccount(account: String)
        fun setSendOTPError(errorMsg: String)
        /**
         * verifyCode may be null when the server returned none.
         */
        fun switchOTPView(userAccount: String, verifyCode: String?)
        /**
         * Starts the countdown before another code can be requested.
         */
        fun setResendCounter()
        fun setOTPVerificationError(errorMsg: String)
        fun setProgressDialog(isShow: Boolean)
    }

    interface Interactor {
        fun postMessageOTP(messageOTPRequest: MessageOTPRequest, result: RetrofitNoKeyResultObserver<MessageOTPResult>)
        fun postValidateOTP(validateOTPRequest: ValidateOTPRequest, result: RetrofitNoKeyResultObserver<BaseResult>)
        /**
         * Disposables added here are the ones disposable() ends.
         */
        fun addDisposable(d: Disposable)
        fun disposable()
    }

    interface Router {
        fun showCountryCodeDialog(onConfirm: () -> Unit)
        fun openExplainLink(url: String, title: String)
        /**
         * The next page receives the verified number, the code typed, the server's verify code and
         * the verify type.
         */
        fun openNextPage(userAccount: String, otp: String, verifyCode: String, verifyType: Int)
    }
}
