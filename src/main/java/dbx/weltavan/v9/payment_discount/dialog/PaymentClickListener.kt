/*
 * Callback the payment adapter uses to report a tapped payment item.
 */
package dbx.weltavan.v9.payment_discount.dialog

import dbx.weltavan.v9.base.model.api_object.NCPMObj

interface PaymentClickListener {
    fun onItemClick(ncpm: NCPMObj)
}
