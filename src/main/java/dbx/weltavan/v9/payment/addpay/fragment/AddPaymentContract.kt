/*
 * Declares the layered roles of the add-payment screen. The View renders state and forwards
 * events, and the Presenter turns those events into Interactor calls. The Interactor calls the
 * payment APIs and reports back through lambdas or a RetrofitNoKeyResultObserver, while the Router
 * shows dialogs and opens other pages. The Repo exposes the auto-bind and co-brander card status
 * requests as RxJava Observables.
 */
package dbx.weltavan.v9.payment.addpay.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.NCPMEasyCardPayConfirmResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.NCPMLinePayConfirmResult
import dbx.weltavan.v9.payment.addpay.model.AddPaymentUITypeModel
import dbx.weltavan.v9.payment.base.BaseContract

import io.reactivex.Observable

interface AddPaymentContract {
    interface View : BaseContract.View {
        /**
         * Receives the whole list at once, both payment rows and banner entries.
         */
        fun initRecyclerView(
            addPaymentUIModels: List<AddPaymentUITypeModel>
        )

        fun setToolbarBackClickListener()
        fun setBackPressedListener()
        /**
         * AddPaymentFragment passes this straight on to the Presenter's onNewIntent.
         */
        fun onNewIntent(intent: Intent?)
        fun setLoadingView(isShow: Boolean)
        /**
         * The string is shown as it is, as a toast.
         */
        fun showToast(cardString: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun handleAddCreditCardClickFlow()
        fun handleLinePayClickFlow()
        fun getEasyWalletUrl()
        fun onNewIntent(intent: Intent?)
        /**
         * The bundle may be null. The fragment passes its activity's intent extras here, not the
         * fragment arguments.
         */
        fun handleArguments(arguments: Bundle?)
    }

    /**
     * Many methods take a lambda that runs on confirm or success, so the flow continues in the
     * caller without a return value.
     */
    interface Router : BaseContract.Router {
        fun showCreditLimitCountPopUp()
        fun showCardApplyingDialog()
        fun launchSinopacIdentityVerificationMainPage()
        fun showBindLimitReachedDialog()
        fun showBindCardDialog(onConfirm: () -> Unit)
        fun launchUri(paymentUrl: String)
        fun showUnactivatedCardDialog()
        /**
         * cardType defaults to null. The callback runs after a card is bound successfully.
         */
        fun launchAddCreditCardPage(cardType: Int? = null, successBindingCardCallback: () -> Unit)
        fun launchSinopacIdentityVerificationOTPActivity(mobile: String, resultOkCallBack: () -> Unit)
        fun setResultReturn()
        fun finishPage()
        fun showChangeDefaultCardPopUp(cardName: String?, confirmCallBack: () -> Unit)
        fun finishPageAfterBindCardSuccess()
        fun launchBindingSuccessPage(ncpmObj: NCPMObj)
        fun launchBindingFailedPage(bindCardFailMsg: AutoBindResult?)
        fun showLinePayPopUp()
    }

    interface Interactor : BaseContract.Interactor {
        fun getNCPMGet(result: RetrofitNoKeyResultObserver<NCPMGetResult>)
        /**
         * There are two outcome paths: result, which carries a flag, one NCPMObj and a list, and
         * doNothingCallback, which carries no data.
         */
        fun checkNewCardIsDefaultCardApi(result: (Boolean, NCPMObj, List<NCPMObj>) -> Unit, doNothingCallback: () -> Unit)
        fun postLinePayReserveApi(clickLinePay: (String) -> Unit, onError: (String) -> Unit)
        /**
         * The error callback carries a message and a result object that may be null.
         */
        fun postLinePayConfirmApi(uri: Uri, onSuccess: () -> Unit, onError: (String, NCPMLinePayConfirmResult?) -> Unit)
        /**
         * This method takes no callback, unlike the other API methods here.
         */
        fun fetchValidCardListApi()
        fun setDefaultCardApi(ncpmObj: NCPMObj, onSuccess: () -> Unit, onError: (String) -> Unit)
        fun postEasyCardPayGetLinkUrlApi(onSuccess: (paymentUrl: String) -> Unit, onError: (String) -> Unit)
        fun postEasyCardPayConfirmApi(
            onSuccess: () -> Unit,
            onError: (String, NCPMEasyCardPayConfirmResult?) -> Unit
        )

        /**
         * Unlike the lambda-based calls above, these two take observers, which matches the
         * Observable-returning methods of Repo.
         */
        fun getAutoBind(autoBindRequest: AutoBindRequest, result: RetrofitNoKeyResultObserver<AutoBindResult>)
        fun getCoBranderCardStatus(
            coBranderCardStatusRequest: CoBranderCardStatusRequest,
            result: RetrofitNoKeyResultObserver<CoBranderCardStatusResult>
        )

        /**
         * Releases whatever the Interactor's pending requests hold.
         */
        fun dispose()
    }

    interface Repo : BaseContract.Repo {
        fun getAutoBind(autoBindRequest: AutoBindRequest): Observable<AutoBindResult>
        fun getCoBranderCardStatus(coBranderCardStatusRequest: CoBranderCardStatusRequest): Observable<CoBranderCardStatusResult>
    }
}
