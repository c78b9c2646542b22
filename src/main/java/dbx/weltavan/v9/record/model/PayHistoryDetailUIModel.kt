/*
 * Mutable UI holder for one payment history entry, carrying the raw PaymentBodyObj; every field is
 * nullable and defaults to null.
 */
package dbx.weltavan.v9.record.model

import dbx.weltavan.v9.base.model.api_object.PaymentBodyObj

data class PayHistoryDetailUIModel(
    var serviceType: Int? = null,
    var dateData: String? = null,
    var serviceName: String? = null,
    var actualAmount: Int? = null,
    var serviceStatus: String? = null,
    var paymentBodyObj: PaymentBodyObj? = null,
    var isReserve: Boolean? = null
)
