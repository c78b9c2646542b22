/*
 * Holds a payment entry's selection flag, id and object for list rows.
 */
package dbx.weltavan.v9.payment.creditcard.viewholder

import dbx.weltavan.v9.base.model.api_object.NCPMObj

data class CreditCardItemUiInfo(
    var isChecked: Boolean,
    val paymentID: Int,
    val ncpmObj: NCPMObj
)
