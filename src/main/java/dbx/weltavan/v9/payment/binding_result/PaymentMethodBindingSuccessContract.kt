/*
 * Declares the roles behind the payment-method binding success screen. The activity implements
 * View, the presenter drives it and calls Interactor for NCPM data and a stored reminder flag, and
 * Router handles navigation and dialogs.
 */
package dbx.weltavan.v9.payment.binding_result

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.NCPMEditRequest
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult

interface PaymentMethodBindingSuccessContract {
    /**
     * Navigation and dialog actions the presenter can trigger.
     */
    interface Router {
        fun closePage()
        fun showActivateCardDialog()
        fun phoneCall(phone: String)
        /**
         * onConfirm receives the name the user entered.
         */
        fun showChangeNameDialog(name: String?, onConfirm: (newName: String)->Unit)
    }

    /**
     * UI updates the presenter pushes back to the screen.
     */
    interface View {
        fun setProgressDialog(isShow: Boolean)
        fun showHintDialog(msg: String)
        fun setDefaultChecked(isChecked: Boolean)
        fun changeName(name: String)
        fun setDefaultClickable(isClickable: Boolean)
        fun makeAPhoneCall(phone: String)
    }

    interface Interactor {
        fun isActivateCardRemind(): Boolean
        fun saveIsActivateCardRemind(isActivateCardRemind: Boolean)
        /**
         * Results arrive through the observer callback, not a return value.
         */
        fun getNCPMGet(result: RetrofitNoKeyResultObserver<NCPMGetResult>)
        fun getNCPMEdit(ncpmEditRequest: NCPMEditRequest,result: RetrofitNoKeyResultObserver<NCPMEditResult>)
    }

    /**
     * bindView must be called before any other call, and unbindView when the screen is destroyed.
     */
    interface Presenter {
        fun bindView(view: PaymentMethodBindingSuccessContract.View, commonBean: CommonBean)
        fun unbindView()
        fun showActivateCardDialog()
        fun phoneCall(phone: String)
        fun changeName(ncpmObj: NCPMObj)
        fun onCloseClick()
        fun closePage()
        fun setDefault(ncpmObj: NCPMObj, isChecked: Boolean)
    }

    /**
     * Declares no members.
     */
    interface Repo
}
