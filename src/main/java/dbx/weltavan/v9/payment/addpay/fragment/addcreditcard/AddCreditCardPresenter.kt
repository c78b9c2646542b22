/*
 * Drives the screen. On view creation it has the view set up its toolbar and WebView, waits for
 * the token refresh, then builds the payment URL and loads it, or shows the error. WebView
 * navigations to a close or back page end the binding with a finished result, and teardown
 * detaches the router and disposes the interactor.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard

import android.content.Context
import android.os.Bundle
import dbx.weltavan.v9.payment.base.BasePresenter

class AddCreditCardPresenter(private val appContext:Context,private val router:AddCreditCardContract.Router,private val interactor:AddCreditCardContract.Interactor)
    : BasePresenter(appContext),AddCreditCardContract.Presenter {

    override fun getAppContext(): Context {
        return appContext
    }

    private fun getAddCreditCardView() :AddCreditCardContract.View? {
        return (getView() as? AddCreditCardContract.View)
    }

    override fun handleOverrideUrlLoading(url: String?): Boolean {
        // Takes the text after the last slash, or the whole URL if there is none. A null URL
        // becomes empty and returns false. Example: .../Bind/close?x=1 gives close?x=1, then page
        // close, so true is returned.
        val call = url?.substring(url.lastIndexOf("/") + 1) ?: ""
        // 如果url裡面有 close or back 即為使用者要結束綁定,立即關閉
        // The part before any "?" must equal a keyword exactly, so "closed" or "feedback" do not
        // count.
        val page = call.substringBefore("?")
        if (page == CLOSE || page == BACK) {
            router.finishBindCardPage(true)
            return true
        }
        return false
    }

    override fun showPopUpAskUserLeavePayment() {
        router.showPopUpAskUserLeavePayment()
    }

    override fun onViewCreated(arg: Bundle?) {
        getAddCreditCardView()?.apply {
            setToolbarBackClickListener()
            initWebViewSetting()
        }

        val cardType = arg?.getInt(AddCreditCardFragment.CARD_TYPE) ?: 0
        interactor.checkRefreshTokenFlow(
            onSuccess = {
                val url = interactor.getWebViewPaymentUrl(cardType)
                getAddCreditCardView()?.loadWebViewUrl(url)
            }, onError = {
                getAddCreditCardView()?.showErrorMsgUI(it)
            }
        )
    }

    override fun finishPage() {
        router.finishBindCardPage(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the router's fragment turns any later router call into a no-op.
        router.unregister()
        interactor.dispose()

    }

    companion object {
        const val CLOSE = "close"
        const val BACK = "back"
    }
}
