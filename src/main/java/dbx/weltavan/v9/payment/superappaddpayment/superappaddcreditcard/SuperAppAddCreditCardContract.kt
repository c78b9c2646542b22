/*
 * Declares the four roles of the add-credit-card screen. The view sets up and loads a web page,
 * and the presenter reacts to view events and web navigation. The interactor checks the card
 * binding result through callbacks, and the router opens the result pages, dialogs and messages.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import dbx.weltavan.v9.base.model.api_object.BindCardDataObj
import dbx.weltavan.v9.base.model.api_result.CheckBindCardResult
import dbx.weltavan.v9.payment.base.BaseContract

interface SuperAppAddCreditCardContract {
    interface Router : BaseContract.Router {

        fun finishBindCardPage()

        fun showBindCardSuccessPage(bindCardData: BindCardDataObj, startForResult: ActivityResultLauncher<Intent>?)

        fun showBindCardFailPage(errorMsg: String)

        fun showPopUpAskUserLeavePayment()

        fun showErrorMsg(errorMsg: String)
    }

    interface Presenter: BaseContract.Presenter {

        fun onViewCreated(arg: Bundle?)

        fun showPopUpAskUserLeavePayment()

        /**
         * Returns true when the presenter has taken over the given url. The launcher is passed
         * through so a success page opened from here can report back to this screen.
         */
        fun handleOverrideUrlLoading(url: String?, startForResult: ActivityResultLauncher<Intent>?): Boolean

        fun finishPage()
    }

    interface View: BaseContract.View {
        fun initWebViewSetting()

        fun loadWebViewUrl(url: String)

        fun setToolbarBackClickListener()

        fun setLoadingView(isShow: Boolean)
    }

    interface Interactor: BaseContract.Interactor {
        /**
         * On error the result object may be null. The presenter reads its state to choose between
         * the fail page and a plain message.
         */
        fun getCheckBindCardResult(
            onSuccess: (checkBindCardResult: CheckBindCardResult) -> Unit,
            onError: (errorMsg: String, checkBindCardResult: CheckBindCardResult?) -> Unit
        )

        fun dispose()
    }
}
