/*
 * Holds the add-fee dialog's starting data; every field is nullable, and newInstance turns it into
 * fragment arguments.
 */
package dbx.weltavan.v9.callcar.dialog.addfee

import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

data class AddFeeDialogArgs(
    val jobId: String?,
    val currentFeeValue: Int?,
    val selectedFeeValue: Int?,
    val callCarType: CallCarType?,
    val orderCompObj: OrderCompObj?
)
