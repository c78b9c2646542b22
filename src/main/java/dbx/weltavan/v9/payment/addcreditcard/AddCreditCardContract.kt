/*
 * Defines the MVP roles of the add-credit-card screen. The presenter drives the view's WebView
 * setup once the view exists. The interactor supplies the payment URL for a card type and
 * refreshes the token through success and error callbacks. The router handles the leave prompt and
 * closing the page.
 */
package dbx.weltavan.v9.payment.addcreditcard

import android.os.Bundle

import dbx.weltavan.v9.payment.base.BaseContract

interface AddCreditCardContract {

    interface View : BaseContract.View {
        fun setToolbarBackClickListener()
        fun initWebViewSetting()
        fun loadWebViewUrl(url: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun onViewCreated(arg: Bundle?)
        fun showPopUpAskUserLeavePayment()
        fun finishPage()
        /**
         * The Boolean is passed back to the WebView layout's URL-loading callback, which decides
         * whether the WebView handles the navigation.
         */
        fun handleOverrideUrlLoading(url: String?): Boolean
    }

    interface Interactor : BaseContract.Interactor {
        fun getWebViewPaymentUrl(cardType: Int): String
        fun checkRefreshTokenFlow(onSuccess : () -> Unit, onError: (String) -> Unit)
        fun dispose()
    }

    interface Router : BaseContract.Router {
        fun showPopUpAskUserLeavePayment()
        fun finishBindCardPage(isFinishBindCard: Boolean)
        fun finishPage()
    }
}
