/*
 * Drives the transaction-number screen. Once the view is created it attaches the text, close and
 * button listeners; a submit with text disables the button, shows loading and calls the
 * interactor. A response clears loading, then either stores the number, sets the singleton flag
 * and opens QR scanning, or shows an error built from rmsg and s. A failed call goes to onError,
 * which also clears loading.
 */
package dbx.weltavan.v9.payment.signing.transaction

import android.content.Context

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_result.SigningStateType
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.signing.data.BusinessSigningDataSingleton

class BusinessSigningTransactionV9Presenter(
    private val appContext: Context,
    val router: BusinessSigningTransactionV9Contract.Router,
    val interactor: BusinessSigningTransactionV9Contract.Interactor
): BasePresenter(appContext), BusinessSigningTransactionV9Contract.Presenter {

    /**
     * Null when no view is attached or it is not this contract's View, so every call through it
     * becomes a no-op.
     */
    val transactionView: BusinessSigningTransactionV9Contract.View?
        get() = if (getView() is BusinessSigningTransactionV9Contract.View) getView() as BusinessSigningTransactionV9Contract.View else null

    override fun onViewCreated() {
        super.onViewCreated()
        transactionView?.addTextChangeListener()
        transactionView?.setCloseListener()
        transactionView?.setButtonClickListener()
    }

    override fun clickToChkTransNo(transaction: String) {
        // Empty input sends no request and leaves button and loading state untouched.
        if (transaction.isEmpty()) return

        setApiLoadingViewStatus(true)
        interactor.postChkTransNo(
            transaction,
            {
                setApiLoadingViewStatus(false)

                // A null state also counts as failure; for example, s null and rmsg null format an
                // empty message and null into signing_error_rmsg.
                if (it.s == null || it.s != SigningStateType.SUCCESS.value) {
                    transactionView?.setErrorView(
                        appContext.getString(
                            R.string.signing_error_rmsg,
                            if (it.rmsg == null) "" else it.rmsg,
                            it.s
                        )
                    )
                } else {
                    // The number is saved and the flag set before navigating, so both are in place
                    // when the QR page opens.
                    interactor.saveTransactionToPref(transaction)
                    BusinessSigningDataSingleton.isFactor3_4_PassTransactionPage = true
                    router.launchQRScanPage()
                }
            },
            ::onError
        )
    }

    override fun closePage() {
        router.closePage()
    }

    override fun updateButtonStatus(hasText: Boolean) {
        transactionView?.enableButton(hasText)
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)

        setApiLoadingViewStatus(false)
    }

    /**
     * Disabling the button while loading keeps repeated taps from starting a second request.
     */
    private fun setApiLoadingViewStatus(isLoading: Boolean) {
        transactionView?.enableButton(!isLoading)
        transactionView?.setLoadingView(isLoading)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
    }
}
