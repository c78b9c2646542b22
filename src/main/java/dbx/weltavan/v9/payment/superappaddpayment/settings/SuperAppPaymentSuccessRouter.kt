/*
 * Handles leaving the screen and opening the rename dialog. Before closing, it fetches the payment
 * list and returns it to the caller with the bound-success result code. A failed fetch still
 * closes the screen, but with a null list.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings

import android.content.Intent
import android.os.Bundle

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.payment.PaymentResultContract.BindSuccess.BOUND_PAYMENT_SUCCESS_RESULT

class SuperAppPaymentSuccessRouter(
        private var activity: SuperAppPaymentSuccessActivity,
        private val interactor: SuperAppPaymentSuccessContract.Interactor
): SuperAppPaymentSuccessContract.Router {

    override fun showEditCardNamePage(carName: String, changeCallBack: (newCardName: String) -> Unit) {
        EditCreditCardNameForBindSuccessDialogFragment.newInstance(carName).let {
            it.show(activity.supportFragmentManager, it.tag)
            // The dialog's confirm listener is the presenter's callback, which sends the new name.
            it.setConfirmListener(changeCallBack)
        }
    }

    override fun finishBackToAddPaymentFlow() {
        activity.setProgressDialog(true)
        interactor.getNCPMApi(object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                setGoBackResult(data.data as ArrayList<NCPMObj>?)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                // The base failure handling runs first, and then the screen closes anyway.
                super.onFailure(e, data)
                setGoBackResult(null)
            }
        })
    }

    private fun setGoBackResult(ncpmObjList: ArrayList<NCPMObj>?) {
        activity.let {

            it.setProgressDialog(false)

            val bundle = Bundle()
            // The caller reads the list under this key, and it is null when the fetch failed.
            bundle.putSerializable("BOUND_SUCCESS_NCPM_OBJ_LIST", ncpmObjList)

            // Success and failure both use the same result code, so only the extra tells them
            // apart.
            it.setResult(BOUND_PAYMENT_SUCCESS_RESULT, Intent().putExtras(bundle))
            it.finish()

        }
    }
}
