/*
 * Declares the four roles of the add-credit-card screen: the View sets up a WebView and loads a
 * URL, the Presenter reacts to view events and WebView navigation, the Interactor builds the
 * payment URL and refreshes tokens, and the Router shows the leave dialog and closes the page.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard

import android.os.Bundle
import dbx.weltavan.v9.payment.base.BaseContract

interface AddCreditCardContract {

    interface Interactor : BaseContract.Interactor {
        fun getWebViewPaymentUrl(cardType:Int) : String
        fun checkRefreshTokenFlow(onSuccess:()->Unit,onError:(String)->Unit)
        fun dispose()
    }

    interface View : BaseContract.View {

        fun setToolbarBackClickListener()

        fun initWebViewSetting()

        fun loadWebViewUrl(url:String)
    }


    interface Presenter : BaseContract.Presenter {
        fun handleOverrideUrlLoading(url:String?):Boolean

        fun showPopUpAskUserLeavePayment()

        fun onViewCreated(arg:Bundle?)

        fun finishPage()
    }

    interface Router : BaseContract.Router {

        fun showPopUpAskUserLeavePayment()

        fun finishPage()

        fun finishBindCardPage(isFinishBindCard:Boolean)

    }

}
