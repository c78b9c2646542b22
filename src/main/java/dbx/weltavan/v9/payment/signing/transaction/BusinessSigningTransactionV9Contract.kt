/*
 * Defines the MVP pieces for the transaction-number check screen. The View sets up listeners and
 * shows button, loading and error state; the Presenter takes user input; the Interactor calls the
 * check API and stores the number; the Router closes the page or opens QR scanning.
 */
package dbx.weltavan.v9.payment.signing.transaction

import dbx.weltavan.v9.base.model.api_result.ChkTransNoResult
import dbx.weltavan.v9.payment.base.BaseContract

interface BusinessSigningTransactionV9Contract {

    interface View: BaseContract.View {
        fun addTextChangeListener()
        fun setCloseListener()
        fun setButtonClickListener()
        fun enableButton(isEnable: Boolean)
        fun setLoadingView(loading: Boolean)
        fun setErrorView(errorString: String)
    }

    interface Interactor: BaseContract.Interactor {
        /**
         * The outcome comes back through exactly one of the two callbacks.
         */
        fun postChkTransNo(
            transaction: String,
            onSuccess: (ChkTransNoResult) -> Unit,
            onError: (Throwable) -> Unit
        )

        fun saveTransactionToPref(transaction: String)
    }

    interface Presenter: BaseContract.Presenter {
        fun updateButtonStatus(hasText: Boolean)
        fun closePage()
        fun clickToChkTransNo(transaction: String)
    }

    interface Router: BaseContract.Router {
        fun closePage()
        fun launchQRScanPage()
    }
}
