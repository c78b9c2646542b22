package dbx.weltavan.api_quotation.quotation_req

import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq

/*
* 查詢歷史查價...
* */
data class QuotationQueryByActionReq (
    val JobId: String? /*查價單號唯*/,
    val Point : GISGeocodeObj?,
    var Lat : Double?,
    var Lng : Double?,
    var StopNo : Int? /*查詢第幾站*/
) : DispatchBaseReq()
