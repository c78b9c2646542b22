/*
 * Implements AddPaymentContract.Repo by forwarding the co-branded card status and auto-bind
 * requests to AddPaymentApi. It returns the API's RxJava Observables unchanged.
 */
package dbx.weltavan.v9.payment.addpay.fragment.data

import dbx.weltavan.v9.base.model.api_request.AutoBindRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardStatusRequest
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CoBranderCardStatusResult
import dbx.weltavan.v9.base.network.api.AddPaymentApi
import dbx.weltavan.v9.payment.addpay.fragment.AddPaymentContract

import io.reactivex.Observable

class AddPaymentRepo( private val api : AddPaymentApi): AddPaymentContract.Repo {
    /**
     * Both methods pass the same fixed path string as the first argument, ahead of the request
     * object.
     */
    override fun getCoBranderCardStatus(coBranderCardStatusRequest: CoBranderCardStatusRequest): Observable<CoBranderCardStatusResult> = api.getCoBranderCardStatus("AppApi/Credit", coBranderCardStatusRequest)

    override fun getAutoBind(autoBindRequest: AutoBindRequest): Observable<AutoBindResult> = api.getAutoBind("AppApi/Credit", autoBindRequest)

}
