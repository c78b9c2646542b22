/*
 * Request model pairing a JobId, IVENO and QID, all three nullable, extending DispatchBaseReq.
 */
package dbx.weltavan.api_quotation.quotation_req

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq

data class QuotationConfirmReq(
    val JobId: String? /*查價單號唯*/,
    val IVENO: String? /*訂車ID */,
    val QID: String?
) : DispatchBaseReq() {

}
