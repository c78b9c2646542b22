/*
 * Joins the Vendor prefix, which has no slash, with /SendAffiliatesOneInfo to give
 * Vendor/SendAffiliatesOneInfo.
 */
package dbx.weltavan.v9.base.network.path

class VendorApiPath {
    companion object {
        private const val VENDOR = "Vendor"
        private const val SEND_AFFILIATES_ONE_INFO = "/SendAffiliatesOneInfo"

        const val VENDOR_SEND_AFFILIATES_ONE_INFO = "$VENDOR$SEND_AFFILIATES_ONE_INFO"
    }
}
