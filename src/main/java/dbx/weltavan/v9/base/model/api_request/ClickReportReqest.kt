/*
 * Click report body on top of BaseRequest; Platform defaults to 1, and Id stays null until set.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.base.BaseRequest

data class ClickReportReqest(val Platform: Int? = 1,
                             var Id: Int? = null,
                             var IMEI: String? = "Android IMEI N/A"): BaseRequest()
