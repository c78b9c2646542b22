/*
 * Defines the contract for the add-payment screen. The View renders the payment list, loading
 * state and errors. The Interactor runs the network calls and reports back through success and
 * error callbacks. The Router opens follow-up pages and dialogs. The Presenter reacts to launch
 * arguments, new intents and results from launched pages. Router methods that start pages take the
 * View's result launcher, which is nullable, so they receive whatever the View could register.
 */
package dbx.weltavan.v9.payment.superappaddpayment

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.BindCardDataObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CheckBindCardResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.LinkCreditCardListResult
import dbx.weltavan.v9.base.model.api_result.NCPMEasyCardPayConfirmResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.NCPMLinePayConfirmResult
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.superappaddpayment.model.SuperAppAddPaymentUITypeModel

interface SuperAppAddPaymentContract {
    interface View : BaseContract.View {
        fun initRecyclerView(addPaymentUIModels: List<SuperAppAddPaymentUITypeModel>)
        fun setTitleBarBackIconClickListener()
        fun setBackPressedListener()
        fun setLoadingView(isShow: Boolean)
        fun setProgressBar(isShow: Boolean)
        fun onNewIntent(intent: Intent?)
        /**
         * Returns null when the view could not register its launcher, and callers pass that null
         * on to the Router.
         */
        fun getStartForResult(): ActivityResultLauncher<Intent>?
        fun showErrorView()
        /**
         * In the fragment implementation this only records the message for later display and does
         * not show it immediately.
         */
        fun setErrorMsgDisplayData(msg: String)
    }

    interface Interactor : BaseContract.Interactor {
        fun getCoBranderCardStatus(
            onSuccess: (CoBranderCardStatusResult) -> Unit,
            onError: (msg: String) -> Unit
        )

        /**
         * The error callback receives a message plus an AutoBindResult that may be null, so
         * handlers must cope with the message alone.
         */
        fun getAutoBind(onSuccess: (AutoBindResult) -> Unit, onError: (msg: String, errorData: AutoBindResult?) -> Unit)

        /**
         * Unlike the other calls here, this reports through a RetrofitNoKeyResultObserver instead
         * of separate success and error lambdas.
         */
        fun getNCPMApi(result: RetrofitNoKeyResultObserver<NCPMGetResult>)
        /**
         * The error callback receives the message together with the RetrofitResultException that
         * caused it.
         */
        fun getLinkCreditCardList(
            onSuccess: (LinkCreditCardListResult) -> Unit,
            onError: (String, BaseObserver.RetrofitResultException) -> Unit
        )

        fun getCheckBindCardResult(
            onSuccess: (CheckBindCardResult) -> Unit,
            onError: (String, CheckBindCardResult?) -> Unit
        )

        fun dispose()
        /**
         * On success the string from the reserve call is handed to clickLinePay.
         */
        fun postLinePayReserveApi(clickLinePay: (String) -> Unit, onError: (String) -> Unit)
        fun postEasyCardPayGetLinkUrlApi(
            onSuccess: (String) -> Unit,
            onError: (String) -> Unit,
        )

        /**
         * The error callback may carry the confirm result, or null, alongside the message.
         */
        fun postLinePayConfirmApi(
            uri: Uri,
            onSuccess: () -> Unit,
            onError: (String, NCPMLinePayConfirmResult?) -> Unit,
        )

        fun postEasyCardPayConfirmApi(
            onSuccess: () -> Unit,
            onError: (String, NCPMEasyCardPayConfirmResult?) -> Unit,
        )
    }

    interface Router : BaseContract.Router {

        fun launchBindSuccessPage(
            ncpmObj: NCPMObj,
            startForResult: ActivityResultLauncher<Intent>?
        )

        fun startPaymentBindSuccess(
            bindCardData: BindCardDataObj,
            startForResult: ActivityResultLauncher<Intent>?
        )

        /**
         * Accepts null, so the failure page can be opened without an AutoBindResult.
         */
        fun launchBindFailedPage(bindCardFailMsg: AutoBindResult?)
        fun startPaymentBindFail(msg: String)

        fun launchSinopacIdentityVerificationMainPage(startForResult: ActivityResultLauncher<Intent>?)

        fun launchSinopacIdentityVerificationOTPActivity(
            mobile: String,
            startForResult: ActivityResultLauncher<Intent>?
        )

        fun launchAddCreditCardPage(creditCardUrl: String)

        fun launchUri(paymentUrl: String)
        fun showLinePayPopUp()
        fun showCardApplyingDialog()
        fun showUnactivatedCardDialog()
        fun showCreditLimitCountPopUp(msg:String)
        /**
         * onConfirm is the action to run when the dialog is confirmed.
         */
        fun showBindCardDialog(onConfirm: () -> Unit)

    }

    interface Presenter : BaseContract.Presenter {
        fun handleAddCreditCardClickFlow(creditCardUrl: String)
        fun onNewIntent(intent: Intent?)
        /**
         * The fragment passes the host activity's intent extras here, which may be null.
         */
        fun handleArguments(bundle: Bundle?)
        /**
         * The fragment calls this when a page launched through its result launcher returns
         * RESULT_OK.
         */
        fun autoBindCard()
    }
}
