/*
 * Drives the add-credit-card screen. On view creation it wires the toolbar and web view and loads
 * the url from the fragment arguments, then it watches web navigation for a close or back url.
 * Such a url starts a bind-card result check behind a loading indicator. Success opens the success
 * page, an error with state FAIL_9999 opens the fail page, and any other error shows a message.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.payment.base.BasePresenter

class SuperAppAddCreditCardPresenter(
    private val appContext: Context,
    private val router: SuperAppAddCreditCardContract.Router,
    private val interactor: SuperAppAddCreditCardContract.Interactor
): BasePresenter(appContext), SuperAppAddCreditCardContract.Presenter {

    companion object {
        const val BACK = "back"
        const val CLOSE = "close"
    }

    override fun getAppContext(): Context = appContext

    private fun getAddCreditCardView(): SuperAppAddCreditCardContract.View?{
        return getView() as? SuperAppAddCreditCardContract.View
    }

    override fun handleOverrideUrlLoading(url: String?, startForResult: ActivityResultLauncher<Intent>?): Boolean {
        // Takes the text after the last slash: for a/pay/close?x=1 the tail is close?x=1, which
        // contains close. A url with no slash is used whole, and null gives an empty tail that
        // matches nothing.
        val urlSplit = if (url != null) { url.substring(url.lastIndexOf("/") + 1) } else { "" }
        return when { urlSplit.contains(CLOSE) || urlSplit.contains(BACK) -> {
            getAddCreditCardView()?.setLoadingView(true)
            // Both callbacks hide the loading view first. A success whose data is null hides it
            // and opens no page.
            interactor.getCheckBindCardResult(
                onSuccess = {
                    getAddCreditCardView()?.setLoadingView(false)
                    it.data?.also { bindCardData ->
                        router.showBindCardSuccessPage(bindCardData, startForResult)
                    }
                },
                onError = { errorMsg, checkBindCardResult ->
                    getAddCreditCardView()?.setLoadingView(false)
                    if (checkBindCardResult?.result?.state == State.FAIL_9999.value){
                        router.showBindCardFailPage(errorMsg)
                    }
                    else{
                        router.showErrorMsg(errorMsg)
                    }
                }
            )
            // True marks the url as handled here; any other url returns false.
            true
        } else -> {
            false
        }
        }
    }

    override fun showPopUpAskUserLeavePayment() {
        router.showPopUpAskUserLeavePayment()
    }

    override fun finishPage() {
        router.finishBindCardPage()
    }

    override fun onViewCreated(arg: Bundle?) {
        getAddCreditCardView()?.also {
            it.setToolbarBackClickListener()

            it.initWebViewSetting()
        }

        // A missing bundle or key gives an empty url, which is still loaded.
        val url = arg?.getString(SuperAppAddCreditCardFragment.SUPER_APP_CREDIT_CARD_URL).orEmpty()

        // SuperApp URL
        getAddCreditCardView()?.loadWebViewUrl(url = url)
    }

    /**
     * Releases the router and the interactor's helpers after the base presenter's own cleanup.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
    }
}
