/*
 * Callback through which a donation-organisation row reports the user's tap.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate

import dbx.weltavan.v9.base.model.api_object.DonationOrgObj

interface DonateUnitClickListener {
    fun donateUnitSelected(invoiceDonateObj: DonationOrgObj)
}
