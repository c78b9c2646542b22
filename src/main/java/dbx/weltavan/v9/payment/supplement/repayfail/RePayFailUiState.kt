/*
 * Immutable screen state: the repayment object, which stays null until set, and a business-signing
 * flag.
 */
package dbx.weltavan.v9.payment.supplement.repayfail

import dbx.weltavan.v9.base.model.api_object.RePayObj

data class RePayFailUiState constructor(
  val rePayObj: RePayObj? = null,
  val isBusinessSigning: Boolean = false
)
