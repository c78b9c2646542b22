/*
 * Drives the screen shown after a payment method is bound, where the user can change the method's
 * default flag or custom name on the server. For a rename it then fetches the list again to show
 * the server's display text. bindView must run before any edit, because editPaymentMethod reads
 * commonBean through !! and throws if it is still null. The progress dialog that editPaymentMethod
 * opens is closed by the caller's success callback, by getPaymentMethods, or by the failure
 * branch. Closing, dialling and the activation dialog are handed to the router, and a flag kept by
 * the interactor limits the automatic activation reminder.
 */
package dbx.weltavan.v9.payment.binding_result

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.NCPMEditRequest
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult

class PaymentMethodBindingSuccessPresenter(
    private val interactor: PaymentMethodBindingSuccessInteractor,
    private val router: PaymentMethodBindingSuccessContract.Router
) : PaymentMethodBindingSuccessContract.Presenter {

    private var commonBean: CommonBean? = null

    private var view: PaymentMethodBindingSuccessContract.View? = null

    override fun bindView(view: PaymentMethodBindingSuccessContract.View, commonBean: CommonBean) {
        this.view = view
        this.commonBean = commonBean
    }

    override fun unbindView() {
        this.view = null
    }

    /**
     * The flag is written into ncpmObj before the request is sent, so it keeps isChecked even if
     * the edit fails. On failure only the checkbox on screen is unchecked. On success the toggle
     * is disabled.
     */
    override fun setDefault(ncpmObj: NCPMObj, isChecked: Boolean) {
        ncpmObj.content?.default = isChecked
        editPaymentMethod(ncpmObj, {
            view?.setProgressDialog(false)
            view?.setDefaultClickable(false)
        }, {
            view?.setDefaultChecked(false)
        })
    }

    override fun changeName(ncpmObj: NCPMObj) {
        // The router calls back only for a non-empty name. The name is stored in ncpmObj before
        // the edit. If the edit fails, the default failure callback does nothing more, and
        // customName stays changed.
        router.showChangeNameDialog(ncpmObj.customName) { name ->
            ncpmObj.customName = name
            editPaymentMethod(ncpmObj, {
                // After a successful edit, the entry with the same paymentID supplies the shown
                // text. If the list fetch fails, the name the user typed is shown instead.
                getPaymentMethods({
                    it.forEach { ncpmObj1 ->
                        if (ncpmObj1.paymentID == ncpmObj.paymentID) {
                            ncpmObj1.displayText?.let {
                                view?.changeName(it)
                            }
                        }
                    }
                }, {
                    view?.changeName(name)
                })
            })
        }
    }

    /**
     * The first close shows the activation dialog and saves the flag, so every later close goes
     * straight to closePage.
     */
    override fun onCloseClick() {
        if (interactor.isActivateCardRemind()) {
            router.closePage()
        } else {
            router.showActivateCardDialog()
            interactor.saveIsActivateCardRemind(true)
        }
    }

    override fun showActivateCardDialog() {
        router.showActivateCardDialog()
    }

    override fun phoneCall(phone: String) {
        router.phoneCall(phone)
    }

    override fun closePage() {
        router.closePage()
    }

    /**
     * The success path does not hide the progress dialog, so onSuccessCallback must close it or
     * hand that off to getPaymentMethods.
     */
    private fun editPaymentMethod(
        ncpmObj: NCPMObj, onSuccessCallback: () -> Unit,
        onFailureCallback: () -> Unit = {}
    ) {
        view?.setProgressDialog(true)
        val request = NCPMEditRequest()
        request.userId = commonBean?.customerInfo!!.customerAccount
        request.keyToken = commonBean?.serverAccessToken!!.keyToken
        request.data = ncpmObj
        request.accessToken = commonBean?.serverAccessToken!!.accessToken
        request.signature = commonBean?.signature!!.appApi
        interactor.getNCPMEdit(request, object : RetrofitNoKeyResultObserver<NCPMEditResult>() {
            override fun onSuccess(data: NCPMEditResult) {
                onSuccessCallback()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMEditResult?) {
                super.onFailure(e, data)
                view?.setProgressDialog(false)
                view?.showHintDialog(e.msg)
                onFailureCallback()
            }
        })
    }

    /**
     * The progress dialog is hidden in both outcomes. If the result carries a null list,
     * onSuccessCallback is skipped.
     */
    private fun getPaymentMethods(
        onSuccessCallback: (List<NCPMObj>) -> Unit = {},
        onFailureCallback: () -> Unit = {}
    ) {
        interactor.getNCPMGet(object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                view?.setProgressDialog(false)
                data.data?.let { onSuccessCallback(it) }
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                super.onFailure(e, data)
                view?.setProgressDialog(false)
                onFailureCallback()
            }
        })
    }

}
