/*
 * Declares the four roles of the payment-success settings screen. The presenter takes user
 * actions, asks the interactor for network work and held state, pushes results to the view, and
 * hands navigation to the router. Network results come back through success and error callbacks
 * rather than return values. The interactor keeps the one payment object that the screen edits.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult

interface SuperAppPaymentSuccessContract {
    interface View {
        fun updateCardName(cardName: String)
        fun setProgressDialog(isShow: Boolean)
        fun setSelectCardCheckbox()
        fun setNotDefaultCardCheckbox()
        fun showHintDialog(msg: String)
    }

    interface Presenter {
        fun bindView(view: View)
        fun onViewCreated(ncpmObj: NCPMObj?)
        fun unbindView()
        fun setDefaultCardCheckbox(ncpmObj: NCPMObj?)
        fun updateDefaultCardSetting(ncpmObj: NCPMObj?)
        fun showEditCardNamePage()
        fun finishBackToAddPaymentFlow()
        fun getNCPMList(ncpmObj: NCPMObj?)
        fun onDestroy()
    }

    interface Interactor {
        fun postNCPMEditDefaultCardApi(ncpmObj: NCPMObj?, onSuccess: () -> Unit, onError: (errorMsg: String) -> Unit)
        fun postNCPMEditCardNameApi(newCardName : String, onSuccess: () -> Unit, onError: (errorMsg: String) -> Unit)
        /**
         * Success receives the refreshed held object, not the whole list.
         */
        fun postNCPMGetApiToRefreshNCPMObj(onSuccess: (ncpmObj: NCPMObj) -> Unit, onError: (errorMsg: String) -> Unit)
        fun saveCurrentNCPMObj(ncpmObj: NCPMObj?)
        fun getCurrentNCPMObj(): NCPMObj?
        fun getNCPMApi(result: RetrofitNoKeyResultObserver<NCPMGetResult>)
        fun dispose()
    }

    interface Router {
        /**
         * The callback receives the name the user confirms on the edit page.
         */
        fun showEditCardNamePage(carName: String, changeCallBack: (newCardName: String) -> Unit)
        fun finishBackToAddPaymentFlow()
    }
}
