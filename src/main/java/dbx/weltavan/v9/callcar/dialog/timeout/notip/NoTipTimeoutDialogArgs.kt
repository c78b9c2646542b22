/*
 * Groups four nullable values (job id, suggested fee, call-car type and order object) in a data
 * class whose equality and copy work field by field.
 */
package dbx.weltavan.v9.callcar.dialog.timeout.notip

import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

data class NoTipTimeoutDialogArgs(
    val jobId: String?,
    val suggestFeeValue: Int?,
    val callCarType: CallCarType?,
    val orderCompObj: OrderCompObj?
)
