/*
 * Builds the single path AppApi/CustInfo/InquiryLite from the shared prefix and two private
 * segments.
 */
package dbx.weltavan.v9.base.network.path

class CustInfoApiPath {
    companion object {
        private const val CUSTINFO = "/CustInfo"
        private const val INQUIRY_LITE = "/InquiryLite"
        const val APP_API_CUSTINFO_INQUIRY_LITE = AppApiPath.APP_API + CUSTINFO + INQUIRY_LITE
    }
}
