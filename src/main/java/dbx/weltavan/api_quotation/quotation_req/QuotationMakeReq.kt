package dbx.weltavan.api_quotation.quotation_req

import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq

/*
* 建立查價
* */

data class QuotationMakeReq (
    val JobId: String? /*查價單號唯*/,
    val IVENO: String? /*訂車ID */,
    val Points : ArrayList<GISGeocodeObj>?
) : DispatchBaseReq()
