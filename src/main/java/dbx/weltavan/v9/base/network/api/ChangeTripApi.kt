/*
 * Declares Retrofit POST calls that change a trip. Four quotation calls add or edit a stop or the
 * destination. A separate call edits the quotation path, and a confirm call submits the change.
 * Every path starts with a slash, so it resolves from the host root.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.EditQuotationPathRequest
import dbx.weltavan.v9.base.model.api_request.QuotationConfirmRequest
import dbx.weltavan.v9.base.model.api_request.QuotationQueryByActionRequest
import dbx.weltavan.v9.base.model.api_result.EditQuotationPathResult
import dbx.weltavan.v9.base.model.api_result.QuotationMakeResult
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The four quotation methods share QuotationQueryByActionRequest and QuotationMakeResult, and they
 * differ only in the endpoint that chooses the action.
 */
interface ChangeTripApi {

    /** 修改目的地 */
    @POST("/Quotation/EditDestination")
    fun quotationEditDestinationApi(@Body quotationMakeRequest: QuotationQueryByActionRequest) : Observable<QuotationMakeResult>

    /** 新增停留點 */
    @POST("/Quotation/InsertStop")
    fun quotationInsertStopApi(@Body quotationMakeRequest: QuotationQueryByActionRequest) : Observable<QuotationMakeResult>

    /** 修改停留點 */
    @POST("/Quotation/EditStop")
    fun quotationEditStopApi(@Body quotationMakeRequest: QuotationQueryByActionRequest) : Observable<QuotationMakeResult>

    /** 新增目的地 */
    @POST("/Quotation/InsertDestination")
    fun quotationInsertDestinationApi(@Body quotationMakeRequest: QuotationQueryByActionRequest) : Observable<QuotationMakeResult>

    /**
     * Unlike the other calls here, this one lives under DispatchOrder and has its own request and
     * result types.
     */
    @POST("/DispatchOrder/EditQuotationPath")
    fun editQuotationPathApi(@Body editQuotationPathRequest: EditQuotationPathRequest) : Observable<EditQuotationPathResult>

    /** [修改單]  */
    @POST("/Quotation/Confirm")
    fun quotationConfirmApi(@Body quotationConfirmRequest: QuotationConfirmRequest) :Observable<BaseResult>
}
