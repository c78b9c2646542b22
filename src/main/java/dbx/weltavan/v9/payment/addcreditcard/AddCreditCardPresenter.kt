/*
 * Loads a payment url into a WebView after a token refresh check succeeds, or shows the error
 * message, and ends the screen when the WebView tries to open a close or back page. The view comes
 * from a safe cast on each use, so view calls are skipped when it is absent. The router and
 * interactor are released in onDestroyView.
 */
package dbx.weltavan.v9.payment.addcreditcard

import android.content.Context
import android.os.Bundle

import dbx.weltavan.v9.payment.base.BasePresenter

class AddCreditCardPresenter(
    private val appContext: Context,
    private val router: AddCreditCardContract.Router,
    private val interactor: AddCreditCardContract.Interactor
) : BasePresenter(appContext), AddCreditCardContract.Presenter {
    companion object {
        const val CLOSE = "close"
        const val BACK = "back"
    }

    private val addCreditCardView
        get() = getView() as? AddCreditCardContract.View

    override fun handleOverrideUrlLoading(url: String?): Boolean {
        val subUrl = url?.substring(url.lastIndexOf("/") + 1) ?: ""

        // The part before any "?" must equal a keyword exactly, so "closed" or "feedback" do not
        // count. Returning true stops the WebView from loading the url.
        val page = subUrl.substringBefore("?")
        return if (page == CLOSE || page == BACK) {
            router.finishBindCardPage(true)
            true
        } else {
            false
        }
    }

    override fun showPopUpAskUserLeavePayment() {
        router.showPopUpAskUserLeavePayment()
    }

    override fun onViewCreated(arguments: Bundle?) {
        addCreditCardView?.apply {
            setToolbarBackClickListener()
            initWebViewSetting()
        }

        // A null bundle and a missing key both yield 0.
        val cardType = arguments?.getInt("CARD_TYPE") ?: 0
        interactor.checkRefreshTokenFlow(
            onSuccess = {
                val webViewPayUrl = interactor.getWebViewPaymentUrl(cardType)
                addCreditCardView?.loadWebViewUrl(webViewPayUrl)
            },
            onError = { msg ->
                addCreditCardView?.showErrorMsgUI(msg)
            }
        )
    }

    override fun finishPage() {
        // Reports false, unlike the close or back url path.
        router.finishBindCardPage(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        router.unregister()
        interactor.dispose()
    }
}
