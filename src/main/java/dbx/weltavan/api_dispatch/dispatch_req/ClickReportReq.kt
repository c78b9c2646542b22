/*
 * Click-report request whose platform defaults to 1 and whose IMEI defaults to placeholder text.
 */
package dbx.weltavan.api_dispatch.dispatch_req

data class ClickReportReq(
    val Platform: Int? = 1,
    var Id: Int? = null,
    var IMEI: String? = "Android IMEI N/A"
) : DispatchBaseReq() {

}
