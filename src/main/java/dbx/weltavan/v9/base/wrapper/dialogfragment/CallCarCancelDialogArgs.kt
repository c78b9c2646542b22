/*
 * Holds the call-car type and an optional cancel-reason list, fee and fee-required flag.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

data class CallCarCancelDialogArgs(
    val callCarType: CallCarType,
    val cancelReasons: List<String>?,
    val cancelFee: Int?,
    val isFeeRequire: Boolean?
)
