/*
 * Supplies the Repo side of the trip-change flow: ApiImpl calls these post methods, and each
 * passes its request unchanged to the ChangeTripApi method of matching name. Nothing here
 * subscribes, so the caller decides threads and handles errors.
 */
package dbx.weltavan.v9.base.network.helper.change_trip

import dbx.weltavan.v9.base.model.api_request.EditQuotationPathRequest
import dbx.weltavan.v9.base.model.api_request.QuotationConfirmRequest
import dbx.weltavan.v9.base.model.api_request.QuotationQueryByActionRequest
import dbx.weltavan.v9.base.model.api_result.EditQuotationPathResult
import dbx.weltavan.v9.base.model.api_result.QuotationMakeResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.network.api.ChangeTripApi

import io.reactivex.Observable

/**
 * One-to-one bridge to ChangeTripApi. The returned Observable is handed back as is, with no
 * scheduling or error mapping.
 */
class RepoImpl(private val api: ChangeTripApi) : ChangeTripHelper.Repo {

    /**
     * This pair keeps the Api suffix on both sides, unlike the others, whose Repo names add post
     * and drop it.
     */
    override fun postEditQuotationPathApi(request: EditQuotationPathRequest): Observable<EditQuotationPathResult> {
        return api.editQuotationPathApi(request)
    }

    override fun postQuotationInsertStop(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult> {
        return api.quotationInsertStopApi(request)
    }

    override fun postQuotationEditStop(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult> {
        return api.quotationEditStopApi(request)
    }

    /**
     * Stop and destination edits both pass the same request type, so only the ChangeTripApi method
     * called here sets which action runs.
     */
    override fun postQuotationEditDestination(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult> {
        return api.quotationEditDestinationApi(request)
    }

    override fun postQuotationInsertDestination(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult> {
        return api.quotationInsertDestinationApi(request)
    }

    /**
     * Only this operation takes QuotationConfirmRequest; the rest use the path or action request
     * types.
     */
    override fun postQuotationConfirm(request: QuotationConfirmRequest): Observable<BaseResult> {
        // The BaseResult is returned without being inspected, so the caller must read it to learn
        // the outcome.
        return api.quotationConfirmApi(request)
    }
}
