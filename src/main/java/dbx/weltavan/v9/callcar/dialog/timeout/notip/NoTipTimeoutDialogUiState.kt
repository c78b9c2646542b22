/*
 * Holds the dialog's inputs. Every field is null until initData copies in the values read from the
 * fragment arguments.
 */
package dbx.weltavan.v9.callcar.dialog.timeout.notip

import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

data class NoTipTimeoutDialogUiState(
    val jobId: String? = null,
    val suggestedNormalFee: Int? = null,
    val callCarType: CallCarType? = null,
    val orderCompObj: OrderCompObj? = null
)
