/*
 * Forwards each payment-binding request to one of two API helpers, credit or NCPM, passing the
 * caller's callbacks through unchanged except in the EasyCard flow. There, the success callback of
 * the link-URL call is wrapped so that the intent id returned with the URL is kept in this object.
 * The confirm call later sends that stored id, so it relies on a link-URL call having succeeded
 * first. dispose releases both helpers together.
 */
package dbx.weltavan.v9.payment.superappaddpayment

import android.net.Uri
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CheckBindCardResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.model.api_result.LinkCreditCardListResult
import dbx.weltavan.v9.base.model.api_result.NCPMEasyCardPayConfirmResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.NCPMLinePayConfirmResult
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract

class SuperAppAddPaymentInteractor(private val ncpmApiHelper: NCPMApiContract,
private val creditApiHelper: CreditApiContract
) :
    SuperAppAddPaymentContract.Interactor {
    override fun getCoBranderCardStatus(
        onSuccess: (CoBranderCardStatusResult) -> Unit,
        onError: (String) -> Unit
    ) {
        creditApiHelper.postCoBranderCardStatus(onSuccess, onError)
    }

    /**
     * Written only by the success callback of postEasyCardPayGetLinkUrlApi. It stays null until
     * that call succeeds, each later success overwrites it, and dispose does not clear it.
     */
    private var intentId: String? = null
    override fun getAutoBind(
        onSuccess: (AutoBindResult) -> Unit,
        onError: (String, AutoBindResult?) -> Unit
    ) {
        creditApiHelper.postAutoBind(onSuccess, onError)
    }

    override fun getNCPMApi(result: RetrofitNoKeyResultObserver<NCPMGetResult>) {
        ncpmApiHelper.postNCPMGet(result)
    }

    override fun postLinePayReserveApi(
            clickLinePay: (String) -> Unit,
            onError: (String) -> Unit
    ) {
        ncpmApiHelper.postLinePayReserveApi(clickLinePay,onError)
    }

    override fun postLinePayConfirmApi(
        uri: Uri,
        onSuccess: () -> Unit,
        onError: (String, NCPMLinePayConfirmResult?) -> Unit
    ) {
        ncpmApiHelper.postLinePayConfirmApi(uri,onSuccess,onError)
    }

    override fun postEasyCardPayGetLinkUrlApi(
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // The helper reports success with two values, url and intentId. This lambda stores the id
        // before calling the caller's one-argument onSuccess, so a confirm started from inside
        // onSuccess already sees the new id.
        ncpmApiHelper.postEasyCardPayGetLinkUrlApi({ url, intentId ->
            this.intentId = intentId
            onSuccess(url)
            },
            onError)
    }

    override fun postEasyCardPayConfirmApi(
        onSuccess: () -> Unit,
        onError: (String, NCPMEasyCardPayConfirmResult?) -> Unit
    ) {
        // If no link-URL call has succeeded yet, intentId is null and orEmpty sends an empty
        // string instead.
        ncpmApiHelper.postEasyCardPayConfirm(intentId.orEmpty(), onSuccess, onError)
    }

    override fun getLinkCreditCardList(
        onSuccess: (LinkCreditCardListResult) -> Unit,
        onError: (String, BaseObserver.RetrofitResultException) -> Unit
    ) {
        creditApiHelper.postLinkCreditCardList(onSuccess, onError)
    }

    override fun getCheckBindCardResult(
        onSuccess: (CheckBindCardResult) -> Unit,
        onError: (String, CheckBindCardResult?) -> Unit
    ) {
        creditApiHelper.postCheckBindCardResult(onSuccess, onError)
    }


    /**
     * Both helpers are disposed on every call, but intentId is left as it is.
     */
    override fun dispose() {
        ncpmApiHelper.dispose()
        creditApiHelper.dispose()
    }

}
