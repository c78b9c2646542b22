/*
 * Declares the contracts of the point-binding screen as five nested interfaces: router, repo,
 * interactor, presenter and view. Repo calls return RxJava Singles, while interactor calls return
 * nothing and report results through onSuccess and onError callbacks. Success results are typed as
 * Any so that each point type's own response object can travel to the success screen.
 */
package dbx.weltavan.ui.point.binding

import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import dbx.weltavan.api_dispatch.dispatch_rep.AsiaMilesGetRep
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchHappyGoRep
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchUUPONRep
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.GetTokenByLoginRep
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq
import dbx.weltavan.api_dispatch.dispatch_req.AsiaMilesCardReq
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq
import dbx.weltavan.api_dispatch.dispatch_req.DispatchHappyGoReq
import dbx.weltavan.ui.point.binding.model.CtbcBpBindReq
import dbx.weltavan.ui.point.model.PointSettingObj

import io.reactivex.Single

interface PointBindingContract {
    /**
     * Navigation the screen can request; the binding flow ends in openBindingSuccessView, which
     * hands on the settings and the response object.
     */
    interface Router {
        fun finish()
        fun openExplainLink(url: String, title: String)
        fun openBindingSuccessView(settingObj: PointSettingObj, pointObj: Any)
    }

    /**
     * One network call per binding kind plus the Happy Go OTP request and a token refresh, each
     * emitting a single response or an error.
     */
    interface Repo {
        fun bindHappyGo(body: DispatchHappyGoReq): Single<DispatchHappyGoRep>
        fun bindUupon(body: DispatchBaseReq): Single<DispatchUUPONRep>
        fun bindCtbcBp(body: CtbcBpBindReq): Single<BaseRep>
        fun bindAsiaMiles(body: AsiaMilesCardReq): Single<AsiaMilesGetRep>
        fun happyGoOtp(body: DispatchHappyGoReq): Single<DispatchHappyGoRep>
        fun refreshToken(body: AppLoginReq): Single<GetTokenByLoginRep>
    }
    interface Interactor {
        /**
         * Picks the request from settingObj's point type; ctbcbankBindingViewData supplies the
         * CTBC fields, while the plain strings serve the other types.
         */
        fun proceedBinding(settingObj: PointSettingObj, phoneNumber: String, idLast4Digits: String, otpCode: String, cardNumber: String, ctbcbankBindingViewData: CtbcbankBindingViewData, onSuccess: (Any) -> Unit, onError: (Throwable) -> Unit)
        fun confirmOtp(settingObj: PointSettingObj, phoneNumber: String, idLast4Digits: String, otpCode: String,cardNumber: String, onSuccess: (Any) -> Unit, onError: (Throwable) -> Unit)
        fun refreshToken(onSuccess: (GetTokenByLoginRep) -> Unit, onError: (Throwable) -> Unit)
        fun saveToken(getTokenByLoginRep: GetTokenByLoginRep)
    }
    interface Presenter {
        fun onCloseClicked()
        fun onViewCreate(settingObj: PointSettingObj)
        fun onCountDownOtp()
        /**
         * The resend flag travels with the same form values as a normal proceed, so one entry
         * point covers both actions.
         */
        fun onProceedClicked(settingObj: PointSettingObj, phoneNumber: String, idLast4Digits: String, otpCode: String,resend: Boolean,cardNumber: String)
        fun onExplainLinkClicked(url: String, title: String)
        fun onBindingSuccess(settingObj: PointSettingObj, pointObj: Any)
        /**
         * Takes the view and its widget references in one call; any stored references should be
         * dropped again through unbindView.
         */
        fun bindView(
            view: View,
            phoneNumber: EditText,
            idLast4Digits: EditText,
            otp: EditText,
            cardNumber: EditText,
            activationError: TextView,
            proceedButton: Button,
            ctbcbankBindingView: CtbcbankBindingView,
            resendOtp: TextView
        )
        fun unbindView()
    }

    /**
     * Screen-side operations; loadUupon receives a binding URL rather than form data, unlike the
     * other point types.
     */
    interface View {
        fun populateView(settingObj: PointSettingObj)
        fun showHappyGoOtp()
        fun setLoadingView(isLoading: Boolean)
        fun showBindingSuccess(settingObj: PointSettingObj, pointObj: Any)
        fun showBindingError(message: String)
        fun hideKeyboard()
        fun loadUupon(bindingUrl: String)
    }
}
