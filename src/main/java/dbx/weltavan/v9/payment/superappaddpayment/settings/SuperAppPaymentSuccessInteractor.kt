/*
 * Keeps the payment object the screen edits and forwards edit and fetch requests to the payment
 * API helper. The presenter must store the object first, because the rename and refresh calls work
 * only from that held object.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract

class SuperAppPaymentSuccessInteractor(private val ncpmApiHelper: NCPMApiContract,
                                       private val dispatchApi: DispatchQueryApiContract
) : SuperAppPaymentSuccessContract.Interactor {

    /**
     * Stays null until saveCurrentNCPMObj runs. While it is null, renaming sends nothing and a
     * refresh never calls onSuccess.
     */
    private var currentNCPMObj: NCPMObj? = null

    override fun postNCPMEditDefaultCardApi(ncpmObj: NCPMObj?, onSuccess: () -> Unit, onError: (errorMsg: String) -> Unit) {
        ncpmObj ?: return
        ncpmApiHelper.postNCPMEditDefaultCard(ncpmObj, onSuccess, onError)
    }

    override fun postNCPMEditCardNameApi(newCardName : String, onSuccess: () -> Unit, onError: (errorMsg: String) -> Unit) {
        // The new name is written onto the held object itself, and that edited object is then sent
        // as the edit request.
        val ncpmObj = currentNCPMObj ?: return
        ncpmObj.customName = newCardName
        ncpmApiHelper.postNCPMEdit(ncpmObj, onSuccess, onError)
    }

    override fun postNCPMGetApiToRefreshNCPMObj(onSuccess: (ncpmObj: NCPMObj) -> Unit, onError: (errorMsg: String) -> Unit) {
        ncpmApiHelper.postNCPMGet({
            // Replace the current object with the fresh copy carrying the same payment ID
            it.data?.forEach {
                // Here the outer it is the fetch result and this it is one list entry. If no ID
                // matches, the old object is kept and still passed to onSuccess.
                if (currentNCPMObj?.paymentID == it.paymentID) {
                    currentNCPMObj = it
                }
            }
            currentNCPMObj?.let { onSuccess(it) }
        }, onError)
    }

    override fun dispose() {
        ncpmApiHelper.dispose()
        dispatchApi.dispose()
    }

    override fun saveCurrentNCPMObj(ncpmObj: NCPMObj?) {
        currentNCPMObj = ncpmObj
    }

    override fun getCurrentNCPMObj(): NCPMObj? {
        return currentNCPMObj
    }

    override fun getNCPMApi(result: RetrofitNoKeyResultObserver<NCPMGetResult>) {
        ncpmApiHelper.postNCPMGet(result)
    }
}
