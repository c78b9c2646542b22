/*
 * Wraps one NCPMObj as the data for a payment row.
 */
package dbx.weltavan.v9.payment.settings.model

import dbx.weltavan.v9.base.model.api_object.NCPMObj

data class PaymentItemUiModel(val ncpmObj: NCPMObj)
