/*
 * Defines the roles of the points binding screen: View, Repo, Interactor, Presenter and Router.
 * Repo exposes one RxJava Observable call per backend request, and Interactor wraps binding and
 * OTP confirmation in onSuccess and onError callbacks instead. Presenter receives the input
 * widgets through bindView and gets the user actions. Router covers leaving the screen and opening
 * the explain, success and failure destinations.
 */
package dbx.weltavan.v9.point.binding

import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import dbx.weltavan.databinding.ActivityPointBindingBinding
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_request.AsiaMilesCardRequest
import dbx.weltavan.v9.base.model.api_request.DispatchHappyGoRequest
import dbx.weltavan.v9.base.model.api_result.AsiaMilesGetResult
import dbx.weltavan.v9.base.model.api_result.DispatchHappyGoResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.point.binding.model.CtbcBpBindReq

import io.reactivex.Observable

interface PointBindingContract {
    interface View {
        fun populateView(settingObj: PointSettingObj)
        /**
         * pointObj is typed Any because each point type yields a different result object.
         */
        fun showBindingSuccess(settingObj: PointSettingObj, pointObj: Any)
        fun showBindingFail(
            settingObj: PointSettingObj,
            phoneNumber: String,
            personalID: String,
            errorMessage: String
        )
        fun showHappyGoOtp()
        fun hideKeyboard()
        fun setLoadingView(isLoading: Boolean)
        fun showBindingError(message: String)
    }

    /**
     * Each method maps one request body to an Observable of its result; the CTBC call returns only
     * a BaseResult.
     */
    interface Repo {
        /**
         * Requesting an OTP and binding Happy Go use the same request and result types.
         */
        fun happyGoOtp(body: DispatchHappyGoRequest): Observable<DispatchHappyGoResult>
        fun bindHappyGo(body: DispatchHappyGoRequest): Observable<DispatchHappyGoResult>
        fun bindCtbcBp(body: CtbcBpBindReq): Observable<BaseResult>
        fun bindAsiaMiles(body: AsiaMilesCardRequest): Observable<AsiaMilesGetResult>
    }

    interface Interactor {

        /**
         * The activity fills idLast4Digits from the personal ID field; ctbcBankBindingViewData
         * carries the CTBC-specific input.
         */
        fun proceedBinding(
            settingObj: PointSettingObj,
            phoneNumber: String,
            idLast4Digits: String,
            otpCode: String,
            cardNumber: String,
            ctbcBankBindingViewData: CtbcBankBindingViewData,
            onSuccess: (Any) -> Unit,
            onError: (Throwable) -> Unit
        )

        /**
         * Same inputs as proceedBinding minus the CTBC data, and the callback parameters are
         * named.
         */
        fun confirmOtp(
            settingObj: PointSettingObj,
            phoneNumber: String,
            idLast4Digits: String,
            otpCode: String,
            cardNumber: String,
            onSuccess: (pointObj: Any) -> Unit,
            onError: (throwable: Throwable) -> Unit
        )
    }

    interface Presenter {
        /**
         * Gets direct references to the input widgets and the whole binding, so the presenter can
         * read and change them without going through View.
         */
        fun bindView(view: PointBindingContract.View,
                     phoneNumber: EditText,
                     idLast4Digits: EditText,
                     otp: EditText,
                     cardNumber: EditText,
                     activationError: TextView,
                     proceedButton: Button,
                     ctbcBankBindingView: CtbcBankBindingView,
                     binding: ActivityPointBindingBinding,
                     resendOtp: TextView
        )
        fun unbindView()
        fun onViewCreate(settingObj: PointSettingObj)
        fun onCloseClicked()
        /**
         * resend tells a first submission (false) apart from a resend of the OTP request (true),
         * using the same field values.
         */
        fun onProceedClicked(
            settingObj: PointSettingObj,
            phoneNumber: String,
            idLast4Digits: String,
            otpCode: String,
            resend: Boolean,
            cardNumber: String
        )

        /**
         * Both parameters are nullable here, but Router.openExplainLink takes non-null strings;
         * the activity passes only values it has already checked for null.
         */
        fun onExplainLinkClicked(url: String?, title: String?)
        fun onBindingSuccess(settingObj: PointSettingObj, pointObj: Any)
        fun onBindingFail(
            settingObj: PointSettingObj,
            phoneNumber: String,
            personalID: String,
            errorMessage: String
        )
        /**
         * The activity calls this from showHappyGoOtp once the OTP input is visible.
         */
        fun onCountDownOtp()
        fun sendPointIntroEvent()
    }

    interface Router {
        fun finish()
        fun openExplainLink(url: String, title: String)
        fun openBindingSuccessView(settingObj: PointSettingObj, pointObj: Any)
        /**
         * Carries the same four values as onBindingFail, so the failure screen can return the
         * phone number and ID.
         */
        fun openBindingFailView(
            settingObj: PointSettingObj,
            phoneNumber: String,
            personalID: String,
            errorMessage: String
        )
    }
}
