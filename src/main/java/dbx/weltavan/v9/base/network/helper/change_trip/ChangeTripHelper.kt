/*
 * Declares the two layers of the change-trip network calls: Api is what feature code calls, and
 * Repo is the layer that posts the requests, with ApiImpl binding them one to one. Each method
 * takes a single request object and returns an RxJava Observable of the typed result, with no
 * scheduler or callback in the signature.
 */
package dbx.weltavan.v9.base.network.helper.change_trip

import dbx.weltavan.v9.base.model.api_request.EditQuotationPathRequest
import dbx.weltavan.v9.base.model.api_request.QuotationConfirmRequest
import dbx.weltavan.v9.base.model.api_request.QuotationQueryByActionRequest
import dbx.weltavan.v9.base.model.api_result.EditQuotationPathResult
import dbx.weltavan.v9.base.model.api_result.QuotationMakeResult
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.Observable

interface ChangeTripHelper {
    /**
     * Each Api method has a Repo counterpart with the same request and result types, so adding a
     * call means adding it to both interfaces and forwarding it in ApiImpl.
     */
    interface Api {
        fun editQuotationPathApi(request: EditQuotationPathRequest): Observable<EditQuotationPathResult>
        fun quotationInsertStopApi(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult>
        fun quotationEditStopApi(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult>
        fun quotationEditDestinationApi(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult>
        fun quotationInsertDestinationApi(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult>
        fun quotationConfirmApi(request: QuotationConfirmRequest): Observable<BaseResult>
    }
    interface Repo {
        fun postEditQuotationPathApi(request: EditQuotationPathRequest): Observable<EditQuotationPathResult>
        /**
         * Stop and destination calls share one request and result type, so they differ only by
         * which endpoint method is invoked.
         */
        fun postQuotationInsertStop(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult>
        fun postQuotationEditStop(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult>
        fun postQuotationEditDestination(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult>
        fun postQuotationInsertDestination(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult>
        fun postQuotationConfirm(request: QuotationConfirmRequest): Observable<BaseResult>
    }
}
