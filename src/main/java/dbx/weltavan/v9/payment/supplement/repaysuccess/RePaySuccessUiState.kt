/*
 * Holds the repayment object and the last arrears-check error message.
 */
package dbx.weltavan.v9.payment.supplement.repaysuccess

import dbx.weltavan.v9.base.model.api_object.RePayObj

data class RePaySuccessUiState(
    var rePayObj: RePayObj? = null,
    var apiErrorMsg: String? = null,
)
