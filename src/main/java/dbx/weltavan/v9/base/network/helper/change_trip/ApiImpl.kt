/*
 * Implements the change-trip Api by handing each request unchanged to the Repo method of the same
 * purpose and returning that Repo's Observable as is, so any threading, retry or error handling
 * comes from the Repo and none is added here.
 */
package dbx.weltavan.v9.base.network.helper.change_trip

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_request.EditQuotationPathRequest
import dbx.weltavan.v9.base.model.api_request.QuotationConfirmRequest
import dbx.weltavan.v9.base.model.api_request.QuotationQueryByActionRequest
import dbx.weltavan.v9.base.model.api_result.EditQuotationPathResult
import dbx.weltavan.v9.base.model.api_result.QuotationMakeResult
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.Observable

class ApiImpl(val commonBean: CommonBean, val repo: ChangeTripHelper.Repo) :
    ChangeTripHelper.Api {

    /**
     * Path edits use their own request and result types, unlike the four stop and destination
     * methods below, which share QuotationQueryByActionRequest in and QuotationMakeResult out.
     */
    override fun editQuotationPathApi(request: EditQuotationPathRequest): Observable<EditQuotationPathResult> {
        return repo.postEditQuotationPathApi(
            request
        )
    }

    /**
     * Insert and edit go to separate Repo posts despite taking the same request type, so the
     * caller picks the action by which method it calls.
     */
    override fun quotationInsertStopApi(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult> {
        return repo.postQuotationInsertStop(
            request
        )
    }

    override fun quotationEditStopApi(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult> {
        return repo.postQuotationEditStop(
            request
        )
    }

    override fun quotationEditDestinationApi(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult> {
        return repo.postQuotationEditDestination(
            request
        )
    }

    override fun quotationInsertDestinationApi(request: QuotationQueryByActionRequest): Observable<QuotationMakeResult> {
        return repo.postQuotationInsertDestination(
            request
        )
    }

    /**
     * Confirmation yields a plain BaseResult rather than a quotation result.
     */
    override fun quotationConfirmApi(request: QuotationConfirmRequest): Observable<BaseResult> {
        return repo.postQuotationConfirm(
            request
        )
    }
}
