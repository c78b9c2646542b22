/*
 * Holds the add-fee dialog's inputs, the chosen extra fee and the global fee config that
 * AddFeeDialogViewModel reads to compute the new total.
 */
package dbx.weltavan.v9.callcar.dialog.addfee

import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.model.FeeGlobalConfigModel

data class AddFeeDialogUiState(
    val jobId: String? = null,
    val currentFeeValue: Int? = null,
    val selectedFeeValue: Int? = null,
    val callCarType: CallCarType? = null,
    val orderCompObj: OrderCompObj? = null,
    val feeConfig: FeeGlobalConfigModel? = null
)
