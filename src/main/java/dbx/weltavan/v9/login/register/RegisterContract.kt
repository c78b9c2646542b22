/*
 * Defines the roles of the registration screen. The Presenter checks form input, builds the
 * account string and starts registration. The View only toggles a progress dialog and the
 * agreement checkbox. The Interactor sends the register request and holds request subscriptions,
 * and the Router opens dialogs and the next page. A presenter talks to the other three, so a new
 * method usually needs an entry here and an implementation in the matching class.
 */
package dbx.weltavan.v9.login.register

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.MemberRegisterRequest
import dbx.weltavan.v9.base.model.api_result.MemberRegisterResult
import dbx.weltavan.v9.payment.base.BaseContract
import io.reactivex.disposables.Disposable

interface RegisterContract {
    interface Presenter : BaseContract.Presenter {
        fun checkUserNameLength(userNameLength: Int) : Boolean
        fun checkUserEmailFormat(userEmail: String) : Boolean
        fun checkPasswordLength(userPassword: String, userPasswordLength: Int, passwordLimitMin: Int, passwordLimitMax: Int) : Boolean
        fun checkResetPassword(resetPassword: String, confirmPassword: String) : Boolean
        /**
         * Returns the account string sent to the server, built from the typed account and the
         * selected country code.
         */
        fun getFinalAccount(userAccount : String, currentCountryCode : Int) : String
        fun showPrivacyDialog()
        fun recordAgreePrivacy(isAgree: Boolean)
        fun showCheckGoBackDialog()

        fun memberRegister(userAccount : String,
                           verifyCode : String,
                           otp : String,
                           udid : String,
                           source : String,
                           name : String,
                           password : String,
                           sex : String,
                           birthday : Long,
                           email : String)
    }

    interface View : BaseContract.View {
        fun setProgressDialog(isShow: Boolean)
        fun setAgreeChecked(isChecked: Boolean)
    }

    interface Interactor {
        fun disposable()
        /**
         * Two overloads send the same request: this one takes a ready observer, and the next takes
         * separate success and failure lambdas.
         */
        fun postRegister(memberRegisterRequest: MemberRegisterRequest,
                         result: RetrofitNoKeyResultObserver<MemberRegisterResult>)

        fun postRegister(memberRegisterRequest: MemberRegisterRequest,
                         onSuccess: (MemberRegisterResult) -> Unit,
                         onError: (BaseObserver.RetrofitResultException) -> Unit)

        fun addDisposable(d: Disposable)
    }

    interface Router {
        fun showPrivacyDialog()
        fun showCheckGoBackDialog()
        fun openPromoCodePage()
    }
}
